package ctrip.android.hotel.framework.model.citylist;

import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.util.StringUtil;

/** Cities of the platform's location as hotel cities. */
public class CtripCityModelUtil {

    /** The city the device was last located in (first city entity), or null when none is known. */
    public static HotelCity getLocationCityModel(String source) {
        CTCtripCity located = CTLocationUtil.getCachedCtripCity();
        if (located == null || located.CityEntities == null || located.CityEntities.isEmpty()
                || located.CityEntities.get(0) == null) {
            return null;
        }
        CTCtripCity.CityEntity entity = located.CityEntities.get(0);
        HotelCity city = new HotelCity();
        city.cityID = StringUtil.toInt(entity.CityID);
        city.cityName = entity.CityName == null ? "" : entity.CityName;
        return city.cityID > 0 ? city : null;
    }
}
