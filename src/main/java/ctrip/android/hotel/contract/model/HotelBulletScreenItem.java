package ctrip.android.hotel.contract.model;

/**
 * One bullet-screen line of the detail header: a short text with the writer's avatar.
 */
public class HotelBulletScreenItem {
    public String title = "";
    public String summary = "";
    public String headUrl = "";
}
