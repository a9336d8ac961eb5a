package ctrip.android.hotel.common.hoteldetail;

import ctrip.android.hotel.contract.model.LastBookedRoomInfo;

/**
 * A room shown on the detail page that can carry the last booked entry matched to it by room code.
 */
public interface LastBookedRoomHolder {
    String getRoomUnicode();

    String getRoomBookedPrice();

    LastBookedRoomInfo getLastBookedRoomInfo();

    void setLastBookedInfo(LastBookedRoomInfo info);
}
