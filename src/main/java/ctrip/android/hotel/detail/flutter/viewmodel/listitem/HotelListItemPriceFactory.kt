/*
 * Builds the price block of a hotel list item: createPriceViewModel reads one
 * WiseHotelInfoViewModel and fills a new HotelListItemPriceViewModel with price text, colors,
 * strike-through price, prefix and tax texts, summaries and tags. One flag decides the path. When
 * priceInfoDisplay is enabled and the stay is not long-rent, ready-made label texts and colors are
 * copied. Otherwise values are derived from avgPrice, severalPrice, promotion lists and tag lists.
 * The three private helpers each scan a list for the first matching entry. Every method first asks
 * ASMUtils for a handler and, if one exists, returns that handler's result instead of running its
 * own body.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.model.DescriptionInfo
import ctrip.android.hotel.contract.model.PromotionInfoModel
import ctrip.android.hotel.detail.flutter.contract.HotelListItemPriceViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.framework.HotelGlobalDateCache
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.LongShortRentUtils
import ctrip.android.hotel.view.UI.list.adapter.HotelListAdapter
import ctrip.android.hotel.view.common.constant.HotelListV2FlagEnum
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.business.util.EnumUtil
import ctrip.foundation.util.StringUtil

/**
 * Holds no fields of its own, but results also depend on global state read through
 * LongShortRentUtils, HotelUtils and HotelGlobalDateCache, so the same input can give different
 * output between calls.
 */
object HotelListItemPriceFactory {

    /**
     * A null viewModel still yields an object, with most texts empty or left at their defaults.
     * skipLeftSummary keeps leftSummaryText out of rightSummaryText and is forwarded to the float
     * summary. simpleMode skips the right summary, the tax texts, additionalTaxes and the tax-tip
     * check behind hasInfo.
     */
    fun createPriceViewModel(
        viewModel: WiseHotelInfoViewModel?,
        skipLeftSummary: Boolean,
        taxAbTestFlag: Boolean = false,
        floatSummaryFlag: Boolean = false,
        floatSummaryType: Int,
        floatSummaryOption: Boolean,
        taxAbTestValue: Int,
        simpleMode: Boolean = false,
        checkAnyPriceIVersion: Boolean = false,
        floatSummaryIndex: Int,
        floatSummaryExtra: Boolean = false
    ): HotelListItemPriceViewModel? {
        // When a handler is returned, all the logic below is bypassed.
        val ipatch = ASMUtils.getInterface("905a25699c5e1d2552dc58a924eac83f", 1)
        if (ipatch != null) {
            // Arguments are passed in declaration order, with each Boolean encoded as byte 1 or 0.
            // The result is cast back to the nullable view model.
            return ipatch.accessFunc(
                1,
                arrayOf<Any?>(viewModel, if (skipLeftSummary) 1.toByte() else 0.toByte(), if (taxAbTestFlag) 1.toByte() else 0.toByte(), if (floatSummaryFlag) 1.toByte() else 0.toByte(), floatSummaryType, if (floatSummaryOption) 1.toByte() else 0.toByte(), taxAbTestValue, if (simpleMode) 1.toByte() else 0.toByte(), if (checkAnyPriceIVersion) 1.toByte() else 0.toByte(), floatSummaryIndex, if (floatSummaryExtra) 1.toByte() else 0.toByte()),
                this
            ) as HotelListItemPriceViewModel?
        }
        // Both conditions must hold, so a long-rent stay always takes the derived path even when
        // the display flag is 1.
        val isPriceDisplayEnabled =
            viewModel?.priceSummary?.priceInfoDisplay?.isEnable == 1 && !LongShortRentUtils.isLongRent()
        val result = HotelListItemPriceViewModel().apply {
            currency = HotelUtil.getFormatCurrency(viewModel?.avgPrice?.currency)

            if (isPriceDisplayEnabled) {
                if (viewModel?.isHotelNoPriceList ?: false) {
                    price = ""
                    start = ""
                    priceColor = "#B2B2B2"
                } else {
                    val displayPrice = viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.displayPrice
                    // An isNegative value of 1 forces "0". Otherwise priceText goes through
                    // hidePriceString with "?".
                    price =
                        if (1 == displayPrice?.isNegative) "0"
                        else HotelUtils.hidePriceString(displayPrice?.priceText, "?")
                }
                // Runs for every hotel on this path, so it sets the final color here. Full rooms
                // get grey, the others get the label's color or an empty string, and the grey set
                // just above for no-price hotels does not survive.
                priceColor =
                    if (viewModel?.isFullRoom() ?: false) "#B7B7B7"
                    else viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.displayPrice?.priceTextColor ?: ""
            } else {
                // Three cases: no-price hotels get an empty price, long rent reads severalPrice,
                // and the rest read avgPrice. A missing or non-positive priceValue gives "0". For
                // example, priceValue 0 gives "0", and 350 gives the masked priceValueForDisplay.
                if (viewModel != null) {
                    if (viewModel.isHotelNoPriceList) {
                        price = ""
                        start = ""
                    } else if (LongShortRentUtils.isLongRent()) {
                        price =
                            if ((viewModel.severalPrice?.price?.priceValue ?: 0L) <= 0L) "0"
                            else HotelUtils.hidePriceString(viewModel.severalPrice?.price?.priceValueForDisplay, "?")
                    } else {
                        val avgPrice = viewModel.avgPrice
                        price =
                            if ((avgPrice?.price?.priceValue ?: 0L) <= 0L) "0"
                            else HotelUtils.hidePriceString(avgPrice?.price?.priceValueForDisplay, "?")
                    }
                }

                if (viewModel != null) {
                    if (viewModel.isHotelNoPriceList) {
                        priceColor = "#B2B2B2"
                    } else {
                        // Later assignments win. The default orange applies unless priceSummary
                        // supplies a color. The first preferential tag's background color replaces
                        // either, and a full room ends as grey.
                        priceColor = if (StringUtil.emptyOrNull(viewModel.priceSummary.priceColor)) {
                            "#FF6600"
                        } else {
                            viewModel.priceSummary.priceColor
                        }
                        if (viewModel.preferentialHotelTagList.isNotEmpty()) {
                            priceColor = viewModel.preferentialHotelTagList[0].styleViewModel.mainTagViewModel.tagBackgroundColor
                        }
                        if (viewModel.isFullRoom()) priceColor = "#B7B7B7"
                    }
                }
            }

            // Computed after both branches, so it replaces any earlier start value. "0" or any
            // other non-empty price gets the suffix 起, while an empty or null price gives "".
            start = if (StringUtil.isEmpty(price)) "" else "起"

            if (isPriceDisplayEnabled) {
                originalPrice = viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.deletePrice?.priceText ?: ""
                oriPriceColor = viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.deletePrice?.priceTextColor ?: ""
            } else {
                // The strike-through text is set only when the text list and avgPrice exist, the
                // promotion text is non-empty and the stay is not long-rent. Otherwise
                // originalPrice keeps its default.
                if (viewModel?.originalPriceInfoTextList != null && viewModel.avgPrice != null) {
                    if (!StringUtil.emptyOrNull(viewModel.originalPriceInfoTextList.promotionText)) {
                        if (!LongShortRentUtils.isLongRent()) {
                            originalPrice = viewModel.originalPriceInfoTextList.promotionText
                        }
                    }
                }
            }

            if (isPriceDisplayEnabled) {
                prePrice = viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.priceDesc?.priceText ?: ""
                prePriceColor = viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.priceDesc?.priceTextColor ?: ""
            } else {
                prePrice = viewModel?.getPriceLeftPromotionInfoModel()?.promotionText ?: ""
            }

            // checkAnyPriceIVersion picks the global check. Otherwise the two tax test arguments
            // decide. Only true sets priceVersion to 1.
            val anyOneIsInPriceIVersion =
                if (checkAnyPriceIVersion) HotelUtils.isAnyOneIsInPriceIVersion()
                else HotelUtils.isInPriceContainsTaxAbTestVD(taxAbTestFlag, taxAbTestValue)
            if (anyOneIsInPriceIVersion) priceVersion = 1

            val hasTaxFeeTips = if (simpleMode) false else hasTaxFeeTip(viewModel?.priceSummary?.taxFeeTips)

            // Any price5 tag turns hasInfo off. Otherwise it is true when a promotion tip has key
            // 6 or 11, or when the price version is active and a key-1 tax tip with text exists.
            // In simpleMode the tax part is always false.
            hasInfo = if (viewModel?.price5HotelTagList != null && viewModel.price5HotelTagList.isNotEmpty()) {
                false
            } else {
                (viewModel?.priceSummary?.promotionTips?.any {
                    it.promotionKey == 6 || it.promotionKey == 11
                } ?: false) || (anyOneIsInPriceIVersion && hasTaxFeeTips)
            }

            // The force-login check runs last, so it overrides the rule above.
            if (HotelUtils.isForceLoginVersionB()) hasInfo = false

            baseRoomName = viewModel?.baseRoomName ?: ""
            hotelPriceBottomDesc = viewModel?.priceSummary?.bottomSummaryText

            if (!simpleMode) {
                val promotionTips = viewModel?.priceSummary?.promotionTips
                // A key-15 promotion text takes priority. leftSummaryText is used only when none
                // is found and skipLeftSummary is false.
                val findSummaryPromotionText = findSummaryPromotionText(promotionTips)
                if (!StringUtil.emptyOrNull(findSummaryPromotionText)) {
                    rightSummaryText = findSummaryPromotionText
                } else if (!skipLeftSummary) {
                    rightSummaryText = viewModel?.priceSummary?.leftSummaryText
                }
            }

            if (!simpleMode) {
                // In force-login version B, fixed tax notices replace the server texts on both
                // paths. On the derived path a notice is shown only if a key-1 tax tip exists.
                if (isPriceDisplayEnabled) {
                    if (HotelUtils.isForceLoginVersionB()) {
                        taxText = "需另付税/费"
                    } else {
                        taxText = viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.priceExtraDesc?.priceText ?: ""
                        taxTextColor = viewModel?.priceSummary?.priceInfoDisplay?.priceLabel?.priceExtraDesc?.priceTextColor ?: ""
                    }
                } else {
                    val taxFeeTips = viewModel?.priceSummary?.taxFeeTips
                    if (hasTaxFeeTip(taxFeeTips)) {
                        if (HotelUtils.isForceLoginVersionB()) {
                            taxText = "到店需另付其他税/费"
                        } else {
                            taxText = viewModel?.priceSummary?.taxFeeTips?.getOrNull(0)?.promotionText
                        }
                    }
                }
            }

            // Under force-login version B, a non-empty discount text is replaced by a fixed
            // notice, while an empty or null one is kept as is.
            if (!isPriceDisplayEnabled && !simpleMode) {
                val promotionText = viewModel?.discountInfoForTag?.promotionText
                if (!HotelUtils.isForceLoginVersionB() || StringUtil.emptyOrNull(promotionText)) {
                    additionalTaxes = promotionText
                } else {
                    additionalTaxes = "需另付税/费"
                }
            }
            // Runs after prePrice was set, so a positive totalDays replaces it. For example, 3
            // gives "3晚". With 0 or null days, the earlier prePrice stays.
            if (LongShortRentUtils.isLongRent()) {
                val totalDays = viewModel?.priceSummary?.totalDays ?: 0
                if (totalDays > 0) prePrice = "${totalDays}晚"

                val formatCurrency = HotelUtil.getFormatCurrency(viewModel?.avgPrice?.currency)
                val originalPriceInfoTextList = viewModel?.originalPriceInfoTextList
                if (originalPriceInfoTextList != null && !StringUtil.emptyOrNull(originalPriceInfoTextList.promotionText)) {
                    longRentOriginPriceText = formatCurrency + originalPriceInfoTextList.promotionText
                }

                val avgPriceValueForDisplay = viewModel?.avgPriceValueForDisplay ?: "0"
                val formatCurrency2 = HotelUtil.getFormatCurrency(viewModel?.priceInfoEntity?.priceBasicInfo?.currency)
                // A missing value defaults to "0", and both "0" and "" are skipped. A value of
                // "350" gives the formatted currency of priceBasicInfo followed by "350/晚".
                if ("0" != avgPriceValueForDisplay && avgPriceValueForDisplay?.isNotEmpty() == true) {
                    longRentAvgPriceText = formatCurrency2 + avgPriceValueForDisplay + "/晚"
                }
            }

            // Becomes "" when no description of type "2" carries a message, so this field is never
            // null.
            recommendNoPriceTip = findDescriptionMessage(viewModel?.descriptionInfos)

            if (CollectionUtils.isNotEmpty(viewModel?.hotelOnSaleTagList) && (viewModel?.hotelOnSaleTagList?.size
                    ?: 0) > 0
            ) {
                // Only the first on-sale tag is mapped. A null element leaves onSaleTag unset.
                val element = CollectionUtils.getElement(viewModel?.hotelOnSaleTagList, 0) as HotelTagViewModel?
                if (element != null) {
                    onSaleTag = TagEntityMapper.toTagEntity(element)
                }
            }
            // The night count comes from the global check-in and check-out dates, not from
            // viewModel. The summary skip is forced on for long-rent stays.
            priceFloatSummaryViewModel = PriceFloatConverter.createPriceSummary(
                viewModel,
                HotelUtil.getDayCount(
                    HotelGlobalDateCache.getInstance().getCheckInDate(false),
                    HotelGlobalDateCache.getInstance().getCheckOutDate(false),
                    false
                ),
                skipLeftSummary || LongShortRentUtils.isLongRent(),
                taxAbTestFlag,
                floatSummaryFlag,
                floatSummaryType,
                floatSummaryOption,
                taxAbTestValue,
                floatSummaryIndex,
                floatSummaryExtra
            )

            if (!HotelUtils.isForceLoginVersionB() && viewModel != null) {
                // This full-room flag comes from the status bitmap and is always false for GHI
                // hotels, so it can differ from the isFullRoom() check used elsewhere in this
                // method.
                val isFullRoom = !HotelUtils.isGHIHotel(viewModel.hotelBasicInfo) &&
                    EnumUtil.isContainEnum(viewModel.hotelStatusBitMap, HotelListV2FlagEnum.FullRoom)

                price5Tag = PromotionTagMapper.toPromotionTagEntity(
                    HotelListAdapter.getHotelPromotionPrice5TagModelList(viewModel),
                    isFullRoom,
                    true,
                    taxAbTestFlag
                )
            }

            // Only the first service tag is used, and only for hotels that are not full. The
            // mapped entity gets a fixed 11 by 11 icon.
            val hotelTagViewModel = viewModel?.hotelServiceTagList?.getOrNull(0)
            if (!(viewModel?.isFullRoom() ?: false) && hotelTagViewModel != null) {
                hotelServiceTag = TagEntityMapper.toTagEntity(hotelTagViewModel)?.apply {
                    icon = "https://static.example/wireless-app/imgs/parentchild/queren.png"
                    iconWidth = 11.0
                    iconHeight = 11.0
                }
            }

            // Takes the text of the first key-14 promotion tip, and stays null when there is no
            // such tip or no tip list.
            totalPriceText = viewModel?.priceSummary
                ?.promotionTips
                ?.firstOrNull { it.promotionKey == 14 }
                ?.promotionText
        }
        return result
    }

    /**
     * Returns the message of the first entry of type "2" with a non-empty message, and "" for a
     * null list, an empty list or no match.
     */
    private fun findDescriptionMessage(list: List<DescriptionInfo>?): String {
        val ipatch = ASMUtils.getInterface("905a25699c5e1d2552dc58a924eac83f", 3)
        if (ipatch != null) {
            return ipatch.accessFunc(3, arrayOf<Any?>(list), this) as String
        }
        if (list != null && list.isNotEmpty()) {
            for (info in list) {
                if ("2" == info.type && info.message.isNotEmpty()) {
                    return info.message
                }
            }
        }
        return ""
    }

    /**
     * Returns the first key-15 promotion text that is neither null nor empty, and "" for a null
     * list or no match. Later key-15 entries are ignored.
     */
    private fun findSummaryPromotionText(list: List<PromotionInfoModel>?): String {
        val ipatch = ASMUtils.getInterface("905a25699c5e1d2552dc58a924eac83f", 2)
        if (ipatch != null) {
            return ipatch.accessFunc(2, arrayOf<Any?>(list), this) as String
        }
        return if (list != null) {
            for (promotionInfoModel in list) {
                if (promotionInfoModel.promotionKey == 15 && !StringUtil.emptyOrNull(promotionInfoModel.promotionText)) {
                    return promotionInfoModel.promotionText
                }
            }
            ""
        } else ""
    }

    /**
     * True as soon as one key-1 entry has non-empty text. A null or empty list gives false.
     */
    private fun hasTaxFeeTip(list: List<PromotionInfoModel>?): Boolean {
        val ipatch = ASMUtils.getInterface("905a25699c5e1d2552dc58a924eac83f", 4)
        if (ipatch != null) {
            return ipatch.accessFunc(4, arrayOf<Any?>(list), this) as Boolean
        }
        if (list != null) {
            for (promotionInfoModel in list) {
                if (promotionInfoModel.promotionKey == 1 && !StringUtil.emptyOrNull(promotionInfoModel.promotionText)) return true
            }
        }
        return false
    }
}
