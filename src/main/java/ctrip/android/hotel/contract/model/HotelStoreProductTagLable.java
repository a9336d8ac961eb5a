package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: a tab label of the hotel's store. */
public class HotelStoreProductTagLable implements Serializable {
    public String tagTitle = "";
}
