package ctrip.android.hotel.framework.cookie;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The hotel pages' cookies (session ids, the hour-room flag) that go with their requests. */
public class HotelCookieBusiness {
    private static final Map<String, String> COOKIES = new ConcurrentHashMap<>();
    private static final String HOUR_ROOM = "htl-hourroom";

    public static void updateCookie(String name, String value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            COOKIES.remove(name);
        } else {
            COOKIES.put(name, value);
        }
    }

    /** The user came through the hour-room entrance. */
    public static boolean isHourRoomCookie() {
        return "1".equals(COOKIES.get(HOUR_ROOM));
    }
}
