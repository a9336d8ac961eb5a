// Stand-in for the app platform's key-value storage (outside code, not served): values kept in
// memory by domain and key, with an optional lifetime in seconds (-1: no expiry).
package ctrip.android.basebusiness.db;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class CTStorage {

    private static final CTStorage INSTANCE = new CTStorage();

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();

    public static CTStorage getInstance() {
        return INSTANCE;
    }

    public synchronized boolean set(String domain, String key, String value, long lifetimeSeconds) {
        String k = domain + "/" + key;
        values.put(k, value);
        if (lifetimeSeconds > 0) {
            expiries.put(k, SystemClock.elapsedRealtime() + lifetimeSeconds * 1000);
        } else {
            expiries.remove(k);
        }
        return true;
    }

    public synchronized String get(String domain, String key, String defaultValue) {
        String k = domain + "/" + key;
        Long expiry = expiries.get(k);
        if (expiry != null && SystemClock.elapsedRealtime() > expiry) {
            values.remove(k);
            expiries.remove(k);
        }
        String value = values.get(k);
        return value == null ? defaultValue : value;
    }
}
