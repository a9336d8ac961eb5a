package ctrip.android.hotel.view.common.widget.bottombar;

import io.flutter.plugin.common.MethodChannel;

/** The hotel bottom bar's presenter, as the bar and its Flutter pages use it. */
public interface IHotelBottomBar {
    void setIsFromFlutterRequest(boolean isFrom);

    HotelBottomBarData getBottomBarData();

    int getMasterHotelId();

    boolean isHideNetHot();

    void sendOrderInfoListForImService();

    boolean isFlagShipStoreHotel();

    boolean isRoomAllFull();

    boolean isCollected();

    void goToHotelDetailPageRoomList();

    void sendFavoriteService(boolean isFromTitleBar);

    void sendGetUnreadConversation(MethodChannel.Result result);

    void sendDidPhoneNum();

    boolean isRoomEmpty();
}
