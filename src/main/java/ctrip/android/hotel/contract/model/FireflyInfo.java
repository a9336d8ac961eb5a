package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * One recommended hotel of the firefly popup.
 */
public class FireflyInfo extends CtripBusinessBean implements Cloneable {
    /** The red packet offered with the recommended hotel, or null. */
    public FireflyRedPacketInfo redPacketInfo;
    /** The recommended hotel. */
    public FireflyHotelInfo hotelInfo = new FireflyHotelInfo();
}
