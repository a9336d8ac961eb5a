package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * One bookable room (a rate plan of a base room) for the requested stay: ids, name, pay type, tags (bed, meal, cancellation), last free cancellation time and prices.
 */
public class HotelRoomDataInfo extends CtripBusinessBean implements Cloneable {
    public int roomID = 0;
    public int baseRoomID = 0;
    public String ratePlanID = "";
    public String uniqueRoomCode = "";
    public String roomName = "";
    /** 1: pay at the hotel, 2: pay online. */
    public int payType = 0;
    public ArrayList<HotelRoomTagInfo> roomTagList = new ArrayList<>();
    /** Until when the room can be cancelled free ("yyyy-MM-dd HH:mm"); empty when it cannot. */
    public String lastCancelTime = "";
    public ArrayList<HotelRoomPriceInfo> priceInfo = new ArrayList<>();
}
