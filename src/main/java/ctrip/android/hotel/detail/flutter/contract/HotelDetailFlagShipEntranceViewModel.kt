package ctrip.android.hotel.detail.flutter.contract

/** The entrance to the hotel group's flagship store: its type, link, logo, group, texts and member rights. */
class HotelDetailFlagShipEntranceViewModel {
    var flagShipType: Int? = 0
    var jumpUrl: String? = ""
    var logoUrl: String? = ""
    var mgrGroupId: Int? = 0
    var title: String? = ""
    var tipStr: String? = ""
    var memberRightsList: ArrayList<HotelDetailFlagShipMemberRightsViewModel>? = ArrayList()
    var checkInDate: String? = ""
    var checkOutDate: String? = ""
    var oversea: Boolean? = false
}
