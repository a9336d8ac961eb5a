package ctrip.android.hotel.detail.flutter.contract

/**
 * The shopping cart's bottom bar: price, currency, tax and discount, number of rooms, the button
 * text, the guide and repurchase tips and the floating button.
 */
class HotelDetailShoppingCartBottomBarModel {
    var price: String? = ""
    var priceCurrency: String? = ""
    var tax: String? = ""
    var discountPreText: String? = ""
    var discountPrice: String? = ""
    var roomCount: String? = "0"
    var buttonText: String? = ""
    var guideTip: String? = ""
    var showGuide: Boolean? = false
    var repurchaseTip: String? = ""
    var showFloatBtn: Boolean? = false
    var floatRoomCount: String? = "0"
}
