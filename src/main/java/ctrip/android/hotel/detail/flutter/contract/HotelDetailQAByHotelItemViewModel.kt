/*
 * Holds one question's name as a string, empty by default.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailQAByHotelItemViewModel {
    var itemName: String? = ""
}
