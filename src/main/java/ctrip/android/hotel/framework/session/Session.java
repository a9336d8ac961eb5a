package ctrip.android.hotel.framework.session;

import java.util.concurrent.ConcurrentHashMap;

/** Process-wide attribute store that pages use to hand objects to the page they open. */
public class Session {

    private static final Session INSTANCE = new Session();

    private final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();

    public static Session getSessionInstance() {
        return INSTANCE;
    }

    /** Stores the value under the key; a null value removes the key. */
    public void putAttribute(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    public Object getAttribute(String key) {
        return key == null ? null : attributes.get(key);
    }

    public boolean hasAttribute(String key) {
        return key != null && attributes.containsKey(key);
    }

    /** Takes the value out of the store and returns it (null when there was none). */
    public Object removeAttribute(String key) {
        return key == null ? null : attributes.remove(key);
    }
}
