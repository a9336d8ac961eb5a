package ctrip.android.hotel.framework.model.citylist;

import java.io.Serializable;

/** A city as the city list and its history keep it. */
public class HotelModelForCityList implements Serializable {
    public HotelCity cityModel = new HotelCity();
}
