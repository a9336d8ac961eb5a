package ctrip.android.hotel.framework.utils;

import ctrip.android.hotel.framework.model.citylist.HotelCity;

/** Kinds of the list's city: a province searched as a whole has a province but no city id. */
public class HotelCityUtil {
    public static boolean isOverseaProvince(HotelCity city) {
        return city != null && city.isOversea && isProvince(city);
    }

    public static boolean isInlandProvince(HotelCity city) {
        return city != null && !city.isOversea && isProvince(city);
    }

    private static boolean isProvince(HotelCity city) {
        return city.provinceId > 0 && city.cityID <= 0;
    }
}
