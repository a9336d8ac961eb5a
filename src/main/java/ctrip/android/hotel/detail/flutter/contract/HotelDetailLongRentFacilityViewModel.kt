package ctrip.android.hotel.detail.flutter.contract

/** A long-stay facility category with its icon and items. */
class HotelDetailLongRentFacilityViewModel {
    var caturl: String? = ""
    var catname: String? = ""
    var items: ArrayList<HotelDetailLongRentFacilityItemViewModel>? = ArrayList()
}
