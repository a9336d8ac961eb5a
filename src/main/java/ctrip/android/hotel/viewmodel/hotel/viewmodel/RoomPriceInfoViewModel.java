package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;

/** The price of a room and the price of its sub-room (e.g. both averaged per night). */
public class RoomPriceInfoViewModel extends ViewModel {
    public HotelTinyPriceViewModel mainRoomPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel subRoomPrice = new HotelTinyPriceViewModel();
}
