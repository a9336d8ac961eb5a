package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/**
 * One recommendation of a split stay: its rooms, one per booking.
 */
public class RecommendRoomModel {
    /** True when every room of the recommendation is of the same base room. */
    public boolean sameBaseRoomFlag = false;
    public ArrayList<RecommendRoomItem> recommendRoomList = new ArrayList<>();
}
