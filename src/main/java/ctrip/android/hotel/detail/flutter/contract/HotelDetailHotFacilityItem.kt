package ctrip.android.hotel.detail.flutter.contract

/** A hot facility category with the urls of its pictures. */
class HotelDetailHotFacilityItem {
    var title: String? = ""
    var imageUrlList: ArrayList<String>? = ArrayList()
}
