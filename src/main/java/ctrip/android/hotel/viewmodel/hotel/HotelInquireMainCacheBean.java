package ctrip.android.hotel.viewmodel.hotel;

import java.io.Serializable;

import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.model.citylist.HotelModelForCityList;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;

/** What the hotel inquire (search) page holds: the city, the stay, the room count and the filters. */
public class HotelInquireMainCacheBean implements Serializable {
    public HotelCity cityModel = new HotelCity();
    public HotelModelForCityList cityModelForCityList = new HotelModelForCityList();
    public transient HotelCommonAdvancedFilterRoot hotelCommonFilterRoot;
    public String checkInDate = "";
    public String checkOutDate = "";
    public boolean isTodayBeforeDawn = false;
    private int roomQuantity = 1;

    /** Whether the inquired city is an oversea one. */
    public boolean isOverseasHotel() {
        return cityModel != null && cityModel.isOversea;
    }

    public void setRoomQuantity(int roomQuantity) {
        this.roomQuantity = roomQuantity;
    }
}
