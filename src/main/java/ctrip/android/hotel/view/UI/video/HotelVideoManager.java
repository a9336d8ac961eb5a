package ctrip.android.hotel.view.UI.video;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelImageSellerShow;

/** Opens the hotel's video full screen. */
public class HotelVideoManager {
    private static final HotelVideoManager INSTANCE = new HotelVideoManager();

    public static HotelVideoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Plays the hotel video in the device's video player. The oversea flag, star, trace source and
     * bullet-screen texts go with the intent for the page that plays it. A video without a source
     * opens nothing.
     */
    public void popHotelVideoActivity(Context context, HotelImageSellerShow video, boolean isOversea, int hotelStar,
                                      String traceSource, ArrayList<String> barrageList) {
        if (context == null || video == null || video.videoSource == null || video.videoSource.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(video.videoSource), "video/*");
        intent.putExtra("title", video.videoName);
        intent.putExtra("isOversea", isOversea);
        intent.putExtra("hotelStar", hotelStar);
        intent.putExtra("traceSource", traceSource);
        intent.putStringArrayListExtra("barrageList", barrageList == null ? new ArrayList<>() : barrageList);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No player on the device: nothing opens.
        }
    }
}
