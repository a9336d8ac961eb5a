package ctrip.android.hotel.viewmodel.hotel;

import java.io.Serializable;

import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.model.citylist.HotelModelForCityList;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot;

<<<<<<< HEAD
/** What the hotel inquire (search) page holds: city, dates, room count and filters. */
public class HotelInquireMainCacheBean implements Serializable {
    /** Hotel type of the inquiry: 1 inland, 2 oversea. */
    public int hotelType = 1;
    public HotelModelForCityList cityModelForCityList = new HotelModelForCityList();
    public HotelCity cityModel = new HotelCity();
=======
/** What the hotel inquire (search) page holds: the city, the stay, the room count and the filters. */
public class HotelInquireMainCacheBean implements Serializable {
    public HotelCity cityModel = new HotelCity();
    public HotelModelForCityList cityModelForCityList = new HotelModelForCityList();
>>>>>>> main
    public transient HotelCommonAdvancedFilterRoot hotelCommonFilterRoot;
    public String checkInDate = "";
    public String checkOutDate = "";
    public boolean isTodayBeforeDawn = false;
    private int roomQuantity = 1;

<<<<<<< HEAD
    public boolean isOverseasHotel() {
        return hotelType == 2;
    }

    public int getRoomQuantity() {
        return roomQuantity;
    }

    /** At least one room. */
    public void setRoomQuantity(int quantity) {
        roomQuantity = Math.max(1, quantity);
=======
    /** Whether the inquired city is an oversea one. */
    public boolean isOverseasHotel() {
        return cityModel != null && cityModel.isOversea;
    }

    public void setRoomQuantity(int roomQuantity) {
        this.roomQuantity = roomQuantity;
>>>>>>> main
    }
}
