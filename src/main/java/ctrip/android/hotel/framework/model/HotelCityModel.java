package ctrip.android.hotel.framework.model;

import java.io.Serializable;

/** A city that hotels are searched in. */
public class HotelCityModel implements Serializable {
    public int cityID = 0;
}
