package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Asks to receive a coupon of a strategy for a hotel (before booking a room that needs it). */
public class HotelGeneralCouponReceiveRequest extends CtripBusinessBean {
    public int couponStrategyId = 0;
    public int receiveType = 0;
    public int couponCategory = 0;
    public int hotelId = 0;
}
