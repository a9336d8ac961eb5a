package ctrip.android.hotel.detail.flutter.contract

/** The recommended-hotel lists of the detail page, those that have hotels. */
class HotelDetailOtherListViewModel {
    var list: ArrayList<HotelDetailOtherListItemViewModel>? = ArrayList()
}
