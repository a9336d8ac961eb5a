package ctrip.android.hotel.detail.flutter.contract

/** A filter shown by the list page, with its sub filters. */
class HotelListFilterItem {
    var title: String? = ""
    var titleIcon: String? = ""
    var filterid: String? = ""
    var selected: Boolean? = false
    var headIcon: String? = ""
    var headIconChoosed: String? = ""
    var mapFilter: Boolean? = false
    var subItems: ArrayList<HotelListFilterItem>? = null
}
