// Stand-in for the Baidu map SDK's view (outside code, not served; nothing is drawn).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private static boolean customStyleEnabled;

    public MapView(Context context) {
        super(context);
    }

    /** Layouts that name the view inflate it through this. */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMapCustomEnable(boolean enable) {
        customStyleEnabled = enable;
    }

    public static boolean isMapCustomEnable() {
        return customStyleEnabled;
    }
}
