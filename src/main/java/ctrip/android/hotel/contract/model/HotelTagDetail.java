package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the tag detail of a room description. */
public class HotelTagDetail extends CtripBusinessBean {
    public HotelRoomTagInfo roomTagInfo = new HotelRoomTagInfo();
}
