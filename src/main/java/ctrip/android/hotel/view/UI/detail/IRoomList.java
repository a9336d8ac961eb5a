package ctrip.android.hotel.view.UI.detail;

import java.util.List;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;

/**
 * A page's room list: all rooms as the server sent them, and the room the user selected.
 */
public interface IRoomList {
    List<HotelRoomInfoViewModel> getOrgRoomInfoList();

    HotelRoomInfoViewModel getSelectedRoom();
}
