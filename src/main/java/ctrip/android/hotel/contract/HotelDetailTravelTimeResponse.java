package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelDetailMapInfo;
import ctrip.business.CtripBusinessBean;

/** Server response: the travel time to the hotel and its map details. */
public class HotelDetailTravelTimeResponse extends CtripBusinessBean {
    public String totalTimeStr = "";
    public HotelDetailMapInfo detailMapInfo = new HotelDetailMapInfo();
}
