package ctrip.android.hotel.framework.ab;

import java.util.concurrent.ConcurrentHashMap;

/** The experiments by code; a code is given its HotelABT on first use. */
public class HotelABTMapping {
    public static final ConcurrentHashMap<String, HotelABT> map = new ConcurrentHashMap<String, HotelABT>() {
        @Override
        public HotelABT get(Object key) {
            return key instanceof String ? computeIfAbsent((String) key, HotelABT::new) : null;
        }
    };
}
