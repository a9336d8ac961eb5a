/*
 * Builds the price and book-button view models for one room row on the hotel detail page, using a
 * room wrapper and the detail-page wrapper. buildPriceModule fills a price-info part and a
 * book-button part, then attaches a price summary from RoomPriceSummaryMapper. buildPriceInfo
 * first chooses which wrapper to read prices from. It then takes one of three paths: a
 * hidden-price tip, server-provided display labels, or prices computed through wrapper getters.
 * Each private builder writes a few fields into the one shared mutable model. Some builders
 * overwrite fields that earlier ones set, such as veilText and questionMarkShow, so the order of
 * calls decides what the model ends up holding.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.price

import android.content.Context

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelPayTypeEnum
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomBookButtonInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomPriceInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomPriceModuleViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.listitem.PromotionTagMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.foundation.util.StringUtil

import java.util.Locale

/**
 * Holds no fields of its own. Each public builder creates a fresh view model, and private builders
 * only write into the model they are handed, so separate room rows share nothing through this
 * object.
 */
object RoomPriceBuilder {
    /**
     * Every flag defaults to false, so a caller passing only the two wrappers gets the
     * computed-price path, with no extra-tax data, no coupon bundle and no calendar experiment.
     */
    fun buildPriceModule(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean = false,
        isDomesticCalendarExperiment: Boolean = false,
        isInPriceContainsTax: Boolean = false,
        isCouponBundle: Boolean = false
    ): HotelDetailRoomPriceModuleViewModel {
        val module = HotelDetailRoomPriceModuleViewModel()
        // Flags are passed to buildPriceInfo by position in matching order. The book button gets
        // only the coupon-bundle flag.
        module.roomPriceInfo = buildPriceInfo(
            roomWrapper, detailWrapper,
            isLoadExtraTax, isCouponBundle,
            isDomesticCalendarExperiment, isInPriceContainsTax
        )
        module.bookButtonInfo = buildBookButtonInfo(
            roomWrapper, detailWrapper, isCouponBundle
        )

        // This block needs a non-null detailWrapper: the first line reads it with !!, so a null
        // wrapper throws a NullPointerException once price info has been built.
        module.roomPriceInfo?.let { priceInfo ->
            val isOversea = detailWrapper!!.isOverseaHotel
            val isUniversal = detailWrapper.isUniversalCouponHotel
            val isLongRent = detailWrapper.isLongRent
            val cityId = detailWrapper.hotelCityId
            val todayBeforeDawn = detailWrapper.isTodayBeforeDawn
            val checkIn = detailWrapper.checkInDate
            val checkOut = detailWrapper.checkOutDate
            // The summary reads the original roomWrapper, not the extra-room wrapper that
            // buildPriceInfo may have switched to. It also receives the booked quantity from the
            // detail wrapper.
            priceInfo.priceFloatSummaryViewModel = RoomPriceSummaryMapper.createPriceSummary(
                roomWrapper,
                isCouponBundle,
                isOversea,
                isUniversal,
                2,
                isLongRent,
                cityId,
                todayBeforeDawn,
                checkIn,
                checkOut,
                isLoadExtraTax,
                detailWrapper.quantity
            )
        }
        return module
    }

    /**
     * Returns a new price-info model, never null. Fields a chosen path does not touch keep the
     * model's defaults.
     */
    fun buildPriceInfo(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        isCouponBundle: Boolean,
        isDomesticCalendarExperiment: Boolean = false,
        isInPriceContainsTax: Boolean = false
    ): HotelDetailRoomPriceInfoViewModel {
        val model = HotelDetailRoomPriceInfoViewModel()
        // When BaseRoomAdapter reports extra room info for this load, prices come from the nested
        // extraRoomInfoWrapper. Otherwise they come from the room itself. All later price reads
        // use this choice, except the multi-quantity total and refresh flag, which take
        // roomWrapper.
        val priceWrapper = when {
            BaseRoomAdapter.hasExtraRoomInfo(roomWrapper, isLoadExtraTax) -> {
                roomWrapper?.extraRoomInfoWrapper
            }
            else -> roomWrapper
        }
        // Runs before the branch, so the flagship promotion tip is filled on all three paths.
        buildPromotionTip(priceWrapper, detailWrapper, isCouponBundle, model)

        // isEnable is nullable here. A null wrapper or a missing display block makes the
        // comparison below false.
        val priceDisplayEnable = priceWrapper?.roomInfo?.priceInfoDisplay?.isEnable

        // Example: isEnable 1 with a short stay gives true and the label path. isEnable 1 with a
        // long-rent detail page gives false and the computed path. A null detailWrapper counts as
        // not long rent.
        val showRangePrice = 1 == priceDisplayEnable &&
            (detailWrapper == null || detailWrapper.isLongRent != true)
        // The flagship-store flag goes into the third parameter of isHiddenPriceShown. When
        // detailWrapper is null it becomes false, and so does the result.
        val hiddenPriceShown = isHiddenPriceShown(
            priceWrapper, detailWrapper,
            detailWrapper?.isFlagShipStoreHotel ?: false
        )

        // The hidden-price case wins over both other paths. Only the flagship hidden tip is
        // written, so the price text, tips and tags stay at their defaults.
        if (hiddenPriceShown) {
            buildHiddenPriceTip(priceWrapper, detailWrapper, isCouponBundle, model)
        } else if (showRangePrice) {
            // Label path: price, original price, veil and tax texts come straight from
            // priceInfoDisplay.priceLabel.
            buildPriceText(priceWrapper, model)
            buildMultiQuantityTotal(roomWrapper, detailWrapper, isLoadExtraTax, model)
            buildPriceRefreshFlag(roomWrapper, detailWrapper, isLoadExtraTax, model)
            buildPriceTips(priceWrapper, detailWrapper, isCouponBundle, model, isDomesticCalendarExperiment, isInPriceContainsTax)
            buildHourRoomTip(priceWrapper, detailWrapper, isCouponBundle, model)
            buildVeilText(priceWrapper, detailWrapper, model)
            buildOriginalPrice(priceWrapper, model)
            buildLongRentDetails(priceWrapper, detailWrapper, isCouponBundle, model)
            buildTaxText(priceWrapper, model)
            buildDiscountText(priceWrapper, detailWrapper, isCouponBundle, model)
            buildRefundText(priceWrapper, detailWrapper, isCouponBundle, model)
            buildPriceUiStyle(priceWrapper, detailWrapper, isCouponBundle, model)
            buildQuestionMarkShow(priceWrapper, detailWrapper, isCouponBundle, isDomesticCalendarExperiment, model)
            buildPrice5Tags(priceWrapper, detailWrapper, isDomesticCalendarExperiment, model)
            model.tags = buildTagsEntity(priceWrapper, detailWrapper)
        } else {
            // Computed path. It differs from the label path in the price source, the prefix, the
            // veil discount, the original price from the refund models, the tax text and the
            // long-rent day count.
            fillRoomPrice(priceWrapper, detailWrapper, isCouponBundle, model)
            buildMultiQuantityTotal(roomWrapper, detailWrapper, isLoadExtraTax, model)
            buildPriceRefreshFlag(roomWrapper, detailWrapper, isLoadExtraTax, model)
            buildPriceTips(priceWrapper, detailWrapper, isCouponBundle, model, isDomesticCalendarExperiment, isInPriceContainsTax)
            buildHourRoomTip(priceWrapper, detailWrapper, isCouponBundle, model)
            buildPricePrefix(priceWrapper, detailWrapper, isCouponBundle, model)
            buildVeilDiscount(priceWrapper, detailWrapper, isCouponBundle, model)
            buildOriginalPriceInfo(priceWrapper, detailWrapper, isCouponBundle, model)
            buildLongRentDetails(priceWrapper, detailWrapper, isCouponBundle, model)
            buildTaxTextFromRefund(priceWrapper, detailWrapper, isCouponBundle, model)
            buildDiscountText(priceWrapper, detailWrapper, isCouponBundle, model)
            buildRefundText(priceWrapper, detailWrapper, isCouponBundle, model)
            buildPriceUiStyle(priceWrapper, detailWrapper, isCouponBundle, model)
            buildQuestionMarkShow(priceWrapper, detailWrapper, isCouponBundle, isDomesticCalendarExperiment, model)
            buildPrice5Tags(priceWrapper, detailWrapper, isDomesticCalendarExperiment, model)
            buildLongRentTotalDays(priceWrapper, detailWrapper, isCouponBundle, model)
            model.tags = buildTagsEntity(priceWrapper, detailWrapper)
        }
        return model
    }

    /**
     * A missing label text becomes an empty string before masking, and hidePriceString receives
     * "?" as its second argument.
     */
    private fun buildPriceText(roomWrapper: HotelRoomInfoWrapper?, model: HotelDetailRoomPriceInfoViewModel) {
        model.priceCurrencyText = HotelUtil.getFormatCurrency(
            roomWrapper?.localPrice?.currencyCode
        )
        val priceText = roomWrapper?.roomInfo
            ?.priceInfoDisplay
            ?.priceLabel
            ?.displayPrice
            ?.priceText ?: ""
        model.roomPriceText = HotelUtils.hidePriceString(priceText, "?")
    }

    /**
     * Long-rent rooms show the discounted total including tax, formatted for display. All other
     * rooms take the sub-room price from HotelRoomPriceUtil, with currency and value turned to
     * strings.
     */
    private fun fillRoomPrice(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        when {
            detailWrapper?.isLongRent == true
                || roomWrapper?.isShowLongRentTotalPrice == true -> {
                model.priceCurrencyText = HotelUtil.getFormatCurrency(
                    roomWrapper?.localPrice?.currencyCode
                )
                model.roomPriceText = roomWrapper?.localPrice?.totalPriceAfterDiscountIncludeTax?.priceValueForDisplay
            }
            else -> {
                val priceModel = HotelRoomPriceUtil.getSubRoomPrice(
                    roomWrapper,
                    isLoadExtraTax
                )
                model.priceCurrencyText = priceModel.currency.toString()
                model.roomPriceText = priceModel.value.toString()
            }
        }
    }

    /**
     * Sets the short labels before and after the price. Example: a coupon bundle with night = 3
     * and isLoadExtraTax false sets both labels. A long-rent room then clears both at the end,
     * whatever was set above.
     */
    private fun buildPriceTips(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel,
        isCouponBundle: Boolean,
        isInPriceContainsTax: Boolean
    ) {
        if (isCouponBundle) {
            model.tipBehindPrice = "起"
        }
        // The sold-out tip is set only when both the coupon-bundle and the tax-included flags are
        // on. Otherwise baseRoomSoldOutTip is left as it was.
        if (isCouponBundle && isInPriceContainsTax) {
            model.baseRoomSoldOutTip = "已订完"
        }
        // A null night sets no leading label. A one-night stay, or one with extra-tax data loaded,
        // sets none either.
        val night = detailWrapper?.night
        if (night != null) {
            if (night > 1 && !isLoadExtraTax) {
                model.tipBeforePrice = "均"
            }
        }
        // This check must stay after the two above, because it resets both labels to empty for
        // long-rent rooms.
        if (detailWrapper?.isLongRent == true
            || roomWrapper?.isShowLongRentTotalPrice == true) {
            model.tipBeforePrice = ""
            model.tipBehindPrice = ""
        }
    }

    private fun buildHourRoomTip(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Empty when the wrapper or its tip is null, so the row never carries a null tip.
        model.hourRoomTip = roomWrapper?.hourRoomTipAboveRoomPrice ?: ""
    }

    private fun buildPricePrefix(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Long-rent rooms get an empty prefix. Other rooms take the wrapper's prefix text, or
        // empty when the wrapper is null.
        when {
            detailWrapper?.isLongRent == true
                || roomWrapper?.isShowLongRentTotalPrice == true -> {
                model.pricePrefixInfo = ""
            }
            else -> {
                val prefix = roomWrapper?.getPricePrefixText(isLoadExtraTax) ?: ""
                model.pricePrefixInfo = prefix
            }
        }
    }

    private fun buildVeilText(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Text and color come from the same priceDesc label, and each falls back to empty on its
        // own.
        model.veilText = roomWrapper?.roomInfo?.priceInfoDisplay?.priceLabel?.priceDesc?.priceText ?: ""
        model.veilTextColor = roomWrapper?.roomInfo?.priceInfoDisplay?.priceLabel?.priceDesc?.priceTextColor ?: ""
    }

    private fun buildVeilDiscount(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Only a non-empty description replaces veilText. A null model or a blank description
        // leaves the field unchanged.
        roomWrapper?.getVeilDiscountInfoModel(isLoadExtraTax)?.let {
            if (!StringUtil.emptyOrNull(it.description)) {
                model.veilText = it.description ?: ""
            }
        }
    }

    private fun buildOriginalPrice(roomWrapper: HotelRoomInfoWrapper?, model: HotelDetailRoomPriceInfoViewModel) {
        // Taken from the label's deletePrice text. It is empty when any step of the chain is null.
        model.originalPriceText = roomWrapper?.roomInfo?.priceInfoDisplay?.priceLabel?.deletePrice?.priceText ?: ""
    }

    private fun buildOriginalPriceInfo(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // For long-rent rooms this branch writes nothing. Their original price goes to
        // longRentOriginalPrice in buildLongRentDetails instead.
        when {
            detailWrapper?.isLongRent == true
                || roomWrapper?.isShowLongRentTotalPrice == true -> {
            }
            else -> {
                model.originalPriceText = roomWrapper?.getOriginalPriceInfoModel(isLoadExtraTax)?.amount?.priceValueForDisplay ?: ""
            }
        }
    }

    private fun buildLongRentDetails(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Applies only to long-rent rooms. Every other room leaves both long-rent fields
        // untouched.
        when {
            detailWrapper?.isLongRent == true
                || roomWrapper?.isShowLongRentTotalPrice == true -> {
                // Reads the original price with the flag fixed to true, whatever isLoadExtraTax
                // holds. The string is built before the check, but it is stored only when the
                // display amount is non-empty, so an empty amount never shows a bare currency
                // sign.
                roomWrapper?.getOriginalPriceInfoModel(true)?.let {
                    val originalPrice = "${HotelUtil.getFormatCurrency(roomWrapper.currency)}${it.amount?.priceValueForDisplay}"
                    if (!StringUtil.emptyOrNull(it.amount?.priceValueForDisplay)) {
                        model.longRentOriginalPrice = originalPrice
                    }
                }

                // Both conditions must hold: the global switch and a city lookup by the hotel's
                // city id. When detailWrapper is null, the id falls back to 2.
                val lookHmtPrice = HotelUtils.getHMTHotelLookTotalPriceSwitch()
                    && HotelUtils.isHMTHotelByCityModel(
                        HotelDBUtils.getCityModelByCityId(detailWrapper?.hotelCityId ?: 2)
                    )

                // The tax-flagged average text is used only while enableTaxSwitch is on and at
                // least one of the three conditions holds. Otherwise the unflagged text is used. A
                // null wrapper yields null either way.
                model.longRentAvgPriceText = if (BaseRoomAdapter.enableTaxSwitch
                    && (lookHmtPrice
                        || true == BaseRoomAdapter.forceShowDiscount
                        || true == BaseRoomAdapter.forceTaxLabel)) {
                    roomWrapper?.getLongRentAvgPriceText(true)
                } else {
                    roomWrapper?.getLongRentAvgPriceText(false)
                }
            }
        }
    }

    private fun buildLongRentTotalDays(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        when {
            detailWrapper?.isLongRent == true
                || roomWrapper?.isShowLongRentTotalPrice == true -> {
                // A missing total counts as 0. Example: 30 days gives "30晚", while 0 leaves
                // longRentTotalDays unset.
                val totalDays = roomWrapper?.localPrice?.totalDays ?: 0
                if (totalDays > 0) {
                    model.longRentTotalDays = "${totalDays}晚"
                }
            }
        }
    }

    /**
     * Label-path tax text. Under the forced-login B variant, any non-empty label text is replaced
     * by a fixed phrase, and an empty one stays empty. The color is always copied from the label.
     */
    private fun buildTaxText(roomWrapper: HotelRoomInfoWrapper?, model: HotelDetailRoomPriceInfoViewModel) {
        val priceText = roomWrapper?.roomInfo?.priceInfoDisplay?.priceLabel?.priceExtraDesc?.priceText ?: ""
        val color = roomWrapper?.roomInfo?.priceInfoDisplay?.priceLabel?.priceExtraDesc?.priceTextColor ?: ""

        if (HotelUtils.isForceLoginVersionB() && !StringUtil.emptyOrNull(priceText)) {
            model.taxText = "需另付税/费"
        } else {
            model.taxText = priceText
        }
        model.taxTextColor = color
    }

    private fun buildTaxTextFromRefund(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Computed-path tax text. It follows the same forced-login rule, but reads the description
        // of the tax refund model and sets no color.
        val taxModel = roomWrapper?.getTaxRefundModel(isLoadExtraTax)

        if (HotelUtils.isForceLoginVersionB() && !StringUtil.emptyOrNull(taxModel?.description)) {
            model.taxText = "需另付税/费"
        } else {
            model.taxText = taxModel?.description ?: ""
        }
    }

    private fun buildDiscountText(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Empty when the wrapper, the discount refund model or its description is null.
        model.discountText = roomWrapper?.getDiscountTotalValueRefundModel(isLoadExtraTax)?.description ?: ""
    }

    private fun buildRefundText(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Empty when the wrapper, the refund model or its description is null.
        model.refundText = roomWrapper?.getRefundTotalValueRefundModel(isLoadExtraTax)?.description ?: ""
    }

    private fun buildPriceUiStyle(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // The style value is 1 when HotelDetailViewUtils reports the tax-included variant for this
        // detail wrapper, and 0 otherwise, including when detailWrapper is null.
        model.priceUIStyle = if (HotelDetailViewUtils.isInPriceContainsTaxVD(detailWrapper))
            1
        else
            0
    }

    private fun buildHiddenPriceTip(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Fills only the flagship hidden-price tip, which falls back to empty. Both wrapper flags
        // go unused.
        model.hiddenPriceTipForFlagShip = roomWrapper?.hiddenPriceText ?: ""
    }

    private fun buildPromotionTip(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Only flagship-store hotels get a tip, from backAmountStrV2. Other hotels leave
        // promotionTipForFlagShip unchanged.
        when {
            detailWrapper?.isFlagShipStoreHotel == true -> {
                model.promotionTipForFlagShip = roomWrapper?.backAmountStrV2?.toString() ?: ""
            }
        }
    }

    /**
     * Public so the button can be rebuilt without rebuilding prices. It always returns a new
     * model.
     */
    fun buildBookButtonInfo(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean
    ): HotelDetailRoomBookButtonInfoViewModel {
        val model = HotelDetailRoomBookButtonInfoViewModel()
        buildBookButtonFields(roomWrapper, detailWrapper, isCouponBundle, model)
        return model
    }

    /**
     * The three builders write different fields (button text, pay-type text and the tip above the
     * price), so their order does not change the result.
     */
    private fun buildBookButtonFields(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean,
        model: HotelDetailRoomBookButtonInfoViewModel
    ) {
        buildBookButtonText(roomWrapper, detailWrapper, isCouponBundle, model)
        buildBookPayTypeText(roomWrapper, detailWrapper, isCouponBundle, model)
        buildTipAbovePrice(roomWrapper, detailWrapper, isCouponBundle, model)
    }

    private fun buildBookButtonText(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean,
        model: HotelDetailRoomBookButtonInfoViewModel
    ) {
        model.bookBtnText = bookButtonLabel(roomWrapper, detailWrapper)
    }

    private fun buildBookPayTypeText(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean,
        model: HotelDetailRoomBookButtonInfoViewModel
    ) {
        model.bookBtnPayTypeText = payTypeText(roomWrapper)
    }

    private fun buildTipAbovePrice(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomBookButtonInfoViewModel
    ) {
        // Passes the universal-coupon flag, false when detailWrapper is null, into the wrapper's
        // low-price tip builder. A null wrapper or a null tip gives an empty string.
        model.tipAbovePrice = roomWrapper?.buildLowPriceTipViewModel(
            detailWrapper?.isUniversalCouponHotel ?: false
        ) ?: ""
    }

    /**
     * The first matching case decides the label, so the order sets the priority. Example: a room
     * that is both a coupon receive-and-book room and a super-value room gets the coupon label,
     * because that case comes first. Both wrappers must be non-null; otherwise the label is empty.
     */
    private fun bookButtonLabel(roomWrapper: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?): String {
        if (detailWrapper == null || roomWrapper == null) {
            return ""
        }
        // The forced-login B variant shows its label before any room or page state is checked.
        if (HotelUtils.isForceLoginVersionB()) {
            return "解锁"
        }
        return when {
            detailWrapper.isSendRoomCardType -> "发送"
            detailWrapper.isUniversalCouponHotel -> "预约"
            roomWrapper.isCouponReceiveAndBook -> "领券订"
            detailWrapper.isChangeMultiNightRoom -> "选择"
            roomWrapper.isSuperValueLowPriceRoom || detailWrapper.isLiveCalendarRoom -> "抢"
            // Kotlin's && binds tighter than ||, so this case is "long rent and auto-covered
            // apply" or "full-room apply".
            detailWrapper.isLongRent && roomWrapper.isLongRentAutoCoveredRoomApply
                || roomWrapper.isFullRoomApply -> "申请"
            // Disabled is checked after the apply cases, so a disabled room that is still a
            // full-room apply shows the apply label.
            roomWrapper.isDisabled -> "订完"
            detailWrapper.isHotSaleProduct -> "抢"
            // Outside the modify page, every remaining room gets the book label. Only on the
            // modify page do the selected and select labels apply.
            !detailWrapper.isModifyPage -> "订"
            detailWrapper.isSelected(roomWrapper) -> "已选"
            else -> "选择"
        }
    }

    /**
     * Reads roomInfo.payType without a null check on roomInfo. For guaranteed rooms, the guarantee
     * label shows only when guaranteeTip is empty; with a tip present, the room falls through to
     * pay-at-hotel.
     */
    private fun payTypeText(roomWrapper: HotelRoomInfoWrapper?): String {
        if (roomWrapper == null) {
            return ""
        }
        return when {
            roomWrapper.roomInfo.payType == HotelPayTypeEnum.PP.value -> "在线付"
            roomWrapper.isGuarantee && StringUtil.emptyOrNull(roomWrapper.guaranteeTip) -> "需担保"
            else -> "到店付"
        }
    }

    /**
     * Unlike payTypeText, any guaranteed, non-prepaid room gets the guarantee label, whatever its
     * guaranteeTip holds.
     */
    fun resolvePayTypeText(roomWrapper: HotelRoomInfoWrapper?): String {
        if (roomWrapper == null) {
            return ""
        }
        return when {
            roomWrapper.roomInfo.payType == HotelPayTypeEnum.PP.value -> "在线付"
            roomWrapper.isGuarantee -> "需担保"
            else -> "到店付"
        }
    }

    /**
     * True only when both wrappers are non-null, the room is marked hidden-price, the third
     * argument is true, and the hidden text is non-empty. Missing any one of these gives false.
     */
    private fun isHiddenPriceShown(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean
    ): Boolean {
        if (roomWrapper == null || detailWrapper == null) {
            return false
        }
        val hiddenPriceText = roomWrapper.hiddenPriceText
        return when {
            roomWrapper.isHiddenPrice
                && isCouponBundle
                && !StringUtil.emptyOrNull(hiddenPriceText) -> true
            else -> false
        }
    }

    private fun buildQuestionMarkShow(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean,
        isDomesticCalendarExperiment: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Under the calendar experiment, or without a detail wrapper, questionMarkShow is left as
        // it was.
        if (isDomesticCalendarExperiment || detailWrapper == null) {
            return
        }

        // All three models are fetched with the coupon-bundle flag in their flag parameter.
        val discountModel = roomWrapper?.getDiscountTotalValueRefundModel(isCouponBundle)
        val refundModel = roomWrapper?.getRefundTotalValueRefundModel(isCouponBundle)
        val freeRoomModel = roomWrapper?.getPriceFreeRoomModel(isCouponBundle)

        // Shown when any of the discount, refund or free-room descriptions is non-empty. Example:
        // an empty discount, an empty refund and a free-room text give true.
        model.questionMarkShow = !isRefundDescriptionEmpty(discountModel)
            || !isRefundDescriptionEmpty(refundModel)
            || !isFreeRoomDescriptionEmpty(freeRoomModel)

        val taxAbTest = HotelUtils.isInPriceContainsTaxAbTestVD(
            detailWrapper.isOverseaHotel,
            detailWrapper.hotelCityId
        )
        // In the tax A/B group, the result above is replaced entirely by the extra-tax check, even
        // when descriptions exist.
        if (taxAbTest) {
            model.questionMarkShow = BaseRoomAdapter.hasExtraTaxInfo(
                HotelUtils.getHMTHotelLookTotalPriceSwitch()
                    && HotelUtils.isHMTHotelByCityModel(
                        HotelDBUtils.getCityModelByCityId(detailWrapper.hotelCityId)
                    ),
                roomWrapper,
                CtripBaseApplication.getInstance() as Context
            )
        }
        // Applied last, so the forced-login B variant always hides the mark, whatever the steps
        // above decided.
        if (HotelUtils.isForceLoginVersionB()) {
            model.questionMarkShow = false
        }
    }

    private fun buildPrice5Tags(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isDomesticCalendarExperiment: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // Under the forced-login B variant, price5Tag is left unset.
        if (HotelUtils.isForceLoginVersionB()) {
            return
        }
        val promotionTags: List<HotelPromotionPrice5TagModel> = mutableListOf()
        val isOversea = detailWrapper?.isOverseaHotel ?: false

        // When the tag list is null, price5Tag stays unset. Otherwise BaseRoomAdapter builds the
        // tags against the detail wrapper and the mapper converts them.
        if (roomWrapper?.roomInfo?.price5RoomTagList != null) {
            val price5Tags = roomWrapper?.roomInfo?.price5RoomTagList
            val tempTags = BaseRoomAdapter.buildPromotionTags(
                price5Tags,
                detailWrapper
            )
            // The second argument is true only when isGeneralBookable is exactly false, so a null
            // wrapper counts as bookable. The third argument is true outside the calendar
            // experiment.
            val entity = PromotionTagMapper.toPromotionTagEntity(
                tempTags,
                roomWrapper?.isGeneralBookable == false,
                isDomesticCalendarExperiment == false,
                isOversea
            )

            model.price5Tag = entity
        }
    }

    /**
     * A null model and a null or empty description both count as empty, so either one leaves the
     * question mark to the other models.
     */
    private fun isRefundDescriptionEmpty(refundModel: HotelRoomCouponRefunds?): Boolean {
        if (refundModel == null) {
            return true
        }
        val description = refundModel.description
        return description.isNullOrEmpty()
    }

    /**
     * Same rule as the refund check: a null model, or a null or empty description, counts as
     * empty.
     */
    private fun isFreeRoomDescriptionEmpty(freeRoomModel: HotelRoomCouponRefunds?): Boolean {
        if (freeRoomModel == null) {
            return true
        }
        val description = freeRoomModel.description
        return description.isNullOrEmpty()
    }

    /**
     * The title and price are read from roomWrapper.extraRoomInfoWrapper, not from the wrapper
     * that shouldShowMultiTotal checks. Both fields are set together, and they stay unset when
     * there is no extra wrapper.
     */
    private fun buildMultiQuantityTotal(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        if (detailWrapper == null) {
            return
        }

        if (!shouldShowMultiTotal(roomWrapper, detailWrapper, isCouponBundle)) {
            return
        }
        roomWrapper?.extraRoomInfoWrapper?.let { wrapper ->
            val title = StringBuilder()
            val price = StringBuilder()
            appendMultiQuantityTotal(wrapper, title, price, detailWrapper)
            model.multiQuantityMultiNightTotalPriceTitle = title.toString()
            model.multiQuantityMultiNightTotalPrice = price.toString()
        }
    }

    /**
     * Each gate must pass in turn: both wrappers present, the flag on, not long rent, a price
     * refresh requested, and extra price info present. The only call here leaves isLongRent at its
     * default of false.
     */
    private fun shouldShowMultiTotal(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isCouponBundle: Boolean,
        isLongRent: Boolean = false
    ): Boolean {
        if (roomWrapper == null || detailWrapper == null) {
            return false
        }
        if (!isCouponBundle || isLongRent) {
            return false
        }
        if (!detailWrapper.isShouldSendRoomListPriceRefreshService) {
            return false
        }
        if (!roomWrapper.isHasExtraPriceInfoRoomInfo) {
            return false
        }
        when {
            // The multi-night case is tested first, so when both versions are on, the multi-night
            // total decides. A total of 0 or less hides the line.
            HotelUtils.isMultiQtyMultiNightVersion(detailWrapper.isOverseaHotel)
                || isMultiQtySingleNightEnabled(detailWrapper) -> {
                return roomWrapper.multiQtyMultiNightTotalAmount.priceValue > 0
            }
            HotelUtils.isMultiQtySingleNightVersion(detailWrapper.isOverseaHotel) -> {
                return roomWrapper.multiQtySingleNightTotalAmount.priceValue > 0
            }
        }
        return false
    }

    /**
     * Operator precedence groups this as ((HMT switch and HMT city) or overseas), and single-night
     * version, and enableTaxSwitch. A true result sends callers into the multi-night branch.
     */
    private fun isMultiQtySingleNightEnabled(detailWrapper: HotelDetailWrapper): Boolean {
        return (HotelUtils.getHMTHotelLookTotalPriceSwitch()
            && HotelUtils.isHMTHotelByCityModel(
                HotelDBUtils.getCityModelByCityId(detailWrapper.hotelCityId)
            )
            || detailWrapper.isOverseaHotel)
            && HotelUtils.isMultiQtySingleNightVersion(detailWrapper.isOverseaHotel)
            && BaseRoomAdapter.enableTaxSwitch
    }

    /**
     * Appends to the caller's builders rather than returning text, and returns with both untouched
     * when any argument is null.
     */
    private fun appendMultiQuantityTotal(
        roomWrapper: HotelRoomInfoWrapper?,
        titleBuilder: StringBuilder?,
        priceBuilder: StringBuilder?,
        detailWrapper: HotelDetailWrapper?
    ) {
        if (roomWrapper == null
            || titleBuilder == null
            || priceBuilder == null
            || detailWrapper == null) {
            return
        }

        // Stays null when neither version matches. In that case the function returns before
        // appending a price, and the title is also left empty.
        var pricePair: HotelRoomPriceUtil.RoomPriceUIModel? = null
        when {
            HotelUtils.isMultiQtyMultiNightVersion(detailWrapper.isOverseaHotel)
                || isMultiQtySingleNightEnabled(detailWrapper) -> {
                // Example: a domestic room with quantity 2 and night 3 gives "2间3晚总价". An overseas
                // room with a total tax of 0 takes the "不" variant of the tax suffix.
                val multiQtyMultiNightTotalDesc = if (detailWrapper.isOverseaHotel) {
                    "%d间%d晚" + (if (roomWrapper.totalTaxPrice.priceValue > 0) "" else "不") + "含税/费"
                } else {
                    "%d间%d晚总价"
                }
                titleBuilder.append(
                    String.format(
                        Locale.CHINESE,
                        multiQtyMultiNightTotalDesc,
                        detailWrapper.quantity,
                        detailWrapper.night
                    )
                )
                pricePair = HotelRoomPriceUtil.getMultiQtyMultiNightTotalAmount(roomWrapper)
            }

            HotelUtils.isMultiQtySingleNightVersion(detailWrapper.isOverseaHotel) -> {
                // Same as above, but the night count is fixed at 1 and only the quantity is
                // formatted. For example, quantity 3 overseas with tax above 0 gives "3间1晚含税/费".
                val multiQtySigleNightTotalDesc = if (detailWrapper.isOverseaHotel) {
                    "%d间1晚" + (if (roomWrapper.totalTaxPrice.priceValue > 0) "" else "不") + "含税/费"
                } else {
                    "%d间1晚总价"
                }
                titleBuilder.append(
                    String.format(
                        Locale.CHINESE,
                        multiQtySigleNightTotalDesc,
                        detailWrapper.quantity
                    )
                )
                pricePair = HotelRoomPriceUtil.getMultiQtySingleNightTotalAmount(roomWrapper)
            }
        }

        (pricePair ?: return).let { p ->
            priceBuilder.append(p.currency)
            // The currency is appended before the value with no separator, so the price reads, for
            // example, as the currency text followed directly by the amount.
            priceBuilder.append(p.value)
        }
    }

    private fun buildPriceRefreshFlag(
        roomWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        isLoadExtraTax: Boolean,
        model: HotelDetailRoomPriceInfoViewModel
    ) {
        // True only while extra-tax data is expected, the room asks for a price refresh, and its
        // extra wrapper has not arrived yet. Once extraRoomInfoWrapper is set, the flag turns
        // false.
        model.priceRefreshStatusFlag = isLoadExtraTax && roomWrapper?.isDoPriceRefresh == true
            && roomWrapper.extraRoomInfoWrapper == null
    }

    /**
     * Always returns a new entity. Tags come from the room's market tags at position 291, and any
     * tag the mapper turns into null is skipped. If the entity's tag list is null, nothing is
     * added.
     */
    private fun buildTagsEntity(roomWrapper: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?): HotelTagsEntity {
        val tagsEntity = HotelTagsEntity()

        roomWrapper?.getMarketTagsByPosition(291)?.forEach { tag ->
            TagEntityMapper.toTagEntity(tag)?.let { entity ->
                tagsEntity.tags?.add(entity)
            }
        }

        return tagsEntity
    }
}
