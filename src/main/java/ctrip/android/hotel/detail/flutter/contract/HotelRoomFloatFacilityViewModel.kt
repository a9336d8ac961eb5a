/*
 * Holds one facility as icon, type and content strings, each empty by default.
 */
package ctrip.android.hotel.detail.flutter.contract

/**
 * 設施數據類
 */
class HotelRoomFloatFacilityViewModel {
    var icon: String? = ""
    var type: String? = ""
    var content: String? = ""
}
