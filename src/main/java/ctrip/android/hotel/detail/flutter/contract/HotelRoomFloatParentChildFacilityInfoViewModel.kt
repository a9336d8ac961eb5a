/*
 * One parent-child facility: icon, title and summary, each starting empty.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelRoomFloatParentChildFacilityInfoViewModel {
    var iconUrl: String? = ""
    var title: String? = ""
    var summary: String? = ""
}
