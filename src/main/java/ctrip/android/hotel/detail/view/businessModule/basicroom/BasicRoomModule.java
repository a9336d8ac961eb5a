package ctrip.android.hotel.detail.view.businessModule.basicroom;

import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.room.DetailPresenter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

/**
 * Detail page module that the page binds and looks up under its class name. It answers the first
 * and the last basic room row of the page's list: the rows of the page's room list presenter when
 * the rooms show as groups, else the room list module's group that holds the tiled rooms.
 */
public class BasicRoomModule extends HotelDetailModule {

    public AdapterInfo getFirstAdapterInfo() {
        DetailPresenter presenter = pageContext.moduleManager.getRoomListPresenter();
        return presenter == null || !pageContext.wrapper.isShowAsGroup() ? getRoomListAdapterInfo() : presenter.getGroupFirstAdapterInfo();
    }

    public AdapterInfo getLastAdapterInfo() {
        DetailPresenter presenter = pageContext.moduleManager.getRoomListPresenter();
        return presenter == null || !pageContext.wrapper.isShowAsGroup() ? getRoomListAdapterInfo() : presenter.getGroupAdapterInfo();
    }

    private AdapterInfo getRoomListAdapterInfo() {
        HotelDetailModule roomList = getModule(pageContext.moduleManager.moduleMap, RoomListModule.class.getName());
        return roomList == null ? null : roomList.getAdapterInfo();
    }
}
