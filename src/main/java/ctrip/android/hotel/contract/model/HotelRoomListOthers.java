package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * Other data a room list request carries along, such as the trace of the price shown before.
 */
public class HotelRoomListOthers extends CtripBusinessBean {
    public String roomPriceTraceInfo = "";
}
