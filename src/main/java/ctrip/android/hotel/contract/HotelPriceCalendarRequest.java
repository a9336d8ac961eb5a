/*
 * Holds one price-calendar query as public fields that start empty or zero until the caller fills
 * them. The two filter lists start empty, not null, so a caller can add filters at once, and
 * stay-level and room-level filters travel in separate lists of the same type.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server request: the prices of the hotel by date for the calendar. */
public class HotelPriceCalendarRequest extends CtripBusinessBean {
    public int hotelId = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
    public int hotelCityId = 0;
    public boolean isOversea = false;
    public int sceneType = 0;
    public boolean isUserSelectSort = false;
    public String hotelPrice = "";
    public ArrayList<HotelCommonFilterData> queryFilter = new ArrayList<>();
    public ArrayList<HotelCommonFilterData> roomFilter = new ArrayList<>();
    public int roomQuantity = 0;
}
