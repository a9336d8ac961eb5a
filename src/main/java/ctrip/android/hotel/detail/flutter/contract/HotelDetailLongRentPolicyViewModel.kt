package ctrip.android.hotel.detail.flutter.contract

/** One long-stay policy line: icon, title and value (lines split by "\n"). */
class HotelDetailLongRentPolicyViewModel {
    var iconUrl: String? = ""
    var itemTitle: String? = ""
    var itemValue: String? = ""
}
