package ctrip.android.hotel.detail.flutter.contract

/**
 * 优惠券标签的文描
 */
class HotelFireflyCouponDescriptionModel {
    // 主标签占位值
    var mainTagPlaceHolderValue: String? = ""
    // 标签文描
    var tagDescription: String? = ""
}
