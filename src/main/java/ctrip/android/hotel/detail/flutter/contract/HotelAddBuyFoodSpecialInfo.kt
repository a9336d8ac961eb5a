/*
 * Mutable holder of an add-on food product's details: score, purchase limits, cuisines, tags and
 * booking text.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelAddBuyFoodSpecialInfo {
    var commentScore: String? = "" // 评分
    var invoiceText: String? = "" // 发票文本
    var buyLimitText: String? = "" // buylimitText
    var minBuyNum: Int? = 0 // 最小购买数
    var maxBuyNum: Int? = 0 // 最大购买数
    var cuisineNames: ArrayList<String>? = ArrayList<String>() // 菜系名
    var gourmetListName: String? = "" // 优选文本
    /**
     * Each list field here starts empty rather than null, but can still be set to null.
     */
    var tags: ArrayList<HotelAddBuyProductTagInfo>? = ArrayList<HotelAddBuyProductTagInfo> ()// 产品标签
    var appointmentTips: String? = "" // 预约文案
    var foodTypes: ArrayList<Int>? = ArrayList<Int>() // 菜品类型
}
