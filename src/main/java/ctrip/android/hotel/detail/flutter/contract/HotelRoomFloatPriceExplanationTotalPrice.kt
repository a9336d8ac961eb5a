package ctrip.android.hotel.detail.flutter.contract

/** The price line of a room's price explanation: price, "average" mark and the nights text. */
class HotelRoomFloatPriceExplanationTotalPrice {
    var price: String? = ""
    var avgText: String? = ""
    var multiNightText: String? = ""
}
