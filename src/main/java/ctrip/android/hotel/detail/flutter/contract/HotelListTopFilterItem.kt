package ctrip.android.hotel.detail.flutter.contract

/** One of the four top filter tabs of the Flutter list (sort, location, price/star, filters). */
class HotelListTopFilterItem {
    var category: String? = ""
    var title: String? = ""
    var visible: Boolean? = false
    var selected: Boolean? = false
    var selectedCount: Int? = 0
}
