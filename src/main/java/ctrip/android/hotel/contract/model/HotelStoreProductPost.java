package ctrip.android.hotel.contract.model;

import ctrip.business.handle.PriceType;
import ctrip.business.CtripBusinessBean;

/** Server model: one store product put in an order, with its count and yuan sale price. */
public class HotelStoreProductPost extends CtripBusinessBean {
    public long productId = 0;
    public int quantity = 0;
    public PriceType cnySalePrice = new PriceType();
}
