package ctrip.android.hotel.model.model;

/**
 * The store product as the older store-product panel reads it: the same server model, whose
 * tags that panel shows as plain texts.
 */
public class HotelStoreProduct extends ctrip.android.hotel.contract.model.HotelStoreProduct {
}
