/*
 * Holds one store-product answer: the products, their tag labels, restaurants, an experiment
 * version string and extend info. Every field starts non-null, so a reader can iterate the lists
 * of a partly filled response without null checks.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.StoreExtendInfo;
import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductRestaurant;
import ctrip.android.hotel.contract.model.HotelStoreProductTagLable;
import ctrip.business.CtripBusinessBean;

/**
 * The products the hotel's store sells.
 */
public class HotelStoreProductListResponse extends CtripBusinessBean implements Cloneable {
    public StoreExtendInfo extendInfo = new StoreExtendInfo();
    public ArrayList<HotelStoreProduct> productList = new ArrayList<>();
    public ArrayList<HotelStoreProductTagLable> tagLables = new ArrayList<>();
    public ArrayList<HotelStoreProductRestaurant> restaurantList = new ArrayList<>();
    public String abtVersion = "";
    /**
     * Extend info appears both as the single extendInfo and as this list of the same type. The two
     * are separate fields, and nothing here keeps them in step.
     */
    public ArrayList<StoreExtendInfo> extendInfos = new ArrayList<>();
}
