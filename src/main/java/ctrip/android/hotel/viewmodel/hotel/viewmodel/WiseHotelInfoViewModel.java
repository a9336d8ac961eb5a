package ctrip.android.hotel.viewmodel.hotel.viewmodel;

public class WiseHotelInfoViewModel {
}
