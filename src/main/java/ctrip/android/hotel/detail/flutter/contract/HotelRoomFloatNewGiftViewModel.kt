package ctrip.android.hotel.detail.flutter.contract

/** The gifts of a room: the packages of a calendar room, its special info and the older gift text. */
class HotelRoomFloatNewGiftViewModel {
    var packageList: ArrayList<HotelRoomFloatNewGiftPackageViewModel>? = ArrayList()
    var specialInfo: String? = ""
    var oldGiftDesc: String? = ""
    var roomGiftSP: String? = ""
}
