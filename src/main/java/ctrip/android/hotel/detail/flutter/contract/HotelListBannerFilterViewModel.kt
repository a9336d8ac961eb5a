package ctrip.android.hotel.detail.flutter.contract

/** The filter group of a list scenario ("find one"): its title, highlights, look and filter tags. */
class HotelListBannerFilterViewModel {
    var title: String? = ""
    var highLights: String? = ""
    var backgroundImage: String? = ""
    var color: String? = ""
    var filterItems: ArrayList<HotelDetailFilterItem>? = ArrayList()
}
