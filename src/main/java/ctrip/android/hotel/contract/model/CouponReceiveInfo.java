package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the result of receiving the detail page coupons. */
public class CouponReceiveInfo extends CtripBusinessBean {
}
