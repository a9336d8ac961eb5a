/*
 * Builds the price-float popup data for one hotel room, turning a WiseHotelInfoViewModel into the
 * HotelPriceFloatSummaryViewModel types in the flutter contract. createPriceSummary is the entry
 * point: it calls one private getter per field, and most getters return a default string, empty
 * list or fallback when the model is null. It then fills tax, membership and multi-night data and
 * attaches a V2 summary. When the new price-area switch is on, it also attaches a tax group built
 * by toTaxGroupViewModel. hasDiscount and getPromotionItems apply the same filter to discount
 * entries, and the object keeps no state between calls.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import android.text.TextUtils
import ctrip.android.hotel.contract.flutter.HotelPriceFloatPayItemViewModel
import ctrip.android.hotel.contract.flutter.HotelPriceFloatPriceViewModel
import ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModel
import ctrip.android.hotel.contract.flutter.HotelPriceFloatSummaryViewModelV2
import ctrip.android.hotel.contract.flutter.HotelPriceFloatTaxDetailItemViewModel
import ctrip.android.hotel.contract.flutter.HotelPriceFloatTaxGroupViewModel
import ctrip.android.hotel.contract.flutter.HotelPriceFloatTaxSectionsViewModel
import ctrip.android.hotel.contract.flutter.HotelPromotionDetailViewModel
import ctrip.android.hotel.contract.model.PriceFloatModule
import ctrip.android.hotel.contract.model.PriceFloatSum
import ctrip.android.hotel.contract.model.PromotionInfoModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.PriceTagConfig
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.LongShortRentUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.StringUtil

/**
 * Singleton with no fields; each call builds new view-model instances from its arguments and reads
 * only the cookie and A/B helpers as outside input.
 */
object PriceFloatConverter {

    /**
     * @Params isShowDetailDialog 是否是 详情Dialog
     */
    fun createPriceSummary(
        model: WiseHotelInfoViewModel?, nightCount: Int, isAverage: Boolean,
        isHourRoom: Boolean, isMainPriceIncludeTax: Boolean, popTo: Int,
        isShowDetailDialog: Boolean, cityId: Int, planRoomCount: Int, isShowPopupTip: Boolean
    ): HotelPriceFloatSummaryViewModel? {
        val priceSummaryViewModel = HotelPriceFloatSummaryViewModel()

        // 1. 详情 bottom btn
        priceSummaryViewModel.bottomBtnVisable = hasDiscount(model)
        // Computed once because it drives both the title wording and whether the struck-through
        // original price is blanked below.
        val isPriceContainsTax = isPriceContainsTax(isHourRoom, cityId)
        // 2. title：优惠说明， subTitle：入住时间
        priceSummaryViewModel.title =
            getTitle(model, isPriceContainsTax, isShowDetailDialog, isAverage, nightCount)
        priceSummaryViewModel.subTitle = getCheckInDateText(model)
        // With tax-inclusive pricing, originPrice is an empty string rather than null, so no
        // struck-through price is shown; otherwise it is currency plus the original price text.
        if (isPriceContainsTax) {
            priceSummaryViewModel.originPrice = ""
        } else {
            priceSummaryViewModel.originPrice = getOriginalPrice(model)

        }
        // 3. 挂牌
        priceSummaryViewModel.veilDesc = getVeilDesc(model)
        // 4.快捷优惠
        priceSummaryViewModel.promotionItemList = getPromotionItems(model)
        // 5. 加价
        priceSummaryViewModel.additionalTaxesList = getAdditionalTaxes(model)
        // 6.房名
        priceSummaryViewModel.roomName = getRoomName(model)
        priceSummaryViewModel.encryptedRoomId = getEncryptedRoomId(model)
        priceSummaryViewModel.roomPrice = getRoomPrice(model, isAverage)

        priceSummaryViewModel.pricePreText = getPricePreText(model)
        priceSummaryViewModel.currency = getCurrency(model)
        priceSummaryViewModel.priceAndCurrencyColor = getPriceColor(model)
        priceSummaryViewModel.bottomBtnVisable = isBottomButtonVisible(model)
        // This text can still be replaced by fillMemberShipInfo further down, so that call must
        // stay after this one.
        priceSummaryViewModel.bottomButtonText = getBottomButtonText(model, isHourRoom, popTo)

        priceSummaryViewModel.taxText = getTaxText(model)
        priceSummaryViewModel.taxDesc = getTaxDesc(model)
        // fromType is fixed at 3 for every summary built here.
        priceSummaryViewModel.fromType = 3
        fillTaxFeeAddInPrice(model, priceSummaryViewModel)

        // Same popTo 0, hour-room cookie and full-day-room condition as getBottomButtonText, so
        // hourRoomScene and the button text agree.
        if (popTo == 0) {
            if (HotelCookieBusiness.isHourRoomCookie() && !isHourRoom) {
                //洗三去主流程 如果是全日房，显示按钮文案
                priceSummaryViewModel.hourRoomScene = true
            }
        }
        // Runs after the bottom button text is set: when summaryType is above 0 it overwrites that
        // text with the membership call to action.
        fillMemberShipInfo(priceSummaryViewModel, model)
        priceSummaryViewModel.everyDayDetailItemList = getEveryDayDetailList(model)
        //连住scene
        priceSummaryViewModel.allCheckNightTotalPrice = getAllCheckNightTotalPrice(model)
        //连住scene  含税总价
        priceSummaryViewModel.allCheckNightTotalPriceIncludeTax = getAllCheckNightTotalPriceIncludeTax(model)

        // hotelDataType is 2 for hour rooms and 1 for all other rooms.
        if (isHourRoom) {
            priceSummaryViewModel.hotelDataType = 2
        } else {
            priceSummaryViewModel.hotelDataType = 1
        }

        priceSummaryViewModel.nightCount = nightCount

        //新价格区域
        val switchNew = model?.priceSummary?.priceInfoDisplay?.isEnable ?: 0
        // When isShowPopupTip is true, neither branch builds a V2 summary.
        if (1 == switchNew && !isShowPopupTip) {
            priceSummaryViewModel.priceFloatViewModelV2 = createPriceSummaryV2(model, 1, nightCount)
            val priceFloat = model?.priceSummary?.priceInfoDisplay?.priceFloat
            priceFloat?.taxFee?.also {
                // newPriceFloatTaxGroup exists only when taxFee is present; the priceSum block
                // below writes through safe calls, so without taxFee the sum price is dropped.
                priceSummaryViewModel.newPriceFloatTaxGroup = toTaxGroupViewModel(it)

            }
            priceFloat?.priceSum?.also {
                priceSummaryViewModel.newPriceFloatTaxGroup?.sumPrice = toPriceViewModel(it)
                priceSummaryViewModel.newPriceFloatTaxGroup?.sumPrePriceDesc = it.priceSum.extraTitle
                // Only the first extraPriceSum entry is shown under the main sum; any later
                // entries are ignored.
                if (CollectionUtils.isNotEmpty(it.extraPriceSum)) {
                    priceSummaryViewModel.newPriceFloatTaxGroup?.sumUnderMainPriceDesc = it.extraPriceSum[0].extraTitle
                    val sumUnderMainPrice = HotelPriceFloatPriceViewModel().apply {
                        priceColor = it.extraPriceSum[0].price.priceTextColor
                        priceText = it.extraPriceSum[0].price.priceText
                    }
                    priceSummaryViewModel.newPriceFloatTaxGroup?.sumUnderMainPrice = sumUnderMainPrice
                }
            }
        } else {
            // Old path: the V2 summary is built only when HotelUtils.isHMTHotelByCityId returns
            // false for the city and no popup tip is shown.
            if (!HotelUtils.isHMTHotelByCityId(cityId) && !isShowPopupTip) {
                priceSummaryViewModel.priceFloatViewModelV2 =
                    createPriceSummaryV2(model, 1, nightCount)
            }
        }
        return priceSummaryViewModel
    }

    /**
     * Copies only the text and color of the nested price; titles and extra entries of the sum are
     * handled by the caller.
     */
    fun toPriceViewModel(priceSum: PriceFloatSum): HotelPriceFloatPriceViewModel {
        val priceViewModel = HotelPriceFloatPriceViewModel()

        priceViewModel.priceText = priceSum.priceSum.price.priceText
        priceViewModel.priceColor = priceSum.priceSum.price.priceTextColor
        return priceViewModel
    }

    /**
     * Maps the tax module into a tree: one section per priceGroup entry, one pay item per
     * priceFloatSection, and one tax detail item per priceItems entry. An isFoldable value of 1
     * becomes true, and any other value becomes false.
     */
    fun toTaxGroupViewModel(tax: PriceFloatModule): HotelPriceFloatTaxGroupViewModel {
        val group = HotelPriceFloatTaxGroupViewModel()
        group.canFold = 1 == tax.isFoldable
        group.groupTitle = tax.priceSum.priceSum.title
        group.price = HotelPriceFloatPriceViewModel().apply {
            priceText = tax.priceSum.priceSum.price.priceText
            priceColor = tax.priceSum.priceSum.price.priceTextColor
        }
        group.prePriceDesc = tax.priceSum.priceSum.extraTitle
        if (CollectionUtils.isNotEmpty(tax.priceSum.extraPriceSum)) {
            // Uses the title of the first extraPriceSum entry only.
            group.extraDesc = tax.priceSum.extraPriceSum[0].title
        }

        // With a null or empty priceGroup, taxDetails is never assigned and keeps the new group's
        // default.
        if (CollectionUtils.isNotEmpty(tax.priceGroup)) {
            val taxDetails = ArrayList<HotelPriceFloatTaxSectionsViewModel>()
            tax.priceGroup?.forEach { priceGroup ->
                taxDetails.add(HotelPriceFloatTaxSectionsViewModel().apply {
                    roomName = priceGroup.title
                    canFold = 1 == priceGroup.isFoldable
                    price = HotelPriceFloatPriceViewModel().apply {
                        priceText = priceGroup.price.priceText
                        priceColor = priceGroup.price.priceTextColor
                    }
                    val payItemList = ArrayList<HotelPriceFloatPayItemViewModel>()
                    priceGroup.priceFloatSection?.forEach { section ->
                        payItemList.add(HotelPriceFloatPayItemViewModel().apply {
                            payType = section.title
                            val taxItemList = ArrayList<HotelPriceFloatTaxDetailItemViewModel>()
                            section.priceItems?.forEach { item ->
                                taxItemList.add(HotelPriceFloatTaxDetailItemViewModel().apply {
                                    taxName = item.title
                                    taxPrice = HotelPriceFloatPriceViewModel().apply {
                                        priceText = item.price.priceText
                                        priceColor = item.price.priceTextColor
                                    }

                                })
                                // Reassigns the same list after each added item, so a section
                                // whose priceItems is null or empty never gets taxItems set.
                                taxItems = taxItemList
                            }
                        })
                        // Likewise payItems is set only if the group has at least one section.
                        payItems = payItemList
                    }
                })
                group.taxDetails = taxDetails
            }
        }
        return group
    }

    /**
     * Detail dialogs and long-rent stays always get the generic discount-notes title. Otherwise,
     * an averaged price over more than one night names the night count: for example, isAverage
     * true, nightCount 3 and tax included give 每间3晚明细. One night or a non-averaged price uses
     * per-night wording, and the tax flag picks the details wording over the discount-notes
     * wording.
     */
    private fun getTitle(
        model: WiseHotelInfoViewModel?,
        isPriceContainTax: Boolean,
        isShowDetailDialog: Boolean,
        isAverage: Boolean,
        nightCount: Int,
    ): String {
        val title: String
        if (isShowDetailDialog || LongShortRentUtils.isLongRent()) {
            //优惠说明
            title = "优惠说明"
        } else {
            title =
                if (isAverage && nightCount > 1) {
                    String.format(
                        if (isPriceContainTax) {
                            "每间%s晚明细"
                        } else {
                            "每间%s晚优惠说明"
                        }, nightCount
                    )
                } else {
                    if (isPriceContainTax) {
                        "每间每晚明细"
                    } else {
                        "每间每晚优惠说明"
                    }
                }
        }
        return title
    }

    private fun getCheckInDateText(
        model: WiseHotelInfoViewModel?,
    ): String? {
        return model?.priceSummary?.checkInDateText
    }

    private fun getEncryptedRoomId(model: WiseHotelInfoViewModel?): String? {
        return model?.priceSummary?.encryptedRoomId
    }

    private fun getRoomName(model: WiseHotelInfoViewModel?): String? {
        return model?.priceSummary?.roomName
    }

    /**
     * Returns an empty string, never null, when there is no left promotion model or its text is
     * empty.
     */
    private fun getVeilDesc(model: WiseHotelInfoViewModel?): String {
        var veilDesc = ""
        model?.priceLeftPromotionInfoModel?.apply {
            if (!StringUtil.emptyOrNull(promotionText)) {
                veilDesc = promotionText
            }
        }
        return veilDesc
    }

    /**
     * 显示划线价
     */
    private fun getOriginalPrice(model: WiseHotelInfoViewModel?): String {

        // An absent original price list ends with an empty string; otherwise the formatted
        // avgPrice currency is put in front of the list's promotionText.
        val originalPriceInfo = model?.originalPriceInfoTextList ?: return ""

        return HotelUtil.getFormatCurrency(model.avgPrice?.currency) + originalPriceInfo.promotionText
    }

    /**
     * Keeps discount entries that pass the same filter hasDiscount counts with; change both
     * together so the button flag and the list match. The right-hand text is "-¥" plus the amount
     * for deductionType 1, and the after-checkout refund wording plus "¥" for any other type. For
     * example, amount 20 with type 1 gives "-¥20".
     */
    private fun getPromotionItems(model: WiseHotelInfoViewModel?): ArrayList<HotelPromotionDetailViewModel> {
        val promotionItems = ArrayList<HotelPromotionDetailViewModel>()
        model?.discountInfoDetailList?.also { reducePriceList ->
            if (reducePriceList == null || reducePriceList.isEmpty()) {
                return@also
            }
            reducePriceList.forEach {
                if (it != null) {
                    // Skips entries with empty text, key 6 when cashBackSwitch is on, and keys 14
                    // and 15.
                    if (TextUtils.isEmpty(it.promotionText) || (it.cashBackSwitch && it.promotionKey == 6) || it.promotionKey == 14 || it.promotionKey == 15) {
                        return@forEach
                    }
                    promotionItems.add(HotelPromotionDetailViewModel().also { viewModel ->
                        viewModel.title = it.promotionText
                        viewModel.rightPriceDescription =
                            (if (it.deductionType == 1) "-" else "离店后返") + "¥" + it.promotionAmount
                        viewModel.shortDesc = it.shortDesc
                        viewModel.shortDescTitle = it.shortDescTitle
                        viewModel.styleFlag = it.styleFlag
                        viewModel.icon = it.promotionIcon
                    })
                }
            }
        }

        return promotionItems
    }

    /**
     * Takes only tax tips with key 2 or 3 that have text or a nonzero amount. The amount is shown
     * only when it is positive, and key 3 items are marked type 1. Tips with no text and a zero
     * amount are left for getTaxDesc.
     */
    private fun getAdditionalTaxes(model: WiseHotelInfoViewModel?): ArrayList<HotelPromotionDetailViewModel> {
        val additionalTaxesList = ArrayList<HotelPromotionDetailViewModel>()
        model?.priceSummary?.taxFeeTips?.also {
            it.forEach { promotion: PromotionInfoModel ->
                if (promotion.promotionKey == 2 || promotion.promotionKey == 3) {
                    if (!StringUtil.emptyOrNull(
                            promotion.promotionText
                        ) || promotion.promotionAmount != 0
                    ) {
                        additionalTaxesList.add(HotelPromotionDetailViewModel().also {
                            it.title = promotion.promotionText
                            if (promotion.promotionAmount > 0) {
                                it.rightPriceDescription = "¥" + promotion.promotionAmount
                            }
                            it.shortDesc = promotion.shortDesc
                            it.shortDescTitle = promotion.shortDescTitle
                            if (promotion.promotionKey == 3) {
                                it.type = 1
                            }
                            it.styleFlag = promotion.styleFlag
                        })

                    }
                }
            }
        }
        return additionalTaxesList
    }

    /**
     * The all-nights average model's text overrides popLeftSummaryText whenever that model exists;
     * a null model gives an empty string.
     */
    private fun getPricePreText(model: WiseHotelInfoViewModel?): String? {
        var pricePreText = if (model != null) model.priceSummary?.popLeftSummaryText else ""
        if (model?.allCheckNightAveragePriceModel != null) {
            pricePreText = model?.allCheckNightAveragePriceModel!!.promotionText
        }
        return pricePreText
    }

    /**
     * Precedence, lowest to highest: the average display price, then the several-nights display
     * when isAverage is set and it is non-empty, then the all-nights average amount, then the
     * no-price text when the model is null or isHotelNoPrice. For example, isAverage true,
     * severalPriceValueForDisplay "1200" and no all-nights model give "1200".
     */
    private fun getRoomPrice(model: WiseHotelInfoViewModel?, isAverage: Boolean): String? {
        //有明细则显示明细，没有则显示均价/连住几晚
        var originRoomPrice = model?.avgPriceValueForDisplay
        if (isAverage && !StringUtil.isEmpty(model?.severalPriceValueForDisplay)) {
            originRoomPrice = model?.severalPriceValueForDisplay
        }
        var roomPrice = originRoomPrice
        if (model?.allCheckNightAveragePriceModel != null) {
            roomPrice = model?.allCheckNightAveragePriceModel?.promotionAmount.toString()
        }
        if (model != null) {
            if (model.isHotelNoPrice) {
                roomPrice = "暂无价格"
            }
        } else {
            roomPrice = "暂无价格"
        }
        return roomPrice
    }

    private fun getCurrency(model: WiseHotelInfoViewModel?): String? {

        // Falls back to "¥" only when the model itself is null.
        return if (model != null) HotelUtil.getFormatCurrency(model.avgPrice?.currency) else "¥"
    }

    private fun getPriceColor(model: WiseHotelInfoViewModel?): String? {
        if (model != null) {
            // An empty summary color falls back to #FF6600. If bit 0x20 of hotelStatusBitMap is
            // set, grey #b7b7b7 wins regardless; for example, a bitmap of 0x21 gives grey.
            var priceColor = if (TextUtils.isEmpty(model.priceSummary.priceColor)) "#FF6600" else model.priceSummary.priceColor
            if ((model.hotelStatusBitMap and 0x20) == 0x20) {
                priceColor = "#b7b7b7"
            }
            return priceColor
        }
        return "#ff6600"
    }

    private fun isBottomButtonVisible(model: WiseHotelInfoViewModel?): Boolean {
        return true
    }

    /**
     * Counts discount entries through the same filter as getPromotionItems, plus every tax tip
     * with key 2 or 3. Tax tips are counted even with no text and a zero amount, so this can
     * return true while getAdditionalTaxes returns an empty list.
     */
    fun hasDiscount(model: WiseHotelInfoViewModel?): Boolean {
        var hasDiscount = false
        if (model == null) {
            return hasDiscount
        }
        var reducePriceSize = 0
        model.discountInfoDetailList?.also { reducePriceList ->
            if (reducePriceList == null || reducePriceList.isEmpty()) {
                return@also
            }
            reducePriceList.forEach {
                if (it != null) {
                    if (TextUtils.isEmpty(it.promotionText) || (it.cashBackSwitch && it.promotionKey == 6) || it.promotionKey == 14 || it.promotionKey == 15) {
                        return@forEach
                    }
                    reducePriceSize++
                }
            }
        }
        var additionalTaxesSize = 0
        model.priceSummary?.taxFeeTips?.also {
            it.forEach { promotion: PromotionInfoModel? ->
                if (promotion != null) {
                    if (promotion.promotionKey == 2 || promotion.promotionKey == 3) {
                        additionalTaxesSize++
                    }
                }
            }
        }

        return reducePriceSize > 0 || additionalTaxesSize > 0
    }

    /**
     * Uses discountInfoForTag's text, or an empty string when that model or its text is missing.
     */
    private fun getTaxText(model: WiseHotelInfoViewModel?): String {
        var taxText = ""

        if (model != null) {
            val taxModel = model.discountInfoForTag
            if (taxModel != null && !TextUtils.isEmpty(taxModel.promotionText)) {
                taxText = taxModel.promotionText
            }
        }
        return taxText
    }

    /**
     * Returns the shortDesc of the first key 2 or 3 tip with empty text and a zero amount, the
     * exact complement of getAdditionalTaxes' condition. The return inside forEach leaves the
     * whole method at the first match.
     */
    private fun getTaxDesc(model: WiseHotelInfoViewModel?): String {
        var taxDesc = ""
        if (model != null) {
            model.priceSummary.taxFeeTips?.also {
                it.forEach { promotionInfoModel: PromotionInfoModel? ->
                    if (promotionInfoModel != null) {
                        if (promotionInfoModel.promotionKey == 2 || promotionInfoModel.promotionKey == 3) {
                            if (StringUtil.emptyOrNull(promotionInfoModel.promotionText) && promotionInfoModel.promotionAmount == 0) {
                                taxDesc = promotionInfoModel.shortDesc
                                return taxDesc
                            }
                        }
                    }
                }
            }
        }
        return taxDesc
    }


    /**
     * With popTo 0, hour-room cookie users on a full-day room get the go-book text and everyone
     * else gets the hotel-details text. Any nonzero popTo gives the close text.
     */
    private fun getBottomButtonText(
        model: WiseHotelInfoViewModel?,
        isHourRoom: Boolean,
        popTo: Int
    ): String {

        if (popTo == 0) {
            if (HotelCookieBusiness.isHourRoomCookie() && !isHourRoom) {
                //洗三去主流程 如果是全日房，显示按钮文案
                return "去预订"
            }
            return "酒店详情"
        }
        return "关闭"
    }

    /**
     * Fills the three tax-inclusive display fields only when the price exists and its priceValue
     * is above 0; otherwise they keep their defaults.
     */
    private fun fillTaxFeeAddInPrice(
        model: WiseHotelInfoViewModel?,
        summaryViewModel: HotelPriceFloatSummaryViewModel
    ) {
        val basicInfo = model?.taxtPriceInfoEntity?.priceBasicInfo
        val totalPrice = basicInfo?.price


        if (model != null && totalPrice != null && totalPrice.priceValue > 0) {
            val currency = HotelUtil.getFormatCurrency(basicInfo?.currency)
            val priceStr: String = totalPrice.priceValueForDisplay
            val addTaxDesc = model.priceSummary.taxFeeAddInDisplayPrice
            summaryViewModel.taxFeeAddInDisplayPrice = priceStr
            summaryViewModel.taxFeeAddInDisplayPriceCurrency = currency
            summaryViewModel.taxFeeAddInDisplayText = addTaxDesc
        }
    }

    /**
     * A non-positive cityId returns false without consulting the A/B helper.
     */
    private fun isPriceContainsTax(isHourRoom: Boolean, cityId: Int): Boolean {
        if (cityId > 0) {
            return HotelUtils.isInPriceContainsTaxAbTestVD(isHourRoom, cityId)
        }

        return false
    }

    /**
     * showPrice5Style turns true when the tag list is non-empty or summaryType is above 0, and is
     * never reset to false here. A positive summaryType also replaces the bottom button text and
     * loads the tag style for that level and the overseas flag.
     */
    private fun fillMemberShipInfo(
        priceSummaryViewModel: HotelPriceFloatSummaryViewModel,
        hotel: WiseHotelInfoViewModel?
    ) {
        hotel?.also {
            priceSummaryViewModel.memberShipTitleUrl = it.priceSummary?.summaryImg
            priceSummaryViewModel.memberShipType = it.priceSummary?.summaryType
            if (CollectionUtils.isNotEmpty(it.price5HotelTagList)) {
                priceSummaryViewModel.showPrice5Style = true
            }
            priceSummaryViewModel.price5StyleTitle = it.priceSummary?.summaryText
            if (it.priceSummary?.summaryType!! > 0) {
                priceSummaryViewModel.showPrice5Style = true
                priceSummaryViewModel.bottomButtonText = "立即享受权益"
                priceSummaryViewModel.price5StyleJson = PriceTagConfig.instance.getTagByLevel(
                    priceSummaryViewModel.memberShipType!!,
                    it.isOversea
                )
            }
        }
    }

    /**
     * For each day entry, promotionText becomes the date, shortDescTitle the title and shortDesc
     * the right-hand text. Entries without promotionText are skipped.
     */
    private fun getEveryDayDetailList(model: WiseHotelInfoViewModel?): ArrayList<HotelPromotionDetailViewModel> {
        val everyDayDetailList = ArrayList<HotelPromotionDetailViewModel>()
        model?.everyDayDetailItemList?.also { viewModelList ->
            if (viewModelList == null || viewModelList.isEmpty()) {
                return@also
            }
            viewModelList.forEach {
                if (it != null) {
                    if (TextUtils.isEmpty(it.promotionText)) {
                        return@forEach
                    }
                    everyDayDetailList.add(HotelPromotionDetailViewModel().also { viewModel ->
                        viewModel.date = it.promotionText
                        viewModel.title = it.shortDescTitle
                        viewModel.rightPriceDescription = it.shortDesc
                        viewModel.styleFlag = it.styleFlag
                    })
                }
            }
        }
        return everyDayDetailList
    }

    /**
     * Joins the text, currency and amount; for example, text T, currency ¥ and amount 600 give
     * "T¥600". With no model or no total model, the result is an empty string.
     */
    private fun getAllCheckNightTotalPrice(model: WiseHotelInfoViewModel?): String {
        return if (model != null && model.allCheckNightTotalPriceModel != null) {
            (model.allCheckNightTotalPriceModel.promotionText
                ?: "") + (getCurrency(model)
                ?: "") + "${model.allCheckNightTotalPriceModel.promotionAmount}"
        } else {
            ""
        }
    }
    /**
     * Same join as the total above, but from the tax-inclusive total model.
     */
    private fun getAllCheckNightTotalPriceIncludeTax(model: WiseHotelInfoViewModel?): String {
        return if (model != null && model.allCheckNightTotalPriceIncludeTaxModel != null) {
            (model.allCheckNightTotalPriceIncludeTaxModel.promotionText
                ?: "") + (getCurrency(model)
                ?: "") + "${model.allCheckNightTotalPriceIncludeTaxModel.promotionAmount}"
        } else {
            ""
        }
    }

    /**
     * createPriceSummary always passes roomCount 1. Amounts are the promotionAmount values as
     * strings, or an empty string when their model is missing. The total original price and total
     * discount fields are filled only for more than one night.
     */
    private fun createPriceSummaryV2(
        model: WiseHotelInfoViewModel?, roomCount: Int,
        nightCount: Int
    ): HotelPriceFloatSummaryViewModelV2 {
        val summary = HotelPriceFloatSummaryViewModelV2()

        summary.originPrice = model?.averageOriginalPriceForPriceDetailDialog?.let {
            it.promotionAmount.toString()
        } ?: ""
        summary.originPricePreText = getPerNightText(nightCount, roomCount)
        if (nightCount > 1) {
            summary.accessoryOriginPrice =
                model?.totalOriginalPriceForPriceDetailDialog?.let { it.promotionAmount.toString() }
                    ?: ""
            summary.accessoryOriginPricePreText = getNightCountText(nightCount, roomCount)
        }
        summary.discountAvgAmount =
            model?.averageDiscountForPriceDetailDialog?.let { it.promotionAmount.toString() } ?: ""
        summary.discountAvgPreText = getPerNightText(nightCount, roomCount)
        if (nightCount > 1) {
            summary.discountTotalAmount = model?.totalDiscountForPriceDetailDialog?.let {
                it.promotionAmount.toString()
            } ?: ""
            summary.discountTotalPreText = getNightCountText(nightCount, roomCount)
        }
        return summary
    }

    /**
     * With one room, 3 nights give "3晚共" and 1 night gives an empty string. Any other room count
     * always names both counts, so 2 rooms and 3 nights give "2间3晚共".
     */
    private fun getNightCountText(nightCount: Int, roomCount: Int): String {
        return if (roomCount == 1) {
            if (nightCount > 1) {
                String.format("%d晚共", nightCount)
            } else {
                ""
            }
        } else String.format("%d间%d晚共", roomCount, nightCount)

    }

    /**
     * Gives the per-room per-night label only for one room over more than one night; every other
     * case gets an empty string.
     */
    private fun getPerNightText(nightCount: Int, roomCount: Int): String {
        return if (roomCount == 1 && nightCount > 1) {
            "每间每晚"
        } else ""
    }

}
