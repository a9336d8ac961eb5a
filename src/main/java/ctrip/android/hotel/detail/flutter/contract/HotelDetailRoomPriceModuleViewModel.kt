package ctrip.android.hotel.detail.flutter.contract

/** The price module of a room: its price block and its book button. */
class HotelDetailRoomPriceModuleViewModel {
    var roomPriceInfo: HotelDetailRoomPriceInfoViewModel? = null
    var bookButtonInfo: HotelDetailRoomBookButtonInfoViewModel? = null
}
