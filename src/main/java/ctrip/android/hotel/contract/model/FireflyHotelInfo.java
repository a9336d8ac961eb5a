package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * The hotel a firefly popup recommends: its id, name, picture and lowest price.
 */
public class FireflyHotelInfo extends CtripBusinessBean implements Cloneable {
    public int hotelID;
    public int cityID;
    public int masterHotelID;
    public int productID;
    public String hotelName = "";
    public String hotelURL = "";
    public HotelTinyPrice hotelLowestPrice = new HotelTinyPrice();
    public String priceDesc = "";
}
