package ctrip.android.hotel.framework.model;

import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.business.citylist.CityModel;

/** A city that hotels are searched in: a city of the city list with its country kind. */
public class HotelCityModel extends HotelCity {
    public CityModel.CountryEnum countryEnum = CityModel.CountryEnum.Domestic;
}
