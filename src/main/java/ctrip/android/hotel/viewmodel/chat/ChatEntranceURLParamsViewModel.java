package ctrip.android.hotel.viewmodel.chat;

import java.util.ArrayList;
import java.io.Serializable;

public class ChatEntranceURLParamsViewModel {
    public String bu = "";
    public String showTitle = "";
    public String hcfp = "";
    public String groupId = "";
    public int masterHotelId = 0;
    public int baseRoomID = 0;
    public int roomId = 0;
    public ArrayList<ctrip.android.hotel.contract.model.OrderInfor> orderInfoLists = new ArrayList<>();
}
