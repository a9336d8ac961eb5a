package ctrip.android.hotel.contract.model;

/** Server model: a tag of a list banner, with its colours and border pictures. */
public class BannerTagItem extends ctrip.business.CtripBusinessBean {
    public int tagType = 0;
    public String tagDesc = "";
    public String tagTextColor = "";
    public String tagBorderColor = "";
    public String tagFillColor = "";
    public String leftBorderImg = "";
    public String rightBorderImg = "";
}
