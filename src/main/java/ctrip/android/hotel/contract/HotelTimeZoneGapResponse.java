package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/** Server answer: hours the city's local time is ahead of the time at home. */
public class HotelTimeZoneGapResponse extends CtripBusinessBean {
    public int timeZone = 0;
}
