package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the firefly red packet offered with the room list. */
public class HotelFireflyRedPacketDescription extends CtripBusinessBean {
    public HotelTagDetail roomTagDetail = new HotelTagDetail();
    /** Seconds left before the red packet runs out. */
    public long remainTime = 0L;
}
