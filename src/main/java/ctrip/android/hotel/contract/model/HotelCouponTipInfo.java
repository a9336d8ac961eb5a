package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The toast about coupons on the detail page: its text ("normal|highlight"), kind ("Receive" or a use tip) and icon.
 */
public class HotelCouponTipInfo extends CtripBusinessBean implements Cloneable {
    public String toastDesc = "";
    public String couponType = "";
    public String toastIcon = "";
}
