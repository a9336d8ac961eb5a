package ctrip.android.hotel.detail.flutter.contract

/**
 * Every field is nullable though each starts non-null, so readers must still handle null.
 */
class HotelTaskCountDownModel {
    //任务类型
    var gTask: Int? = 0

    //任务时间戳
    var gTime: Int? = 0

    //场景
    var gScene: String? = ""

    //任务行为
    var gAction: Int? = 0

    //是否直接倒计时
    var hasDirectlyCountDown: Boolean? = false

    //是否清除任务时间
    var hasClearTime: Boolean? = false

    //跳转信息
    var backUrl: String? = ""

    //跳转方式
    var gBackType: Int? = 0
}
