package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the requirements of a booking (first submit of a modified or extended order, coupon receipt). */
public class HotelBookRequireInformation extends CtripBusinessBean {
    public boolean isModifyFirstSubmit = false;
    public boolean isExtendOrderFirstSubmit = false;
    /** Booked in the small hours, for the night that has begun. */
    public boolean isWeeHour = false;
    public CouponReceiveInfo couponReceiveStatus = new CouponReceiveInfo();
}
