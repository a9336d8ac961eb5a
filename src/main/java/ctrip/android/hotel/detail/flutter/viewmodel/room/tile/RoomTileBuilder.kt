/*
 * Builds the view model for one hotel room tile on the detail page from a room-level wrapper
 * (dateWrapper) and a hotel-level wrapper. The public build method first picks one main tag with
 * pickMainTag and passes it through filterTagForScene. It then fills each slot of the view model
 * from the private helpers below and from the price, status, encourage and tag builders.
 * Universal-coupon mode, presale products, calendar rooms of type 0 or 1 and general bookability
 * are checked in several helpers, where they hide tags or switch them to a disabled style.
 * buildShoppingCartStatus and filterTagForScene are public on their own and take the same wrapper
 * inputs.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.tile

import android.text.TextUtils
import ctrip.android.basebusiness.env.Package
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.CalendarPackage
import ctrip.android.hotel.contract.model.DailyMealInfo
import ctrip.android.hotel.contract.model.HotelRoomDataInfo
import ctrip.android.hotel.contract.model.HotelRoomTagInfo
import ctrip.android.hotel.detail.flutter.roomtags.HotelRoomTagBuilder
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartRoomStatusModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomImageModuleViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomNameModuleViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomPicturePre
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags.RoomTagBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.encourage.RoomEncourageInfoBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.mapper.RoomStatusMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.RoomPriceBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags3.HotelRoomTagBuilder as RoomTag3Builder
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags2.RoomInfoTagBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags2.RoomTagSummarizer
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room3.RoomInfoRenderer
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.route.openurl.HotelStaticUrlManager
import ctrip.business.handle.PriceType
import ctrip.foundation.util.Cloner
import ctrip.foundation.util.StringUtil

/**
 * 支持复杂的viewmodel构造
 */
object RoomTileBuilder : HotelRoomTagBuilder() {
    override fun build(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
        generalDataValid: Boolean,
        isNewStyle: Boolean,
        couponInProgress: Boolean,
        isBeforeCheckin: Boolean,
        reverseChangeFlag: Int,
    ): HotelDetailTileRoomViewModel {
        // An empty view model is returned rather than null when either wrapper is missing, so
        // callers never receive null from this method.
        val viewModel = HotelDetailTileRoomViewModel()
        if (dateWrapper == null || hotelWrapper == null) {
            return viewModel
        }
        // The picked tag is used twice below: buildRoomNameInfo drops it from the capsule tags,
        // and filterTagForScene decides whether it shows over the room image.
        val pickedTag = pickMainTag(
            dateWrapper = dateWrapper,
            hotelWrapper = hotelWrapper,
        )
        //房型头
        viewModel.roomNameInfo = buildRoomNameInfo(dateWrapper, pickedTag)
        // On any package other than the release package, a hotel flag can replace the displayed
        // room name with the raw room id.
        if (!Package.isMCDReleasePackage() && hotelWrapper?.isShowRoomId() == true) {
            viewModel.roomNameInfo?.roomName = dateWrapper?.roomId.toString()
        }
        //房图
        viewModel.imageModuleInfo = buildImageModuleInfo(dateWrapper)
        //房型核心标签

        //填充roomTag
        //这里是房请核心标签。
        val tempTag = filterTagForScene(
            tagViewModel = pickedTag,
            hotelWrapper = hotelWrapper,
            dateWrapper = dateWrapper,
            general = true,
        )
        // Under variant B, a tempTag with id 10390 goes to styleGuessLike with the recommend
        // reason as its subtitle. A calendar room of type 0 or 1 (not presale) that carries tag
        // 10390 gets a new styleGuessLike entity built from it. Every other case falls back to
        // tagInfoCoverRoomImage, so only one of the two slots is set.
        if (HotelABTMapping.map["210506_HTL_tjys"]!!.isHitB()) {
            // filterTagForScene returns null for calendar rooms of type 0 or 1, so for those rooms
            // the tag is read directly with getTagById instead.
            val isCalendarRoom: Boolean = dateWrapper?.isCalendarRoom == true && (dateWrapper.calendarRoomInfo.type == 0 || dateWrapper.calendarRoomInfo.type == 1)
            //预售标的 推荐类型不变
            var showNormal = isCalendarRoom
            // For presale products showNormal is forced to false, so a presale calendar room never
            // reaches the new-entity branch and falls through to the cover-image slot.
            if (hotelWrapper.isPresaleProduct) {
                showNormal = false
            }
            val guessLoveTag = dateWrapper?.getTagById(10390)
            if (tempTag?.tagId == 10390) {
                viewModel.styleGuessLike = buildFromViewModel(tempTag)?.apply {
                    subTitle = getRecommendReason(dateWrapper, hotelWrapper)
                }
            } else if (showNormal && guessLoveTag != null) {
                // The entity takes its title from the tag's main style view model and its style id
                // from itemStyleID, while the subtitle is the property-based recommend reason.
                val tag = HotelTagEntity()
                tag.setTitle(guessLoveTag.styleViewModel.mainTagViewModel.tagTitle)
                tag.setSubTitle(getRecommendReason(dateWrapper, hotelWrapper))
                tag.setStyleID(guessLoveTag.itemStyleID.toString())
                viewModel.styleGuessLike = tag

            } //其他场景
            else {
                viewModel.tagInfoCoverRoomImage = buildFromViewModel(tempTag)
            }
        } else {
            viewModel.tagInfoCoverRoomImage = buildFromViewModel(tempTag)
        }

        //房图下标签
        dateWrapper.roomInfo.roomTagList.firstOrNull {
            // Only the first room tag with id 12313 and a non-blank name is used; it is converted
            // singly and mapped with the room's full state.
            it.tagID == 12313 && !it.tagName.isNullOrBlank()
        }?.let {
            val oneArrayOfRoomTag =
                HotelRoomInfoWrapper.convertTags(arrayListOf<HotelRoomTagInfo>(it), PriceType())
            viewModel.tagUnderRoomImage = TagEntityMapper.toTagEntity(
                oneArrayOfRoomTag.getOrNull(0), dateWrapper.isFull
            )
        }
        //日历房标签
        buildNewCalendarTag(dateWrapper, hotelWrapper)?.let {
            // The calendar tag is assigned after the 12313 tag, so when both exist the calendar
            // tag replaces it in tagUnderRoomImage.
            viewModel.tagUnderRoomImage = it
        }
        viewModel.roomPriceModuleViewModel = RoomPriceBuilder.buildPriceModule(
            dateWrapper,
            hotelWrapper,
            isNewStyle,
            isCouponBundle = couponInProgress
        )
        //房型状态
        viewModel.roomStatusViewModel = RoomStatusMapper.buildRoomStatus(
            dateWrapper,
            hotelWrapper,
            isNewStyle,
            isBeforeCheckin,
            reverseChangeFlag
        )

        //房型核心标签
        viewModel.roomInfoTags = buildInfoTags(dateWrapper, hotelWrapper, generalDataValid)

        //房型二级置标  二循环置标
        viewModel.secondSellingTags = buildSecondSellingTags(dateWrapper, hotelWrapper, generalDataValid)

        //房型信息区 紧急置标。
        //房情区
        viewModel.promotionTags = RoomInfoTagBuilder.buildTags(
            dateWrapper, hotelWrapper, generalDataValid,
            true, isNewStyle, couponInProgress
        )

        //房型服务标签
        viewModel.serviceTags =
            RoomTag3Builder.buildRoomTags(dateWrapper, null, hotelWrapper, generalDataValid, true)

        //房型的劣势标签
        viewModel.disadvantageTags = RoomTagBuilder.buildRoomTags(dateWrapper, hotelWrapper, generalDataValid, true)


        //礼盒样式
        viewModel.giftBoxTip = buildGiftBoxTip(dateWrapper, hotelWrapper, generalDataValid)

        //房型维度最佳可售标签
        val hasDisadvantageTags = viewModel.disadvantageTags?.tags?.isNotEmpty() == true
        // disadvantageTags must be filled before this call, because whether any disadvantage tag
        // exists is passed in as hasDisadvantageTags.
        viewModel.encourageInfo =
            dateWrapper?.let { RoomEncourageInfoBuilder.buildTags(it, hotelWrapper, true, false, hasDisadvantageTags) }
        //ext
        viewModel.ext = dateWrapper.calendarRoomInfo.ext
        viewModel.uniqueRoomCode = dateWrapper?.uniqueRoomCode.orEmpty()
        // For grouped display hasRecommendRooms is never assigned and keeps the view model's
        // default. Otherwise it is true only when this room matches the hotel's start room, that
        // room is bookable and the version C recommend data is valid.
        if (!hotelWrapper.isShowAsGroup) {
            viewModel.hasRecommendRooms =
                dateWrapper?.isSame(hotelWrapper.startRoomInfo) == true && hotelWrapper.isStartRoomBookable && hotelWrapper.isRoomRecommendDataValidVersionC
        }
        //room详情拓展属性要展示的内容
        viewModel.calenderInfoList = getCalendarPackages(dateWrapper)

        viewModel.guaranteeTip = buildGuaranteeTip(dateWrapper, hotelWrapper)

        viewModel.roomPicturePre = buildRoomPicturePre(dateWrapper, hotelWrapper)

        viewModel.rewardBreakfastDesc = getRewardBreakfastDesc(dateWrapper, hotelWrapper, generalDataValid)

        // A strategy id of 5 becomes "5"; zero, a negative id or a missing coupon detail gives "".
        viewModel.strategyId =
            if (dateWrapper.couponDetailInfo?.strategyId?.let { it > 0 } == true) dateWrapper.couponDetailInfo?.let { it.strategyId.toString() } else ""

        // Falls back to an empty string when the encourage data, the user level or the level value
        // is missing.
        viewModel.ctripLevel = hotelWrapper.getNewEncourageInfoData()?.userCtripLevel?.ctripLevel ?: ""

        viewModel.giftTags = buildGiftTags(dateWrapper, hotelWrapper)
        viewModel.abtResults = dateWrapper.roomInfo.abtResults
        viewModel.calendarRoom = dateWrapper.calendarRoomInfo
        viewModel.contrastPriceInfo = dateWrapper.roomInfo.contrastPriceInfo

        //会员权益
        viewModel.combinedMemberRightsTags = RoomTagSummarizer.buildSummaryTag(
            RoomInfoTagBuilder.buildTags(dateWrapper, hotelWrapper, generalDataValid, returnMemberStrengthen = true)
        )
        return viewModel
    }

    /**
     * Reads property 202 of the room and returns its value only when additionalInfo equals the
     * literal "recomreason". A missing wrapper, a missing property or another additionalInfo gives
     * "".
     */
    private fun getRecommendReason(dateWrapper: HotelRoomInfoWrapper?, hotelWrapper: HotelDetailWrapper?): String? {
        var result: String? = ""
        if (hotelWrapper == null) {
            return result
        }
        if (dateWrapper == null) {
            return result
        }
        val recomReason = dateWrapper.getProperty(202)
        if (recomReason != null && recomReason.additionalInfo == "recomreason") {
            result = recomReason.value
        }
        return result
    }

    /**
     * Builds the shopping-cart state for one room. isFree starts from the room's shopping-cart
     * scene flag and is cleared in the floating cart-button scene once any room sits in the cart.
     * selectedQuantity ends as this room's selected count as text, for example 2 gives "2" while 0
     * or an unknown cart gives "". Min and max limits are set only in the floating cart-button
     * scene.
     */
    fun buildShoppingCartStatus(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
    ): HotelDetailShoppingCartRoomStatusModel {
        val mHotelShoppingCartRoomStatusModel = HotelDetailShoppingCartRoomStatusModel()
        // recommend is always false in this builder.
        mHotelShoppingCartRoomStatusModel.recommend = false
        mHotelShoppingCartRoomStatusModel.isFree =
            (dateWrapper != null && dateWrapper.shoppingCartRoomInfoModel != null && dateWrapper.shoppingCartRoomInfoModel.isShoppingCartScene)
        mHotelShoppingCartRoomStatusModel.selectedQuantity = hotelWrapper?.shoppingCartViewModel?.roomShoppingCart?.let { it.getTotalSelectedQuantity().toString() }
        // A missing hotel wrapper, cart view model or room cart counts as 0, which then becomes an
        // empty selectedQuantity.
        val roomCount = hotelWrapper?.shoppingCartViewModel?.roomShoppingCart?.getSelectedQuantity(dateWrapper) ?: 0

        if (roomCount <= 0) {
            mHotelShoppingCartRoomStatusModel.selectedQuantity = ""
        } else {
            mHotelShoppingCartRoomStatusModel.selectedQuantity = roomCount.toString()
        }
        mHotelShoppingCartRoomStatusModel.isSingleMode = dateWrapper != null && dateWrapper.shoppingCartRoomInfoModel != null && dateWrapper.shoppingCartRoomInfoModel.isShoppingCartSingleMode
        if (hotelWrapper != null && hotelWrapper.isCartBtnFloatScence) {
            if (hotelWrapper.roomListroomListInShoppingCartSize() > 0) {
                mHotelShoppingCartRoomStatusModel.isFree = false
            }
            // The minimum falls back to 0 with no room wrapper. The maximum is asked from the cart
            // only when a room wrapper exists; otherwise it keeps the model's default.
            mHotelShoppingCartRoomStatusModel.minLimitedQuantity = dateWrapper?.minQuality ?: 0
            if (dateWrapper != null) {
                mHotelShoppingCartRoomStatusModel.maxLimitedQuantity =
                    hotelWrapper.shoppingCartViewModel?.roomShoppingCart?.getAvailableQuantity(
                        dateWrapper
                    )
            }
        }
        return mHotelShoppingCartRoomStatusModel
    }

    /**
     * 获取奖励早餐内容
     * @param dateWrapper
     * @return
     */
    private fun getRewardBreakfastDesc(
        dateWrapper: HotelRoomInfoWrapper,
        hotelWrapper: HotelDetailWrapper,
        generalDataValid: Boolean,
    ): String? {
        // Returns "" when there are no daily meals, or when the first day's rewardBreadfast text
        // is blank. Otherwise it returns the title of the regular breakfast tag, or "" when that
        // title is blank. Only the first day is checked; later days are ignored.
        val dailyMealInfoList: List<DailyMealInfo>? = dateWrapper.mealDetailInfo?.dailyMealInfoList
        val mealNums: Int = dailyMealInfoList?.size ?: 0
        if (mealNums <= 0) {
            return ""
        }
        val mealDesc = dateWrapper.mealDetailInfo?.dailyMealInfoList
            ?.firstOrNull()?.mealDesc

        if (mealDesc?.rewardBreadfast.isNullOrBlank()) {
            return ""
        } else {
            val entity = HotelRoomTagBuilder.buildBreakfastTag(dateWrapper, hotelWrapper, generalDataValid)
            if (entity?.title.isNullOrBlank()) {
                return ""
            } else {
                return entity?.title
            }
        }
    }

    /**
     * 构建房型房名
     *
     * @param dateWrapper 刷价数据
     * @param pickedTag 选中的核心标签
     * @return
     */
    private fun buildRoomNameInfo(
        dateWrapper: HotelRoomInfoWrapper?,
        pickedTag: HotelTagViewModel?,
    ): HotelDetailTileRoomNameModuleViewModel {
        // Every field tolerates a null wrapper: each helper returns null or an empty value instead
        // of failing.
        val model = HotelDetailTileRoomNameModuleViewModel()
        //亲子房标
        model.parentChildIconImageUrl = getParentChildIconUrl(dateWrapper)
        ///房型名（点击可到房型详情）
        model.roomName = getRoomName(dateWrapper)
        //神住民宿
        model.shadowTip = getShadowTip(dateWrapper?.roomInfo)
        //胶囊标签
        model.tags = getRoomNameTags(dateWrapper, pickedTag)
        model.hourRoomTip = dateWrapper?.hourRoomTipBelowRoomName
        return model
    }

    /**
     * 获取儿童房标
     * @param dateWrapper
     * @return
     */
    private fun getParentChildIconUrl(dateWrapper: HotelRoomInfoWrapper?): String? {
        // The icon URL is looked up from the static URL manager by a fixed key, and only when the
        // room carries the parent-child icon flag.
        if (dateWrapper != null && dateWrapper.isParentChildIcon) {
            return HotelStaticUrlManager.getInstance()
                .getUrl("hotel_detail_family_before_room_name")
        }
        return null
    }

    /**
     * 构建房图数据
     *
     * @param dateWrapper
     * @return
     */
    private fun buildImageModuleInfo(dateWrapper: HotelRoomInfoWrapper?): HotelDetailTileRoomImageModuleViewModel {
        val model = HotelDetailTileRoomImageModuleViewModel()
        model.imageUrl = dateWrapper?.imageUrl
        model.imageCount = dateWrapper?.roomImageCount
        // A missing video list counts as size 0, so hasVideoIcon is false.
        model.hasVideoIcon = (dateWrapper?.roomVideoItemList?.size ?: 0) > 0
        // A missing encrypted id is passed to formatLabel as an empty string rather than null.
        model.roomEncryptId =
            RoomInfoRenderer.formatLabel(dateWrapper?.encryptedRoomId.orEmpty())
        return model
    }

    /**
     * 从房型房名字段拿房名
     *
     * @param dateWrapper
     * @return
     */
    private fun getRoomName(dateWrapper: HotelRoomInfoWrapper?): String? {
        var roomName: String? = ""
        // The name comes from property 700. A missing property, or one whose value is null, yields
        // "".
        val property = dateWrapper?.getProperty(700)
        if (property != null) {
            roomName = property.value ?: ""
        }
        return roomName
    }

    /**
     * 影子房型的代理名：非新房名且有影子信息时返回，不满足展示条件时为空串
     *
     * @param roomInfo
     * @return
     */
    private fun getShadowTip(roomInfo: HotelRoomDataInfo?): String? {
        // Three outcomes: null when there is no shadow info or the room uses the new room name. ""
        // when the shadow is not a shadow room, has no jump layer or has an empty agent name. The
        // agent name only when all three hold.
        if (roomInfo?.shadow != null && !roomInfo.isNewRoomName) {
            val agentName: String = roomInfo.shadow.agentName
            if (!(roomInfo.shadow.isShadowRoom && roomInfo.shadow.jumpLayer && !TextUtils.isEmpty(agentName))) {
                return ""
            }
            return agentName
        }
        return null
    }

    /**
     * 获取胶囊标签
     * @param dateWrapper
     * @param pickedTag
     * @return
     */
    private fun getRoomNameTags(dateWrapper: HotelRoomInfoWrapper?, pickedTag: HotelTagViewModel?): ArrayList<HotelTagEntity>? {
        // Returns null for a missing wrapper or an empty position-101 tag list. It can return an
        // empty list when no tag passes the filter below.
        dateWrapper ?: return null
        val tagList = dateWrapper.getMarketTagsByPosition(101)
        if (CollectionUtils.isListEmpty(tagList)) {
            return null
        }
        val targetList = arrayListOf<HotelTagViewModel>()
        tagList?.forEach {
            //排除主标签
            if (it == null || pickedTag != null && pickedTag.tagId == it.tagId) {
                // Null entries are skipped, and so is any entry whose id equals the picked main
                // tag, so the main tag never also shows as a capsule.
                return@forEach
            }
            // Only this fixed set of tag ids is kept; all other position-101 tags are dropped.
            if (it.tagId == 10010 || it.tagId == -10390 ||
                it.tagId == 10012 || it.tagId == 11700 || it.tagId == 10400 || it.tagId == 10410 || it.tagId == 10420
            ) {
                targetList.add(it)
            }
        }
        // The disabled style is applied to the whole filtered list when the room is not generally
        // bookable, before the tags are converted to entities.
        HotelDetailViewUtils.applyTagStyle(!dateWrapper.isGeneralBookable, targetList, true)
        val targetList2 = ArrayList<HotelTagEntity>()
        targetList.forEach {
            // Tags that buildFromViewModel cannot convert (null results) are left out.
            val entity = HotelRoomTagBuilder.buildFromViewModel(it)
            if (entity != null) {
                targetList2.add(entity)
            }
        }
        return targetList2
    }

    /**
     * 过滤标签在指定场景
     *
     * @param dateWrapper
     * @param hotelWrapper
     * @param tagViewModel 核心标签
     * @param general 是不是房型的核心标签。
     */
    fun filterTagForScene(
        dateWrapper: Any?,
        hotelWrapper: HotelDetailWrapper?,
        tagViewModel: HotelTagViewModel?,
        general: Boolean,
    ): HotelTagViewModel? {
        if (hotelWrapper?.isUniversalCouponHotel == true) {
            //在通用券模式下，需要屏蔽标签
            return null
        }
        if (hotelWrapper?.isPresaleProduct == true) {
            //屏蔽预售产品的核心标签
            return null
        }
        val dateRoomWrapper = dateWrapper as? HotelRoomInfoWrapper
        if (tagViewModel == null) {
            return null
        }
        if (dateRoomWrapper?.isCalendarRoom == true && (dateRoomWrapper.calendarRoomInfo.type == 0 || dateRoomWrapper.calendarRoomInfo.type == 1)) {
            return null
        }
        var flag = true
        var result: HotelTagViewModel? = tagViewModel
        // sameRoom holds when the room's base room id equals the positive last-booked base room id
        // and its unique room code equals the non-empty last-booked room code.
        val sameRoom: Boolean =
            hotelWrapper != null && hotelWrapper.lastBookedBaseRoomId > 0 && dateRoomWrapper != null && dateRoomWrapper.baseRoomId == hotelWrapper.lastBookedBaseRoomId
                    && dateRoomWrapper.roomInfo != null && StringUtil.isNotEmpty(hotelWrapper.lastBookedRoomCode)
                    && hotelWrapper.lastBookedRoomCode == dateRoomWrapper.roomInfo.uniqueRoomCode

        if (!sameRoom) {
            // For the last-booked room the bookability style is not applied. For the rest, the
            // style runs on the incoming tag before any copy, so any change it makes is also in
            // the clones made for 10750 and 10205.
            HotelDetailViewUtils.applyTagStyle(dateRoomWrapper?.isGeneralBookable?.not(), tagViewModel)
        }
        if (tagViewModel.tagId == 10750) {
            // Bit 0x01 of ignoreScene hides the tag: ignoreScene 3 gives 3 and 1 = 1, so flag is
            // false and null is returned, while ignoreScene 2 gives 0 and the tag shows.
            flag = tagViewModel.ignoreScene and 0x01 != 0x01
            // A clone is returned instead of the caller's tag, so the title rewrite in
            // copyBookingTag leaves the original unchanged. A failed clone makes the result null
            // even when flag is true.
            result = copyBookingTag(tagViewModel)
        } else if (tagViewModel.tagId == 10205) {
            flag = tagViewModel.ignoreScene and 0x01 != 0x01
            result = copyBookingTag(tagViewModel)
        } else if (tagViewModel.tagId == 10390) {
            // Tag 10390 always shows for the last-booked room. Otherwise it needs bit 0x01 clear,
            // and when general is true it also needs the hotel's bookable room list not to be
            // marked less than N.
            flag = if (sameRoom) {
                true
            } else {
                tagViewModel.ignoreScene and 0x01 != 0x01
                        && (hotelWrapper == null || !hotelWrapper.isBookableRoomListLessThanN || !general)
            }
        } else if (tagViewModel.tagId == 20100) {
            flag = tagViewModel.ignoreScene and 0x01 != 0x01
        }
        // Tag ids other than 10750, 10205, 10390 and 20100 keep flag true and are returned as
        // given.
        return if (flag) result else null
    }

    /**
     * 选取主标签
     *
     * @param dateWrapper
     * @param hotelWrapper
     * @return
     */
    private fun pickMainTag(dateWrapper: HotelRoomInfoWrapper?, hotelWrapper: HotelDetailWrapper?): HotelTagViewModel? {
        // Returns null under the same three hiding cases as filterTagForScene, so build receives a
        // null tag there.
        if (hotelWrapper?.isUniversalCouponHotel == true) {
            //在通用券模式下，需要屏蔽标签
            return null
        }
        if (hotelWrapper?.isPresaleProduct == true) {
            //屏蔽预售产品的核心标签
            return null
        }
        if (dateWrapper?.isCalendarRoom == true && (dateWrapper.calendarRoomInfo.type == 0 || dateWrapper.calendarRoomInfo.type == 1)) {
            return null
        }
        val result: HotelTagViewModel?

        val emergency = dateWrapper?.getTagById(10021)
        val guessTag = dateWrapper?.getTagById(10390)
        val zhuanshu = dateWrapper?.getTagById(20100)
        val list = dateWrapper?.getMarketTagsByPosition(3)
        // Priority: tag 10021, then 10390, then 20100, each only when its main title is non-empty.
        // After that comes the first position-3 market tag whatever its id, and null when that
        // list is missing or empty.
        result = if (emergency != null && !StringUtil.emptyOrNull(emergency.styleViewModel.mainTagViewModel.tagTitle)) {
            emergency
        } else if (guessTag != null && !StringUtil.emptyOrNull(guessTag.styleViewModel.mainTagViewModel.tagTitle)) {
            guessTag
        } else if (zhuanshu != null && !StringUtil.emptyOrNull(zhuanshu.styleViewModel.mainTagViewModel.tagTitle)) {
            zhuanshu
        } else if (list != null && list.isNotEmpty() && list[0].tagId == 10750) {
            list[0]
        } else if (list != null && list.isNotEmpty() && list[0].tagId == 10205) {
            list[0]
        } else if (list != null && list.isNotEmpty()) {
            list[0]
        } else {
            null
        }
        return result
    }

    /**
     * 拷贝booking标签信息
     *
     * @param originTag
     * @return
     */
    private fun copyBookingTag(originTag: HotelTagViewModel?): HotelTagViewModel? {
        // Returns null for a null input, a failed clone, or a clone without a style view model or
        // main tag view model.
        originTag ?: return null
        var newTag: HotelTagViewModel? = null
        try {
            newTag = Cloner().clone(originTag) as HotelTagViewModel
        } catch (e: Exception) {
            // 克隆失败时返回 null
        }
        if (newTag != null && newTag.styleViewModel != null && newTag.styleViewModel.mainTagViewModel != null) {
            if (!StringUtil.emptyOrNull(newTag.styleViewModel.mainTagViewModel.tagTitle)) {
                val originTitle: String = newTag.styleViewModel.mainTagViewModel.tagTitle
                // A non-empty title that starts with the fixed prefix is replaced by a fixed
                // label; any other title is kept.
                if (originTitle.startsWith("来自")) {
                    newTag.styleViewModel.mainTagViewModel.tagTitle = "Booking.com"
                }
            }
            return newTag
        }
        return null
    }


    /**
     * 房型核心标签
     *
     * @param dateWrapper
     * @param hotelWrapper
     * @param generalDataValid
     * @param noemotion
     * @return
     */
    private fun buildInfoTags(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
        generalDataValid: Boolean = true,
        noemotion: Boolean = false,
    ): HotelTagsEntity? {
        // Each builder's result goes to addTag in this fixed sequence, so reordering the calls
        // changes the order handed to addTag.
        val infoTags = HotelTagsEntity()
        //房型特色
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildSpecialFacilitiesTagFromWrapper(dateWrapper, hotelWrapper, generalDataValid),
            infoTags
        )
        //房型特色
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildHouseTypeTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )
        //含早
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildBreakfastTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )
        //床型
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildBedTypeTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )
        //加床
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildAddBedTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )
        //住客信息
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildLiveInfoTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )
        //房间面积
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildAreaTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )
        //无烟房
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildSmokeTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )
        // 厨房
        HotelRoomTagBuilder.addTag(
            HotelRoomTagBuilder.buildKitchenTag(dateWrapper, hotelWrapper, generalDataValid, noemotion),
            infoTags
        )

        //無法預訂
        infoTags.disabledStyle = dateWrapper?.isGeneralBookable?.not() ?: false
        return infoTags
    }

    /**
     * 房型二循环置标
     *
     * @param dateWrapper
     * @param hotelWrapper
     * @param generalDataValid
     * @param noemotion
     * @return
     */
    private fun buildSecondSellingTags(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
        generalDataValid: Boolean = true,
        noemotion: Boolean = false,
    ): HotelTagsEntity? {
        // Returns null only when both the sale-timer name and value are null or empty. If either
        // is present, one entity is built with name as title and value as subtitle, and the other
        // may be null or empty.
        val saleTimerInfo = dateWrapper?.getSaleTimerInfo()
        val name = saleTimerInfo?.name
        val value = saleTimerInfo?.value
        if (name.isNullOrEmpty()) {
            if (value.isNullOrEmpty()) {
                return null
            }
        }
        val infoEntity = HotelTagsEntity()
        val entity = HotelTagEntity()
        entity.setStyleEntity(HotelTagStyleEntity())
        entity.setTitle(name)
        entity.setSubTitle(value)
        // The entity is added through a nullable tags list, so it is added only when the entity's
        // tags list exists.
        infoEntity.tags?.add(entity)
        infoEntity.disabledStyle = dateWrapper?.isGeneralBookable?.not() ?: false
        return infoEntity
    }

    /**
     * 获取房型礼物盒子文案
     *
     * @param dateWrapper
     * @param hotelWrapper
     * @param generalDataValid
     * @param noemotion
     * @return
     */
    private fun buildGiftBoxTip(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
        generalDataValid: Boolean = true,
        noemotion: Boolean = false,
    ): String? {
        // When the room-list redesign applies, the box tip is "" here, and buildGiftTags, which
        // fills its tags only under this same condition, carries the gift content instead.
        if (hotelWrapper?.isCanHitRoomListRedV2ABTest == true) {
            val isTransaction = hotelWrapper?.isOverseaHotel == true
            if (HotelDetailViewUtils.isRoomListRedesignEnabled(isTransaction)) {
                return ""
            }
        }
        var tip = dateWrapper?.let {
            val packageDesc = it.calendarRoomInfo?.packageDesc
            // For calendar type 2 with packages, the non-empty package keys are joined with "+":
            // keys "A", "" and "B" give "A+B". Any other case falls back to the room's gift text,
            // which may be null.
            if (it.calendarRoomInfo?.type == 2 && packageDesc != null && packageDesc.isNotEmpty()) {
                StringBuilder().apply {
                    dateWrapper.calendarRoomInfo?.packageDesc?.forEach {
                        if (!StringUtil.emptyOrNull(it.key)) {
                            if (isNotEmpty()) {
                                append("+")
                            }
                            append(it.key)
                        }
                    }
                }.toString()
            } else {
                dateWrapper.roomInfo?.roomGiftSP
            }
        }
        return tip
    }


    /**
     * flutter构造 新的房型核心标签
     */
    private fun buildNewCalendarTag(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
    ): HotelTagEntity? {
        // Presale products never get the calendar tag.
        if (hotelWrapper != null && hotelWrapper.isPresaleProduct) {
            return null
        }
        val tagViewModel = dateWrapper?.getTagById(10390)
        val isCalendarRoom: Boolean = dateWrapper?.isCalendarRoom ?: false
        // A fixed entity with a set title and itemID is returned only for calendar rooms of type 0
        // or 1 that also carry tag 10390; build then puts it in tagUnderRoomImage.
        return if (tagViewModel != null && isCalendarRoom && (dateWrapper?.calendarRoomInfo?.type == 0 || dateWrapper?.calendarRoomInfo?.type == 1)) {
            return HotelTagEntity().apply {
                this.title = "超值套餐"
                this.itemID = "hotelNewCalenderTag"
            }
        } else {
            return null
        }
    }

    private fun getCalendarPackages(dateWrapper: HotelRoomInfoWrapper?): ArrayList<CalendarPackage> {
        // Never returns null: a missing calendar info, or a case where the packages are not shown,
        // yields a new empty list.
        return dateWrapper?.calendarRoomInfo?.let {
            val shouldDisplay = it.type == 1 || it.type == 0
                    && it.packageDesc.isNotEmpty()
            if (shouldDisplay) it.packageDesc else null
        } ?: arrayListOf()
    }

    /**
     * 构建担保提示
     */
    private fun buildGuaranteeTip(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
    ): HotelTagEntity {
        val guaranteeTip = HotelTagEntity()
        val tip = dateWrapper?.guaranteeTip
        // With no tip text an entity with no title and no style is returned, not null.
        if (StringUtil.emptyOrNull(tip)) {
            return guaranteeTip
        }

        guaranteeTip.setTitle(tip)
        guaranteeTip.styleEntity = HotelTagStyleEntity().apply {
            fontSize = "12"
            // Bookable rooms get the darker text color and all other rooms the lighter one, with a
            // font size fixed at 12.
            color = if (dateWrapper?.isGeneralBookable == true) "666666" else "BBBBBB"
        }
        return guaranteeTip
    }

    /**
     * 房型的照片和过程图
     */
    private fun buildRoomPicturePre(dateWrapper: HotelRoomInfoWrapper?, hotelWrapper: HotelDetailWrapper?): HotelRoomPicturePre {
        // Missing picture data gives 0 for the counts and image type and new empty lists for
        // images and attribute ids, so the result is never partly null.
        val pre = HotelRoomPicturePre()
        val roomPicturePre = dateWrapper?.roomInfo?.roomPicturePre
        pre.counts = roomPicturePre?.counts ?: 0
        pre.images = roomPicturePre?.images ?: arrayListOf()
        pre.attrIds = roomPicturePre?.attrIds ?: arrayListOf()
        pre.imageType = dateWrapper?.roomInfo?.roomPicturePre?.imageType ?: 0
        return pre
    }

    /**
     * 礼物标签：10050 标签，以及礼物提示（日历房套餐、房型礼物文案或标签描述）
     */
    private fun buildGiftTags(
        dateWrapper: HotelRoomInfoWrapper?,
        hotelWrapper: HotelDetailWrapper?,
    ): HotelTagsEntity {
        val infoEntity = HotelTagsEntity()
        // Tags are filled only under the room-list redesign condition; otherwise an empty entity
        // with default disabledStyle is returned.
        if (hotelWrapper?.isCanHitRoomListRedV2ABTest == true) {
            val isTransaction: Boolean = hotelWrapper?.isOverseaHotel == true
            if (HotelDetailViewUtils.isRoomListRedesignEnabled(isTransaction)) {
                val dateTag = dateWrapper?.getTagById(10050)
                dateTag?.let {

                    // Tag 10050, when present, is mapped first with a disabled flag equal to the
                    // room being not generally bookable.
                    val entity = TagEntityMapper.toTagEntity(it, dateWrapper?.isGeneralBookable?.not() ?: false)
                    entity?.let { it1 -> infoEntity.tags?.add(it1) }
                }
                // The gift tip text is chosen in order: joined package keys for calendar type 2,
                // the room's gift text, and finally the description of tag 10050 when no title was
                // set.
                val entity1 = HotelTagEntity()
                entity1.setStyleID("giftTip")
                val calendarRoomInfo = dateWrapper?.calendarRoomInfo
                val packageDesc = dateWrapper?.calendarRoomInfo?.packageDesc
                if (dateWrapper != null && calendarRoomInfo != null && calendarRoomInfo.type == 2 && packageDesc != null && !packageDesc.isEmpty()) {
                    val builder = StringBuilder()
                    dateWrapper.calendarRoomInfo?.packageDesc?.forEach {
                        if (!StringUtil.emptyOrNull(it.key)) {
                            // Keys are joined with "+" and empty keys are skipped, the same way as
                            // in buildGiftBoxTip.
                            if (builder.length > 0) {
                                builder.append("+")
                            }
                            builder.append(it.key)
                        }
                    }
                    entity1.setTitle(builder.toString())
                    infoEntity.tags?.add(entity1)
                } else if (StringUtil.isNotEmpty(dateWrapper?.roomInfo?.roomGiftSP)) {
                    val str = dateWrapper?.roomInfo?.roomGiftSP
                    entity1.setTitle(str)
                    infoEntity.tags?.add(entity1)
                }

                if (StringUtil.emptyOrNull(entity1.title) && StringUtil.isNotEmpty(dateTag?.tagDesc)) {
                    //如果标的没有赋值
                    entity1.setTitle(dateTag?.tagDesc)
                    infoEntity.tags?.add(entity1)
                }
                // The disabled style is set only when a room wrapper exists and is not generally
                // bookable.
                infoEntity.disabledStyle = if (dateWrapper != null && !dateWrapper.isGeneralBookable) true else false
            }
        }

        return infoEntity
    }
}
