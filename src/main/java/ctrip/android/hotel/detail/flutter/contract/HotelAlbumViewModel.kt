package ctrip.android.hotel.detail.flutter.contract

/**
 * Every field is nullable but starts with a non-null default except bottomBarData, so readers
 * still need null checks after assignment.
 */
class HotelAlbumViewModel {
    // 是否收藏
    var favorite : String? = ""
    // 跳转相册页时的播放时刻
    var playerSeekTimeFromDetail : Double? = 0.0
    // 底部栏数据
    var bottomBarData : HotelAlbumBottomBarViewModel? = null
    // 酒店类型
    var hotelType : Int? = 0
    // 母单Id
    var masterHotelId : Int? = 0
    // 酒店相册头部视频开关
    var headerVideoABVersion : String? = ""
    // 是否旗舰店
    var flagshipShop : Boolean? = false
    // 图片页按钮开关
    var pictureTabABVersion : String? = ""
    // 是否是Url进入
    var fromUrl : Boolean? = false

    // 1.三个属性
    // 1.1展示旅游记tab  T:展示 F:不展示
    var showsTravelGuideTab : Boolean? = false
    // 1.2旅游记 tab名称
    var travelGuideTabTitle : String? = ""
    // 1.3 默认选中的tab index
    var tagSelectIndex : Int? = 0
}
