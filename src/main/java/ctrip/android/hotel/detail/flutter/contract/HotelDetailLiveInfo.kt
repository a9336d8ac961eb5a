package ctrip.android.hotel.detail.flutter.contract

/**
 * Where and how the detail page's live video floats (from the "detail_live_config" setting).
 * Sizes and offsets stay text as the setting gives them.
 */
class HotelDetailLiveInfo {
    var isMute: Boolean = false
    var top: String? = ""
    var left: String? = ""
    var right: String? = ""
    var bottom: String? = ""
    var tintColor: String? = ""
    var width: String? = ""
    var height: String? = ""
    var source: String? = ""
    var expireTime: String? = ""
}
