package ctrip.android.hotel.contract.model;

import ctrip.business.handle.PriceType;

public class HotelTinyPrice {
    public PriceType price = new PriceType();
    public String currency = "";
}
