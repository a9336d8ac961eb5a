/*
 * Every field, including price and rating, is a nullable string that starts empty.
 */
package ctrip.android.hotel.detail.flutter.contract

/** A restaurant in the hotel. */
class HotelDetailRestaurantViewModel {
    var imageUrl: String? = ""
    var poiID: String? = ""
    var price: String? = ""
    var rating: String? = ""
    var title: String? = ""
    var url: String? = ""
}
