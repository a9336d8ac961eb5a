package ctrip.android.hotel.contract;

import java.util.ArrayList;

/**
 * Rooms recommended for a stay split into two bookings.
 */
public class RecommendRoomListResponse extends ctrip.business.CtripBusinessBean {
    /** Image address of the tip shown above the recommended rooms. */
    public String tipUrl = "";
    /** Price difference of the split stay against the whole stay. */
    public int diffPrice = 0;
    public String recommendTitle = "";
    /** A warning about the split stay (e.g. a room change between the nights). */
    public String riskTip = "";
    /** The split-stay warning is not to be shown. */
    public boolean hideRiskTipFlag = false;
    public String tipTag = "";
    public ArrayList<ctrip.android.hotel.contract.model.RecommendRoomItem> recommendRoomList = new ArrayList<>();
    /** Pairs of rooms for a stay split into two bookings. */
    public ArrayList<ctrip.android.hotel.contract.model.RecommendRoomModel> recomRoomModelList = new ArrayList<>();
}
