// Stand-in for the app platform's device helpers (outside code, not served).
package ctrip.foundation.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Pixels for the given dp on this screen, rounded. */
    public static int getPixelFromDip(float dip) {
        return Math.round(dip * metrics().density);
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
