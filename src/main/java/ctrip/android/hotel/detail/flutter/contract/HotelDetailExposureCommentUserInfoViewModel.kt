package ctrip.android.hotel.detail.flutter.contract

/** The author of the exposed comment. */
class HotelDetailExposureCommentUserInfoViewModel {
    var headPictureUrl: String? = ""
    var nickName: String? = ""
    var grade: String? = ""
    var isSimilar: Boolean? = false
    var similarDesc: String? = ""
}
