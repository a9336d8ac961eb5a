package ctrip.android.hotel.detail.flutter.contract

/** A comment tag with the number of comments that carry it. */
class HotelDetailExposureCommentStatisticItemViewModel {
    var itemId: Int? = 0
    var name: String? = ""
    var commentCount: Int? = 0
}
