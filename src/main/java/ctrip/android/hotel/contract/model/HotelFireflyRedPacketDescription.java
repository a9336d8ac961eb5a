package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the firefly red packet offered with the room list. */
public class HotelFireflyRedPacketDescription extends CtripBusinessBean {
    public HotelTagDetail roomTagDetail = new HotelTagDetail();
}
