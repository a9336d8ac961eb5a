package ctrip.android.hotel.framework.model;

public class HotelTagBasicViewModel {
    public String tagTitle = "";
    public String tagFontColor = "";
    public String tagIcon = "";
    public float tagFontSize = 0f;
    public String tagBackgroundColor = "";
    public String tagBackGroundIconUrl = "";
}
