package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a banner of the detail page. */
public class HotelDetailBannerModel extends CtripBusinessBean {
    public HotelDetailBannerFloating detailBannerFloating = new HotelDetailBannerFloating();
    /** "COUPON_ONLY" for a banner that only carries coupons. */
    public String bannerType = "";
    public String clickType = "";
    public HotelDetailBannerStyle detailBannerStyle = new HotelDetailBannerStyle();
    public HotelDetailBannerBasic hotelDetailBannerBasic = new HotelDetailBannerBasic();
    public UserCtripLevelInfo userLevelInfo = new UserCtripLevelInfo();
}
