package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: the floating layer of a detail-page banner: its top picture and text and its entries. */
public class HotelDetailBannerFloating extends CtripBusinessBean {
    public String floatingTopImg = "";
    public String floatingTopText = "";
    public ArrayList<HotelDetailBannerEntity> detailBannerEntity = new ArrayList<>();
}
