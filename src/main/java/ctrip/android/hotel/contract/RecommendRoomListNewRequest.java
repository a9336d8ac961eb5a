package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Asks for the rooms of a multi-night booking split into orders: one room-list query per order. */
public class RecommendRoomListNewRequest extends CtripBusinessBean {
    public ArrayList<HotelRoomListRequest> roomRequestList = new ArrayList<>();
}
