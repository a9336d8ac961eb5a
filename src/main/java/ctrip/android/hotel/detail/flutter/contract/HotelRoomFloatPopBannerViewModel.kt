package ctrip.android.hotel.detail.flutter.contract

/** The banner that pops over the room layer. */
class HotelRoomFloatPopBannerViewModel {
    var title: String? = ""
    var content: String? = ""
    var backgroundUrl: String? = ""
    var type: Int? = 0
}
