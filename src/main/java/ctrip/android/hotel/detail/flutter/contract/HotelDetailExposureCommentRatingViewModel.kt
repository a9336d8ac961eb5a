package ctrip.android.hotel.detail.flutter.contract

/** Comment scores (overall, location, facility, service, room), comment count and level. */
class HotelDetailExposureCommentRatingViewModel {
    var ratingAll: Double? = 0.0
    var ratingLocation: Double? = 0.0
    var ratingFacility: Double? = 0.0
    var ratingService: Double? = 0.0
    var ratingRoom: Double? = 0.0
    var showCommentNum: Int? = 0
    var commentLevel: String? = ""
}
