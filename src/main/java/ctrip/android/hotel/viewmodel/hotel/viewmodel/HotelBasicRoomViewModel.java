package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;

/** A base room (the room type that groups sub-rooms) with its prices. */
public class HotelBasicRoomViewModel extends ViewModel {
    public RoomPriceInfoViewModel roomPrice = new RoomPriceInfoViewModel();
    public RoomPriceInfoViewModel totalRoomPrice = new RoomPriceInfoViewModel();
    public HotelTinyPriceViewModel backAmountPrice = new HotelTinyPriceViewModel();
    public HotelPriceTotalViewModel priceTotalViewInfo = new HotelPriceTotalViewModel();
}
