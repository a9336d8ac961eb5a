package ctrip.android.hotel.detail.flutter.contract

/** One list of recommended hotels (nearby similar, same brand, inns). */
class HotelDetailOtherListItemViewModel {
    var hotelList: ArrayList<HotelListItemViewModel>? = ArrayList()
}
