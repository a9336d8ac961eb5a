/*
 * A calendar element: nullable key and value strings with a nullable int type.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelCalendarElementViewModel {
    var key: String? = ""
    var value: String? = ""
    var type: Int? = 0
}
