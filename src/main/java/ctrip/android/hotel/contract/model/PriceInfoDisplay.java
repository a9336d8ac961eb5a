package ctrip.android.hotel.contract.model;

public class PriceInfoDisplay extends ctrip.business.CtripBusinessBean{
    public int isEnable = 0;
    public PriceFloatInfo priceFloat = new PriceFloatInfo();
    /** The price as the list cell shows it: the price, the struck-out price, the texts before and after. */
    public PriceLabel priceLabel = new PriceLabel();
}
