package ctrip.android.hotel.album.bottombar;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.flutter.present.HotelDetailBottomBarPresenter;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.view.common.widget.bottombar.IHotelBottomBar;
import io.flutter.plugin.common.MethodChannel;

/**
 * The bottom bar of a native hotel page: it collects the bar's data as the hotel part (state 2)
 * and the room part (state 4) arrive, through the bar presenter the Flutter pages share, and
 * shows its container once both have arrived. The bar's actions are the shared presenter's.
 */
public class HotelBottomBarPresenter implements IHotelBottomBar {
    private static final int STATE_HOTEL_DETAIL_DATA_ARRIVED = 2;
    private static final int STATE_HOTEL_ROOMS_DATA_ARRIVED = 4;

    private final ViewGroup container;
    private final Handler handler;
    private final HotelDetailBottomBarPresenter barPresenter;
    private int arrivedStates = 0;

    public HotelBottomBarPresenter(Fragment fragment, ViewGroup container, Handler handler, String pageCode) {
        this.container = container;
        this.handler = handler;
        this.barPresenter = new HotelDetailBottomBarPresenter(pageCode, fragment == null ? null : fragment.getActivity());
    }

    public int getSTATE_HOTEL_DETAIL_DATA_ARRIVED() {
        return STATE_HOTEL_DETAIL_DATA_ARRIVED;
    }

    public int getSTATE_HOTEL_ROOMS_DATA_ARRIVED() {
        return STATE_HOTEL_ROOMS_DATA_ARRIVED;
    }

    /** Takes the bar data of one arrived part; the bar shows once both parts are in. */
    public void refreshView(int state, HotelBottomBarData data) {
        if (data == null) {
            return;
        }
        arrivedStates |= state;
        barPresenter.updateBottomBarData(state, data);
        if (container != null) {
            int all = STATE_HOTEL_DETAIL_DATA_ARRIVED | STATE_HOTEL_ROOMS_DATA_ARRIVED;
            container.setVisibility(arrivedStates == all ? View.VISIBLE : View.GONE);
        }
    }

    /** The list scrolled; the bar stays where it is. */
    public void onScroll(AbsListView view) {
    }

    /** The listener is told when a chat entrance of a hotel is stored. */
    public void setChatUrlModelAddListener(HotelRoomInfoWrapper.ChatUrlModeAddListener listener) {
        HotelRoomInfoWrapper.addChatUrlModeListener(listener);
    }

    @Override
    public void setIsFromFlutterRequest(boolean isFrom) {
        barPresenter.setIsFromFlutterRequest(isFrom);
    }

    @Override
    public HotelBottomBarData getBottomBarData() {
        return barPresenter.getBottomBarData();
    }

    @Override
    public int getMasterHotelId() {
        return barPresenter.getMasterHotelId();
    }

    @Override
    public boolean isHideNetHot() {
        return barPresenter.isHideNetHot();
    }

    @Override
    public void sendOrderInfoListForImService() {
        barPresenter.sendOrderInfoListForImService();
    }

    @Override
    public boolean isFlagShipStoreHotel() {
        return barPresenter.isFlagShipStoreHotel();
    }

    @Override
    public boolean isRoomAllFull() {
        return barPresenter.isRoomAllFull();
    }

    @Override
    public boolean isCollected() {
        return barPresenter.isCollected();
    }

    @Override
    public void goToHotelDetailPageRoomList() {
        barPresenter.goToHotelDetailPageRoomList();
    }

    @Override
    public void sendFavoriteService(boolean isFromTitleBar) {
        barPresenter.sendFavoriteService(isFromTitleBar);
    }

    @Override
    public void sendGetUnreadConversation(MethodChannel.Result result) {
        barPresenter.sendGetUnreadConversation(result);
    }

    @Override
    public void sendDidPhoneNum() {
        barPresenter.sendDidPhoneNum();
    }

    @Override
    public boolean isRoomEmpty() {
        return barPresenter.isRoomEmpty();
    }
    /** The bar's container view (null when the page has none). */
    public View getBottomBarView() {
        return container;
    }
}
