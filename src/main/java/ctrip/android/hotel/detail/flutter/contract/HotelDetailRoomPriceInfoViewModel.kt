/*
 * Stores the text and tags of a room's price block. All amounts are preformatted strings, so this
 * class does no price arithmetic.
 */
package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModel

/**
 * The price block of a room: price and currency, the texts around it (before, behind, above),
 * original and veiled prices, tax, discount and refund texts, long-rent prices and the tags.
 */
class HotelDetailRoomPriceInfoViewModel {
    var priceCurrencyText: String? = ""
    var roomPriceText: String? = ""
    var tipBeforePrice: String? = ""
    var tipBehindPrice: String? = ""
    var baseRoomSoldOutTip: String? = ""
    var hourRoomTip: String? = ""
    var pricePrefixInfo: String? = ""
    var veilText: String? = ""
    var veilTextColor: String? = ""
    var originalPriceText: String? = ""
    var longRentOriginalPrice: String? = ""
    var longRentAvgPriceText: String? = ""
    var longRentTotalDays: String? = ""
    var taxText: String? = ""
    var taxTextColor: String? = ""
    var discountText: String? = ""
    var refundText: String? = ""
    var priceUIStyle: Int? = 0
    var hiddenPriceTipForFlagShip: String? = ""
    var promotionTipForFlagShip: String? = ""
    /**
     * The Boolean? flags here default to false but can be set to null, so readers should treat
     * null as distinct from false.
     */
    var questionMarkShow: Boolean? = false
    /**
     * The tag and summary objects (price5Tag, tags and the two float summaries) start null, unlike
     * the strings, which start empty.
     */
    var price5Tag: HotelTagEntity? = null
    var tags: HotelTagsEntity? = null
    var multiQuantityMultiNightTotalPriceTitle: String? = ""
    var multiQuantityMultiNightTotalPrice: String? = ""
    var priceRefreshStatusFlag: Boolean? = false
    var shoppingCartPriceFloatVM: HotelShoppingCartPriceFloatSummaryViewModel? = null
    var shoppingCartPayText: String? = ""
    /**
     * Nullable Int defaulting to 0; the only other Int field in the block is priceUIStyle.
     */
    var selectedQuantityForShoppingCart: Int? = 0
    var priceFloatSummaryViewModel: HotelPriceFloatSummaryViewModel? = null
}
