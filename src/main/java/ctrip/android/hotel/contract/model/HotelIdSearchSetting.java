package ctrip.android.hotel.contract.model;

import ctrip.business.handle.PriceType;

/** Server model: one hotel of a price refresh request, with the price the list showed. */
public class HotelIdSearchSetting extends ctrip.business.CtripBusinessBean {
    public int hotelId = 0;
    public int hotelDataType = 0;
    public int cityID = 0;
    public PriceType originalPrice = new PriceType();
    public HotelPriceSummary originalPriceSummary = new HotelPriceSummary();
}
