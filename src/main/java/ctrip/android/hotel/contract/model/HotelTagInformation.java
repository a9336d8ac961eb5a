package ctrip.android.hotel.contract.model;

/**
 * A tag: its main value (text) and sub value (icon address).
 */
public class HotelTagInformation {
    public String mainTagPlaceHolderValue = "";
    public String subTagPlaceHolderValue = "";
}
