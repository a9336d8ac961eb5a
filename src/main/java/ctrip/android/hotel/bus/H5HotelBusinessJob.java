package ctrip.android.hotel.bus;

import java.util.HashMap;
import java.util.Map;

/** Values the hotel pages hand to the H5 (web) hotel pages, by key. */
public class H5HotelBusinessJob {

    private static final H5HotelBusinessJob INSTANCE = new H5HotelBusinessJob();

    private final Map<String, String> attributes = new HashMap<>();

    public static H5HotelBusinessJob getInstance() {
        return INSTANCE;
    }

    /** Stores the value under the key; null removes it. */
    public synchronized void putAttribute(String key, String value) {
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    public synchronized String getAttribute(String key) {
        return attributes.get(key);
    }

    private static java.lang.ref.WeakReference<android.content.Context> currentContext = new java.lang.ref.WeakReference<>(null);

    /** The screen the H5 hotel pages were opened from (held weakly). */
    public static void setCurrentContext(android.content.Context context) {
        currentContext = new java.lang.ref.WeakReference<>(context);
    }

    public static android.content.Context getCurrentContext() {
        return currentContext.get();
    }
}
