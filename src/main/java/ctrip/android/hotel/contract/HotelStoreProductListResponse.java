package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductRestaurant;
import ctrip.android.hotel.contract.model.HotelStoreProductTagLable;
import ctrip.business.CtripBusinessBean;

/**
 * The products the hotel's store sells.
 */
public class HotelStoreProductListResponse extends CtripBusinessBean implements Cloneable {
    public ArrayList<HotelStoreProduct> productList = new ArrayList<>();
    public ArrayList<HotelStoreProductTagLable> tagLables = new ArrayList<>();
    public ArrayList<HotelStoreProductRestaurant> restaurantList = new ArrayList<>();
}
