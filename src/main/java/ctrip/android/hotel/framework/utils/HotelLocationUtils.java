package ctrip.android.hotel.framework.utils;

import ctrip.android.location.CTCoordinate2D;

/** Where a point lies. */
public class HotelLocationUtils {
    /**
     * Outside the box that holds mainland China (longitude 72.004–137.8347, latitude
     * 0.8293–55.8271), where maps use WGS84 rather than GCJ02.
     */
    public static boolean isOverseaLocation(CTCoordinate2D location) {
        if (location == null) {
            return false;
        }
        return location.longitude < 72.004 || location.longitude > 137.8347
                || location.latitude < 0.8293 || location.latitude > 55.8271;
    }

    /** The address of the user's cached location: its city's name, or "" when none is cached. */
    public static String getMyLocationAddress() {
        ctrip.android.location.CTCtripCity city = ctrip.android.location.CTLocationUtil.getCachedCtripCity();
        if (city == null || city.CityEntities == null || city.CityEntities.isEmpty()) {
            return "";
        }
        return city.CityEntities.get(0).CityName;
    }

    /**
     * The name of the place (POI) at the user's location; the cached location carries no POI, so
     * this is "" and callers fall back to the address.
     */
    public static String getMyLocationPoiInfo(boolean shortName) {
        return "";
    }
}
