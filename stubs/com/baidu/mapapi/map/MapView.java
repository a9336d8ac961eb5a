// Stand-in for the Baidu map SDK's view (outside code, not served; nothing is drawn).
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private static boolean customStyleEnabled;

    public MapView(Context context) {
        super(context);
    }

    public static void setMapCustomEnable(boolean enable) {
        customStyleEnabled = enable;
    }

    public static boolean isMapCustomEnable() {
        return customStyleEnabled;
    }
}
