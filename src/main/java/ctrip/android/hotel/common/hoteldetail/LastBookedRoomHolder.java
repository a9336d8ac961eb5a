package ctrip.android.hotel.common.hoteldetail;

import ctrip.android.hotel.contract.model.LastBookedRoomInfo;

/** A room (or base room) that can carry the "booked last time" entry saved for this hotel. */
public interface LastBookedRoomHolder {
    /** The code that identifies the room across visits. */
    String getRoomUnicode();

    /** The price shown for the room, saved with the entry. */
    String getRoomBookedPrice();

    /** The saved entry matched to this room, or null. */
    LastBookedRoomInfo getLastBookedRoomInfo();

    void setLastBookedInfo(LastBookedRoomInfo info);
}
