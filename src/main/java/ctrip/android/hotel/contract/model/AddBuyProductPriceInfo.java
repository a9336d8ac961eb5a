package ctrip.android.hotel.contract.model;

/** The prices of an add-on product (server model). */
public class AddBuyProductPriceInfo {
    public String originalPrice = "";
    public String salePrice = "";
    public String discountAmount = "";
}
