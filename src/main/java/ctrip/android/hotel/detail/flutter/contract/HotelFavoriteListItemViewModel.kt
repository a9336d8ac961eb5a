package ctrip.android.hotel.detail.flutter.contract

// 品牌/主题收藏
class HotelFavoriteListItemViewModel {
    // 品牌名称/主题名称
    var title: String? = ""
    // 收藏类型
    var type: Int? = 0
    // 品牌/主题下的酒店列表
    var hotelList: ArrayList<HotelListItemViewModel>? = arrayListOf()
}
