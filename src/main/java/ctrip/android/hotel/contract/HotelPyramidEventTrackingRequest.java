package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: a click on a pyramid (advertised) hotel. */
public class HotelPyramidEventTrackingRequest extends CtripBusinessBean {
    public int hotelId = 0;
    public String adHotelTrace = "";
    public String availableIds = "";
    public int promotionId = 0;
    public int detailHotelId = 0;
}
