package ctrip.android.hotel.detail.flutter.contract

/** A pop-up of a list scenario (e.g. the member point reward), as the Flutter list shows it. */
class HotelPopUpInfoViewModel {
    var popupType: Int? = 0
    var displayPicUrl: String? = ""
    var jumpUrl: String? = ""
    var iconUrl: String? = ""
    var mainTitle: String? = ""
    var subTitle: String? = ""
    var extendParameters: ArrayList<HotelListExtention>? = ArrayList()
    var toast: String? = ""
    var displayPicUrlExpDiamondGold: String? = ""
}
