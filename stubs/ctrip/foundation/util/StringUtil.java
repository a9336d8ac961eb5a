// Stand-in for the app platform's string helpers (outside code, not served).
package ctrip.foundation.util;

import java.util.Currency;
import java.util.Locale;

public class StringUtil {
    public static boolean emptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    /** True for no texts, or when every text is empty. */
    public static boolean emptyOrNull(String[] values) {
        if (values == null) {
            return true;
        }
        for (String value : values) {
            if (!emptyOrNull(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String s) {
        return emptyOrNull(s);
    }

    public static boolean isNotEmpty(String s) {
        return !emptyOrNull(s);
    }

    public static int toInt(String s) {
        return toInt(s, 0);
    }

    public static int toInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    public static float toFloat(String s) {
        return (float) toDouble(s);
    }

    /** The great-circle distance in metres between two points given in degrees. */
    public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLng = Math.toRadians(longitude2 - longitude1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(h));
    }

    /** The symbol of a currency code ("CNY" gives "¥"); an unknown code comes back as it is. */
    public static String getFormatCurrency(String code) {
        if (emptyOrNull(code)) {
            return "";
        }
        try {
            return Currency.getInstance(code.trim().toUpperCase(Locale.ROOT)).getSymbol(Locale.CHINA);
        } catch (IllegalArgumentException e) {
            return code;
        }
    }

    /** The star name at the star value, or "" when the value is outside the names. */
    public static String getShowStar(String[] names, int value) {
        if (names == null || value < 0 || value >= names.length) {
            return "";
        }
        return names[value];
    }}
