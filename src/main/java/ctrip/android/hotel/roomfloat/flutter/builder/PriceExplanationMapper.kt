/*
 * Builds the view model for a room's price-explanation float from a room wrapper and its display
 * state, or returns null when the float should not be shown. buildViewModel is the single entry
 * point: it checks the display info, a login-version switch, compat selection and whether the room
 * has promotion or tax-extra data, then fills each section through private builders. When
 * multi-quantity pricing applies, every builder reads the extra room wrapper instead of the one
 * passed in. The builders share no state and vary only with the room and the display info's
 * selected flag, quantity, visibility and breakfast flag.
 */
package ctrip.android.hotel.roomfloat.flutter.builder

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPriceExplanationItem
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPriceExplanationMultiNightTotalPrice
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPriceExplanationTotalPrice
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPriceExplanationVeilPrice
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPriceExplanationViewModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.StringUtil

object PriceExplanationMapper {

    /**
     * Returns null for no display info, force-login version B, a room that is not compat-selected,
     * or a room with neither a promotion-type activity nor tax extra info for the current selected
     * state.
     */
    fun buildViewModel(
        originalRoomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): HotelRoomFloatPriceExplanationViewModel? {
        if (displayInfo == null) return null
        if (HotelUtils.isForceLoginVersionB()) return null

        var roomModel = originalRoomModel
        // The multi-quantity check runs on the original wrapper; afterwards every builder below
        // reads the extra wrapper, and hasMultiQtyPrice is also passed on to pick the title.
        val hasMultiQtyPrice = RoomFloatBuilder.hasMultiQtyPrice(roomModel, displayInfo)
        if (hasMultiQtyPrice) {
            roomModel = roomModel.extraRoomInfoWrapper
        }

        if (!displayInfo.isCompatSelected) return null
        val isSelected = displayInfo.isSelected
        val showPriceDetailView = roomModel.isHasPromotionTypeActivity(isSelected) ||
            roomModel.isHasTaxExtraInfo(isSelected)
        if (!showPriceDetailView) return null

        return HotelRoomFloatPriceExplanationViewModel().apply {
            setExplanationList(buildExplanationList(roomModel, displayInfo))
            setVeilPrice(buildVeilPrice(roomModel, displayInfo))
            setTotalPrice(buildTotalPrice(roomModel, displayInfo))
            setMultiNightTotalPrice(buildMultiNightTotalPrice(roomModel, displayInfo))
            setMultiNightTotalPriceWithTax(buildMultiNightTotalPriceWithTax(roomModel, displayInfo))
            setAdditionalTax(buildAdditionalTaxText(roomModel, displayInfo))
            setExplanationTitle(buildExplanationTitle(roomModel, displayInfo, hasMultiQtyPrice))
            setTaxExtraInfo(buildTaxExtraInfoList(roomModel, displayInfo))
            setTaxIncludedPrice(buildTaxIncludedPrice(roomModel, displayInfo))
        }
    }

    /**
     * Adds daily detail items first, then discount items for the selected state. Only daily items
     * copy refundType. An empty source list yields an empty list, not null.
     */
    private fun buildExplanationList(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): ArrayList<HotelRoomFloatPriceExplanationItem> {
        val list = arrayListOf<HotelRoomFloatPriceExplanationItem>()

        for (item in roomModel.everyDayDetailItemListShowOnDialog) {
            list.add(
                HotelRoomFloatPriceExplanationItem().apply {
                    refundName = item.refundName
                    // parseInt throws NumberFormatException unless the display string is a plain
                    // integer; for example, "120" gives 120.
                    amount = Integer.parseInt(item.amount.priceValueForDisplay)
                    promotionType = item.promotionType
                    refundType = item.refundType
                }
            )
        }

        // The non-null assertion holds because buildViewModel, the only caller, returns early when
        // displayInfo is null.
        for (item in roomModel.getDiscountListShowOnDialog(displayInfo!!.isSelected)) {
            list.add(
                HotelRoomFloatPriceExplanationItem().apply {
                    refundName = item.refundName
                    amount = Integer.parseInt(item.amount.priceValueForDisplay)
                    promotionType = item.promotionType
                }
            )
        }

        return list
    }

    /**
     * Both fields are optional: veil text is set only for a non-empty description, and price only
     * when the original price model and its amount exist.
     */
    private fun buildVeilPrice(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): HotelRoomFloatPriceExplanationVeilPrice =
        HotelRoomFloatPriceExplanationVeilPrice().apply {
            val isSelected = displayInfo!!.isSelected
            val veilDiscountInfoModel = roomModel.getVeilDiscountInfoModel(isSelected)
            if (veilDiscountInfoModel != null && veilDiscountInfoModel.description.isNotEmpty()) {
                setVeil(veilDiscountInfoModel.description)
            }
            val originalPriceInfoModel = roomModel.getOriginalPriceInfoModel(isSelected)
            if (originalPriceInfoModel != null && originalPriceInfoModel.amount != null) {
                setPrice(originalPriceInfoModel.amount.priceValueForDisplay)
            }
        }

    /**
     * Prefers the all-nights average price and its label. Otherwise it falls back to the sub-room
     * price for the selected state, and leaves every field unset if that price is also null.
     */
    private fun buildTotalPrice(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): HotelRoomFloatPriceExplanationTotalPrice =
        HotelRoomFloatPriceExplanationTotalPrice().apply {
            val allCheckNightsAveragePrice = roomModel.allCheckNightsAveragePrice
            if (allCheckNightsAveragePrice != null) {
                price = allCheckNightsAveragePrice.amount.priceValueForDisplay
                multiNightText = allCheckNightsAveragePrice.refundName
            } else {
                val price = HotelRoomPriceUtil.getSubRoomPrice(roomModel, displayInfo!!.isSelected)
                if (price != null) {
                    this.price = price.value.toString()
                    // The average marker needs quantity above 1 and an unselected room: quantity 3
                    // unselected gets it, while quantity 3 selected or quantity 1 does not.
                    if (displayInfo.quantity > 1 && !displayInfo.isSelected) {
                        avgText = "均"
                    }
                    multiNightText = buildMultiNightText(roomModel, displayInfo)
                }
            }
        }

    /**
     * Branch order matters: the forced tax label wins over the nightly tax tip, and both apply
     * only when selected. Unselected rooms fall through to the breakfast-flag branch.
     */
    private fun buildMultiNightText(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): String =
        when {
            // With quantity 2 this formats to "每间2晚总价".
            displayInfo!!.isSelected && BaseRoomAdapter.forceTaxLabel -> String.format(
                "每间%d晚总价",
                displayInfo.quantity
            )

            // The tip returned by getNightlyTaxTip serves as the format string, so it needs a
            // placeholder that accepts the quantity.
            displayInfo.isSelected -> String.format(
                HotelDetailViewUtils.getNightlyTaxTip(
                    roomModel,
                    true,
                    displayInfo.isSpecialType
                ),
                displayInfo.quantity
            )

            // Reached only when not selected; a set breakfast flag picks the room's multi-night
            // text, otherwise the result is an empty string.
            hasRoomFlag(displayInfo) -> roomModel.priceContainsPriceMutiNightText
            else -> ""
        }

    /**
     * True only for non-null display info with the breakfast flag set; isRoomFlagSet applies the
     * same test.
     */
    private fun hasRoomFlag(displayInfo: RoomDisplayInfo?): Boolean {
        return displayInfo != null && displayInfo.isBreakfastIncluded
    }

    /**
     * Null when the room has no all-nights total; the display info is not read.
     */
    private fun buildMultiNightTotalPrice(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): HotelRoomFloatPriceExplanationMultiNightTotalPrice? {
        val allCheckNightsTotalPrice = roomModel.allCheckNightsTotalPrice ?: return null

        return HotelRoomFloatPriceExplanationMultiNightTotalPrice().apply {
            price = allCheckNightsTotalPrice.amount.priceValueForDisplay
            currency = HotelUtil.getFormatCurrency(roomModel.currency)
            priceTitle = allCheckNightsTotalPrice.refundName
        }
    }

    /**
     * Same shape as buildMultiNightTotalPrice, but built from the tax-inclusive all-nights total.
     */
    private fun buildMultiNightTotalPriceWithTax(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): HotelRoomFloatPriceExplanationMultiNightTotalPrice? {
        val allCheckNightsTotalPriceIncludeTax = roomModel.allCheckNightsTotalPriceIncludeTax
            ?: return null
        return HotelRoomFloatPriceExplanationMultiNightTotalPrice().apply {
            price = allCheckNightsTotalPriceIncludeTax.amount.priceValueForDisplay
            currency = HotelUtil.getFormatCurrency(roomModel.currency)
            priceTitle = allCheckNightsTotalPriceIncludeTax.refundName
        }
    }

    /**
     * Only unselected rooms get text: a non-empty separate-tax description wins over the tax
     * refund description. Every other case, including any selected room, returns an empty string.
     */
    private fun buildAdditionalTaxText(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): String {
        if (!displayInfo!!.isSelected) {
            val taxModel = roomModel.getTaxRefundModel(false)
            val taxSeparateModel = roomModel.taxSeparateRefundModel
            if (taxSeparateModel != null && !StringUtil.emptyOrNull(taxSeparateModel.description)) {
                return taxSeparateModel.description
            } else if (taxModel != null && !StringUtil.emptyOrNull(taxModel.description)) {
                return taxModel.description
            }
        }
        return ""
    }

    /**
     * Visibility is checked first, then multi-quantity pricing, then selection with quantity. For
     * example, visible, selected and quantity 2 gives "每间2晚含税/费总价", while hidden, no
     * multi-quantity price, selected and quantity 3 gives "每间3晚优惠说明".
     */
    private fun buildExplanationTitle(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?,
        hasMultiQtyPrice: Boolean
    ): String {
        if (displayInfo!!.isVisible) {
            return if (!displayInfo.isSelected || displayInfo.quantity == 1) {
                "每间每晚"
            } else {
                String.format("每间%s晚含税/费总价", displayInfo.quantity)
            }
        } else if (hasMultiQtyPrice) {
            return "优惠说明"
        } else if (displayInfo.isSelected && displayInfo.quantity != 1) {
            return String.format("每间%s晚优惠说明", displayInfo.quantity)
        } else {
            return "每间每晚优惠说明"
        }
    }

    /**
     * The second-type model is added before the third-type model; a null model adds nothing, so
     * the list holds zero to two items.
     */
    private fun buildTaxExtraInfoList(
        roomModel: HotelRoomInfoWrapper,
        displayInfo: RoomDisplayInfo?
    ): ArrayList<HotelRoomFloatPriceExplanationItem> {
        val list = arrayListOf<HotelRoomFloatPriceExplanationItem>()
        val isSelected = displayInfo!!.isSelected
        val taxExtraInfoModelSecond = roomModel.getTaxExtraInfoTypeSecondModel(isSelected)
        val taxExtraInfoModelThird = roomModel.getTaxExtraInfoTypeThirdModel(isSelected)
        addRefundItem(list, taxExtraInfoModelSecond)
        addRefundItem(list, taxExtraInfoModelThird)
        return list
    }

    /**
     * Each field is copied only when its source is present. Unlike buildExplanationList,
     * promotionType takes the model's refundType.
     */
    private fun addRefundItem(list: ArrayList<HotelRoomFloatPriceExplanationItem>?, refundModel: HotelRoomCouponRefunds?) {
        if (list == null || refundModel == null) {
            return
        }
        val item = HotelRoomFloatPriceExplanationItem()
        if (!StringUtil.emptyOrNull(refundModel.refundName)) {
            item.refundName = refundModel.refundName
        }
        // When priceValue is zero or negative, amount keeps the item's default and parseInt is
        // never reached.
        if (refundModel.amount.priceValue > 0) {
            item.amount = Integer.parseInt(refundModel.amount.priceValueForDisplay)
        }
        if (!StringUtil.emptyOrNull(refundModel.shortDesc)) {
            item.desc = refundModel.shortDesc
        }
        item.promotionType = refundModel.refundType
        list.add(item)
    }

    /**
     * Returns null unless the breakfast flag is set. The title and the price/currency come from
     * two separate room fields, so either pair may be left unset.
     */
    private fun buildTaxIncludedPrice(
        roomModel: HotelRoomInfoWrapper?,
        displayInfo: RoomDisplayInfo?
    ): HotelRoomFloatPriceExplanationMultiNightTotalPrice? {
        if (!isRoomFlagSet(displayInfo) || roomModel == null) {
            return null
        }
        return HotelRoomFloatPriceExplanationMultiNightTotalPrice().apply {
            val priceForTaxRefundModel = roomModel.roomCouponRefundForTaxPriceVerD
            if (priceForTaxRefundModel != null) {
                priceTitle = priceForTaxRefundModel.refundName
            }
            val priceForTaxTinyPrice = roomModel.hotelTinyPriceForTaxPriceVerD
            if (priceForTaxTinyPrice != null) {
                // A tiny-price model without a price sets an empty price string but still copies
                // its currency.
                price = if (priceForTaxTinyPrice.price != null) {
                    priceForTaxTinyPrice.price.priceValueForDisplay
                } else {
                    ""
                }
                currency = priceForTaxTinyPrice.currency
            }
        }
    }

    /**
     * Same check as hasRoomFlag: non-null display info with the breakfast flag set.
     */
    private fun isRoomFlagSet(displayInfo: RoomDisplayInfo?): Boolean {
        return displayInfo != null && displayInfo.isBreakfastIncluded
    }
}
