package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
/** A room sold by calendar (a fixed stay): its title. */
public class CalendarRoomModel {
    public String roomTitle = "";
    public int ext = 0;
    public boolean newpk = false;
    public ArrayList<CalendarPackage> packageDesc = new ArrayList<>();
    public ArrayList<String> photoList = new ArrayList<>();
    public String title = "";
    public int type = 0;
    public String specialInfo = "";
}
