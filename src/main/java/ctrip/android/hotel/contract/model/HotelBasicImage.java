package ctrip.android.hotel.contract.model;

public class HotelBasicImage {
    public String smallUrl = "";
    public String largeUrl = "";
    public String imageTitle = "";
}
