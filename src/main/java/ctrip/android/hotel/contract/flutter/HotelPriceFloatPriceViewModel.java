/*
 * A price text and its colour, both kept as strings and empty by default.
 */
package ctrip.android.hotel.contract.flutter;

public class HotelPriceFloatPriceViewModel {
    public String priceText = "";
    public String priceColor = "";
}
