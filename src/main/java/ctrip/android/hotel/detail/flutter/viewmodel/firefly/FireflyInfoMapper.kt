/*
 * Turns the first firefly entry of a hotel detail wrapper into the view model shown on the Flutter
 * detail page. buildViewModel picks a builder by red packet category: 0 builds a random red packet
 * card with an optional advert tag, and 1 builds a similar-hotel suggestion. Both builders hide a
 * lowest price whose display value is "0" and share getCurrencySymbol, which falls back to "¥".
 * The random red packet card also reads remark text and a cached market tag.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.firefly

import ctrip.android.hotel.contract.model.FireflyInfo
import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.contract.model.HotelTinyPrice
import ctrip.android.hotel.detail.flutter.contract.HotelFireflyInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.business.handle.PriceType
import ctrip.foundation.util.StringUtil

object FireflyInfoMapper {

    /**
     * Returns an empty model for a null wrapper or an empty list. For any other category, or a
     * null first entry, the blank model is still marked as having a firefly and gets the category
     * copied in.
     */
    fun buildViewModel(wrapper: HotelDetailWrapper?): HotelFireflyInfoViewModel {
        var viewModel = HotelFireflyInfoViewModel()
        if (wrapper == null) {
            return viewModel
        }
        val infoList: MutableList<FireflyInfo>? = wrapper.fireflyInfos
        if (infoList != null && infoList.size > 0) {
            val fireflyInfo: FireflyInfo? = infoList.get(0)
            if (fireflyInfo != null) {
                // Only the first entry is read, and categories 0 and 1 exclude each other, so at
                // most one builder runs.
                if (fireflyInfo.redPacketInfo?.redPacketCategory == 0) {
                    viewModel = buildRandomRedPacketModel(fireflyInfo)
                }
                if (fireflyInfo.redPacketInfo?.redPacketCategory == 1) {
                    viewModel = buildSimilarHotelModel(fireflyInfo)
                }
            }
            viewModel.setHasFirefly(true)
            viewModel.setRedPacketCategory(fireflyInfo?.redPacketInfo?.redPacketCategory)
        }
        return viewModel
    }

    private fun buildRandomRedPacketModel(fireflyInfo: FireflyInfo?): HotelFireflyInfoViewModel {
        val result = HotelFireflyInfoViewModel()
        result.setTitle(HotelDBUtils.getRemarkSpecialOfferByKey(153800, "fireflyTips"))
        result.setHotelName(fireflyInfo?.hotelInfo?.hotelName)
        val price: HotelTinyPrice? = fireflyInfo?.hotelInfo?.hotelLowestPrice
        val tv: String? = HotelDBUtils.getRemarkSpecialOfferByKey(153800, "randomRedPacket")
        // With remark text present, the label is the short phrase and the value starts with that
        // text. Without it, the label carries the whole phrase and the value is only the amount.
        // For example, an empty remark and a price of 20 give the value "¥20".
        var title = "已获得该酒店的"
        if (StringUtil.isEmpty(tv)) {
            title = "已获得该酒店的随机红包"
        }
        result.setRedPacketText(title)
        result.setRedPacketValue(tv)

        if (fireflyInfo != null) {
            fireflyInfo.redPacketInfo?.redPacketPrice?.let {
                // A display value of "0" leaves the value as the bare remark text, which may be
                // null.
                if ("0" != it.price?.priceValueForDisplay) {
                    result.setRedPacketValue((if (StringUtil.isEmpty(tv)) "" else "$tv ") + "${getCurrencySymbol(price)}${it.price?.priceValueForDisplay}")
                }
            }

        }
        result.setRedPacketText(title)
        // 广告
        val hotelTagInfo = HotelTagInformation().apply {
            // The style and item IDs select which cached market tag is looked up, with an empty
            // string and a fresh PriceType. The title is set on the tag's main view model before
            // mapping. Nothing is added when that view model or the mapped entity is null.
            itemStyleID = 10012
            itemID = 10012
        }
        HotelCacheableDB.instance().getMarketTag(
            hotelTagInfo,
            "",
            PriceType()
        )?.let { marketTag ->
            marketTag.styleViewModel?.mainTagViewModel?.apply {
                tagTitle = "广告"
                val tagEntity = TagEntityMapper.toTagEntity(marketTag)
                if (tagEntity != null) {
                    result.advertiseTags = HotelTagsEntity()
                    result.advertiseTags?.tags?.add(tagEntity)
                }
            }
        }
        result.setHotelLogo(fireflyInfo?.hotelInfo?.hotelURL)
        if (price != null) {
            // A lowest price of "0" leaves both currency and price unset, so no price is shown.
            if ("0" != price.price.priceValueForDisplay) {
                result.setHotelPriceCurrency(getCurrencySymbol(price))
                result.setHotelPrice(price.price.priceValueForDisplay)
            }
        }
        result.setCashBackInfo(fireflyInfo?.hotelInfo?.priceDesc)
        result.setButtonText("立即去抢")
        result.setHotelID(fireflyInfo?.hotelInfo?.hotelID)
        result.setCityID(fireflyInfo?.hotelInfo?.cityID)
        result.setMasterHotelID(fireflyInfo?.hotelInfo?.masterHotelID)
        result.setProductID(fireflyInfo?.hotelInfo?.productID)
        return result
    }

    private fun buildSimilarHotelModel(fireflyInfo: FireflyInfo?): HotelFireflyInfoViewModel {
        val result = HotelFireflyInfoViewModel()
        result.setTitle("还在犹豫？试试这家相似酒店")
        result.setHotelName(fireflyInfo?.hotelInfo?.hotelName)
        result.setHotelLogo(fireflyInfo?.hotelInfo?.hotelURL)
        val price = fireflyInfo?.hotelInfo?.hotelLowestPrice
        if (price != null) {
            if ("0" != price.price.priceValueForDisplay) {
                result.setHotelPriceCurrency(getCurrencySymbol(price))
                result.setHotelPrice(price.price.priceValueForDisplay)
            }
        }
        // Here the red packet amount is passed raw, with no currency symbol and no "0" check.
        result.setRedPacketValue(
            fireflyInfo?.redPacketInfo?.redPacketPrice?.price?.priceValueForDisplay
        )
        result.setRedPacketText("送你惊喜红包，数量有限，领完即止")
        return result
    }

    /**
     * Returns "¥" when the price is null or the formatter yields an empty or null symbol for its
     * currency.
     */
    private fun getCurrencySymbol(price: HotelTinyPrice?): String {
        if (price == null) return "¥"
        val currencySymbolVal = HotelUtil.getFormatCurrency(price.currency)
        return if (StringUtil.emptyOrNull(currencySymbolVal)) "¥" else currencySymbolVal
    }
}
