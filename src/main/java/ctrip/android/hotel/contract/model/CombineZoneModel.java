package ctrip.android.hotel.contract.model;

/** A business district (zone) of a city: its id and name. */
public class CombineZoneModel {
    public int zoneId = 0;
    public String zoneName = "";
}
