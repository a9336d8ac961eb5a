package ctrip.android.hotel.detail.flutter.contract

/**
 * The novice guide of the list: when it shows (after a time or at a hotel index) and the filter
 * pages and tips of its first, second and third steps.
 */
class HotelListNoviceGuideInfo {
    var showGuideState: Int? = 0
    var timeIndex: Int? = 0
    var scrollIndex: Int? = 0
    var fstFilterPage: Int? = 0
    var fstGuideTip: String? = ""
    var sndFilterPage: Int? = 0
    var sndGuideTip: String? = ""
    var trdFilterPage: Int? = 0
    var trdGuideTip: String? = ""
}
