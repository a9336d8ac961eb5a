package ctrip.android.hotel.detail.flutter.contract

/** The Q&A section: questions asked by guests and questions answered by the hotel. */
class HotelDetailQuestionAndAnswerViewModel {
    var flagshipShop: Boolean? = false
    var bu: String? = ""
    var hotelDetailQAByEveryOne: HotelDetailQAByEveryOneViewModel? = null
    var hotelDetailQAByHotel: HotelDetailQAByHotelViewModel? = null
}
