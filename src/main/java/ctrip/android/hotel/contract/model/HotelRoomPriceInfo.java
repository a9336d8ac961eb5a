package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/**
 * The price of a room for the stay in one currency, in cents: averages per night and totals for all nights and rooms.
 */
public class HotelRoomPriceInfo extends CtripBusinessBean implements Cloneable {
    public String currencyCode = "";
    public int totalDays = 0;
    public PriceType avgPriceAfterDiscount = new PriceType();
    public PriceType avgPriceIncludeTax = new PriceType();
    public PriceType avgTax = new PriceType();
    public PriceType totalPriceAfterDiscount = new PriceType();
    public PriceType totalPriceIncludeTax = new PriceType();
    public PriceType totalPriceAfterDiscountIncludeTax = new PriceType();
    public PriceType cashBackAvgAmount = new PriceType();
    public PriceType couponCashBackTotalAmount = new PriceType();
    public PriceType couponReductionTotalAmount = new PriceType();
    public PriceType primeDiscount = new PriceType();
}
