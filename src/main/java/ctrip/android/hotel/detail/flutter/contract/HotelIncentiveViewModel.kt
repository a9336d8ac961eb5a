package ctrip.android.hotel.detail.flutter.contract

/** An incentive entry of the coupon bar: its title, description, link and trace data. */
class HotelIncentiveViewModel {
    var url: String? = ""
    var urlType: Int? = 0
    var traceKey: String? = ""
    var traceValue: String? = ""
    var incentiveTitle: String? = ""
    var incentiveDesc: String? = ""
}
