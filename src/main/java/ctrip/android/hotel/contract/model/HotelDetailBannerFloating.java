package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: the floating banner of the detail page. */
public class HotelDetailBannerFloating extends CtripBusinessBean {
    public ArrayList<HotelDetailBannerEntity> detailBannerEntity = new ArrayList<>();
}
