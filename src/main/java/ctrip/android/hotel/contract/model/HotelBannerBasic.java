package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** Server model: the basic part of a list banner (head icon, title, tags, button). */
public class HotelBannerBasic extends ctrip.business.CtripBusinessBean {
    public String headIcon = "";
    public String mainTitle = "";
    public ArrayList<BannerTagItem> bannerTagItems = new ArrayList<>();
    public BannerButtonModel bannerButtonModel = new BannerButtonModel();
}
