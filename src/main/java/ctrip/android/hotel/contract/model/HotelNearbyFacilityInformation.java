package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import java.io.Serializable;

/** Server model: a facility near the hotel. */
public class HotelNearbyFacilityInformation implements Serializable {
    public String name = "";
    public String address = "";
    public String latitude = "";
    public String longitude = "";
    public String bDLatitude = "";
    public String bDLongitude = "";
    public String distance = "";
    public String iconUrl = "";
    public String telephone = "";
    public String rating = "";
    public String pOIDetailUrl = "";
    /** Kind bits of the facility (160, 65696 …). */
    public long flag = 0;
    public int mapType = 0;
    public HotelTinyPrice pOIprice = new HotelTinyPrice();
    public ArrayList<HotelTagInformation> pOIFeatureTagList = new ArrayList<>();
    /** The number of comments on the facility, as text. */
    public String commentCount = "";
}
