package ctrip.android.hotel.detail.flutter.contract

/** A key/value extension of a list scenario or pop-up. */
class HotelListExtention {
    var key: String? = ""
    var value: String? = ""
}
