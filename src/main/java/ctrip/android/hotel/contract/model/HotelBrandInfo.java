package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the brand of the hotel (name, group, logo, story). */
public class HotelBrandInfo extends CtripBusinessBean {
    public String brandName = "";
    public String groupName = "";
    public String brandLogo = "";
    public String brandDesc = "";
    public String brandEncourage = "";
    public String icon = "";
}
