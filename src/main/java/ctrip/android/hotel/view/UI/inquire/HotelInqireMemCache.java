package ctrip.android.hotel.view.UI.inquire;

import java.util.HashMap;
import java.util.Map;

/** Objects handed between inquire pages in memory, under a key. */
public class HotelInqireMemCache {
    private static final HotelInqireMemCache sInstance = new HotelInqireMemCache();
    private final Map<String, Object> cache = new HashMap<>();

    public static HotelInqireMemCache getsInstance() {
        return sInstance;
    }

    public synchronized void cache(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(String key) {
        return cache.get(key);
    }
}
