package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the client the room list request is sent from. */
public class HotelRoomListEnvironment extends CtripBusinessBean {
    public String clientInfo = "";
}
