/*
 * One recommended room for a stay, holding several kinds of data. It has string check-in and
 * check-out dates, the room name, cash-back and tax-fee prices as PriceType, and price description
 * texts. It also has the ids of the room, its shadow, its availability check and its rate plan.
 * Unlike most models here it extends no base class, and every reference field starts non-null.
 */
package ctrip.android.hotel.contract.model;

public class RecommendRoomItem {
    public String checkInDate = "";
    public String checkOutDate = "";
    public String roomName = "";
    public ctrip.business.handle.PriceType cashBackPrice = new ctrip.business.handle.PriceType();
    public ctrip.business.handle.PriceType taxFeePrice = new ctrip.business.handle.PriceType();
    public String notIncludeFeeDesc = "";
    public String totalPriceAfterDiscountIncludeTax = "";
    public String totalPriceDesc = "";
    /** The rooms of the hotel for this item's dates; the first one is the recommended room. */
    public ctrip.android.hotel.contract.HotelRoomListResponse hotelRoomListResponse = new ctrip.android.hotel.contract.HotelRoomListResponse();
    public boolean showMoreRoom = false;
    public int roomID = 0;
    public int shadowID = 0;
    public String checkAvID = "";
    public String ratePlanID = "";
    public String minPriceRoomTraceInfo = "";
}
