package ctrip.android.hotel.view.UI.video.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ctrip.base.ui.videoplayer.player.CTVideoPlayer;

/**
 * The sample-room video of the detail header: a frame holding the platform's video player.
 */
public class HotelSampleVideoView extends FrameLayout {
    private final CTVideoPlayer player;

    public HotelSampleVideoView(Context context) {
        this(context, null);
    }

    public HotelSampleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new CTVideoPlayer(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
