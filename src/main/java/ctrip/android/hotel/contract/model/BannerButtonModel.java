package ctrip.android.hotel.contract.model;

/** Server model: the button of a list banner. */
public class BannerButtonModel extends ctrip.business.CtripBusinessBean {
    public String buttonDesc = "";
    public String buttonFillColor = "";
    public String buttonTextColor = "";
}
