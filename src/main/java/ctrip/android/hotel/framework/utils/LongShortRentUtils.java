package ctrip.android.hotel.framework.utils;

import ctrip.android.hotel.framework.session.Session;

/** Whether the hotel pages are in long-stay (long rent) mode. */
public class LongShortRentUtils {

    /** The single instance, for callers written against the Kotlin object form. */
    public static final LongShortRentUtils INSTANCE = new LongShortRentUtils();

    /** Long-stay mode is on while the session holds true under "hotel_long_short_rent". */
    public static boolean isLongRent() {
        return Boolean.TRUE.equals(Session.getSessionInstance().getAttribute("hotel_long_short_rent"));
    }
}
