// Stand-in for the app platform's enum helpers (outside code, not served).
package ctrip.business.util;

import java.lang.reflect.Method;

public class EnumUtil {
    /** Whether the bitmap holds the enum's bit (its getValue()). */
    public static boolean isContainEnum(int bitmap, Enum<?> flag) {
        try {
            Method getValue = flag.getClass().getMethod("getValue");
            long bit = ((Number) getValue.invoke(flag)).longValue();
            return (bitmap & bit) == bit && bit != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
