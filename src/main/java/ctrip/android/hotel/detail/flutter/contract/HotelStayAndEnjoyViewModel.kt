package ctrip.android.hotel.detail.flutter.contract

/** The "stay and enjoy" products of the hotel: name, icon and items. */
class HotelStayAndEnjoyViewModel {
    var hotelXproName: String? = ""
    var hotelXproIcon: String? = ""
    var stayAndEnjoyItemList: ArrayList<HotelStayAndEnjoyItemList>? = ArrayList()
}
