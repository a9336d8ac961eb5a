package ctrip.android.hotel.contract.model;

/** Server model: the style of a list banner. */
public class HotelBannerStyle extends ctrip.business.CtripBusinessBean {
    public String backColor = "";
    public String backImgUrl = "";
    public String textColor = "";
}
