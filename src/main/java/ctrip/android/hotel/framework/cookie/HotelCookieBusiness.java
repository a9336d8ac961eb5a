package ctrip.android.hotel.framework.cookie;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/** The hotel pages' cookies (session ids, hour-room and new-customer marks), by name. */
public class HotelCookieBusiness {

    /** Set while the user searches hour rooms. */
    public static final String HOUR_ROOM_COOKIE = "htl-hourroom";
    /** Set for a customer new to the app's hotels (inland for the inland one). */
    public static final String NEW_CUSTOMER_COOKIE = "htl-newcustomer";
    public static final String INLAND_NEW_CUSTOMER_COOKIE = "htl-inland-newcustomer";

    private static final ConcurrentHashMap<String, String> COOKIES = new ConcurrentHashMap<>();

    /** The cookie's value, or "" when it is not set. */
    public static String getCookie(String name) {
        String value = name == null ? null : COOKIES.get(name);
        return value == null ? "" : value;
    }

    /** Sets the cookie; an empty value removes it. */
    public static void updateCookie(String name, String value) {
        if (name == null) {
            return;
        }
        if (value == null || value.isEmpty()) {
            COOKIES.remove(name);
        } else {
            COOKIES.put(name, value);
        }
    }

    public static boolean isHourRoomCookie() {
        return "1".equals(getCookie(HOUR_ROOM_COOKIE));
    }

    public static void clearHourRoomCookie() {
        COOKIES.remove(HOUR_ROOM_COOKIE);
    }

    public static boolean isNewCustomerCookie() {
        return "1".equals(getCookie(NEW_CUSTOMER_COOKIE));
    }

    public static boolean isInlandNewCustomerCookie() {
        return "1".equals(getCookie(INLAND_NEW_CUSTOMER_COOKIE));
    }
    private static final String HOUR_ROOM = "htl-hourroom";
}
