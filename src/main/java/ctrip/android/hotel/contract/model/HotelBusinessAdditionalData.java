package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: extra data of the room-list answer. */
public class HotelBusinessAdditionalData extends CtripBusinessBean {
    public HotelFireflyRedPacketDescription fireflyRedPacketDescription = new HotelFireflyRedPacketDescription();
    public HotelMemberBenefitInfo memberBenefitInfo = new HotelMemberBenefitInfo();
    public boolean storeProductRoomExpired;
}
