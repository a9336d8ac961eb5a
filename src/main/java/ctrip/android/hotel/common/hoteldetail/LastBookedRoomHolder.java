package ctrip.android.hotel.common.hoteldetail;

import ctrip.android.hotel.contract.model.LastBookedRoomInfo;

<<<<<<< HEAD
/** A room (or base room) that can carry the "booked last time" entry saved for this hotel. */
public interface LastBookedRoomHolder {
    /** The code that identifies the room across visits. */
    String getRoomUnicode();

    /** The price shown for the room, saved with the entry. */
    String getRoomBookedPrice();

    /** The saved entry matched to this room, or null. */
=======
/**
 * A room shown on the detail page that can carry the last booked entry matched to it by room code.
 */
public interface LastBookedRoomHolder {
    String getRoomUnicode();

    String getRoomBookedPrice();

>>>>>>> main
    LastBookedRoomInfo getLastBookedRoomInfo();

    void setLastBookedInfo(LastBookedRoomInfo info);
}
