package ctrip.android.hotel.contract.model;

/** A tag of an add-on product (server model). */
public class AddBuyProductTagInfo {
    public String tagId = "";
    public String tagType = "";
    public String tagName = "";
}
