package ctrip.android.hotel.contract.model;

/**
 * Who asks for the room list.
 */
public class HotelRoomListUser {
    public int userCityID = 0;
    public boolean isAnonymous = false;
}
