package ctrip.android.hotel.detail.flutter.contract

/** One member right of a flagship store: logo, main and sub text, and its page. */
class HotelDetailFlagShipMemberRightsViewModel {
    var logo: String? = ""
    var mainDesc: String? = ""
    var subDesc: String? = ""
    var rightsUrl: String? = ""
}
