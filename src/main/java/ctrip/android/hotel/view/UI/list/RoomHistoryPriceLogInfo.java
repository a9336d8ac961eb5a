package ctrip.android.hotel.view.UI.list;

import java.io.Serializable;

/** A room whose price the user saw, kept to log the price history when the page closes. */
public class RoomHistoryPriceLogInfo implements Serializable {
    public String encryptroomid = "";
    public int hotelid;
    public int roomid;
    public int baseroomid;
    public int roomtype;
    public String traceId = "";
}
