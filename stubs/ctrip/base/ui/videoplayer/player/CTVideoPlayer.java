// Stand-in for the app platform's video player view (video, not served): an empty frame.
package ctrip.base.ui.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CTVideoPlayer extends FrameLayout {
    public CTVideoPlayer(Context context) {
        super(context);
    }

    public CTVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
