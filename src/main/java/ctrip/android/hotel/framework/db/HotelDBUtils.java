package ctrip.android.hotel.framework.db;

import java.util.concurrent.ConcurrentHashMap;

/** Reads the hotel configuration texts ("remark special offers") kept by id. */
public class HotelDBUtils {

    private static final ConcurrentHashMap<String, String> REMARK_SPECIAL_OFFERS = new ConcurrentHashMap<>();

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

    /** Like getRemarkSpecialOfferByID, but "" where nothing is configured. */
    public static String getCompatRemarkSpecialOfferByID(String id) {
        String text = getRemarkSpecialOfferByID(id);
        return text == null ? "" : text;
    }
}
