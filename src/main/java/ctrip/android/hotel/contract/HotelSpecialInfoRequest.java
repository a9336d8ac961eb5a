package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Asks for a hotel's special-info script before its room list is requested.
 */
public class HotelSpecialInfoRequest extends CtripBusinessBean {
    public int hotelID = 0;
    public int cityID = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
}
