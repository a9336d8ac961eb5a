// Stand-in for the app platform's status-bar helper (outside code, not served).
package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.view.View;

public class CtripStatusBarUtil {
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Dark status-bar icons on a light bar (light mode) or light icons. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The grey title bar's status bar: white with dark icons. */
    public static void setStatusBarForGrayTitleBar(Activity activity) {
        setStatusBarColor(activity, 0xFFFFFFFF);
        setStatusBarLightMode(activity, true);
    }
}
