package ctrip.android.hotel.framework.model;

public class HotelTagViewModel {
    public int tagId = 0;
    public int tagPosition = 0;
    public int imageUrlId = 0;
    public HotelTagStyleViewModel styleViewModel = new HotelTagStyleViewModel();
}
