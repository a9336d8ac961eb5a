package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.StoreExtendInfo;
import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.business.CtripBusinessBean;

/**
 * The products the hotel's store sells.
 */
public class HotelStoreProductListResponse extends CtripBusinessBean implements Cloneable {
    public StoreExtendInfo extendInfo = new StoreExtendInfo();
    public ArrayList<HotelStoreProduct> productList = new ArrayList<>();
}
