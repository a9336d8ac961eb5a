package ctrip.android.hotel.contract;

import java.util.ArrayList;

public class RecommendRoomListResponse {
    public ArrayList<ctrip.android.hotel.contract.model.RecommendRoomItem> recommendRoomList = new ArrayList<>();
}
