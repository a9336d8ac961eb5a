package ctrip.android.hotel.view.UI.video;

import android.content.Context;

import java.util.List;

import ctrip.android.bus.Bus;

/** Shows the hotel's VR (panorama) pictures in the VR player module. */
public class HotelVRPlayerManager {
    private static final HotelVRPlayerManager INSTANCE = new HotelVRPlayerManager();

    public static HotelVRPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Opens the player on the pictures; nothing opens without pictures. */
    public void showVRPlayer(Context context, List<String> picUrls, List<String> thumbnailUrls, List<String> titles) {
        if (picUrls == null || picUrls.isEmpty()) {
            return;
        }
        Bus.callData(context, "vrplayer/show", picUrls, thumbnailUrls, titles);
    }
}
