package ctrip.android.hotel.contract.model;

/** Server model: the cheapest room of a listed hotel. */
public class MinPriceRoomItem extends ctrip.business.CtripBusinessBean {
    public String roomName = "";
}
