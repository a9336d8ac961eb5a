package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: where the room list request comes from (list position, list price room, trace info). */
public class HotelRoomListOthers extends CtripBusinessBean {
    public int hotelListItemPosition = 0;
    public String listPriceRoomID = "";
    public String listStartPriceRoomInfo = "";
    public String roomPriceTraceInfo = "";
    public int mgrGroupID = 0;
    public String sourceFromTag = "";
    public String minPriceKeyInfo = "";
    public int unReceivedCouponShowPage = 0;
    public String couponDetail = "";
}
