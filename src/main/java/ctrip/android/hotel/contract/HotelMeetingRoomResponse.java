package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Meeting rooms of a hotel (the detail page stores it for its meeting-room block).
 */
public class HotelMeetingRoomResponse extends CtripBusinessBean {
}
