/*
 * Stores display data for one store product; prices, discount and reduced amount are kept as
 * preformatted strings, so no arithmetic happens here.
 */
package ctrip.android.hotel.detail.flutter.contract

/** A product of the hotel's store as the page shows it. */
class HotelDetailInHouseStoreProductViewModel {
    var name: String? = ""
    var imageUrl: String? = ""
    var sellStateDesc: String? = ""
    var price: String? = ""
    var priceDesc: String? = ""
    var originalPrice: String? = ""
    var currency: String? = ""
    var featureDesc: String? = ""
    var categoryName: String? = ""
    var productId: String? = ""
    var tagOnImage: String? = ""
    var tagList: ArrayList<HotelTagEntity>? = ArrayList()
    var fee: Boolean? = false
    /**
     * Nullable Int starting at 0, unlike the text fields, which start empty.
     */
    var nights: Int? = 0
    /**
     * The only field that starts null, so readers must check it.
     */
    var proPhotoTag: HotelDetailProPhotoTagViewModel? = null
    var xItemInfo: String? = ""
    var roomName: String? = ""
    var mealDesc: String? = ""
    var defectiveDesc: String? = ""
    var discount: String? = ""
    var reducedAmount: String? = ""
    var categoryL2Id: Int? = 0
    var categoryL2Name: String? = ""
}
