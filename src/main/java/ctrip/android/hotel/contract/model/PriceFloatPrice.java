package ctrip.android.hotel.contract.model;

public class PriceFloatPrice extends ctrip.business.CtripBusinessBean{
    public String priceText = "";
    public String priceTextColor = "";
}
