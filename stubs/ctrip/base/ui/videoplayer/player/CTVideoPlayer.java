// Stand-in for the app platform's video player view (video, not served): an empty frame.
package ctrip.base.ui.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CTVideoPlayer extends FrameLayout {
    private CTVideoPlayerModel playerModel;
    private boolean playing;
    private boolean embed = true;

    public CTVideoPlayer(Context context) {
        super(context);
    }

    public CTVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerParams(CTVideoPlayerModel model) {
        playerModel = model;
    }

    /** Nothing renders; the player only reports that it plays. */
    public void play() {
        if (playerModel == null) {
            return;
        }
        playing = true;
        CTVideoPlayerEvent event = playerModel.getCtVideoPlayerEvent();
        if (event != null) {
            event.onPlayerStateChanged("1");
        }
    }

    public void release() {
        playing = false;
    }

    public void setVolumeMute(boolean mute) {
        if (playerModel != null) {
            playerModel.mBuilder.setIsMute(mute);
        }
    }

    public void enterEmbedMode() {
        embed = true;
    }

    /** A player out of its embedded window goes back to it and consumes the back press. */
    public boolean onBackPressed() {
        if (embed) {
            return false;
        }
        enterEmbedMode();
        return true;
    }
}
