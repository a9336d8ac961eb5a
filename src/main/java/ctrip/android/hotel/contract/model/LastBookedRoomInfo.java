package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the room the guest booked last at this hotel. */
public class LastBookedRoomInfo extends CtripBusinessBean {
    public String roomUniCode = "";
    public String checkInDate = "";
    public String checkOutDate = "";
    public String createTime = "";
    public String price = "";
}
