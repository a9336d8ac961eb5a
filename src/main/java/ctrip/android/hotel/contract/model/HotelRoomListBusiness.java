package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

import java.util.ArrayList;

/**
 * Business settings of a room list request: the scene asked in and its configuration switches.
 */
public class HotelRoomListBusiness extends CtripBusinessBean {
    public int scene = 0;
    public ArrayList<HotelConfiguration> configurations = new ArrayList<>();
}
