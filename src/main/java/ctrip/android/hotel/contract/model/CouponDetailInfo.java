package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** The coupon that a room gets when it is received and booked at once. */
public class CouponDetailInfo extends CtripBusinessBean {
    public int strategyId = 0;
    public int receiveType = 0;
    public int couponCategory = 0;
}
