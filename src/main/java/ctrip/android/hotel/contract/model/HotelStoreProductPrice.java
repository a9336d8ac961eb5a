package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: one price of a store product; priceType tells which (1 original, 4 average …). */
public class HotelStoreProductPrice implements Serializable {
    public int priceType;
    public String price = "";
    public String currency = "";
    public String priceDesc = "";
}
