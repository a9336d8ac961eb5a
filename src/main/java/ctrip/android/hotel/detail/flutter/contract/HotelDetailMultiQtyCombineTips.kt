package ctrip.android.hotel.detail.flutter.contract

/** Tips of a multi-room combination: main and sub texts, and the cart bar's text. */
class HotelDetailMultiQtyCombineTips {
    var recommendMainText: String? = ""
    var recommendSubText: String? = ""
    var shipCarBarText: String? = ""
}
