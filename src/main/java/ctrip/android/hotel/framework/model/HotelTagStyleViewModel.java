package ctrip.android.hotel.framework.model;

public class HotelTagStyleViewModel {
    public HotelTagBasicViewModel mainTagViewModel = new HotelTagBasicViewModel();
    public HotelTagBasicViewModel subTagViewModel = new HotelTagBasicViewModel();
    public String tagDescription = "";
    public String tagFrameColor = "";
    public float tagFrameWidth = 0f;
    public float tagCornerRadius = 0f;
    public String longTag = "";
}
