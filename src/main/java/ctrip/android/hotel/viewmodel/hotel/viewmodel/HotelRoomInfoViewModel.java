package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.android.hotel.contract.model.HotelRoomBasicInfo;
import ctrip.business.ViewModel;

/** A sub-room with its prices: per night, for the stay, and the preferential one. */
public class HotelRoomInfoViewModel extends ViewModel {
    public HotelRoomBasicInfo roomBasicInfo = new HotelRoomBasicInfo();
    public RoomPriceInfoViewModel avgPriceViewModel = new RoomPriceInfoViewModel();
    public RoomPriceInfoViewModel totalPriceViewModel = new RoomPriceInfoViewModel();
    public HotelPriceTotalViewModel priceTotalViewInfo = new HotelPriceTotalViewModel();
    public HotelConcessionalInformationViewModel concessionalInformationModel = new HotelConcessionalInformationViewModel();
    public boolean hasPreferentialPrice = false;
}
