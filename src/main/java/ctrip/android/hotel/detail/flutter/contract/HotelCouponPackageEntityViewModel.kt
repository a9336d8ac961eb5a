/*
 * Plain holder for one coupon package's texts, sold-out flag, product ID and extensions; as a data
 * class, its equals, hashCode and copy cover all eleven constructor fields.
 */
package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.model.Extention

data class HotelCouponPackageEntityViewModel(
    var name: String? = "",
    var desc: String? = "",
    var subDescription: String? = "",
    var attachMessage: String? = "",
    var price: String? = "",
    var button: String? = "",
    var title: String? = "",
    var rules: String? = "",
    var soldOut: Boolean = false,
    var productID: Int = 0,
    var extensions:List<Extention> = ArrayList()
)
