package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the time zone of a city. */
public class HotelTimeZoneGapRequest extends CtripBusinessBean {
    public int cityId = 0;
    public String cityName = "";
}
