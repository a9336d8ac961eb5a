/*
 * Holds one nearby-facility query as public fields that start empty or zero. It covers where to
 * search (a coordinate list, or latitude and longitude), which hotel and city, paging through
 * requestPageIndex, and display details.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server request: facilities (food, sights, traffic) near the hotel. */
public class NearbyFacilitySearchV2Request extends CtripBusinessBean {
    public ArrayList<BasicCoordinate> coordinateList = new ArrayList<>();
    /**
     * Coordinates are kept as strings, not numbers, so parsing and formatting fall to the code
     * that fills or reads them.
     */
    public String latitude = "";
    public String longitude = "";
    public int cityID = 0;
    public int hotelID = 0;
    public int requestPageIndex = 0;
    public int hotelDataType = 0;
    public String orderBy = "";
    public int moduleSourceType = 0;
    public int mapType = 0;
    public int flag = 0;
    public String checkInTime = "";
    public String checkOutTime = "";
    public String hotelDetailAddress = "";
    public String telphone = "";
    public boolean isOrderDetail = false;
    public String cityName = "";
    public String hotelName = "";
    public String imageSize = "";
    public int sourceFrom = 0;
    /**
     * This field is an int here, whereas HotelPriceCalendarRequest keeps a String of the same
     * name.
     */
    public int hotelPrice = 0;
}
