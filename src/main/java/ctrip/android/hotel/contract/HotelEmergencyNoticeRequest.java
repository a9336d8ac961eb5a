package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Asks for the emergency notice of a city (e.g. a travel warning), for the notice bar of a hotel page. */
public class HotelEmergencyNoticeRequest extends CtripBusinessBean {
    public boolean isOversea = false;
    public int cityID = 0;
    public int provinceID = 0;
    public int districtID = 0;
    public int countryID = 0;
}
