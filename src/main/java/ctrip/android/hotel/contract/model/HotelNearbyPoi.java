package ctrip.android.hotel.contract.model;

/**
 * The point of interest a hotel is near, with its distance text.
 */
public class HotelNearbyPoi {
    public String name = "";
    public String distanceDisplayText = "";
}
