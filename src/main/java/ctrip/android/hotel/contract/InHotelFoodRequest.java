package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the restaurants of the hotel. */
public class InHotelFoodRequest extends CtripBusinessBean {
    public int cityID = 0;
    public int hotelId = 0;
    public String type = "";
}
