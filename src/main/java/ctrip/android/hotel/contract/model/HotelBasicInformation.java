package ctrip.android.hotel.contract.model;

public class HotelBasicInformation {
    public int hotelID = 0;
    public String hotelName = "";
    public String hotelURL = "";
    public String zoneName = "";
}
