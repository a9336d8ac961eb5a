package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.HotelRestaurantInfo;
import ctrip.business.CtripBusinessBean;

/** Server response: the restaurants of the hotel. */
public class InHotelFoodResponse extends CtripBusinessBean {
    public ArrayList<HotelRestaurantInfo> hotelRestaurantInfos = new ArrayList<>();
}
