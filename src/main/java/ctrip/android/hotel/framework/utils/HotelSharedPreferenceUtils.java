/*
 * Keeps string flags, boolean flags and viewed room ids in process memory behind one shared
 * instance, using concurrent maps so callers on several threads can read and write at once.
 * Nothing here writes to disk, so every value is lost when the process ends.
 */
package ctrip.android.hotel.framework.utils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The hotel module's small key-value store (flags, counters, viewed rooms). */
public class HotelSharedPreferenceUtils {
    private static final HotelSharedPreferenceUtils INSTANCE = new HotelSharedPreferenceUtils();

    private final Map<String, String> strings = new ConcurrentHashMap<>();
    private final Map<String, Boolean> booleans = new ConcurrentHashMap<>();
    private final Set<String> viewedRooms = ConcurrentHashMap.newKeySet();

    public static HotelSharedPreferenceUtils getInstance() {
        return INSTANCE;
    }

    /** The stored string, or "" when none is stored. */
    public String getStringValue(String key) {
        String value = strings.get(key);
        return value == null ? "" : value;
    }

    /**
     * A null value removes the key, since ConcurrentHashMap takes no null values; reading it back
     * then gives an empty string, like a key never saved.
     */
    public void saveStringValue(String key, String value) {
        if (value == null) {
            strings.remove(key);
        } else {
            strings.put(key, value);
        }
    }

    public void delStringValue(String key) {
        strings.remove(key);
    }

    /**
     * An unknown key reads as false, so a stored false and no entry look alike.
     */
    public boolean getBooleanValue(String key) {
        Boolean value = booleans.get(key);
        return value != null && value;
    }

    public void saveBooleanValue(String key, boolean value) {
        booleans.put(key, value);
    }

    /**
     * Null ids are dropped because the concurrent set takes no nulls, and isViewedRoom answers
     * false for null.
     */
    public void saveViewedRoomId(String roomId) {
        if (roomId != null) {
            viewedRooms.add(roomId);
        }
    }

    public boolean isViewedRoom(String roomId) {
        return roomId != null && viewedRooms.contains(roomId);
    }
}
