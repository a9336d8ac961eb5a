package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: a tab label of the hotel's store (type 1 "102" products, type 2 "201" meals). */
public class HotelStoreProductTagLable implements Serializable {
    public String tagTitle = "";
    public String tagLabelId = "";
    public int tagType;
}
