package ctrip.android.hotel.framework.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's mobile config, by category and key, as the config service delivered it. */
public class HotelIncrementUtils {
    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();

    /** The configured value, or "" when the category has no such key. */
    public static String getMobileConfig(String category, String key) {
        String value = CONFIG.get(category + "/" + key);
        return value == null ? "" : value;
    }
}
