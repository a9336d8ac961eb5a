package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Server model: extra data of the room list that other services are sent. */
public class RoomListExtraInfo extends CtripBusinessBean {
    public ArrayList<Extention> extensions = new ArrayList<>();
}
