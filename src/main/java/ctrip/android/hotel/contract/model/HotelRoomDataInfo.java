package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/**
 * A room of the room-list response.
 */
public class HotelRoomDataInfo extends CtripBusinessBean implements Cloneable {
    public int roomID;
    public String ratePlanID = "";
    public ArrayList<HotelRoomTagInfo> roomTagList = new ArrayList<>();
    public int baseRoomID = 0;
    public String uniqueRoomCode = "";
    public String roomName = "";
    /** 1: pay at the hotel, 2: pay online. */
    public int payType = 0;
    /** Until when the room can be cancelled free ("yyyy-MM-dd HH:mm"); empty when it cannot. */
    public String lastCancelTime = "";
    public ArrayList<HotelRoomPriceInfo> priceInfo = new ArrayList<>();
    /** Discounts (promotionType 1) and refunds after the stay (promotionType 2) of this room. */
    public ArrayList<HotelRoomCouponRefunds> roomCouponRefunds = new ArrayList<>();
    /** Rewards the member can take for points with this room; null when it offers none. */
    public HotelMemberPointReward memberPointReward;
}
