package ctrip.android.hotel.contract.model;

/** A room sold by calendar (a fixed stay): its title. */
public class CalendarRoomModel {
    public String roomTitle = "";
}
