/*
 * Pairs a tax-and-fee breakdown module with a price total. Neither field is initialised, so both
 * start null.
 */
package ctrip.android.hotel.contract.model;

public class PriceFloatInfo extends ctrip.business.CtripBusinessBean{
    public PriceFloatModule taxFee;
    public PriceFloatSum priceSum;
}
