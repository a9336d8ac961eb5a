package ctrip.android.hotel.view.common.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.business.login.CtripLoginManager;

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

    /** Experiment: prices are shown only to signed-in users (version B). */
    public static boolean isForceLoginVersionB() {
        return new HotelABT("force_login_price").isHitB();
    }

    /** Under the force-login experiment a signed-out user sees each digit of a price as mask. */
    public static String hidePriceString(String price, String mask) {
        if (price == null || !isForceLoginVersionB() || CtripLoginManager.isMemberLogin()) {
            return price;
        }
        return price.replaceAll("[0-9]", mask);
    }

    /**
     * Experiment: prices include taxes and fees. It applies to overseas hotels only, and only when
     * the search adds passengers (addPassengerOption > 0).
     */
    public static boolean isInPriceContainsTaxAbTest(boolean isForeign, int addPassengerOption) {
        return isForeign && addPassengerOption > 0 && new HotelABT("price_contains_tax").isHitB();
    }

    /** The same experiment's version D, which also changes the price layout. */
    public static boolean isInPriceContainsTaxAbTestVD(boolean isForeign, int addPassengerOption) {
        return isForeign && addPassengerOption > 0 && "D".equals(new HotelABT("price_contains_tax").fetchABTNumber());
    }

    /** The favourite and browse counts show when the list runs the LBGF version B. */
    public static boolean isHitLDHSL(boolean isLbgfVersionB) {
        return isLbgfVersionB;
    }
}
