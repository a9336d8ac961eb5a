package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * A room of the room-list response.
 */
public class HotelRoomDataInfo extends CtripBusinessBean implements Cloneable {
    public ArrayList<HotelRoomTagInfo> roomTagList = new ArrayList<>();
}
