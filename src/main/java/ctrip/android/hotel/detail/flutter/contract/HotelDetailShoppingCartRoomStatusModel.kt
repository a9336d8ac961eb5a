package ctrip.android.hotel.detail.flutter.contract

/**
 * A room's state in the shopping cart: whether it is recommended or free to add, the quantity
 * selected ("" for none) and its limits, its total price without tax, tax and discount texts.
 */
class HotelDetailShoppingCartRoomStatusModel {
    var recommend: Boolean? = false
    var free: Boolean? = false

    /** The same flag as [free], under the name some builders use. */
    var isFree: Boolean?
        @JvmName("getIsFree") get() = free
        @JvmName("setIsFree") set(value) {
            free = value
        }

    var isSingleMode: Boolean? = false
    var selectedQuantity: String? = ""
    var maxLimitedQuantity: Int? = 0
    var minLimitedQuantity: Int? = 0
    var currency: String? = ""
    var totalPriceExcludeTax: String? = ""
    var taxText: String? = ""
    var discountText: ArrayList<String>? = ArrayList()
}
