package ctrip.android.hotel.framework.db;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lookups in the hotel's local tables.
 */
public class HotelDBUtils {
    private static final Map<String, String> REMARK_SPECIAL_OFFERS = new HashMap<>();

    /** The special-offer remark stored under the id, or "" when the table holds none. */
    public static String getCompatRemarkSpecialOfferByID(String id) {
        String remark = REMARK_SPECIAL_OFFERS.get(id);
        return remark == null ? "" : remark;
    }}
