package ctrip.android.hotel.detail.flutter.contract

/** Business-zone filters inserted into the list at a position. */
class HotelListBusinessZoneViewModel {
    var filterItems: ArrayList<HotelDetailFilterItem>? = ArrayList()
    var position: Int? = -1
}
