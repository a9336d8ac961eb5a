/*
 * Names one gift package by key and lists its specifications, starting empty.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelRoomFloatNewGiftPackageViewModel {
    var key: String? = ""
    var specification: ArrayList<HotelRoomFloatNewGiftSpecificationViewModel>? = ArrayList()
}
