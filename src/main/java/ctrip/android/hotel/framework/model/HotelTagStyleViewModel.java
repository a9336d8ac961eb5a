package ctrip.android.hotel.framework.model;

import java.io.Serializable;

/** How a tag looks: its main text part and its frame. */
public class HotelTagStyleViewModel implements Serializable {
    public HotelTagBasicViewModel mainTagViewModel = new HotelTagBasicViewModel();
    public String tagFrameColor = "";
    public float tagFrameWidth;
    public float tagCornerRadius;
    public HotelTagBasicViewModel subTagViewModel = new HotelTagBasicViewModel();
    public String tagDescription = "";
    public String longTag = "";
}
