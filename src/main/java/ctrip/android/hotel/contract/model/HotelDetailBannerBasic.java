package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: the basic texts of a detail-page banner. */
public class HotelDetailBannerBasic extends CtripBusinessBean {
    public String headIcon = "";
    public ArrayList<String> bannerTags = new ArrayList<>();
    public String description = "";
}
