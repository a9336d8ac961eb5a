// Stand-in for the app platform's device measures (outside code, not served).
package ctrip.business.util;

import ctrip.foundation.util.DeviceUtil;
import android.content.res.Resources;

public class DeviceInfoUtil {
    public static int getPixelFromDip(float dip) {
        return DeviceUtil.getPixelFromDip(dip);
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(android.util.DisplayMetrics metrics) {
        if (metrics == null) {
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }}
