/*
 * Holds what the hotel bottom bar reads, as plain fields with getters and setters plus one derived
 * rule, showPhoneButton. The string fields start empty. Only setOrderFlagshipUrl and
 * setRecentBookingInfo turn null into an empty string; the other string setters store null as
 * given, so their getters may return it. The price part sits in a public field that
 * setHotelBottomBarPriceInfoData never leaves null, though direct assignment can.
 */
package ctrip.android.hotel.view.common.widget.bottombar;

import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;

/** What the hotel bottom bar shows: the hotel, its dates, price, favourite state, chat and phone. */
public class HotelBottomBarData {
    /**
     * The field is public and created up front, so readers can use it without a null check unless
     * something assigns null to it directly.
     */
    public HotelBottomBarPriceInfoData hotelBottomBarPriceInfoData = new HotelBottomBarPriceInfoData();
    private int hotelId;
    private int hotelMasterId;
    private int hotelCityId;
    private String checkIn = "";
    private String checkOut = "";
    private boolean oversea;
    private boolean todayBeforeDawn;
    private boolean homeStay;
    private boolean flagShipStoreHotel;
    private boolean roomAllFull;
    private boolean emptyRooms;
    private boolean collectedHotel;
    private boolean showSimpleDetailStyle;
    private boolean inEBKWhiteList;
    /**
     * The setter takes any int, negative included, without checks.
     */
    private int opChatUnReadMessageCount;
    private String minPriceTraceInfo = "";
    /**
     * Both setCanRequestDidPhoneNum and canRequestDidPhoneNum(boolean) write this field, with the
     * same effect.
     */
    private boolean canRequestDidPhoneNum;
    private String hotelPhoneDisplayForNoRoomSuggestion = "";
    private String hotelPhoneRealCallForNoRoomSuggestion = "";
    private ChatEntranceURLParamsViewModel chatEntranceModel;
    /**
     * Starts null and has no default object, unlike the price data.
     */
    private ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel basicRoomViewModel;

    public ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel getBasicRoomViewModel() { return basicRoomViewModel; }
    public void setBasicRoomViewModel(ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel value) { basicRoomViewModel = value; }
    public int getHotelId() { return hotelId; }
    public void setHotelId(int value) { hotelId = value; }
    public int getHotelMasterId() { return hotelMasterId; }
    public void setHotelMasterId(int value) { hotelMasterId = value; }
    public int getHotelCityId() { return hotelCityId; }
    public void setHotelCityId(int value) { hotelCityId = value; }
    public String getCheckIn() { return checkIn; }
    /**
     * Stores null as given, unlike the null-to-empty setters further down.
     */
    public void setCheckIn(String value) { checkIn = value; }
    public String getCheckOut() { return checkOut; }
    public void setCheckOut(String value) { checkOut = value; }
    public boolean isOversea() { return oversea; }
    public void setOversea(boolean value) { oversea = value; }
    /** The check-in date is yesterday's, as the night has not ended yet (before dawn). */
    public boolean isTodayBeforeDawn() { return todayBeforeDawn; }
    public void setTodayBeforeDawn(boolean value) { todayBeforeDawn = value; }
    public boolean isHomeStay() { return homeStay; }
    public void setHomeStay(boolean value) { homeStay = value; }
    public boolean isFlagShipStoreHotel() { return flagShipStoreHotel; }
    public void setFlagShipStoreHotel(boolean value) { flagShipStoreHotel = value; }
    public boolean isRoomAllFull() { return roomAllFull; }
    public void setRoomAllFull(boolean value) { roomAllFull = value; }
    public boolean isEmptyRooms() { return emptyRooms; }
    public void setEmptyRooms(boolean value) { emptyRooms = value; }
    public boolean isCollectedHotel() { return collectedHotel; }
    public void setCollectedHotel(boolean value) { collectedHotel = value; }
    public boolean isShowSimpleDetailStyle() { return showSimpleDetailStyle; }
    public void setShowSimpleDetailStyle(boolean value) { showSimpleDetailStyle = value; }
    public boolean isInEBKWhiteList() { return inEBKWhiteList; }
    public void setInEBKWhiteList(boolean value) { inEBKWhiteList = value; }
    public int getOpChatUnReadMessageCount() { return opChatUnReadMessageCount; }
    public void setOpChatUnReadMessageCount(int value) { opChatUnReadMessageCount = value; }
    public String getMinPriceTraceInfo() { return minPriceTraceInfo; }
    public void setMinPriceTraceInfo(String value) { minPriceTraceInfo = value; }
    public boolean getCanRequestDidPhoneNum() { return canRequestDidPhoneNum; }
    public void setCanRequestDidPhoneNum(boolean value) { canRequestDidPhoneNum = value; }
    public String getHotelPhoneDisplayForNoRoomSuggestion() { return hotelPhoneDisplayForNoRoomSuggestion; }
    public void setHotelPhoneDisplayForNoRoomSuggestion(String value) { hotelPhoneDisplayForNoRoomSuggestion = value; }
    public String getHotelPhoneRealCallForNoRoomSuggestion() { return hotelPhoneRealCallForNoRoomSuggestion; }
    public void setHotelPhoneRealCallForNoRoomSuggestion(String value) { hotelPhoneRealCallForNoRoomSuggestion = value; }
    public ChatEntranceURLParamsViewModel getChatEntranceModel() { return chatEntranceModel; }
    public void setChatEntranceModel(ChatEntranceURLParamsViewModel value) { chatEntranceModel = value; }

    /** The phone button shows when the hotel's number may be asked for, or a number to show is known. */
    public boolean showPhoneButton() {
        // With canRequestDidPhoneNum false, both an empty and a null display number give false,
        // while any non-empty number gives true. canShowHotelPhoneNum plays no part here.
        return canRequestDidPhoneNum || (hotelPhoneDisplayForNoRoomSuggestion != null && !hotelPhoneDisplayForNoRoomSuggestion.isEmpty());
    }
    private boolean canShowHotelPhoneNum;
    private boolean bottomBookHelperShouldBeHidden;
    private boolean liveRoom;
    private boolean viewTotalPrice;
    private String orderFlagshipUrl = "";
    private String recentBookingInfo = "";
    
    /**
     * Has the same effect as setCanRequestDidPhoneNum.
     */
    public void canRequestDidPhoneNum(boolean value) { canRequestDidPhoneNum = value; }
    /**
     * Sets canShowHotelPhoneNum, which only isCanShowHotelPhoneNum reads; showPhoneButton ignores
     * it.
     */
    public void canShowHotelPhoneNum(boolean value) { canShowHotelPhoneNum = value; }
    public boolean isCanShowHotelPhoneNum() { return canShowHotelPhoneNum; }
    public void setBottomBookHelperShouldBeHidden(boolean value) { bottomBookHelperShouldBeHidden = value; }
    public boolean isBottomBookHelperShouldBeHidden() { return bottomBookHelperShouldBeHidden; }
    /**
     * Null is replaced with a new empty object, so the public field stays usable.
     */
    public void setHotelBottomBarPriceInfoData(HotelBottomBarPriceInfoData data) { hotelBottomBarPriceInfoData = data == null ? new HotelBottomBarPriceInfoData() : data; }
    public void setLiveRoom(boolean value) { liveRoom = value; }
    public boolean isLiveRoom() { return liveRoom; }
    public void setViewTotalPrice(boolean value) { viewTotalPrice = value; }
    public boolean isViewTotalPrice() { return viewTotalPrice; }
    /**
     * Null becomes an empty string, so getOrderFlagshipUrl never returns null.
     */
    public void setOrderFlagshipUrl(String value) { orderFlagshipUrl = value == null ? "" : value; }
    public String getOrderFlagshipUrl() { return orderFlagshipUrl; }
    public void setRecentBookingInfo(String value) { recentBookingInfo = value == null ? "" : value; }
    public String getRecentBookingInfo() { return recentBookingInfo; }
}
