package ctrip.android.hotel.detail.flutter.contract

/** One bed option of a room: its beds. */
class HotelRoomFloatBedDescInfoViewModel {
    var bedItems: ArrayList<HotelRoomFloatBedItemInfoViewModel>? = ArrayList()
}
