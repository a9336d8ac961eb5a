/*
 * Describes one add-on product with its id, name, type and image.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelAddBuyProductInfo {
    /**
     * This and the price details start null, unlike the text fields, which start empty.
     */
    var addBuyFoodSpecialInfo: HotelAddBuyFoodSpecialInfo? = null// 美食产品业务信息
    var productPriceInfo: HotelAddBuyProductPriceInfo? = null// 产品价格信息
    var productId: Int? = 0 // 产品id
    var productName: String? = "" // 产品名称
    var productType: String? = "" // 产品分类
    var url: String? = "" // 产品图片
}
