package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the charity project the hotel donates to with each order. */
public class CharityProjectInfo extends CtripBusinessBean {
    public String donationAmount = "";
    public String icon = "";
    public String charityIntroduction = "";
}
