package ctrip.android.hotel.contract.model;

/** An add-on product sold with a room (server model). */
public class AddBuyProductInfo {
    public int productId = 0;
    public String productName = "";
    public String productType = "";
    public AddBuyProductPriceInfo productPriceInfo = new AddBuyProductPriceInfo();
    public String url = "";
    public AddBuyFoodSpecialInfo addBuyFoodSpecialInfo = new AddBuyFoodSpecialInfo();
}
