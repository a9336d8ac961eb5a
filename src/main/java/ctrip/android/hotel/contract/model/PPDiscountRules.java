package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** A promotion rule applied to a room's price, with the amount it takes off. */
public class PPDiscountRules extends CtripBusinessBean {
    public String ruleID = "";
    public String totalAmount = "";
}
