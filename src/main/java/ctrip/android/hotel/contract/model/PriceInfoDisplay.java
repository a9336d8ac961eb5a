package ctrip.android.hotel.contract.model;

public class PriceInfoDisplay extends ctrip.business.CtripBusinessBean{
    public int isEnable = 0;
    public PriceFloatInfo priceFloat = new PriceFloatInfo();
}
