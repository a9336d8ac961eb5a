package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: how many units of a store product one booking may take. */
public class HotelStoreProductSaleRestriction implements Serializable {
    public int minSellCount;
    public int maxSellCount;
}
