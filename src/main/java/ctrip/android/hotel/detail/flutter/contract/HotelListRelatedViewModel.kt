package ctrip.android.hotel.detail.flutter.contract

/** Hotels of a related city and where their description goes in the list. */
class HotelListRelatedViewModel {
    var hotelList: ArrayList<HotelListItemViewModel>? = ArrayList()
    var descriptionIndex: Int? = 0
    var poiAddressInfo: String? = ""
    var relatedPlaceHolder: String? = ""
    var subListType: String? = ""
    var hasRelatedHotel: Boolean? = false
}
