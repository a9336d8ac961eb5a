package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: one member right shown at a flagship store entrance. */
public class HotelFlagShipMemberRightsEntity extends CtripBusinessBean {
    public String logo = "";
    public String mainDesc = "";
    public String subDesc = "";
    public String rightsUrl = "";
}
