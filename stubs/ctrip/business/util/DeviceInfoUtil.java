// Stand-in for the app platform's device measures (outside code, not served).
package ctrip.business.util;

import ctrip.foundation.util.DeviceUtil;

public class DeviceInfoUtil {
    public static int getPixelFromDip(float dip) {
        return DeviceUtil.getPixelFromDip(dip);
    }
}
