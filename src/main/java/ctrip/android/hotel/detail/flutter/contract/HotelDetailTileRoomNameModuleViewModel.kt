package ctrip.android.hotel.detail.flutter.contract

/**
 * 详情页单品卡房型名模块，包括房型名称、标签、shadowTip等
 */
class HotelDetailTileRoomNameModuleViewModel {
    // 亲子房图标地址
    var parentChildIconImageUrl: String? = ""
    // 房型名称
    var roomName: String? = ""
    // shadowTip文案
    var shadowTip: String? = ""
    // 房型标签
    var tags: ArrayList<HotelTagEntity>? = arrayListOf()
    // 钟点房时间描述
    var hourRoomTip: String? = ""
}
