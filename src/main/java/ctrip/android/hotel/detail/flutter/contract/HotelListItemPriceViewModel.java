/*
 * Holds a list item's price block as public fields with no accessors, so callers read and write
 * them directly. The strings start empty, while the int starts at 0 and the boolean at false, and
 * those two can never be null. The four object fields start null.
 */
package ctrip.android.hotel.detail.flutter.contract;

public class HotelListItemPriceViewModel {
    public String currency = "";
    public String price = "";
    public String start = "";
    public String priceColor = "";
    public String originalPrice = "";
    public String oriPriceColor = "";
    public String prePrice = "";
    public String prePriceColor = "";
    public int priceVersion = 0;
    public boolean hasInfo = false;
    public String baseRoomName = "";
    public String hotelPriceBottomDesc = "";
    public String rightSummaryText = "";
    public String taxText = "";
    public String taxTextColor = "";
    public String additionalTaxes = "";
    public String longRentOriginPriceText = "";
    public String longRentAvgPriceText = "";
    public String recommendNoPriceTip = "";
    public HotelTagEntity onSaleTag;
    public ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModel priceFloatSummaryViewModel;
    public HotelTagEntity price5Tag;
    public HotelTagEntity hotelServiceTag;
    public String totalPriceText = "";
}
