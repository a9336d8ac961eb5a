/*
 * Eight strings that pair each amount with its pre text: origin price, accessory origin price,
 * average discount and total discount, all empty by default.
 */
package ctrip.android.hotel.contract.flutter;

public class HotelPriceFloatSummaryViewModelV2 {
    public String originPrice = "";
    public String originPricePreText = "";
    public String accessoryOriginPrice = "";
    public String accessoryOriginPricePreText = "";
    public String discountAvgAmount = "";
    public String discountAvgPreText = "";
    public String discountTotalAmount = "";
    public String discountTotalPreText = "";
}
