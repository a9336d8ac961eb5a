/*
 * One package specification: its item name and calendar elements, starting empty.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelRoomFloatNewGiftSpecificationViewModel {
    var itemName: String? = ""
    var element: ArrayList<HotelCalendarElementViewModel>? = ArrayList()
}
