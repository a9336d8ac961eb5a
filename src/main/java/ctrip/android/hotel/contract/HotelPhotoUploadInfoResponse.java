package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** What the guest may upload as photos of a hotel (or one of its rooms), for the page the request came from. */
public class HotelPhotoUploadInfoResponse extends CtripBusinessBean {
    public int result = 0;
    public String resultMessage = "";
    public int hotelID = 0;
    public String hotelName = "";
    public int roomId = 0;
    /** The room's name; "" for photos of the hotel. */
    public String roomName = "";
    public int fromTag = 0;
    /** The kinds of photo to choose from: the hotel's album categories, or the room's name. */
    public ArrayList<String> photoTypes = new ArrayList<>();
}
