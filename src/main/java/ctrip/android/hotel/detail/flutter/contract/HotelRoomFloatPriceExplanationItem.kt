package ctrip.android.hotel.detail.flutter.contract

/** One line of a room's price explanation: a discount, refund or tax with its amount. */
class HotelRoomFloatPriceExplanationItem {
    var refundName: String? = ""
    var amount: Int? = 0
    var promotionType: Int? = 0
    var refundType: Int? = 0
    var desc: String? = ""
}
