package ctrip.android.hotel.view.common.tools;

/** Lenient number parsing for server strings. */
public class HotelNumberUtils {

    /** The number in {@code value}, trimmed; 0 for null, empty or unparsable text. */
    public static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
