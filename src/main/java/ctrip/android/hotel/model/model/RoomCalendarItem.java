package ctrip.android.hotel.model.model;

import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.business.CtripBusinessBean;

/**
 * One day of a room's price calendar: its date, its state (0 sold out, 2 none) and its price.
 */
public class RoomCalendarItem extends CtripBusinessBean implements Cloneable {
    public String date = "";
    public int state = 0;
    public HotelTinyPrice priceBasicInfo = new HotelTinyPrice();
}
