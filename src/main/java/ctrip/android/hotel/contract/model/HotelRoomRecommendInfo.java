package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/** Server model: the room-recommendation part of a list search (current hotel, price of the start room, scene). */
public class HotelRoomRecommendInfo extends CtripBusinessBean {
    public int hotelID = 0;
    public boolean isOversea = false;
    public PriceType totalPriceAfterDiscountIncludeTax = new PriceType();
    public int scene = 0;
}
