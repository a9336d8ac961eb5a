package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * A tag of a room: its type|value name (e.g. 4|1 for a big bed, 5|1 with breakfast, 23|10 free cancellation, 7|2 pay online) and title.
 */
public class HotelRoomTagInfo extends CtripBusinessBean implements Cloneable {
    /** The type part of the name. */
    public int tagID = 0;
    public String tagName = "";
    public String title = "";
    public String tagDesc = "";
    public int tagStyleID = 0;
    public String tagIcon = "";
    public String backgroundBlackPictuURL = "";
    public String backgroundPictuURL = "";
    public int backgroundPictuWidth = 0;
    public String discountDesc = "";
    public int featureID = 0;
    public int ignoreScene = 0;
    public int styleFlag = 0;
    public int tagPosition = 0;
    /** Value put in place of the placeholder in the main tag text. */
    public String mainTagPlaceHolderValue = "";
    public ArrayList<AgentQuestionAnswer> agentQuestionAnswer = new ArrayList<>();
}
