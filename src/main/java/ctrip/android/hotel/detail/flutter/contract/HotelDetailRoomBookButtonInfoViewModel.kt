package ctrip.android.hotel.detail.flutter.contract

/** The book button of a room: its label, the pay-type text and the tip above the price. */
class HotelDetailRoomBookButtonInfoViewModel {
    var bookBtnText: String? = ""
    var bookBtnPayTypeText: String? = ""
    var tipAbovePrice: String? = ""
}
