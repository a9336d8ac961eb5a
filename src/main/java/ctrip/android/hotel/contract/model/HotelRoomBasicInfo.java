package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** The names and id of a sub-room. */
public class HotelRoomBasicInfo extends CtripBusinessBean implements Cloneable {
    public int roomID = 0;
    public String roomName = "";
    public String baseRoomName = "";
}
