package ctrip.android.hotel.detail.flutter.contract

/** The parent-child block of the room layer: its icon, gradient colours and facilities. */
class HotelRoomFloatParentChildInfoViewModel {
    var iconUrl: String? = ""
    var startColor: String? = ""
    var endColor: String? = ""
    var facilities: ArrayList<HotelRoomFloatParentChildFacilityInfoViewModel>? = ArrayList()
}
