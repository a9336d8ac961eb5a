package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/**
 * A tag: its main value (text) and sub value (icon address).
 */
public class HotelTagInformation {
    public String mainTagPlaceHolderValue = "";
    public String subTagPlaceHolderValue = "";
    public int tagId;
    public String tagTitle = "";
    public String tagDesc = "";
    public int itemPosition;
    public String tagFontColor = "";
    public String tagBackgroundColor = "";
    public String tagFrameColor = "";
    public int featureID = 0;
    public int itemID = 0;
    public int itemStyleID = 0;
    public String longTag = "";
    public String tagIcon = "";
    /** Background picture of a highlight tag. */
    public String backgroundPictuURL = "";
}
