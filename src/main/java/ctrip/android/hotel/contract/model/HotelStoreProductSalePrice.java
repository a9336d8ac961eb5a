package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/** Server model: one sale price of a store product (type 1: in RMB). */
public class HotelStoreProductSalePrice extends CtripBusinessBean {
    public int type = 0;
    public PriceType price = new PriceType();
}
