package ctrip.android.hotel.contract.model;

public class PriceFloatPrice extends ctrip.business.CtripBusinessBean{
    public String priceText = "";
    public String priceTextColor = "";
    /** 1 when the price is below zero (shown as 0). */
    public int isNegative = 0;
}
