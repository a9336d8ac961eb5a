/*
 * Holds a city's integer id and name, defaulting to 0 and empty.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelFavoriteCityModel {
    var cityId: Int? = 0
    var name: String? = ""

}
