package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: the business part of the room list request (red packet, configurations, product, scene). */
public class HotelRoomListBusiness extends CtripBusinessBean {
    public HotelFireflyRedPacketInfo fireflyRedPacketInfo = new HotelFireflyRedPacketInfo();
    public ArrayList<HotelConfiguration> configurations = new ArrayList<>();
    public int productID = 0;
    public int scene = 0;
    public String starPlanetProductBatchCode = "";
}
