/*
 * Mutable holder of a banner's image kind and two image URLs.
 */
package ctrip.android.hotel.detail.flutter.contract

class DetailBannerPlaceholder {
    var flag: Int? = 0 // 图片类型（0，默认；1，酒店；2，房型；3，富媒体）
    var headUrl: String? = "" // 头部Loading或占位图
    var backgroundUrl: String? = "" // 背景图
}
