package ctrip.android.hotel.contract.model;

public class BasicCoordinate {
    public String latitude = "";
    public String longitude = "";
}
