/*
 * Holds one restaurant's fields behind plain getters and setters, with no checks or derived
 * values. Every String starts as the empty string and productList starts as an empty list. Each
 * setter stores exactly what it is given, null included.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

/**
 * A restaurant of the hotel's store with its products.
 */
public class HotelStoreProductRestaurantViewModel {
    private String avgPrice = "";
    private String commentScore = "";
    private String cuisineName = "";
    private String feature = "";
    /**
     * This is a primitive long, so it starts at 0 and can never be null, unlike the String fields
     * around it.
     */
    private long poiId;
    private String poiName = "";
    private ArrayList<HotelDetailInHouseStoreProductViewModel> productList = new ArrayList<>();
    private String restaurantUrl = "";

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String value) {
        avgPrice = value;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(String value) {
        commentScore = value;
    }

    public String getCuisineName() {
        return cuisineName;
    }

    public void setCuisineName(String value) {
        cuisineName = value;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String value) {
        feature = value;
    }

    public long getPoiId() {
        return poiId;
    }

    public void setPoiId(long value) {
        poiId = value;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String value) {
        poiName = value;
    }

    /**
     * Returns the list object itself, so adding to it changes this model. setProductList swaps in
     * the caller's list without copying it.
     */
    public ArrayList<HotelDetailInHouseStoreProductViewModel> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<HotelDetailInHouseStoreProductViewModel> value) {
        productList = value;
    }

    public String getRestaurantUrl() {
        return restaurantUrl;
    }

    public void setRestaurantUrl(String value) {
        restaurantUrl = value;
    }
}
