package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the tag of a room description and the text that explains it. */
public class HotelTagDetail extends CtripBusinessBean {
    public HotelRoomTagInfo roomTagInfo = new HotelRoomTagInfo();
    public String tagDescription = "";
}
