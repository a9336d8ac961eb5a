package ctrip.android.hotel.detail.view.roominfo.listener;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;

/** Told when the book button of the room info dialog is tapped. */
public interface RoomBottomBarListener {
    void onBookClick(RoomInfoModel roomInfo);
}
