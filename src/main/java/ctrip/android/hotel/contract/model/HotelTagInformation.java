package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: a hotel, room or product tag. */
public class HotelTagInformation implements Serializable {
    public int tagId;
    public String tagTitle = "";
    public String tagDesc = "";
    public int itemPosition;
    public String mainTagPlaceHolderValue = "";
    public String subTagPlaceHolderValue = "";
    public String tagFontColor = "";
    public String tagBackgroundColor = "";
    public String tagFrameColor = "";
}
