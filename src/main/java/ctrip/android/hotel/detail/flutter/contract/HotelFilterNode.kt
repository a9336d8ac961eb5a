/*
 * Carries a single filter's string id, empty by default, though nullable.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelFilterNode {
    var filterID: String? = ""
}
