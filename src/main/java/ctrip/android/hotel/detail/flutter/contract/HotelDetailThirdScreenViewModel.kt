package ctrip.android.hotel.detail.flutter.contract

/**
 * 其他区ViewModel，包括推荐酒店、价格说明、周边POI列表等
 */
class HotelDetailThirdScreenViewModel {
    // 推荐酒店（推荐酒店板块）
    var recommendHotelList: HotelDetailOtherListViewModel? = null
    // 价格说明
    var detailPriceNotice: String? = ""
    // 周边POI列表
    var aroundPoiList: ArrayList<HotelDetailPoiListViewModel>? = arrayListOf()
    // 用户激励入口地址
    var userEncourageUrl: String? = ""
    // 是否是长租场景，默认是false
    var longRentScene: Boolean? = false
}
