package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: one bookable room (a sub-room with its rate plan) of the room list. */
public class HotelRoomDataInfo implements Serializable {
    public int roomID;
    public String ratePlanID = "";
}
