package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the interstellar (partner) information of the hotel. */
public class HotelInterstellarInfo extends CtripBusinessBean {
    public String icon = "";
    public String title = "";
}
