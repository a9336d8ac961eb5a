package ctrip.android.hotel.detail.flutter.contract

/** The comment shown on the detail page, with the scores and highlighted tags. */
class HotelDetailExposureCommentViewModel {
    var commentRating: HotelDetailExposureCommentRatingViewModel? = null
    var similarCommentRating: HotelDetailExposureCommentRatingViewModel? = null
    var commentTagList: ArrayList<HotelDetailExposureCommentStatisticItemViewModel>? = ArrayList()
    var userInfo: HotelDetailExposureCommentUserInfoViewModel? = null
    var content: String? = ""
    var itemId: Int? = 0
    var encouragement: String? = ""
    var commentRatingType: Int? = 0
    var travelTypeText: String? = ""
    var travelTypeUrl: String? = ""
}
