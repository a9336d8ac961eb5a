/*
 * Holds an add-on product's prices as text, each defaulting to empty.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelAddBuyProductPriceInfo {
    var originalPrice: String? = "" // 原价
    var salePrice: String? = "" // 售卖价格
    var discountAmount: String? = "" // 折扣金额
}
