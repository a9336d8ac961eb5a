package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the hotel video (name, source). */
public class HotelImageSellerShow extends CtripBusinessBean {
    public String videoName = "";
    public String videoSource = "";
}
