package ctrip.android.hotel.detail.flutter.contract

/** A total price of all nights (with or without tax): title, price and currency. */
class HotelRoomFloatPriceExplanationMultiNightTotalPrice {
    var priceTitle: String? = ""
    var price: String? = ""
    var currency: String? = ""
}
