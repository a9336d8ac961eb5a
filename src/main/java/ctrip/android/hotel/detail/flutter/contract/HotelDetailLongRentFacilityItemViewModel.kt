/*
 * A facility item's name and integer type, defaulting to empty and 0.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailLongRentFacilityItemViewModel {
    var name: String? = ""
    var type: Int? = 0
}
