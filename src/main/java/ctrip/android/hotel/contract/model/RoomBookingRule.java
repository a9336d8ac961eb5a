package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** How many of a room may be booked at once. */
public class RoomBookingRule extends CtripBusinessBean {
    public int multiQtyRecommendDefaultQty = 1;
    public int multiRoomUserSelectQuantity = 0;
}
