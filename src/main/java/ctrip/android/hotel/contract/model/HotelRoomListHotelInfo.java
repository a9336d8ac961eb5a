package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The hotel part of a room-list answer: the texts (by key) that the room list shows.
 */
public class HotelRoomListHotelInfo extends CtripBusinessBean {
    public ArrayList<HotelContentDictionaries> textDicts = new ArrayList<>();
}
