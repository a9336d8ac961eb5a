package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the room-state flags and latest arrival time a booking check sends. */
public class HotelBookCheckInformation extends CtripBusinessBean {
    public int controlBitMap = 0;
    public String latestArrivalTime = "";
}
