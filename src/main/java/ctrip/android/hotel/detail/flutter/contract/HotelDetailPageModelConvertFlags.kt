package ctrip.android.hotel.detail.flutter.contract

/** Which parts of the detail page Dart draws instead of native code. */
class HotelDetailPageModelConvertFlags {
    var isImageHeaderHandleByDart: Boolean = false
    var isHotelNameModuleHandleByDart: Boolean = false
    var isHotelAddressModuleHandleByDart: Boolean = false
}
