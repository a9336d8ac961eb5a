/*
 * A PriceType amount paired with its currency text, which is empty by default.
 */
package ctrip.android.hotel.contract.model;

public class HotelPriceBasicInfo extends ctrip.business.CtripBusinessBean{
    public ctrip.business.handle.PriceType price = new ctrip.business.handle.PriceType();
    public String currency = "";
}
