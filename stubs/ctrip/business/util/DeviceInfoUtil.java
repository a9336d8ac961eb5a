// Stand-in for the app platform's device measures (outside code, not served).
package ctrip.business.util;

import ctrip.foundation.util.DeviceUtil;
import android.content.res.Resources;

public class DeviceInfoUtil {
    public static int getPixelFromDip(float dip) {
        return DeviceUtil.getPixelFromDip(dip);
    }}
