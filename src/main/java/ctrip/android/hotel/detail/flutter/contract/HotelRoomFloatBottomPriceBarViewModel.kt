package ctrip.android.hotel.detail.flutter.contract

/** The bottom bar of the room layer: price module, room state, chat entry and tips. */
class HotelRoomFloatBottomPriceBarViewModel {
    var hideBottomPrice: Int? = 0
    var priceModule: HotelDetailRoomPriceModuleViewModel? = null
    var roomStatusViewModel: HotelDetailRoomStatusViewModel? = null
    /** The chat entry's data, as the chat builders make it. */
    var opChatData: Any? = null
    var multiNightTip: String? = ""
    var subRoomNum: Int? = 0
    var hideIiqa: String? = "0"
    var showDidPhoneCall: Boolean? = false
}
