package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: a price text and its colour. */
public class HotelPriceText extends CtripBusinessBean {
    public String priceText = "";
    public String priceTextColor = "";
}
