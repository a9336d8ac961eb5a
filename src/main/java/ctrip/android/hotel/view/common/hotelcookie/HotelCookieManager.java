/*
 * Keeps one process-wide, lock-guarded map of cookie names to values; a null name is ignored, a
 * null value is stored as an empty string, and an unknown name reads as null.
 */
package ctrip.android.hotel.view.common.hotelcookie;

import java.util.LinkedHashMap;
import java.util.Map;

/** The hotel cookies (name to value) that go with the hotel service requests. */
public class HotelCookieManager {
    private static final HotelCookieManager INSTANCE = new HotelCookieManager();
    private final Map<String, String> cookies = new LinkedHashMap<>();

    public static HotelCookieManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCookie(String name, String value) {
        if (name != null) {
            // Setting a name again replaces its value but keeps its place in the map's order.
            cookies.put(name, value == null ? "" : value);
        }
    }

    public synchronized String getCookie(String name) {
        return cookies.get(name);
    }

    public synchronized void clear(String name) {
        cookies.remove(name);
    }
}
