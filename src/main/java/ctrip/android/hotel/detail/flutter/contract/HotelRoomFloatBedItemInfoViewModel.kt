package ctrip.android.hotel.detail.flutter.contract

/** One bed of a bed option: type, width, icon and number. */
class HotelRoomFloatBedItemInfoViewModel {
    var bedType: String? = ""
    var bedWidth: String? = ""
    var icon: String? = ""
    var num: Int? = 0
}
