package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModel

/**
 * The cost details layer of the shopping cart: the summary of each room, nights, total price
 * and currency, titles and the button text; hotelDataType 2 is an oversea hotel.
 */
class HotelShoppingCartPriceFloatSummaryViewModel {
    var title: String? = ""
    var subTitle: String? = ""
    var nightCount: Int? = 1
    var currency: String? = ""
    var totalPrice: String? = ""
    var totalPricePreText: String? = ""
    var bottomButtonText: String? = ""
    var hotelDataType: Int? = 1
    var roomList: ArrayList<HotelPriceFloatSummaryViewModel>? = ArrayList()
}
