package ctrip.android.hotel.detail.flutter.contract

/**
 * 详情页单品卡房图模块
 */
class HotelDetailTileRoomImageModuleViewModel {
    // 房型图图片地址
    var imageUrl: String? = ""
    // 图片总数，默认传0
    var imageCount: Int? = 0
    // 房型encryptId
    var roomEncryptId: String? = ""
    // 房图是否需要显示视频播放图标
    var hasVideoIcon: Boolean? = false
}
