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
    }

    /** Stores the configured text for the id (a null text removes it). */
    public static void saveRemarkSpecialOffer(String id, String text) {
        if (id == null) {
            return;
        }
        if (text == null) {
            REMARK_SPECIAL_OFFERS.remove(id);
        } else {
            REMARK_SPECIAL_OFFERS.put(id, text);
        }
    }

    /** The configured text for the id, or null. */
    public static String getRemarkSpecialOfferByID(String id) {
        return id == null ? null : REMARK_SPECIAL_OFFERS.get(id);
    }
}
