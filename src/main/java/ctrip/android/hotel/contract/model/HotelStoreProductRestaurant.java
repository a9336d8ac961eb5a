package ctrip.android.hotel.contract.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Server model: a restaurant of the hotel's store with the products it sells. */
public class HotelStoreProductRestaurant implements Serializable {
    public String avgPrice = "";
    public String commentScore = "";
    public String cuisineName = "";
    public String feature = "";
    public long poiId;
    public String poiName = "";
    public ArrayList<HotelStoreProduct> productList = new ArrayList<>();
    public String restaurantUrl = "";
}
