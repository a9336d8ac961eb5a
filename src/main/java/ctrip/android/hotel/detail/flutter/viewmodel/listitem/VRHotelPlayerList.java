package ctrip.android.hotel.detail.flutter.viewmodel.listitem;

public class VRHotelPlayerList {
}
