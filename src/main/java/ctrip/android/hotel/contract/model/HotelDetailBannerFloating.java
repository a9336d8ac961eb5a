package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The floating layer of a detail-page banner: its top picture and text and its entries.
 */
public class HotelDetailBannerFloating extends CtripBusinessBean implements Cloneable {
    public String floatingTopImg = "";
    public String floatingTopText = "";
    public ArrayList<HotelDetailBannerEntity> detailBannerEntity = new ArrayList<>();
}
