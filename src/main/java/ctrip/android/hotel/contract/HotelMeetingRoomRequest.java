package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Asks for the meeting rooms of one hotel for the stay dates.
 */
public class HotelMeetingRoomRequest extends CtripBusinessBean {
    public int hotelID = 0;
    public int cityID = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
}
