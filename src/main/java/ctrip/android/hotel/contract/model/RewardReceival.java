package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the rewards the guest can receive with the coupons. */
public class RewardReceival extends CtripBusinessBean {
}
