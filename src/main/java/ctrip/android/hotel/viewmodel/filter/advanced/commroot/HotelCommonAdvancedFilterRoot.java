package ctrip.android.hotel.viewmodel.filter.advanced.commroot;

import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.model.citylist.HotelCity;

/**
 * The hotel search's filters for a city and stay: the guests, and a virtual root holding the
 * filters that are applied without being shown.
 */
public class HotelCommonAdvancedFilterRoot extends FilterGroup {

    private HotelCity cityModel;
    private String checkInDate = "";
    private String checkOutDate = "";
    private final HotelAdultChildFilterRoot adultChildFilterRoot = new HotelAdultChildFilterRoot();
    private final FilterGroup virtualFilterRoot = new FilterGroup();

    public HotelCommonAdvancedFilterRoot(HotelCity cityModel) {
        this.cityModel = cityModel;
        addNode(adultChildFilterRoot);
        addNode(virtualFilterRoot);
    }

    /** 1: a hotel at home, 2: a hotel abroad. */
    private int hotelType = 1;

    public HotelCommonAdvancedFilterRoot(HotelCity cityModel, int hotelType) {
        this(cityModel);
        this.hotelType = hotelType;
    }

    public int getHotelType() {
        return hotelType;
    }

    public HotelCity getCityModel() {
        return cityModel;
    }

    public void setCityModel(HotelCity cityModel) {
        this.cityModel = cityModel;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate == null ? "" : checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate == null ? "" : checkOutDate;
    }

    public HotelAdultChildFilterRoot getAdultChildFilterRoot() {
        return adultChildFilterRoot;
    }

    public FilterGroup getVirtualFilterRoot() {
        return virtualFilterRoot;
    }
}
