package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.business.CtripBusinessBean;

/**
 * The products the hotel's store sells.
 */
public class HotelStoreProductListResponse extends CtripBusinessBean implements Cloneable {
    public ArrayList<HotelStoreProduct> productList = new ArrayList<>();
}
