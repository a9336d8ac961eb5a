package ctrip.android.hotel.framework.model;

import java.io.Serializable;

/** The text part of a tag: its title and how it is drawn. */
public class HotelTagBasicViewModel implements Serializable {
    public String tagTitle = "";
    public float tagFontSize;
    public String tagFontColor = "";
    public String tagBackgroundColor = "";
    public String tagIcon = "";
    public String tagBackGroundIconUrl = "";
}
