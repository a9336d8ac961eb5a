package ctrip.android.hotel.detail.flutter.contract

/** The user's Ctrip membership level shown on a list banner. */
class UserCtripLevelInfoViewModel {
    var ctripLevel: String? = ""
    var ctripLevelName: String? = ""
    var vIPStyle: Boolean? = false
    var ctripLevelUrl: String? = ""
    var baseCtripLevel: String? = ""
}
