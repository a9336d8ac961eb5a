package ctrip.android.hotel.detail.flutter.contract

/** The bed options table of a multi-room unit: title, icon and the beds of each room. */
class HotelRoomFloatComplicatedBedInfoViewModel {
    var title: String? = ""
    var icon: String? = ""
    var roomBedInfos: ArrayList<HotelRoomFloatRoomBedInfoViewModel>? = ArrayList()
}
