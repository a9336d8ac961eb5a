package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Answer to a coupon receive: 0 when the coupon was received, with the received coupon's code,
 * validity and description.
 */
public class HotelGeneralCouponReceiveResponse extends CtripBusinessBean {
    public int result = -1;
    public String resultMessage = "";
    public String couponCode = "";
    public String startTime = "";
    public String endTime = "";
    public String couponDesc = "";
}
