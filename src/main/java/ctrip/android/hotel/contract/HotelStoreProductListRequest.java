package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Asks for the products the hotel's store sells.
 */
public class HotelStoreProductListRequest extends CtripBusinessBean implements Cloneable {
}
