/*
 * Groups add-on products under one module type, starting with an empty list.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelAddBuyProductModuleInfo {
    var moduleType: Int? = 0 // 模块分类
    var addBuyProductInfos: ArrayList<HotelAddBuyProductInfo>? = ArrayList<HotelAddBuyProductInfo>()
}
