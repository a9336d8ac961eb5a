package ctrip.android.hotel.detail.flutter.contract

/**
 * What the native page hands to the Flutter detail page (serialised to JSON): the hotel's basic
 * data, which modules Dart draws, and the live-video settings.
 */
class HotelDetailPageParameter {
    var basicInfo: HotelDetailPageParameterBasicInfo? = null
    var modelConvertFlags: HotelDetailPageModelConvertFlags? = null
    var liveInfo: HotelDetailLiveInfo? = null
    var listBillboardTitle: String? = ""
}
