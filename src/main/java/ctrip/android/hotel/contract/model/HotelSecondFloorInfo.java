package ctrip.android.hotel.contract.model;

/**
 * The hotel's "second floor" (upstairs page): whether it is on, and its default background.
 */
public class HotelSecondFloorInfo {
    public boolean enable = false;
    public String defaultBkg = "";
}
