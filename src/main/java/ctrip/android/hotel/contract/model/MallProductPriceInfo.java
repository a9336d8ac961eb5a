package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the price of a presale mall product and its items. */
public class MallProductPriceInfo extends CtripBusinessBean {
    public String originalPriceDec = "";
    public String actualPriceDec = "";
    public String priceAfterCouponDec = "";
    public boolean includeTax = false;
    public boolean hasChangePrice = false;
    public String priceDiscountDesc = "";
    public ArrayList<MallProductPriceItemInfo> priceItemInfos = new ArrayList<>();
}
