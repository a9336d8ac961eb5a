/*
 * One key/value pair, xproKey and xproValue, both empty by default.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelXItemList {
    var xproKey: String? = ""
    var xproValue: String? = ""
}
