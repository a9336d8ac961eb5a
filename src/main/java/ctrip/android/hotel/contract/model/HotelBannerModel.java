package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** Server model: a banner of the hotel list ("COUPON_ONLY" banners only carry coupons). */
public class HotelBannerModel extends ctrip.business.CtripBusinessBean {
    public String bannerType = "";
    public HotelBannerStyle hotelBannerStyle = new HotelBannerStyle();
    public HotelBannerBasic hotelBannerBasic = new HotelBannerBasic();
    public HotelBannerFloating hotelBannerFloating = new HotelBannerFloating();
    public UserCtripLevelInfo userLevelInfo = new UserCtripLevelInfo();
    public ArrayList<Extention> extensions = new ArrayList<>();
}
