package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server request: the exposure of a pyramid (advertised) hotel. */
public class HotelPyramidExposureRequest extends CtripBusinessBean {
    public int hotelId = 0;
    public String adHotelTrace = "";
    public int source = 0;
    public int promotionId = 0;
}
