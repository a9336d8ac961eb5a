/*
 * Groups HotelXItemList key/value items under xproItemName; the list starts empty.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelStayAndEnjoyItemList {
    var xproItemName: String? = ""
    var xItems: ArrayList<HotelXItemList>? = ArrayList()
}
