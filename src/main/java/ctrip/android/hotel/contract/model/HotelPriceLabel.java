package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the texts around a room's price: the struck-out price, the shown price and two descriptions. */
public class HotelPriceLabel extends CtripBusinessBean {
    public HotelPriceText deletePrice = new HotelPriceText();
    public HotelPriceText displayPrice = new HotelPriceText();
    public HotelPriceText priceDesc = new HotelPriceText();
    public HotelPriceText priceExtraDesc = new HotelPriceText();
}
