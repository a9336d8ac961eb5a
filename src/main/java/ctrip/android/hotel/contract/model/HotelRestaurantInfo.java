package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * A restaurant in the hotel: picture, POI id, price, comment score, name and app link.
 */
public class HotelRestaurantInfo extends CtripBusinessBean implements Cloneable {
    public String picUrl = "";
    public long poiId;
    public String price = "";
    public String commentScore = "";
    public String restaurantName = "";
    public String appUrl = "";
}
