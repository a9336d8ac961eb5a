package ctrip.android.hotel.detail.flutter.contract

/** The button of a list banner. */
class BannerButtonViewModel {
    var buttonDesc: String? = ""
    var buttonFillColor: String? = ""
    var buttonTextColor: String? = ""
}
