package ctrip.android.hotel.contract.model;

public class HotelAddInformation {
    public String customerPoint = "";
    public String customerVoter = "";
    public String commentLevel = "";
    public String similarCustomPoint = "";
    public String similarCustomVoter = "";
    public String similarcommentLevel = "";
    public int favoriteCount = 0;
    public int browseCount = 0;
    public int hotelMark = 0;
}
