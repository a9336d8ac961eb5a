// Stand-in for the map SDK's Baidu map view (outside code, not served; nothing is drawn).
package ctrip.android.map.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CBaiduMapView extends FrameLayout {
    public CBaiduMapView(Context context) {
        super(context);
    }

    /** Layouts that name the view inflate it through this. */
    public CBaiduMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
