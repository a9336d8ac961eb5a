package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the configuration of the new-client coupon sheet that comes with the coupons. */
public class CouponConfigModel extends CtripBusinessBean {
}
