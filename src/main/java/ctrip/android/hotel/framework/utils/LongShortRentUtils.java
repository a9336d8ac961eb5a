package ctrip.android.hotel.framework.utils;

/** Whether the hotel pages are in long-stay (long rent) mode. */
public class LongShortRentUtils {
    private static volatile boolean longRent;

    public static boolean isLongRent() {
        return longRent;
    }
}
