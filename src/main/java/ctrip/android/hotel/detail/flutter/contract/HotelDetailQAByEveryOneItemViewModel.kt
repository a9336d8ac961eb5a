package ctrip.android.hotel.detail.flutter.contract

/** One guest question: its text and the number of answers. */
class HotelDetailQAByEveryOneItemViewModel {
    var answerNum: Int? = 0
    var hotelAQInfo: String? = ""
}
