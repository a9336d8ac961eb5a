package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: one line of the price of a presale mall product. */
public class MallProductPriceItemInfo extends CtripBusinessBean {
    public String title = "";
    public String descTitle = "";
    public String desc = "";
    public String priceDesc = "";
    public String originalPriceDec = "";
    public int deductionType = 0;
}
