package ctrip.android.hotel.framework.db.histroyrecord.cityrecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.hotel.framework.model.citylist.HotelModelForCityList;

/** The city history of the hotel city list, one list per history type, newest first. */
public class HotelCityDbUtils {
    static final int MAX_HISTORY = 10;
    private static final Map<Integer, List<HotelModelForCityList>> HISTORY = new HashMap<>();

    /** Puts the city first in the history of the type, dropping an older entry of the same city. */
    public static synchronized void insertHistoryOfHotelCityV2(int type, HotelModelForCityList city) {
        if (city == null || city.cityModel == null) {
            return;
        }
        List<HotelModelForCityList> list = HISTORY.get(type);
        if (list == null) {
            list = new ArrayList<>();
            HISTORY.put(type, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).cityModel.cityID == city.cityModel.cityID) {
                list.remove(i);
            }
        }
        list.add(0, city);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
    }
}
