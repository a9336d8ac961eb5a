package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** One item of a calendar room package (server model): its name and its elements. */
public class CalendarXItem {
    public String itemName = "";
    public ArrayList<CalendarElement> element = new ArrayList<>();

    /** One element of a package item: key, value and type. */
    public static class CalendarElement {
        public String key = "";
        public String value = "";
        public int type = 0;
    }
}
