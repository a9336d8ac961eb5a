package ctrip.android.hotel.framework.ab;

import java.util.concurrent.ConcurrentHashMap;

/** The experiments by code; a code is given its HotelABT on first use. */
public class HotelABTMapping {
    public static final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>() {
        @Override
        public Object get(Object key) {
            return key instanceof String ? computeIfAbsent((String) key, HotelABT::new) : null;
        }
    };
}
