package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** One package of a calendar room (server model). */
public class CalendarPackage {
    public String key = "";
    public ArrayList<CalendarXItem> xItem = new ArrayList<>();
}
