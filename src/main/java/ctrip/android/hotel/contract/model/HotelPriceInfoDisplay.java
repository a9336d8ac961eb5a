package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: how the server wants a room's price shown (used when isEnable is 1). */
public class HotelPriceInfoDisplay extends CtripBusinessBean {
    public int isEnable = 0;
    public HotelPriceLabel priceLabel = new HotelPriceLabel();
}
