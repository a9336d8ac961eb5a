/*
 * Four prices for one label. None is initialised, so each may be null and must be checked before
 * use.
 */
package ctrip.android.hotel.contract.model;

public class PriceLabel extends ctrip.business.CtripBusinessBean{
    public PriceFloatPrice displayPrice;
    public PriceFloatPrice deletePrice;
    public PriceFloatPrice priceDesc;
    public PriceFloatPrice priceExtraDesc;
}
