/*
 * Turns one HotelRoomInfoWrapper into the HotelPriceFloatSummaryViewModel used by the price
 * summary float. createPriceSummary is the only public entry point. It works out the night count
 * and swaps in the extra (sub) room wrapper when BaseRoomAdapter reports one. It then fills one
 * view model field by field through the private helpers, which read discount, tax, original-price
 * and per-day models from the wrapper and format them as display strings. Most helpers just return
 * values, but fillMemberShipInfo writes into the view model and can overwrite the bottom button
 * text, so it must run after getBottomButtonText. The optional V2 float model is built last from
 * the same wrapper.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.price

import android.text.TextUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.common.pricedescriptiondialog.DiscountModelType
import ctrip.android.hotel.contract.flutter.HotelPriceFloatPriceViewModel
import ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModel
import ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModelV2
import ctrip.android.hotel.contract.flutter.HotelPromotionDetailViewModel
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.detail.flutter.viewmodel.listitem.PriceFloatConverter
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.StringUtil

/**
 * Holds no fields, so every createPriceSummary call builds a new view model from its arguments
 * alone.
 */
object RoomPriceSummaryMapper {

    /**
     * 构建价格概要数据模型（HotelPriceFloatSummaryViewModel）
     * @param wrapper 当前要展示的 RoomInfoWrapper
     */
    fun createPriceSummary(
        wrapper: HotelRoomInfoWrapper?,
        isRecommendRoom: Boolean = false,
        isPriceTaxSeparatedMode: Boolean = false,
        isMultiNightRoom: Boolean = false,
        checkInCityId: Int,
        checkInCityPrepay: Boolean,
        roomsCount: Int,
        onlyShowTotalForMultiNightRecommendRoom: Boolean = false,
        checkInDate: String,
        checkOutDate: String,
        checkInCityIsInternational: Boolean = false,
        breakfastType: Int?,
        onlyShowSingleDayPrice: Boolean = false
    ): HotelPriceFloatSummaryViewModel? {

        // A non-null view model is always returned, even though the return type allows null.
        val viewModel = HotelPriceFloatSummaryViewModel()

        // 是否在含税价abtest内
        val isPriceContainsTaxAB =
            HotelUtils.isInPriceContainsTaxAbTestVD(isPriceTaxSeparatedMode, roomsCount)

        // 入店天数
        var dayCount = HotelUtil.getDayCount(checkInDate, checkOutDate, onlyShowTotalForMultiNightRecommendRoom)
        // wrapper must not be null, because the !! here throws a NullPointerException. For
        // multi-night recommend rooms, the night count comes from the wrapper's own multi-night
        // dates instead of the checkInDate/checkOutDate arguments.
        if (wrapper!!.isMultiNightRecommendRoom) {
            dayCount =
                HotelUtil.getDayCount(
                    wrapper.multiNightCheckInDate,
                    wrapper.multiNightCheckOutDate,
                    onlyShowTotalForMultiNightRecommendRoom
                )
        }

        // 子房型在价格概要上面会组合附加信息来展示
        var dispalyRoomInfo: HotelRoomInfoWrapper? = wrapper
        // 当前存在子时房型信息
        if (BaseRoomAdapter.hasExtraRoomInfo(wrapper, checkInCityIsInternational)) {
            // 展示子房型数据
            dispalyRoomInfo = wrapper!!.getExtraRoomInfoWrapper()
        }

        // Inside this block `this` is the display wrapper, so when a sub room exists, every helper
        // below reads the sub room's data rather than the parent's.
        dispalyRoomInfo?.run {
            //物料位标题
            viewModel.title = buildTitle(
                this,
                isRecommendRoom,
                isPriceTaxSeparatedMode,
                roomsCount,
                dayCount,
                checkInCityIsInternational,
                checkInCityPrepay
            )

            viewModel.subTitle = this.getPropertyValueText(702)
            //划线等面纱类型
            viewModel.veilDesc = getVeilDesc(
                this,
                isRecommendRoom
            )
            //划线等价格明细
            viewModel.promotionItemList = getPromotionItems(
                this,
                isRecommendRoom
            )
            //附加费用明细
            viewModel.additionalTaxesList = getAdditionalTaxes(
                this,
                isRecommendRoom
            )
            //房型名称
            viewModel.roomName = if (roomNameTextTile != null) roomNameTextTile.toString() else ""
            // A non-empty calendar product name replaces the name built from roomNameTextTile;
            // otherwise that earlier value (or "" when the tile is null) stays.
            if (!StringUtil.emptyOrNull(this.calendarRoomProductName)) {
                viewModel.roomName = calendarRoomProductName
            }
            viewModel.encryptedRoomId = encryptedRoomId
            //底部按钮文案
            viewModel.bottomButtonText = getBottomButtonText(
                this,
                isMultiNightRoom,
                false
            )
            //税费说明文案
            viewModel.taxText = getTaxText(
                this,
                isRecommendRoom
            )
            //全住均价
            val allCheckNightsAvgPrice = this.allCheckNightsAveragePrice
            // When an all-nights average price model exists, its refundName and display amount are
            // used directly. Otherwise the prefix and amount come from the sub-room price helpers.
            // Currency comes from getCurrency on both paths.
            allCheckNightsAvgPrice?.let {
                // 货币单位
                viewModel.currency = getCurrency(this, isRecommendRoom)
                //预价文本
                viewModel.pricePreText = allCheckNightsAvgPrice.refundName
                // 房价金额
                viewModel.roomPrice =
                    allCheckNightsAvgPrice.amount.priceValueForDisplay
            } ?: run {
                //预价文本
                viewModel.pricePreText = getPrePriceText(
                    this,
                    isRecommendRoom
                )
                // 房价金额
                viewModel.roomPrice = getRoomPrice(
                    this,
                    isRecommendRoom
                )
                // 货币单位
                viewModel.currency = getCurrency(this, isRecommendRoom)
            }
            //划线价
            val originPriceValue = getOriginPrice(
                this,
                isRecommendRoom
            )
            // originPrice is written only when the AB flag is off and both strings are non-blank.
            // They are joined with no separator, so currency "X" and value "599" give "X599". In
            // every other case the field keeps whatever value the view model already had.
            if (!isPriceContainsTaxAB) { // ab 实验不开，才展示
                if (originPriceValue.isNotBlank() && !viewModel.currency.isNullOrBlank()) {
                    viewModel.originPrice = viewModel.currency + originPriceValue
                }
            }


            //税费附加费
            viewModel.taxFeeAddInDisplayText =
                this.taxFeePreText
            // Only the exact string "0" is hidden as ""; any other text, such as "0.00", is shown
            // unchanged.
            viewModel.taxFeeAddInDisplayPrice =
                if (this.taxFeePrice != "0") this.taxFeePrice else ""
            viewModel.taxFeeAddInDisplayPriceCurrency = this.taxFeeCurrency
            viewModel.fromType = 2
            viewModel.taxDesc = this.taxDescBelowPrice
            //贵会权益卡信息
            fillMemberShipInfo(
                viewModel,
                this,
                isPriceTaxSeparatedMode
            )
            //每天明细
            viewModel.everyDayDetailItemList = getEveryDayDetailItems(this)
            //全住总价
            viewModel.allCheckNightTotalPrice =
                getAllCheckNightsTotalPriceText(this)
            //全住含税总价
            viewModel.allCheckNightTotalPriceIncludeTax =
                getAllCheckNightsTotalPriceIncludeTaxText(this)
            if (isPriceTaxSeparatedMode) {
                viewModel.hotelDataType = 2
            } else {
                viewModel.hotelDataType = 1
            }

            //入店天数
            viewModel.nightCount = dayCount
            // roomInfo may be null; the safe-call chain then makes the first condition false, so
            // the code falls through to the other branches.
            val roomInfoExtra = this.roomInfo
            //新样式价格模块
            if (1 == roomInfoExtra?.priceInfoDisplay?.isEnable && !checkInCityPrepay) {
                // Enabled price display on a non-prepay city gets the V2 float plus the new tax
                // group built from priceFloat.
                viewModel.priceFloatViewModelV2 = createPriceFloatViewModelV2(
                    roomInfoWrapper = this,
                    dayCount,
                    breakfastType,
                    checkInCityIsInternational,
                    onlyShowSingleDayPrice
                )
                // The tax group is created only when priceFloat.taxFee is present.
                roomInfoExtra.priceInfoDisplay.priceFloat?.taxFee?.let {
                    viewModel.newPriceFloatTaxGroup = PriceFloatConverter.toTaxGroupViewModel(it)
                }
                // The ?. writes mean that sumPrice and the descriptions are stored only if a tax
                // group object exists at this point; otherwise they are dropped without error.
                roomInfoExtra.priceInfoDisplay.priceFloat?.priceSum?.let {
                    viewModel.newPriceFloatTaxGroup?.sumPrice = PriceFloatConverter.toPriceViewModel(it)
                    viewModel.newPriceFloatTaxGroup?.sumPrePriceDesc = it.priceSum.extraTitle
                    // Only the first entry of extraPriceSum is shown, as a single line under the
                    // main price; any further entries are ignored.
                    if (CollectionUtils.isNotEmpty(it.extraPriceSum)){
                        viewModel.newPriceFloatTaxGroup?.sumUnderMainPriceDesc = it.extraPriceSum[0].extraTitle
                        viewModel.newPriceFloatTaxGroup?.sumUnderMainPrice = HotelPriceFloatPriceViewModel().apply {
                            priceColor = it.extraPriceSum[0].price.priceTextColor
                            priceText = it.extraPriceSum[0].price.priceText
                        }
                    }

                }
            } else if (!HotelUtils.isHMTHotelByCityId(roomsCount) && !checkInCityPrepay) {
                // This branch builds the same V2 float but no tax group, so newPriceFloatTaxGroup
                // is left as it was.
                viewModel.priceFloatViewModelV2 = createPriceFloatViewModelV2(
                    roomInfoWrapper = this,
                    dayCount,
                    breakfastType,
                    checkInCityIsInternational,
                    onlyShowSingleDayPrice
                )
            } else {
                // All remaining cases, including every prepay city, clear the V2 float so that the
                // old layout is used.
                viewModel.priceFloatViewModelV2 = null
            }
        }


        // If the display wrapper is null, the run block is skipped and the view model goes back
        // with only its defaults.
        return viewModel
    }

    /**
     * The checks run in a fixed order and the first match wins. First, AB on plus international
     * gives 费用明细. Next, the last flag gives 优惠说明. Then a room with extra info picks between the
     * two by the AB flag. Finally the text is per room: with isRecommendRoom, dayCount 3 and AB
     * off, the result is 每间3晚优惠说明. A non-recommend room, or one with one night, gets 每间每晚优惠说明.
     */
    private fun buildTitle(
        wrapper: HotelRoomInfoWrapper,
        isRecommendRoom: Boolean,
        isPriceTaxSeparatedMode: Boolean,
        checkInCityId: Int,
        dayCount: Int,
        checkInCityIsInternational: Boolean,
        onlyShowTotalForMultiNightRecommendRoom: Boolean
    ): String {

        val isPriceContainsTaxAB = HotelUtils.isInPriceContainsTaxAbTestVD(
            isPriceTaxSeparatedMode,
            checkInCityId
        )
        if (isPriceContainsTaxAB && checkInCityIsInternational) {
            return "费用明细"
        }

        if (onlyShowTotalForMultiNightRecommendRoom) {
            return "优惠说明"
        }

        return if (BaseRoomAdapter.hasExtraRoomInfo(
                wrapper,
                wrapper.isRecommendRoom
            )
        ) {
            if (isPriceContainsTaxAB) {
                "费用明细"
            } else {
                "优惠说明"
            }
        } else if (isRecommendRoom && dayCount > 1) {
            if (isPriceContainsTaxAB) {
                String.format("每间%s晚明细", dayCount.toString())
            } else {
                String.format("每间%s晚优惠说明", dayCount.toString())
            }
        } else {
            if (isPriceContainsTaxAB) {
                "每间每晚明细"
            } else {
                "每间每晚优惠说明"
            }
        }
    }

    /**
     * Returns "" when there is no veil model or its description is empty, so the caller never
     * receives null.
     */
    private fun getVeilDesc(wrapper: HotelRoomInfoWrapper?, isPriceTaxSeparatedMode: Boolean): String {
        val veilModel = wrapper?.getVeilDiscountInfoModel(isPriceTaxSeparatedMode)
        if (veilModel == null || StringUtil.emptyOrNull(veilModel.description)) {
            return ""
        }
        return veilModel.description
    }

    /**
     * 划线等价格明细
     */
    private fun getPromotionItems(
        wrapper: HotelRoomInfoWrapper?,
        isPriceTaxSeparatedMode: Boolean
    ): ArrayList<HotelPromotionDetailViewModel> {
        // The list is empty, not null, when the wrapper or its discount list is missing.
        val dataBeanArrayList = ArrayList<HotelPromotionDetailViewModel>()
        wrapper?.run {
            val promotionList = this.getDiscountListShowOnDialog(isPriceTaxSeparatedMode)
            promotionList?.let {
                for (item in it) {
                    item?.let {
                        // Rows with an empty name or an amount of zero or less are dropped.
                        if (!StringUtil.emptyOrNull(it.refundName)
                            && it.amount.priceValue > 0
                        ) {
                            val dataModel = HotelPromotionDetailViewModel()
                            dataModel.title = it.refundName
                            val currency = StringBuilder("")
                            // Sets the sign by promotionType: 1 gives "-", 2 gives 离店后返 and 3
                            // gives "+"; other types get no prefix. The currency is always the
                            // formatted RMB symbol, whatever the wrapper's currency. For example,
                            // type 1 with amount 50 shows "-", the RMB symbol and 50.
                            if (it.promotionType == 1) {
                                currency.append("-")
                            } else if (it.promotionType == 2) {
                                currency.append("离店后返")
                            } else if (it.promotionType == 3) {
                                currency.append("+")
                            }
                            currency.append(HotelUtil.getFormatCurrency("RMB"))
                            currency.append(it.amount.priceValueForDisplay)
                            dataModel.title = it.refundName
                            dataModel.rightPriceDescription = currency.toString()
                            dataModel.shortDescTitle = it.shortDescTitle
                            dataModel.shortDesc = it.shortDesc
                            dataModel.type = it.promotionType
                            dataModel.styleFlag = it.styleFlag
                            dataModel.icon = it.refundIcon
                            dataBeanArrayList.add(dataModel)
                        }
                    }
                }
            }
        }

        return dataBeanArrayList
    }

    /**
     * Checks in priority order: hidden text, then multi-night 去预约, then the bookable-state text.
     * The only call here passes false for hideButtonText, so "" is never returned from that path.
     */
    private fun getBottomButtonText(
        wrapper: HotelRoomInfoWrapper,
        isMultiNightRoom: Boolean,
        hideButtonText: Boolean
    ): String {
        val bottomText = if (wrapper.isGeneralBookable) {
            if (wrapper.isCouponReceiveAndBook) "领券订" else "去预订"
        } else {
            "关闭"
        }
        return if (hideButtonText) {
            ""
        } else if (isMultiNightRoom) {
            "去预约"
        } else {
            bottomText
        }
    }

    private fun getAdditionalTaxes(wrapper: HotelRoomInfoWrapper, isPriceTaxSeparatedMode: Boolean):
            ArrayList<HotelPromotionDetailViewModel> {
        // The list holds at most two entries, the second-type model first and then the third-type
        // model, in that order.
        val secondModel = wrapper.getTaxExtraInfoTypeSecondModel(isPriceTaxSeparatedMode)
        val thirdModel = wrapper.getTaxExtraInfoTypeThirdModel(isPriceTaxSeparatedMode)
        val extraInfoList = ArrayList<HotelRoomCouponRefunds>()
        secondModel?.let {
            extraInfoList.add(it)
        }
        thirdModel?.let {
            extraInfoList.add(it)
        }
        val additionalTaxesDataList = ArrayList<HotelPromotionDetailViewModel>()
        if (extraInfoList.isNotEmpty()) {
            for (item in extraInfoList) {
                item?.let {
                    if (!StringUtil.emptyOrNull(it.refundName)) {
                        val dataModel = HotelPromotionDetailViewModel()
                        dataModel.title = it.refundName
                        // Unlike promotion rows, a row with an amount of zero or less is still
                        // added; it just has no price on the right.
                        if (it.amount.priceValue > 0) {
                            dataModel.rightPriceDescription =
                                (HotelUtil.getFormatCurrency("RMB"))
                                    .plus(it.amount.priceValueForDisplay)
                        }
                        // Refund types 133 and 134 take the ordinal of discountModelTypeFirst as
                        // their row type; all other rows keep the model's default type.
                        if (it.refundType == 133 || it.refundType == 134) {
                            dataModel.type = DiscountModelType.discountModelTypeFirst.ordinal
                        }
                        dataModel.shortDesc = it.shortDesc
                        dataModel.styleFlag = it.styleFlag
                        additionalTaxesDataList.add(dataModel)
                    }
                }
            }
        }
        return additionalTaxesDataList

    }

    private fun getTaxText(wrapper: HotelRoomInfoWrapper, isPriceTaxSeparatedMode: Boolean): String {
        // Tax-separated mode always returns "", so the lookup below runs only with the flag false.
        if (isPriceTaxSeparatedMode) {
            return ""
        }
        val noTaxRefundModel = wrapper.getTaxRefundModel(isPriceTaxSeparatedMode)
        return if (noTaxRefundModel == null || StringUtil.emptyOrNull(noTaxRefundModel.description)) {
            ""
        } else noTaxRefundModel.description
    }

    /**
     * 获取获取价格的面纱前缀文本
     */
    private fun getPrePriceText(wrapper: HotelRoomInfoWrapper, isPriceTaxSeparatedMode: Boolean): String {
        val prePriceText = wrapper.getPricePrefixTextRefundModel(isPriceTaxSeparatedMode, false)
        // TextUtils.isEmpty treats both null and "" as empty, so a missing prefix becomes "".
        return if (!TextUtils.isEmpty(prePriceText)) {
            prePriceText
        } else {
            ""
        }
    }

    /**
     * 获取货币单位
     */
    private fun getCurrency(wrapper: HotelRoomInfoWrapper, isPriceTaxSeparatedMode: Boolean): String {
        val roomPrice = HotelRoomPriceUtil.getSubRoomPrice(
            wrapper,
            isPriceTaxSeparatedMode
        )
        // Falls back to the formatted RMB symbol when there is no sub-room price or its currency
        // is empty.
        return if (roomPrice == null || TextUtils.isEmpty(roomPrice!!.currency)) {
            HotelUtil.getFormatCurrency("RMB")
        } else roomPrice!!.currency.toString()
    }

    /**
     * 获取展示的房间价格
     */
    private fun getRoomPrice(wrapper: HotelRoomInfoWrapper, isPriceTaxSeparatedMode: Boolean): String {
        val roomPrice = HotelRoomPriceUtil.getSubRoomPrice(
            wrapper,
            isPriceTaxSeparatedMode
        )
        // Returns "" rather than null when there is no sub-room price or its value is empty.
        return if (roomPrice == null || TextUtils.isEmpty(roomPrice!!.value)) {
            ""
        } else roomPrice!!.value.toString()
    }

    /**
     * 获取划线价
     */
    private fun getOriginPrice(wrapper: HotelRoomInfoWrapper, isPriceTaxSeparatedMode: Boolean): String {
        val originalPriceRefundModel = wrapper.getOriginalPriceInfoModel(isPriceTaxSeparatedMode)
        // Returns "" when the original-price model or its amount is missing; otherwise it returns
        // the display form of the amount.
        return if (originalPriceRefundModel?.amount != null) {
            originalPriceRefundModel?.amount?.priceValueForDisplay.toString()
        } else {
            ""
        }
    }

    /**
     * 贵会权益卡信息
     */
    private fun fillMemberShipInfo(
        viewModel: HotelPriceFloatSummaryViewModel,
        wrapper: HotelRoomInfoWrapper?,
        isPriceTaxSeparatedMode: Boolean
    ) {
        // Writes straight into viewModel instead of returning a value, so its position in
        // createPriceSummary sets which fields it overrides.
        wrapper?.run {
            viewModel.memberShipTitleUrl = this.roomInfo?.roomCouponRefundsImg
            viewModel.memberShipType = this.roomInfo?.roomCouponRefundsType
            // showPrice5Style is turned on by a non-empty price5 tag list or by a positive coupon
            // refund type. It is never set to false here, so otherwise it keeps its earlier value.
            if (CollectionUtils.isNotEmpty(this.roomInfo?.price5RoomTagList)) {
                viewModel.showPrice5Style = true
            }
            // roomInfo and roomCouponRefundsType must both be non-null, because the !! throws
            // otherwise.
            if (this.roomInfo?.roomCouponRefundsType!! > 0) {
                viewModel.showPrice5Style = true
            }
            viewModel.price5StyleTitle = this.roomInfo?.roomCouponRefundsText
            if (this.roomInfo?.roomCouponRefundsType!! > 0) {
                // Replaces the bottom button text that getBottomButtonText set earlier, so member
                // rooms always show this label.
                viewModel.bottomButtonText = "立即享受权益"
                viewModel.showPrice5Style = true
                // The tag style JSON is looked up from the membership type and the tax-separation
                // flag.
                viewModel.price5StyleJson =
                    PriceTagConfig.getTagByLevel(viewModel.memberShipType!!, isPriceTaxSeparatedMode)
            }
        }
    }

    /**
     * 获取每天明细
     */
    private fun getEveryDayDetailItems(wrapper: HotelRoomInfoWrapper?):
            ArrayList<HotelPromotionDetailViewModel> {
        val dataBeanArrayList = ArrayList<HotelPromotionDetailViewModel>()
        wrapper?.let {
            // Empty, not null, when the wrapper or its per-day list is missing or empty.
            val everyDayDetailItemList: List<HotelRoomCouponRefunds?>? = wrapper.everyDayDetailItemListShowOnDialog
            if (everyDayDetailItemList != null && everyDayDetailItemList.isNotEmpty()) {
                for (refundsItem in everyDayDetailItemList) {
                    // Null entries and entries with an empty refundName are skipped.
                    if (refundsItem != null && !StringUtil.emptyOrNull(refundsItem.refundName)) {
                        val model = HotelPromotionDetailViewModel()
                        // These rows map fields differently from promotion rows: refundName
                        // becomes the date, shortDesc the title and description the right-hand
                        // text.
                        model.date = refundsItem.refundName
                        model.title = refundsItem.shortDesc
                        model.rightPriceDescription = refundsItem.description
                        model.type = refundsItem.promotionType
                        model.styleFlag = refundsItem.styleFlag
                        dataBeanArrayList.add(model)
                    }
                }
            }
        }
        return dataBeanArrayList
    }

    /**
     * 全住总价
     */
    private fun getAllCheckNightsTotalPriceText(wrapper: HotelRoomInfoWrapper): String {
        // Returns "" when there is no total model. Otherwise it joins the name, the currency
        // formatted from wrapper.currency, and the amount, leaving out empty parts. For example,
        // name 总价 and amount 1200 give 总价, the formatted currency, then 1200.
        val allCheckNightsTotalPrice = wrapper.allCheckNightsTotalPrice
        return allCheckNightsTotalPrice?.let {
            val price = StringBuilder("")
            if (!StringUtil.emptyOrNull(allCheckNightsTotalPrice.refundName)) {
                price.append(allCheckNightsTotalPrice.refundName)
            }
            val currency = HotelUtil.getFormatCurrency(wrapper.currency)
            if (!StringUtil.emptyOrNull(currency)) {
                price.append(currency)
            }
            price.append(allCheckNightsTotalPrice.amount.priceValueForDisplay)
            price.toString()
        } ?: ""
    }

    /**
     * 全住含税总价
     */
    private fun getAllCheckNightsTotalPriceIncludeTaxText(wrapper: HotelRoomInfoWrapper): String {
        // Uses the same join as the total price above, but reads from the tax-inclusive total
        // model.
        val allCheckNightsTotalPriceIncludeTax = wrapper.allCheckNightsTotalPriceIncludeTax
        return allCheckNightsTotalPriceIncludeTax?.let {
            val price = StringBuilder("")
            if (!StringUtil.emptyOrNull(allCheckNightsTotalPriceIncludeTax.refundName)) {
                price.append(allCheckNightsTotalPriceIncludeTax.refundName)
            }
            val currency = HotelUtil.getFormatCurrency(wrapper.currency)
            if (!StringUtil.emptyOrNull(currency)) {
                price.append(currency)
            }
            price.append(allCheckNightsTotalPriceIncludeTax.amount.priceValueForDisplay)
            price.toString()
        } ?: ""
    }


    /**
     * Returns null only when dayCount is null; createPriceSummary always passes a non-null Int. A
     * null breakfastType is treated as 1 everywhere below. The false lookups fill the per-night
     * fields and the true lookups fill the total fields.
     */
    private fun createPriceFloatViewModelV2(
        roomInfoWrapper: HotelRoomInfoWrapper?,
        dayCount: Int?,
        breakfastType: Int?,
        isMultiNightRoom: Boolean,
        onlyShowTotalForMultiNightRecommendRoom: Boolean
    ): HotelPriceFloatSummaryViewModelV2? {
        dayCount?.let {
            val priceFloatViewModelV2 = HotelPriceFloatSummaryViewModelV2()
            val priceInfoModel1 =
                roomInfoWrapper?.getOriginalPriceRefundModelForPriceDetailDialog(false)
            priceFloatViewModelV2.originPrice =
                priceInfoModel1?.amount?.priceValueForDisplay ?: ""
            priceFloatViewModelV2.originPricePreText = getPerDayText(
                dayCount,
                breakfastType ?: 1,
                isMultiNightRoom
            )
            // With one night, the accessory original-price fields are never written. For example,
            // dayCount 1 leaves accessoryOriginPrice at its default.
            if (dayCount > 1) {
                val priceInfoModel2 =
                    roomInfoWrapper?.getOriginalPriceRefundModelForPriceDetailDialog(true)
                priceFloatViewModelV2.accessoryOriginPrice =
                    priceInfoModel2?.amount?.priceValueForDisplay ?: ""
                priceFloatViewModelV2.accessoryOriginPricePreText = getRoomNightText(
                    dayCount,
                    breakfastType ?: 1,
                    isMultiNightRoom,
                    onlyShowTotalForMultiNightRecommendRoom
                )
            }

            val priceInfoModel3 =
                roomInfoWrapper?.getDiscountPriceRefundModelForPriceDetailDialog(false)
            priceFloatViewModelV2.discountAvgAmount =
                priceInfoModel3?.amount?.priceValueForDisplay ?: ""
            priceFloatViewModelV2.discountAvgPreText = getPerDayText(
                dayCount,
                breakfastType ?: 1,
                isMultiNightRoom
            )
            // Like the original-price block above, the total discount fields are written only for
            // stays longer than one night.
            if (dayCount > 1) {
                val priceInfoModel =
                    roomInfoWrapper?.getDiscountPriceRefundModelForPriceDetailDialog(true)
                priceFloatViewModelV2.discountTotalAmount =
                    priceInfoModel?.amount?.priceValueForDisplay ?: ""
                priceFloatViewModelV2.discountTotalPreText = getRoomNightText(
                    dayCount,
                    breakfastType ?: 1,
                    isMultiNightRoom,
                    onlyShowTotalForMultiNightRecommendRoom
                )
            }

            return priceFloatViewModelV2
        }
        return null
    }

    /**
     * When the flag is set, breakfastType fills the first placeholder, so 2 and 3 give 2间3晚共.
     * Without the flag, 3 nights give 3晚共 and 1 night gives "".
     */
    private fun getRoomNightText(
        dayCount: Int,
        breakfastType: Int,
        isMultiNightRoom: Boolean,
        onlyShowTotalForMultiNightRecommendRoom: Boolean
    ): String {
        return if (onlyShowTotalForMultiNightRecommendRoom) {
            String.format("%d间%d晚共", breakfastType, dayCount)
        } else {
            if (dayCount > 1) {
                String.format("%d晚共", dayCount)
            } else {
                ""
            }

        }
    }

    /**
     * && binds tighter than ||, so the two pairs are tested separately. For example, (1, 3 nights)
     * gives 每间每晚, (1, 1 night) gives "", and (2, not multi-night) gives "".
     */
    private fun getPerDayText(
        dayCount: Int,
        breakfastType: Int,
        isMultiNightRoom: Boolean
    ): String {
        // 单间时按晚数判断，多间时按多晚房型判断
        return if (breakfastType == 1 && dayCount > 1 || breakfastType != 1 && isMultiNightRoom) {
            "每间每晚"
        } else {
            ""
        }
    }

}
