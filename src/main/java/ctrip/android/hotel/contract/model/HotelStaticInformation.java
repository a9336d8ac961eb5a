package ctrip.android.hotel.contract.model;

/**
 * What does not change with dates: description, telephone, and how many keep the hotel as favourite (and whether this user does).
 */
public class HotelStaticInformation {
    public String hotelDesc = "";
    public String hotelPhone = "";
    public int favoriteCount = 0;
    public boolean isCollectedHotel = false;
}
