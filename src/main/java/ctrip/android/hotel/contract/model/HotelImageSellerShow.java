package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the hotel video (name, source, address, version, whether it plays by itself). */
public class HotelImageSellerShow extends CtripBusinessBean {
    public String videoName = "";
    public String videoSource = "";
    public String jumpUrl = "";
    public int videoVersion = 0;
    public boolean autoPlay = false;
    public boolean notNeedVideo = false;
}
