package ctrip.android.hotel.view.common.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import ctrip.android.hotel.framework.db.HotelDBUtils;

/** Shared helpers of the hotel pages. */
public class HotelUtils {
    private static final Map<Integer, Boolean> FAVORITE_STATUS = new TreeMap<>();

    /** Remembers whether the user keeps this hotel as a favourite. */
    public static synchronized void saveFavoriteStatus(int hotelId, boolean collected) {
        if (collected) {
            FAVORITE_STATUS.put(hotelId, true);
        } else {
            FAVORITE_STATUS.remove(hotelId);
        }
    }

    /** The hotels saved as favourites, in id order. */
    public static synchronized List<Integer> getFavoriteHotelIds() {
        return new ArrayList<>(FAVORITE_STATUS.keySet());
    }

    /**
     * The price-5 tag and dialog styles, configured as JSON under "price5_tag_config" (oversea
     * hotels: "price5_tag_config_oversea"). An absent or broken value gives an empty object.
     */
    public static JSONObject getPrice5TagAndDialogConfig(boolean isOversea) {
        String value = HotelDBUtils.getCompatRemarkSpecialOfferByID(isOversea ? "price5_tag_config_oversea" : "price5_tag_config");
        try {
            return value.isEmpty() ? new JSONObject() : new JSONObject(value);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
