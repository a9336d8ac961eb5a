// Stand-in for the app platform's device info helpers (outside code, not served).
package ctrip.business.util;

import android.content.res.Resources;

public class DeviceInfoUtil {

    public static int getPixelFromDip(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
