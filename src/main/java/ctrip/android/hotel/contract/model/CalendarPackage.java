package ctrip.android.hotel.contract.model;

/** One package of a calendar room (server model). */
public class CalendarPackage {
    public String key = "";
}
