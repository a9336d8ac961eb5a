package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the head of a flagship store (logo, subtitle). */
public class HotelFlagShipHeadInformation extends CtripBusinessBean {
    public String logo = "";
    public String subTitle = "";
}
