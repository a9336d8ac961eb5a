// Stand-in for the platform speech library's string helpers (outside code, not served).
package com.ctrip.lib.speechrecognizer.utils;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /** The whole number the text holds, or 0. */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
