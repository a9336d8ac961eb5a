/*
 * A tax name with its price; taxPrice has no initializer, so it starts null.
 */
package ctrip.android.hotel.contract.flutter;

public class HotelPriceFloatTaxDetailItemViewModel {
    public String taxName = "";
    public HotelPriceFloatPriceViewModel taxPrice;
}
