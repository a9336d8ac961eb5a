/*
 * Holds only a tab title, which starts as an empty string.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelDetailInHouseStoreTabViewModel {
    var title: String? = ""
}
