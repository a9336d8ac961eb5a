// Stand-in for the app platform's string helpers (outside code, not served).
package ctrip.foundation.util;

public class StringUtil {

    public static boolean emptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Parses an int, 0 when the text is no number. */
    public static int toInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The star name at the star value, or "" when the value is outside the names. */
    public static String getShowStar(String[] names, int value) {
        if (names == null || value < 0 || value >= names.length) {
            return "";
        }
        return names[value];
    }
}
