/*
 * Pairs a price description text with its basic price and currency.
 */
package ctrip.android.hotel.contract.model;

public class HotelPriceInfoEntity {
    public String priceDesc = "";
    public HotelPriceBasicInfo priceBasicInfo = new HotelPriceBasicInfo();
}
