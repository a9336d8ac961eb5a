package ctrip.android.hotel.contract.model;

/**
 * One hotel policy: its title and text (e.g. check-in time).
 */
public class HotelPolicyInformation {
    public String itemTitle = "";
    public String itemValue = "";
    public String iconUrl = "";
}
