package ctrip.android.hotel.contract.model;

public class CalendarPackage {
}
