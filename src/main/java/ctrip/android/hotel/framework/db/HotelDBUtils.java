package ctrip.android.hotel.framework.db;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.hotel.R;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.foundation.FoundationContextHolder;

/**
 * Lookups in the hotel's local tables.
 */
public class HotelDBUtils {
    private static final Map<String, String> REMARK_SPECIAL_OFFERS = Collections.synchronizedMap(new HashMap<>());

    static { // the remarks the app ships with (res/raw/hotel_remarks.properties: id=text)
        Properties shipped = new Properties();
        try (InputStream in = FoundationContextHolder.getContext().getResources().openRawResource(R.raw.hotel_remarks)) {
            shipped.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String id : shipped.stringPropertyNames()) {
            REMARK_SPECIAL_OFFERS.put(id, shipped.getProperty(id));
        }
    }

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

    /**
     * One text of a remark that holds several: the remark of the id is a JSON object and the text
     * stands under the key. Null when the remark is missing, is no JSON object or lacks the key.
     */
    public static String getRemarkSpecialOfferByKey(int id, String key) {
        String remark = getRemarkSpecialOfferByID(String.valueOf(id));
        if (remark == null || key == null) {
            return null;
        }
        try {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(remark);
            return json == null ? null : json.getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static final Map<Integer, HotelCityModel> CITIES = new ConcurrentHashMap<>();

    /** The city of the local city table with this id (a bare model holding the id when the table has none). */
    public static HotelCityModel getCityModelByCityId(int cityId) {
        HotelCityModel city = CITIES.get(cityId);
        if (city == null) {
            city = new HotelCityModel();
            city.cityID = cityId;
        }
        return city;
    }

    /** Stores a city in the local city table. */
    public static void saveCityModel(HotelCityModel city) {
        if (city != null) {
            CITIES.put(city.cityID, city);
        }
    }
}
