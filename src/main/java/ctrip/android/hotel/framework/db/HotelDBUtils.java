package ctrip.android.hotel.framework.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reads the hotel remark / special-offer switches that the app's config table holds. */
public class HotelDBUtils {
    private static final Map<String, String> REMARK_SPECIAL_OFFERS = new ConcurrentHashMap<>();

    /** The configured value for this id, or "" when the table has none. */
    public static String getCompatRemarkSpecialOfferByID(String id) {
        if (id == null) {
            return "";
        }
        String value = REMARK_SPECIAL_OFFERS.get(id);
        return value == null ? "" : value;
    }
}
