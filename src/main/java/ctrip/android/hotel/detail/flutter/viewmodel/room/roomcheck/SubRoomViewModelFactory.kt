/*
 * Assembles the sub-room view model for one room row of the Flutter hotel detail room list. It
 * draws on the room's wrapper data, the page-level detail wrapper and a few display flags. The
 * public build method fills each field of a new HotelDetailSubRoomViewModel, calling the private
 * helpers here and the shared tag, price, status and encourage builders. Most helpers read the
 * room wrapper and return an empty entity or null when the data they need is missing. Whether the
 * room is bookable (isGeneralBookable) is passed through to most tag groups as a disabled style or
 * a muted color.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck

import android.text.TextUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.CalendarPackage
import ctrip.android.hotel.detail.flutter.roomtags.HotelRoomTagBuilder
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartRoomStatusModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailSubRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomImageModuleViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomPicturePre
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.encourage.RoomEncourageInfoBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags.RoomTagBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.mapper.RoomStatusMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.RoomPriceBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags3.HotelRoomTagBuilder as RoomTag3Builder
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags2.RoomInfoTagBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags2.RoomTagSummarizer
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room3.RoomInfoBinder
import ctrip.android.hotel.detail.view.room3.RoomInfoRenderer
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.route.openurl.HotelStaticUrlManager
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.foundation.util.StringUtil

/**
 * Holds no fields of its own, so each build call creates and returns a new model and shares
 * nothing with earlier calls through this object.
 */
object SubRoomViewModelFactory : SubRoomBuilder() {
    /**
     * Some fields must be filled in this order. encourageInfo needs to know whether any
     * disadvantage tags were built, so disadvantageTags has to be set first. The cart status is
     * written into roomStatusViewModel, so that model has to exist first; if buildRoomStatus
     * returns null, the cart status is dropped.
     */
    override fun build(
        basicInfo: HotelRoomInfoWrapper?,
        viewModel: HotelBasicRoomViewModel?,
        detailWrapper: HotelDetailWrapper?,
        isChina: Boolean, isShowPrice: Boolean, isShowLocalNoProductTag: Boolean, isForceDisplaySpecialTag: Boolean, isShoppingCartRoomStatus: Int
    ): HotelDetailSubRoomViewModel {
        val model = HotelDetailSubRoomViewModel()

        model.firstSellingTags = buildFirstSellingTags(basicInfo, detailWrapper, true, false)
        model.roomInfoTags = buildRoomInfoTags(basicInfo, viewModel, detailWrapper, isChina, isShowPrice)
        model.giftAndTip = buildRoomNameTags(basicInfo, detailWrapper, isChina, isShowPrice)
        model.serviceTags = RoomTag3Builder.buildRoomTags(basicInfo, viewModel, detailWrapper, isChina, isShowPrice)
        model.disadvantageTags = RoomTagBuilder.buildRoomTags(basicInfo, detailWrapper, isChina, isShowPrice)
        model.promotionTags = RoomInfoTagBuilder.buildTags(
            basicInfo, detailWrapper,
            isShowPrice, isForceDisplaySpecialTag
        )
        // The last argument is true only when disadvantageTags has a non-null, non-empty tag list,
        // which is why this call comes after disadvantageTags is assigned.
        model.encourageInfo = RoomEncourageInfoBuilder.buildTags(
            basicInfo, detailWrapper, isShowPrice, isShowLocalNoProductTag, model.disadvantageTags?.tags?.isNotEmpty() == true
        )
        model.ext = basicInfo?.calendarRoomInfo?.ext
        model.secondSellingTags = buildSaleTimerTags(basicInfo, detailWrapper, isShowPrice, isShowLocalNoProductTag)
        model.priceModule = RoomPriceBuilder.buildPriceModule(
            basicInfo, detailWrapper, isShowLocalNoProductTag, isForceDisplaySpecialTag
        )
        // The integer cart-status flag received by build is passed to the status mapper as its
        // traceId argument.
        model.roomStatusViewModel = RoomStatusMapper.buildRoomStatus(
            basicInfo, detailWrapper, traceId = isShoppingCartRoomStatus
        )
        model.imageModuleInfo = buildImageModuleInfo(basicInfo, detailWrapper, isShowPrice, isShowLocalNoProductTag)
        model.uniqueRoomCode = basicInfo?.uniqueRoomCode ?: ""
        model.calenderInfoList = getCalendarPackages(basicInfo)
        // The null-aware call attaches the cart status only when the room status model above was
        // created.
        model.roomStatusViewModel?.shoppingCartRoomStatus = buildShoppingCartStatus(basicInfo, detailWrapper)
        model.guaranteeTip = buildGuaranteeTip(basicInfo, detailWrapper)
        model.roomPicturePre = buildRoomPicturePre(basicInfo, detailWrapper)
        model.rewardBreakfastDesc = getRewardBreakfastDesc(basicInfo, detailWrapper, isChina)
        // strategyId becomes text only when it is positive; zero, a negative value or a missing
        // coupon gives an empty string. For example, 0 gives "" and 42 gives "42".
        model.strategyId = if (basicInfo?.couponDetailInfo?.strategyId?.let { it > 0 } == true)
            basicInfo?.couponDetailInfo?.strategyId.toString() else ""
        model.ctripLevel = detailWrapper?.getNewEncourageInfoData()?.userCtripLevel?.ctripLevel ?: ""
        model.giftTags = buildGiftTipTags(basicInfo, detailWrapper)
        model.abtResults = basicInfo?.roomInfo?.abtResults ?: ArrayList()
        model.calendarRoom = basicInfo?.calendarRoomInfo
        model.contrastPriceInfo = basicInfo?.roomInfo?.contrastPriceInfo
        // Runs RoomInfoTagBuilder a second time with returnMemberStrengthen set, separately from
        // the promotionTags call, and condenses that list into summary tags.
        model.combinedMemberRightsTags = RoomTagSummarizer
            .buildSummaryTag(RoomInfoTagBuilder.buildTags(basicInfo, detailWrapper, returnMemberStrengthen = true))

        return model
    }

    /**
     * Returns the breakfast tag title only when the first daily meal entry has a non-blank
     * rewardBreadfast and the built tag has a non-blank title. In every other case, including an
     * empty meal list, it returns an empty string rather than null.
     */
    private fun getRewardBreakfastDesc(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?, isChina: Boolean
    ): String? {
        if ((basicInfo?.mealDetailInfo?.dailyMealInfoList?.size ?: 0) > 0) {
            if (basicInfo?.mealDetailInfo?.dailyMealInfoList?.firstOrNull()?.mealDesc
                    ?.rewardBreadfast.isNullOrBlank().not()
            ) {
                val breakfastTag = HotelRoomTagBuilder.buildBreakfastTag(basicInfo, detailWrapper, isChina)
                if (!breakfastTag?.title.isNullOrBlank()) {
                    return breakfastTag?.title
                }
            }
        }
        return ""
    }

    /**
     * Builds the cart state for this room. free starts from the room's cart-scene flag, recommend
     * is always false, and isSingleMode copies the room's single-mode flag.
     */
    private fun buildShoppingCartStatus(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?
    ): HotelDetailShoppingCartRoomStatusModel {
        val roomShoppingCart = HotelDetailShoppingCartRoomStatusModel()
        roomShoppingCart.recommend = false
        roomShoppingCart.free = basicInfo?.shoppingCartRoomInfoModel?.isShoppingCartScene ?: false
        roomShoppingCart.selectedQuantity =
            detailWrapper?.shoppingCartViewModel?.roomShoppingCart?.getTotalSelectedQuantity()?.toString()
        val quantity = detailWrapper?.shoppingCartViewModel?.roomShoppingCart?.getSelectedQuantity(basicInfo) ?: 0
        // The value kept is this room's own selected count. A count of 0, or no cart at all,
        // becomes an empty string; for example, 3 gives "3".
        roomShoppingCart.selectedQuantity = if (quantity > 0) quantity.toString() else ""
        roomShoppingCart.isSingleMode = basicInfo?.shoppingCartRoomInfoModel?.isShoppingCartSingleMode ?: false
        // Applies only in the floating cart-button scene. There, the room stops being marked free
        // once any room is in the cart, and the limits come from minQuality and the cart's
        // available quantity. Outside that scene both limits keep the model's defaults.
        detailWrapper?.takeIf { it.isCartBtnFloatScence }?.let {
            if (it.roomListroomListInShoppingCartSize() > 0) roomShoppingCart.free = false
            roomShoppingCart.minLimitedQuantity = basicInfo?.minQuality ?: 0
            // maxLimitedQuantity is set only when a room wrapper exists, because the cart lookup
            // takes a non-null room.
            basicInfo?.let { roomInfo ->
                roomShoppingCart.maxLimitedQuantity =
                    detailWrapper.shoppingCartViewModel?.roomShoppingCart?.getAvailableQuantity(roomInfo)
            }
        }

        return roomShoppingCart
    }

    /**
     * Copies the room's picture-preview data. counts and imageType default to 0 and the two lists
     * default to new empty lists, so none of these four fields is left null.
     */
    private fun buildRoomPicturePre(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?
    ): HotelRoomPicturePre {
        val roomPic = HotelRoomPicturePre()
        roomPic.counts = basicInfo?.roomInfo?.roomPicturePre?.counts ?: 0
        roomPic.images = basicInfo?.roomInfo?.roomPicturePre?.images ?: ArrayList()
        roomPic.attrIds = basicInfo?.roomInfo?.roomPicturePre?.attrIds ?: ArrayList()
        roomPic.imageType = basicInfo?.roomInfo?.roomPicturePre?.imageType ?: 0
        return roomPic
    }

    /**
     * Returns an entity with no title when there is no guarantee text. Otherwise it returns a
     * size-12 tag whose color hex is chosen by whether the room is bookable.
     */
    private fun buildGuaranteeTip(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?
    ): HotelTagEntity {

        val result = HotelTagEntity()
        if (StringUtil.emptyOrNull(basicInfo?.guaranteeTip)) {
            return result
        }

        result.title = basicInfo?.guaranteeTip
        val _style = HotelTagStyleEntity()
        _style.fontSize = "12"
        _style.color = if (basicInfo?.isGeneralBookable == true) "666666" else "BBBBBB"
        result.styleEntity = _style

        return result
    }

    /**
     * Gift tags are built only when the detail wrapper hits the room-list redesign test and the
     * redesign is enabled for the hotel's region; otherwise an empty set is returned.
     * buildRoomNameTags returns an empty set under exactly that condition, so giftAndTip and
     * giftTags never both carry package or gift text.
     */
    private fun buildGiftTipTags(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?
    ): HotelTagsEntity {
        val result = HotelTagsEntity()
        if (detailWrapper?.isCanHitRoomListRedV2ABTest != true) return result
        if (!HotelDetailViewUtils.isRoomListRedesignEnabled(detailWrapper.isOverseaHotel)) return result

        // The tag with ID 10050, if present, is mapped and added first. Its description is also
        // kept as a fallback gift title.
        val propo = basicInfo?.getTagById(10050)
        if (propo != null) {
            // The second argument is true only when the room is explicitly not bookable.
            val mark = TagEntityMapper.toTagEntity(propo, basicInfo?.isGeneralBookable == false)
            if (mark != null) {
                result.tags?.add(mark)
            }
        }

        val gift = HotelTagEntity()
        gift.styleID = "giftTip"

        // Package keys are used only for calendar rooms of type 2. Empty keys are skipped and the
        // rest are joined with "+"; for example, keys A, "", B give "A+B".
        val packageDesc: ArrayList<CalendarPackage>? =
            if (basicInfo?.calendarRoomInfo?.type == 2) basicInfo.calendarRoomInfo?.packageDesc else null
        if (!packageDesc.isNullOrEmpty()) {
            val builder = StringBuilder()
            for (obj in packageDesc) {
                if (!StringUtil.emptyOrNull(obj.key)) {
                    if (builder.isNotEmpty()) {
                        builder.append("+")
                    }
                    builder.append(obj.key)
                }
            }
            gift.title = builder.toString()
            result.tags?.add(gift)
        } else if (StringUtil.isNotEmpty(basicInfo?.roomInfo?.roomGiftSP)) {
            gift.title = basicInfo?.roomInfo?.roomGiftSP
            result.tags?.add(gift)
        }
        // Falls back to the 10050 tag's description when neither source gave a title. This
        // includes the case where every package key was empty and the gift was already added with
        // an empty title. The identity check stops the same gift entity from being added twice.
        if (StringUtil.emptyOrNull(gift.title) && StringUtil.isNotEmpty(propo?.tagDesc)) {
            gift.title = propo?.tagDesc
            if (result.tags?.any { it === gift } != true) result.tags?.add(gift)
        }
        result.disabledStyle = basicInfo?.isGeneralBookable == false

        return result
    }

    /**
     * Builds the room info tags in display order: breakfast, bed type, extra bed, then occupancy
     * and smoking, then an arrow marker, then market tags. Occupancy is added only when
     * liveInfoForRedd is empty, and smoking only when smokeInfoForRedd is empty.
     */
    private fun buildRoomInfoTags(
        basicInfo: HotelRoomInfoWrapper?, viewModel: HotelBasicRoomViewModel?,
        detailWrapper: HotelDetailWrapper?, isChina: Boolean, isShowPrice: Boolean
    ): HotelTagsEntity {
        val result = HotelTagsEntity()

        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildBreakfastTag(basicInfo, detailWrapper, isChina, isShowPrice, false),
            result
        )
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildBedTypeTag(basicInfo, detailWrapper, isChina, isShowPrice, false),
            result
        )
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildAddBedTag(basicInfo, detailWrapper, isChina, isShowPrice, false),
            result
        )
        if (StringUtil.emptyOrNull(viewModel?.liveInfoForRedd)) {
            HotelRoomTagBuilder.addTag(
                HotelRoomTagBuilder.buildLiveInfoTag(basicInfo, detailWrapper, isChina, isShowPrice, false),
                result
            )
        }
        if (StringUtil.emptyOrNull(viewModel?.smokeInfoForRedd)) {
            HotelRoomTagBuilder.addTag(
                HotelRoomTagBuilder.buildSmokeTag(basicInfo, detailWrapper, isChina, isShowPrice, false),
                result
            )
        }
        // The arrow entity is added directly rather than through addTag. It therefore sits between
        // the fixed room tags and the market tags.
        result.tags?.add(createArrowTag())
        getMarketTags(basicInfo).forEach {
            HotelRoomTagBuilder.addTag(it, result)
        }
        result.disabledStyle = basicInfo?.isGeneralBookable == false
        return result
    }

    /**
     * Market tags at position 101, minus ID 10390, take priority. Position-3 tags, minus ID 12050,
     * are used only when no position-101 tag remains. For example, if position 101 holds only tag
     * 10390, the filtered list is empty and the position-3 list is converted instead. A null
     * wrapper gives an empty list.
     */
    fun getMarketTags(basicInfo: HotelRoomInfoWrapper?): ArrayList<HotelTagEntity> {
        val result = ArrayList<HotelTagEntity>()
        basicInfo ?: return result
        // The position-101 list is copied into a new ArrayList before it is filtered.
        val attrIds = ArrayList(basicInfo.getMarketTagsByPosition(101))
        val unfoldTags = ArrayList<HotelTagViewModel>()
        attrIds.forEach {
            if (it.tagId != 10390) {
                unfoldTags.add(it)
            }
        }
        // Styling is applied only to the filtered position-101 list, with the disabled flag set
        // when the room is explicitly not bookable; position-3 tags are converted without this
        // step.
        HotelDetailViewUtils.applyTagStyle(basicInfo?.isGeneralBookable == false, unfoldTags, true)
        var tagViewModels = basicInfo.getMarketTagsByPosition(3)
        HotelDetailViewUtils.removeTagById(tagViewModels, 12050)
        if (unfoldTags.isNotEmpty()) tagViewModels = unfoldTags
        tagViewModels?.forEach {
            val tag = HotelRoomTagBuilder.buildFromViewModel(it)
            tag?.let {
                result.add(it)
            }
        }
        return result
    }

    private fun createArrowTag(): HotelTagEntity {
        val arrowTag = HotelTagEntity()
        arrowTag.styleID = "hotel_arrow_right"
        return arrowTag
    }

    /**
     * Returns an empty set for presale products and for rooms not explicitly bookable. It returns
     * null when a bookable room has no calendar tag title, and otherwise one tag.
     */
    private fun buildFirstSellingTags(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?,
        isFirst: Boolean, isChina: Boolean
    ): HotelTagsEntity? {
        val result = HotelTagsEntity()
        if (detailWrapper?.isPresaleProduct == true) return result
        if (basicInfo?.isGeneralBookable == true) {
            val newCalenderTitle = RoomInfoBinder.findTagTitle(basicInfo)

            when {
                // Calendar rooms of type 0 or 1 get a fixed package label with itemID
                // hotelNewCalenderTag rather than the found title. Here the title only decides
                // whether the tag appears at all.
                basicInfo.isCalendarRoom &&
                        (basicInfo.calendarRoomInfo?.type == 0 ||
                                basicInfo.calendarRoomInfo?.type == 1) -> {
                    if (!newCalenderTitle.isNullOrEmpty() &&
                        "酒店套餐".isNotEmpty()) {
                        val newCalenderTag = HotelTagEntity()
                        newCalenderTag.styleEntity = HotelTagStyleEntity()
                        newCalenderTag.title = "超值套餐"
                        newCalenderTag.itemID = "hotelNewCalenderTag"
                        result.tags?.add(newCalenderTag)
                        result.disabledStyle = basicInfo.isGeneralBookable == false
                    } else {
                        return null
                    }
                }
                newCalenderTitle.isNullOrEmpty() -> {
                    return null
                }
                else -> {
                    // Other bookable rooms show the found title itself, at font size 10 in color
                    // ffffff.
                    val calendarTag = HotelTagEntity()
                    calendarTag.styleEntity = HotelTagStyleEntity()
                    calendarTag.title = newCalenderTitle
                    calendarTag.styleEntity?.fontSize = "10"
                    calendarTag.styleEntity?.color = "ffffff"
                    result.tags?.add(calendarTag)
                    result.disabledStyle = basicInfo.isGeneralBookable == false
                }
            }
        }
        return result
    }

    /**
     * Returns null only when both name and value are empty. Either one alone still produces a tag,
     * with the missing part left null.
     */
    private fun buildSaleTimerTags(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?,
        isShowPrice: Boolean, isChina: Boolean
    ): HotelTagsEntity? {
        val timerInfo = basicInfo?.saleTimerInfo
        val name = timerInfo?.name
        val value = timerInfo?.value

        if (name.isNullOrEmpty() && value.isNullOrEmpty()) return null

        val result = HotelTagsEntity()
        val timerTag = HotelTagEntity()
        timerTag.styleEntity = HotelTagStyleEntity()
        timerTag.title = name
        timerTag.subTitle = value
        result.tags?.add(timerTag)
        result.disabledStyle = basicInfo?.isGeneralBookable == false
        return result
    }

    /**
     * Only the encrypted room id is filled, formatted through RoomInfoRenderer.formatLabel; a
     * missing id is passed in as an empty string.
     */
    private fun buildImageModuleInfo(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?,
        isShowPrice: Boolean, isChina: Boolean
    ): HotelDetailTileRoomImageModuleViewModel {
        val result = HotelDetailTileRoomImageModuleViewModel()
        result.roomEncryptId = RoomInfoRenderer.formatLabel(basicInfo?.encryptedRoomId ?: "")
        return result
    }

    /**
     * Returns null when either wrapper is missing, and an empty set under the redesign condition
     * described at buildGiftTipTags. Type-2 calendar rooms with package entries show only the
     * joined package keys and return early. Other rooms get a name or gift text tag, then an
     * optional family icon, then an optional shadow-agent tag.
     */
    private fun buildRoomNameTags(
        basicInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?,
        isChina: Boolean, isShowPrice: Boolean
    ): HotelTagsEntity? {
        if (basicInfo == null || detailWrapper == null) return null
        // Text color is chosen from bookability; only an explicit false gives the muted value.
        val color = if (basicInfo.isGeneralBookable == false) "#999999" else "#666666"
        val result = HotelTagsEntity()
        if (detailWrapper.isCanHitRoomListRedV2ABTest &&
            HotelDetailViewUtils.isRoomListRedesignEnabled(detailWrapper.isOverseaHotel)) {
            return result
        }
        // If every package key is empty, the tag is still added, with an empty title.
        if (basicInfo.calendarRoomInfo?.type == 2 && !basicInfo.calendarRoomInfo?.packageDesc.isNullOrEmpty()) {
            val sb = StringBuilder()
            basicInfo.calendarRoomInfo?.packageDesc?.forEach {
                if (!StringUtil.emptyOrNull(it.key)) {
                    if (sb.isNotEmpty()) sb.append("+")
                    sb.append(it.key)
                }
            }
            val packageTag = HotelTagEntity()
            packageTag.title = sb.toString()
            packageTag.styleEntity = HotelTagStyleEntity()
            packageTag.styleEntity?.fontSize = "12"
            packageTag.styleEntity?.color = color
            result.tags?.add(packageTag)
            result.disabledStyle = basicInfo.isGeneralBookable == false
            return result
        }
        val name = basicInfo.roomName
        val ddt = basicInfo.roomInfo?.roomGiftSP
        val pic = if (basicInfo.isParentChildIcon) {
            HotelStaticUrlManager.getInstance()
                .getUrl("hotel_detail_family_before_room_name")
        } else ""

        // When both name and gift text are non-blank they are joined with "|"; for example,
        // "Deluxe" and "Spa" give "Deluxe|Spa". Otherwise whichever one is non-blank is shown
        // alone.
        if (!name.isNullOrBlank() && !ddt.isNullOrBlank()) {
            val dd = HotelTagEntity()
            dd.title = "$name|$ddt"
            dd.styleEntity = HotelTagStyleEntity()
            dd.styleEntity?.fontSize = "12"
            dd.styleEntity?.color = color
            result.tags?.add(dd)
        } else if (!name.isNullOrBlank()) {
            val dd = HotelTagEntity()
            dd.title = name
            dd.styleEntity = HotelTagStyleEntity()
            dd.styleEntity?.fontSize = "12"
            dd.styleEntity?.color = color
            result.tags?.add(dd)
        } else if (!ddt.isNullOrBlank()) {
            val dd = HotelTagEntity()
            dd.title = ddt
            dd.styleEntity = HotelTagStyleEntity()
            dd.styleEntity?.fontSize = "12"
            dd.styleEntity?.color = color
            result.tags?.add(dd)
        }

        // The icon URL is looked up only for parent-child rooms. Its tag carries no title, only
        // the image at 39 by 16.
        if (!pic.isBlank()) {
            val dd = HotelTagEntity()
            dd.icon = pic
            dd.iconWidth = 39.0
            dd.iconHeight = 16.0
            result.tags?.add(dd)
        }
        buildShadowTag(basicInfo)?.let {
            result.tags?.add(it)
        }
        if (basicInfo.isGeneralBookable == false) {
            result.disabledStyle = true
        }
        return result
    }

    /**
     * 暗房且可跳转时，拼接代理商名称提示标签
     */
    private fun buildShadowTag(basicInfo: HotelRoomInfoWrapper): HotelTagEntity? {
        // Both hint strings are filled only for a shadow room with jumpLayer set, and the same
        // condition is checked again below. So a tag is returned only when the agent name and both
        // resource strings are also non-blank. Its title is hint1, then the agent name, then
        // hint2.
        basicInfo.roomInfo ?: return null
        val shadowModel = basicInfo.roomInfo.shadow
        val hotelName: String = shadowModel.agentName
        val hint1: String = if (basicInfo.roomInfo.shadow.isShadowRoom &&
            basicInfo.roomInfo.shadow.jumpLayer) HotelUtils.getString(R.string.by)
        else ""
        val hint2: String = if (basicInfo.roomInfo.shadow.isShadowRoom &&
            basicInfo.roomInfo.shadow.jumpLayer)
            HotelUtils.getString(R.string.provided) else ""
        if (!basicInfo.roomInfo.shadow.isShadowRoom || !basicInfo.roomInfo.shadow.jumpLayer ||
            TextUtils.isEmpty(hotelName)) {
            return null
        }
        if (hint1.isBlank() || hint2.isBlank() || hotelName.isBlank()) return null
        // Here a null bookability also gives the muted color, whereas the other builders mute only
        // on an explicit false.
        val color = if (basicInfo.isGeneralBookable != true) "#999999" else "#333333"
        val shadowTag = HotelTagEntity()
        shadowTag.title = hint1 + hotelName + hint2
        shadowTag.styleEntity = HotelTagStyleEntity()
        shadowTag.styleEntity?.fontSize = "12"
        shadowTag.styleEntity?.color = color
        return shadowTag
    }

    /**
     * Returns the package list for calendar type 1 whatever it contains, and for type 0 only when
     * it has entries. Type 2, any other type, or no calendar info gives a new empty list.
     */
    private fun getCalendarPackages(basicInfo: HotelRoomInfoWrapper?): ArrayList<CalendarPackage> {
        var result = basicInfo?.calendarRoomInfo?.takeIf {
            it.type == 1 || (it.type == 0 && it.packageDesc.isNotEmpty())
        }?.packageDesc
        result = result ?: ArrayList()
        return result
    }


}
