package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Asks for the coupons a guest can receive for a hotel stay; flag bits choose what comes back. */
public class HotelReceiveCouponCenterRequest extends CtripBusinessBean {
    public int flag = 0;
    public int masterHotelId = 0;
    public int cityId = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
    public int adultNum = 0;
    public int childNum = 0;
    /** Whether the hotel is one of the home market's (not overseas). */
    public boolean isHMT = false;
}
