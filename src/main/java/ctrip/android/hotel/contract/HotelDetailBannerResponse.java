package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelDetailBannerModel;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server response: the banners of the detail page. */
public class HotelDetailBannerResponse extends CtripBusinessBean {
    public ArrayList<HotelDetailBannerModel> detailBannerModels = new ArrayList<>();
}
