package ctrip.android.hotel.detail.flutter.contract

/** A price line of a presale product: title, description, price and original price texts. */
class HotelMallProductPriceItemInfo {
    var title: String? = ""
    var descTitle: String? = ""
    var desc: String? = ""
    var priceDesc: String? = ""
    var originalPriceDec: String? = ""
    var deductionType: Int? = 0
}
