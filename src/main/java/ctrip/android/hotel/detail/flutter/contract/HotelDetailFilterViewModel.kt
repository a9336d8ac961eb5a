package ctrip.android.hotel.detail.flutter.contract

/** The room filter bar: its filters, the total-price switch, guests and trace ids. */
class HotelDetailFilterViewModel {
    var filterItems: ArrayList<HotelDetailFilterItem>? = ArrayList()
    var isShowTotalPrice: Boolean? = false
    var isTotalPriceSelected: Boolean? = false
    var isHasFilter: Boolean? = false
    var isShowFilterBtn: Boolean? = false
    var listTraceLogID: String? = ""
    var detailTraceLogID: String? = ""
    var adultNum: Int? = 1
    var childNum: Int? = 0
}
