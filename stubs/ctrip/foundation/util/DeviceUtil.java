// Stand-in for the app platform's device measures (outside code, not served).
package ctrip.foundation.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtil {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp to pixels at the screen's density, rounded. */
    public static int getPixelFromDip(float dip) {
        return Math.round(dip * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The display density of the context (of the screen without one). */
    public static float getDesity(Context context) {
        return context == null ? metrics().density : context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
    /** The window's full size in pixels, {width, height}. */
    public static int[] getWindowRealSize() {
        return new int[]{metrics().widthPixels, metrics().heightPixels};
    }
}
