/*
 * Mutable banner header holder: icon, title and tag list start empty, while the button model
 * starts null.
 */
package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

class HotelBannerBasicViewModel {
    // 头像
    var headIcon : String? = ""
    // 头像主标题字符串
    var mainTitle : String? = ""
    // 头像标签列表
    var bannerTagItems : ArrayList<BannerTagItemViewModel>? = ArrayList()

    // 可能为null
    var bannerButtonModel : BannerButtonViewModel? = null
}
