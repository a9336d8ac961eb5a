package ctrip.android.hotel.framework.model.citylist;

import java.io.Serializable;

/** A city of the hotel city list. */
public class HotelCity implements Serializable {
    public int cityID;
    public String cityName = "";
    public int provinceId;
    public int districtID;
    public int countryID;
    /** Whether the city lies outside the mainland (its hotels are oversea hotels). */
    public boolean isOversea = false;

    /** The city's country kind, as the platform's city model tells it. */
    public ctrip.business.citylist.CityModel.CountryEnum getCountryEnum() {
        return isOversea ? ctrip.business.citylist.CityModel.CountryEnum.Global : ctrip.business.citylist.CityModel.CountryEnum.Domestic;
    }
}
