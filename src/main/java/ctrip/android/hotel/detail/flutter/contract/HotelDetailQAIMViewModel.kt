package ctrip.android.hotel.detail.flutter.contract

/** The hotel's instant-message entry of the Q&A section. */
class HotelDetailQAIMViewModel {
    var contentList: ArrayList<HotelDetailQAIMItemViewModel>? = ArrayList()
}
