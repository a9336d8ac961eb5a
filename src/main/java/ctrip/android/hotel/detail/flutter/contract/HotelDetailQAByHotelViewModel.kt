package ctrip.android.hotel.detail.flutter.contract

/** Questions the hotel answers itself, and its instant-message entry. */
class HotelDetailQAByHotelViewModel {
    var ebkQuestion: Boolean? = false
    var questionList: ArrayList<HotelDetailQAByHotelItemViewModel>? = ArrayList()
    var hotelIM: HotelDetailQAIMViewModel? = null
}
