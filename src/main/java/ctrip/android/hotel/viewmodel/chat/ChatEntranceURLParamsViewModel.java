package ctrip.android.hotel.viewmodel.chat;

import java.util.ArrayList;
import java.io.Serializable;

/** The parameters of a hotel's chat entrance: the hotel, the stay and where the chat is opened from. */
public class ChatEntranceURLParamsViewModel implements Serializable {
    /** The business line that answers the chat; empty until the server names one. */
    public String bu = "";
    public String chatTitle = "";
    public String checkInDate = "";
    public String checkOutDate = "";
    public int cityId = 0;
    public int hotelId = 0;
    public int hotelStart = 0;
    public boolean isOversea = false;
    public String extJson = "";
    public String pointStr = "";
    /** The page the chat is opened from. */
    public String hcfp = "";
    public String showTitle = "";
    public String groupId = "";
    public int masterHotelId = 0;
    public int baseRoomID = 0;
    public int roomId = 0;
    public ArrayList<ctrip.android.hotel.contract.model.OrderInfor> orderInfoLists = new ArrayList<>();
}
