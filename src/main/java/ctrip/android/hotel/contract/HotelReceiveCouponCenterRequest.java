package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Asks for the coupons a guest can receive for a hotel stay; flag bits choose what comes back. */
public class HotelReceiveCouponCenterRequest extends CtripBusinessBean {
    public int flag = 0;
}
