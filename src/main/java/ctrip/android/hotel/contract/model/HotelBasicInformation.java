package ctrip.android.hotel.contract.model;

public class HotelBasicInformation {
    public int hotelID = 0;
    public String hotelName = "";
    public String hotelURL = "";
    public String zoneName = "";
    public int masterHotelID = 0;
    public int cityID = 0;
    public int hotelDataType = 0;
    public int hotelPriceType = 0;
    public int hotelSourceType = 0;
    public int medalType = 0;
    public String hotelENName = "";
    public String shortVideoUrl = "";
}
