package ctrip.android.hotel.detail.flutter.contract

/** A tag of a list banner, with its colours and border pictures. */
class BannerTagItemViewModel {
    var tagType: Int? = 0
    var tagDesc: String? = ""
    var tagTextColor: String? = ""
    var tagBorderColor: String? = ""
    var tagFillColor: String? = ""
    var leftBorderImg: String? = ""
    var rightBorderImg: String? = ""
}
