/*
 * Builds the view model for the room float layer from a hotel detail wrapper plus either a
 * sellable room (roomInfo) or a basic room (baseRoom). buildRoomFloatViewModel first turns the
 * inputs into a RoomDisplayInfo through RoomModelBuilder, then hands that display info and the raw
 * inputs to a series of private builders, each filling one section such as images, facilities,
 * policy, the bottom price bar, gifts or the stay-and-enjoy block. When roomInfo is present the
 * builders read room-level data; when it is null they fall back to displayInfo.basicRoom fields or
 * leave the section empty or null. Order matters in one place: the title and image list are set
 * before the price bar, which passes them to chat data, and the price bar may change the room
 * status object that the later price summary step reads.
 */
package ctrip.android.hotel.roomfloat.flutter.builder

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel
import ctrip.android.hotel.contract.model.BedDescInfo
import ctrip.android.hotel.contract.model.BedItemInfo
import ctrip.android.hotel.contract.model.HotelContentDictionaries
import ctrip.android.hotel.contract.model.HotelPayTypeEnum
import ctrip.android.hotel.contract.model.RoomBedInfo
import ctrip.android.hotel.detail.flutter.contract.HotelCalendarElementViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomStatusViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartRoomStatusModel
import ctrip.android.hotel.detail.flutter.contract.HotelFloatTraceViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatBedDescInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatBedItemInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatBottomPriceBarViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatCommentSentenceViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatComplicatedBedInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatEasyFareViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatFacilityInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatImageItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatImageViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatItem
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatNewGiftPackageViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatNewGiftSpecificationViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatNewGiftViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatParentChildFacilityInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatParentChildInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPopBannerViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPriceExplanationViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPromotionPolicyViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatRoomBedInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatTimerViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelStayAndEnjoyItemList
import ctrip.android.hotel.detail.flutter.contract.HotelStayAndEnjoyViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelXItemList
import ctrip.android.hotel.detail.flutter.viewmodel.room.mapper.RoomStatusMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.RoomPriceBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.RoomPriceSummaryMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.detail.view.room.RoomModelBuilder
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.StringUtil

/**
 * Stateless singleton: each call builds fresh view models from its arguments and from global
 * switches read through HotelUtils and HotelDetailViewUtils.
 */
object RoomFloatBuilder {

    /**
     * 构建房间浮层vm
     * @param detail
     * @param roomInfo
     * @param baseRoom
     * @param type
     */
    fun buildRoomFloatViewModel(detail: HotelDetailWrapper?,
                                roomInfo: HotelRoomInfoWrapper?,
                                baseRoom: HotelBasicRoomViewModel?,
                                type: Int,
                                hasMultiRoom: Boolean = false,
                                firstShowRoomStatusEntity: HotelDetailRoomStatusViewModel?
    ): HotelRoomFloatViewModel {
        // Starts empty; each section below is assigned exactly once, and sections whose builder
        // returns null stay null.
        val roomFloatModel = HotelRoomFloatViewModel()

        //构建展示内容
        val displayInfo: RoomDisplayInfo? = createCacheBean(detail, roomInfo, baseRoom, type)

        //构建图片
        roomFloatModel.image = buildImages(roomInfo, displayInfo)
        //构建sale timer
        roomFloatModel.timer = buildTimer(roomInfo, detail)
        //构建亲子
        roomFloatModel.child = buildParentChildInfo(roomInfo, displayInfo)
        //构建点评语句
        roomFloatModel.commentSentenceList = buildCommentSentences(roomInfo, displayInfo)
        //构建设施
        roomFloatModel.facility = buildFacilityInfo(roomInfo, detail, displayInfo)
        //构建easyFare标签
        roomFloatModel.easyFare = buildEasyFare(roomInfo, displayInfo)
        //构建政策
        roomFloatModel.policy = buildPolicy(roomInfo, detail, displayInfo)
        //构建晋级
        roomFloatModel.promotion = buildPromotionPolicy(roomInfo, detail, displayInfo)
        //构建房间名称和房间id
        roomFloatModel.title = buildRoomTitle(roomInfo, displayInfo, type)
        // Falls back to an empty string when there is no display info or no room info behind it.
        roomFloatModel.encryptedId = displayInfo?.roomInfo?.encryptedRoomId ?: ""
        //构建房间type
        roomFloatModel.type = resolveRoomType(roomInfo, detail, type)
        //构建日历房信息
        roomFloatModel.hotelCalendar = CalendarMapper.buildRoomModel(roomInfo)
        // Read from the basic room even when a sellable roomInfo is also given.
        roomFloatModel.atmosphereImage = baseRoom?.baseRoomInfo?.atmosphereImage

        //构建trace
        val traceModel = HotelFloatTraceViewModel()
        traceModel.masterHotelId = roomInfo?.masterHotelId
        traceModel.roomId = roomInfo?.roomId
        traceModel.cityId = detail?.cityId
        // Defaults to the inland page id and is switched to the oversea id only when the detail
        // says the hotel is oversea; a null detail keeps the inland id.
        traceModel.pageId = "hotel_inland_detail"
        if(detail?.isOverseaHotel == true){
            traceModel.pageId = "hotel_oversea_detail"
        }
        // The trace copies ids straight from the inputs, so any of them may be null when the
        // matching input is null.
        traceModel.hotelDataType = detail?.hotelDataType
        roomFloatModel.traceViewModel = traceModel

        // Built after title and image because it needs the room name and image list; a null title
        // is passed as "". When firstShowRoomStatusEntity is non-null, buildPriceBar reuses that
        // same object as its status model and replaces its shoppingCartRoomStatus, so the check
        // further down reads that new cart status.
        roomFloatModel.priceBar = buildPriceBar(roomInfo, hasMultiRoom, displayInfo, detail, type, roomFloatModel.title
                ?: "", roomFloatModel.image?.getRoomImageList(), firstShowRoomStatusEntity)

        roomFloatModel.explanationViewModel = buildPriceExplanation(roomInfo, displayInfo)
        roomFloatModel.otherFee = buildOtherFee(roomInfo, displayInfo)
        roomFloatModel.roomFloatRedVersion = buildBadgeText(detail)
        // Defaults to one night when detail is null.
        roomFloatModel.nightCount = detail?.night ?: 1
        roomFloatModel.popBanner = buildPopBanner(roomInfo)
        roomFloatModel.facilityTags = buildFacilityTags(roomInfo, displayInfo)
        roomFloatModel.newGift = buildNewGift(roomInfo)
        roomFloatModel.stimulateTag = buildStimulateTag(roomInfo)
        roomFloatModel.checkInDateSimpleFormat = detail?.getCheckInDate() ?: ""
        roomFloatModel.checkOutDateSimpleFormat = detail?.getCheckOutDate() ?: ""

        // The second price summary is built only when both detail and roomInfo exist and
        // force-login version B is off; otherwise explanationViewModelV2 is left unset.
        if (detail != null && roomInfo != null && !HotelUtils.isForceLoginVersionB()) {
            var quantity = detail.quantity
            // Reads the cart status already written into this entity by buildPriceBar, not the
            // value the caller passed in.
            var simulateRecommendSC = firstShowRoomStatusEntity?.shoppingCartRoomStatus?.recommend == true
            if (simulateRecommendSC) {
                // In the recommended-cart case the summary uses the room's recommended default
                // quantity instead of the detail quantity, e.g. detail.quantity 1 with
                // multiQtyRecommendDefaultQty 2 gives a summary for 2 rooms; a missing rule gives
                // 1.
                quantity = roomInfo.roomInfo?.bookingRule?.multiQtyRecommendDefaultQty ?: 1
            }
            roomFloatModel.explanationViewModelV2 = RoomPriceSummaryMapper.createPriceSummary(roomInfo,
                    false,
                    detail.isOverseaHotel,
                    detail.isUniversalCouponHotel,
                    2,
                    detail.isLongRent,
                    detail.hotelCityId,
                    detail.isTodayBeforeDawn,
                    detail.checkInDate,
                    detail.checkOutDate,
                    hasMultiRoom,
                    quantity, simulateRecommendSC)
        }
        // Share button visibility depends only on the global switch, not on the room.
        roomFloatModel.hasShowRoomFloatShareBtn = HotelDetailViewUtils.isFsrEnabled()
        roomFloatModel.stayAndEnjoyViewModel = buildStayAndEnjoy(detail)
        return roomFloatModel
    }

    /**
     * 晋级政策
     * @param roomInfo
     * @param detail
     * @param displayInfo
     * @return
     */
    private fun buildPromotionPolicy(roomInfo: HotelRoomInfoWrapper?,
                                     detail: HotelDetailWrapper?,
                                     displayInfo: RoomDisplayInfo?): HotelRoomFloatPromotionPolicyViewModel? {
        if (roomInfo != null) {
            return PromotionPolicyBuilder.buildPolicyModel(detail, displayInfo)
        }
        return null
    }

    /**
     * 新版浮层日历下的日历房型返回类型7
     * @param roomInfo
     * @param detail
     * @param type
     * @return
     */
    private fun resolveRoomType(roomInfo: HotelRoomInfoWrapper?,
                                detail: HotelDetailWrapper?,
                                type: Int): Int {
        if (detail?.isNewVersionRoomFloatCalendar == true && roomInfo != null && HotelDetailViewUtils.hasCalendarRoomContent(roomInfo)) {
            return 7
        }
        return type
    }

    /**
     * 构建房间名称
     */
    private fun buildRoomTitle(roomInfo: HotelRoomInfoWrapper?,
                               displayInfo: RoomDisplayInfo?,
                               type: Int): String? {
        if (roomInfo != null) {
            if (5 == type || 4 == type) {
                displayInfo?.priceText?.toString()?.let { return it }
            } else {
                roomInfo.getProperty(700)?.value
                    ?.let { return it }
            }
            return ""
        } else if (displayInfo?.priceText != null) {
            return displayInfo.priceText.toString()
        }
        return null
    }

    /**
     * 构建房间信息
     * @param detail
     * @param roomInfo
     * @param baseRoom
     * @param type
     * @return
     */
    private fun createCacheBean(detail: HotelDetailWrapper?,
                                roomInfo: HotelRoomInfoWrapper?,
                                baseRoom: HotelBasicRoomViewModel?,
                                type: Int): RoomDisplayInfo? {
        return if (roomInfo != null) {
            RoomModelBuilder()
                    .setRoomType(1)
                    .setRoomInfo(roomInfo)
                    .setQuantity(detail?.night ?: 1)
                    .setMinQuantity(detail?.quantity ?: 1)
                    .setPriceFirst(detail?.isPickMode ?: false)
                    .setDayCount(if (detail?.isOverseaHotel == true) 2 else 1)
                    .setMultiRoom(detail?.run {
                        // The multi-room flag depends only on whether the detail's city is an HMT
                        // city; a null detail gives false.
                        HotelUtils.isHMTHotelByCityId(hotelCityId)
                    }?:false)
                    .setCouponOnly(detail?.run {
                        // Coupon-only is true for every type except 4, and false when detail is
                        // null.
                        4 != type
                    }?:false)
                    .setTitle("hotel_detail_source_tag")
                    .setBreakfastOnly(detail?.isShowRoomDialogPriceInfoByService ?: false)
                    .setExcluded(roomInfo.isRecommendRoom())
                    .setChecked(detail?.run {
                        // Checked mirrors shouldShowAddPrice, false without a detail.
                        shouldShowAddPrice()
                    }?:false)
                    .build()
                    .apply {
                        // Sellable rooms always open expanded in the float.
                        setExpanded(true)
                        // 港澳台总价开关、海外、日历房、长隆、长租时按服务配置展示总价
                        if ((HotelUtils.getHMTHotelLookTotalPriceSwitch()
                                        && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detail?.hotelCityId ?: 2)))
                                || detail?.isOverseaHotel == true
                                || detail?.isLiveCalendarRoom == true
                                || detail?.isChimelongProduct == true
                                || detail?.isLongRent == true) {
                            // Inside those cases the total price shows only when the detail asks
                            // for total room price display.
                            setShowTotalPrice(detail?.isDisplayTotalRoomPrice == true)
                        }
                    }
        } else if (baseRoom != null) {
            // The basic-room path sets no quantity, coupon, breakfast, excluded, checked or
            // expanded flags, and its HMT check uses the basic room's own city id.
            RoomModelBuilder()
                    .setRoomType(2)
                    .setBasicRoom(baseRoom)
                    .setPriceFirst(detail?.isPickMode ?: false)
                    .setDayCount(if (detail == null || !detail.isOverseaHotel) 1 else 2)
                    .setMultiRoom(HotelUtils.isHMTHotelByCityId(baseRoom.cityId))
                    .setTitle("hotel_detail_source_tag")
                    .build()
        } else null
    }

    /**
     * 构建图片和视频
     */
    private fun buildImages(roomInfo: HotelRoomInfoWrapper?, displayInfo: RoomDisplayInfo?) =
            HotelRoomFloatImageViewModel().apply {
                // Each display image becomes an item with large URL, small URL and title, copied
                // into an ArrayList as the setter expects.
                setRoomImageList(displayInfo?.images?.map {
                    HotelRoomFloatImageItemViewModel().apply {
                        imageUrl = it.largeUrl
                        smallImageUrl = it.smallUrl
                        imageDescription = it.title
                    }
                }?.let { ArrayList(it) })
                // Keeps only the video URLs, in display order.
                setRoomVideoList(displayInfo?.videos?.mapTo(arrayListOf()) { it.videoUrl })
                // Autoplay is 1 only on Wi-Fi, otherwise 0.
                setAutoPlayVideo(if (HotelUtils.isWifi(FoundationContextHolder.getContext())) 1 else 0)
            }

    /**
     * Fills facility data from the sellable room through RoomFloatModelMapper, or for a basic room
     * only the facility list and more-facility model from the display info.
     */
    private fun buildFacilityInfo(roomInfo: HotelRoomInfoWrapper?, detail: HotelDetailWrapper?, displayInfo: RoomDisplayInfo?) =
            HotelRoomFloatFacilityInfoViewModel().apply {
                if (roomInfo != null) {
                    this.facilities = RoomFloatModelMapper.getFacilities(detail, displayInfo)
                    this.mealInfo = RoomFloatModelMapper.getMealInfo(detail, roomInfo)
                    this.houseTypeTable = RoomFloatModelMapper.getHouseTypeTable(roomInfo)
                    val specialRoomFacilities = roomInfo.baseRoomInfo?.specialRoomFacilities
                    // An explicitly empty special-facility list gives only the cost policy; a null
                    // or non-empty list (or a null base room info) sets special facilities, and
                    // adds the cost policy only when the new float style is on.
                    if (roomInfo.baseRoomInfo != null && specialRoomFacilities != null && specialRoomFacilities.isEmpty()) {
                        this.costPolicy = RoomFloatModelMapper.getCostPolicy(roomInfo)
                    } else {
                        this.specialFacilities = RoomFloatModelMapper.getSpecialFacilities(roomInfo)
                        if(HotelDetailViewUtils.isFloatNewStyleEnabled(detail?.isOverseaHotel?:false)){
                            this.costPolicy = RoomFloatModelMapper.getCostPolicy(roomInfo)
                        }
                    }
                    this.moreFacility = RoomFloatModelMapper.getMoreFacilities(roomInfo)
                    this.hourRoomCheckTimeTip = roomInfo.hourRoomTipInRoomDialog
                    this.hourRoomSpecification = roomInfo.hourRoomDesc
                    // Always sets a bed option table on this model, even when the room has no
                    // complicated bed info.
                    fillBedOptionTable(roomInfo, this)
                } else {
                    this.facilities = FacilityListBuilder.buildFacilityList(displayInfo)
                    this.moreFacility = FacilityListBuilder.buildMoreFacilityModel(displayInfo)
                }
            }

    /**
     * Creates the complicated bed view model and attaches it to the facility model; with no source
     * data it carries null title and icon and no bed rows.
     */
    private fun fillBedOptionTable(roomInfo: HotelRoomInfoWrapper?, model: HotelRoomFloatFacilityInfoViewModel?) {
        val complicatedBedInfo = roomInfo?.roomInfo?.complicatedBedInfo
        HotelRoomFloatComplicatedBedInfoViewModel().apply {
            title = complicatedBedInfo?.title
            icon = complicatedBedInfo?.icon
            complicatedBedInfo?.roomBedInfos?.forEach {
                val roomFloatRoomBedInfo = buildRoomBedInfo(it)
                if (roomFloatRoomBedInfo != null) {
                    // Uses a safe call, so rows are added only when the model's list is non-null.
                    roomBedInfos?.add(roomFloatRoomBedInfo)
                }
            }
            model?.bedOptionTableInfo = this
        }
    }

    /**
     * Returns null for a missing room bed info or an empty description list, so such rows are
     * dropped from the table.
     */
    private fun buildRoomBedInfo(roomBedInfo: RoomBedInfo?): HotelRoomFloatRoomBedInfoViewModel? {
        val bedDescInfoList = roomBedInfo?.bedDescInfos
        if (roomBedInfo == null || bedDescInfoList == null || bedDescInfoList.isEmpty()) {
            return null
        }
        return HotelRoomFloatRoomBedInfoViewModel().apply {
            setRoomName(roomBedInfo.roomName)
            roomBedInfo.bedDescInfos?.forEach {
                val bedDescInfo = buildBedDescInfo(it)
                if (bedDescInfo != null) {
                    getRoomBedInfos()?.add(bedDescInfo)
                }
            }
        }
    }

    /**
     * Always returns an object; a null description gives one with no bed items.
     */
    private fun buildBedDescInfo(bedDescInfo: BedDescInfo?): HotelRoomFloatBedDescInfoViewModel =
        HotelRoomFloatBedDescInfoViewModel().apply {
            bedDescInfo?.bedItems?.forEach {
                val bedItem = buildBedItemInfo(it)
                if (bedItem != null) {
                    bedItems?.add(bedItem)
                }
            }
        }

    /**
     * Maps one bed to its type name, width text, icon and count; null input gives null.
     */
    private fun buildBedItemInfo(bedItemInfo: BedItemInfo?): HotelRoomFloatBedItemInfoViewModel? =
        if (bedItemInfo == null) null else HotelRoomFloatBedItemInfoViewModel().apply {
            bedType = bedItemInfo.bedName
            bedWidth = bedItemInfo.bedWidthDesc
            icon = bedItemInfo.icon
            num = bedItemInfo.num
        }

    private fun buildParentChildInfo(roomInfo: HotelRoomInfoWrapper?, displayInfo: RoomDisplayInfo?) =
            HotelRoomFloatParentChildInfoViewModel().apply {
                // Takes the parent-child info from the sellable room when present, otherwise from
                // the basic room behind the display info.
                val parentChildInfo = if (roomInfo != null) roomInfo.parentChildInfo else displayInfo?.basicRoom?.parentChildInfo
                if (parentChildInfo != null) {
                    this.iconUrl = parentChildInfo.iconUrl
                    this.startColor = parentChildInfo.startColor
                    this.endColor = parentChildInfo.endColor
                    // Copies each facility's icon, title and summary; when parent-child info is
                    // null the model keeps its defaults.
                    this.facilities = parentChildInfo.facilities.map {
                        HotelRoomFloatParentChildFacilityInfoViewModel().apply {
                            this.iconUrl = it.iconUrl
                            this.title = it.title
                            this.summary = it.summary
                        }
                    }.let { ArrayList(it) }
                }
            }

    /**
     * Tags are built only for a sellable room, and tags the mapper turns into null are skipped;
     * the room's full flag is passed to each tag.
     */
    private fun buildEasyFare(roomInfo: HotelRoomInfoWrapper?, displayInfo: RoomDisplayInfo?) =
            HotelRoomFloatEasyFareViewModel().apply {
                if (roomInfo != null) {
                    this.tags = displayInfo?.roomInfo?.easyTagList?.mapNotNullTo(arrayListOf()) {
                        TagEntityMapper.toTagEntity(it, roomInfo.isFull)
                    }
                }
            }

    /**
     * Policy exists only for a sellable room; otherwise null.
     */
    private fun buildPolicy(roomInfo: HotelRoomInfoWrapper?, detail: HotelDetailWrapper?, displayInfo: RoomDisplayInfo?) =
            if (roomInfo != null) RoomFloatPolicyFactory.buildPolicyViewModel(detail, displayInfo) else null

    /**
     * Always returns a timer model; name and value are set only when the room has sale timer info.
     */
    private fun buildTimer(roomInfo: HotelRoomInfoWrapper?, detail: HotelDetailWrapper?): HotelRoomFloatTimerViewModel {
        return HotelRoomFloatTimerViewModel().apply {
            if (roomInfo != null) {
                val saleTimerInfo = roomInfo.saleTimerInfo
                if (saleTimerInfo != null) {
                    name = saleTimerInfo.name
                    value = saleTimerInfo.value
                }
            }
        }
    }

    /**
     * Reads text dictionaries from the sellable room's base info or, without one, from the basic
     * room behind the display info.
     */
    private fun buildCommentSentences(roomInfo: HotelRoomInfoWrapper?, displayInfo: RoomDisplayInfo?): ArrayList<HotelRoomFloatCommentSentenceViewModel> =
            if (roomInfo != null) {
                buildCommentList(roomInfo.baseRoomInfo?.textDicts)
            } else {
                buildCommentList(displayInfo?.basicRoom?.baseRoomInfo?.textDicts)
            }

    /**
     * Keeps only dictionaries with key 223 and maps each to icon, name and value; a null list
     * gives an empty list.
     */
    private fun buildCommentList(textDicts: List<HotelContentDictionaries>?): ArrayList<HotelRoomFloatCommentSentenceViewModel> =
            textDicts?.let {
                it.filter { textDict ->
                    textDict.key == 223
                }.mapTo(arrayListOf()) {
                    HotelRoomFloatCommentSentenceViewModel().apply {
                        icon = it.iConId
                        name = it.name
                        value = it.value
                    }
                }
            } ?: arrayListOf()

    /**
     * Builds the bottom bar: with a sellable room it holds the price module, room and cart status,
     * chat data and multi-night tip; with only a basic room it holds a minimal sold-out status,
     * chat data and guest count.
     */
    private fun buildPriceBar(roomInfo: HotelRoomInfoWrapper?,
                              isMultiRoom: Boolean,
                              displayInfo: RoomDisplayInfo?,
                              hotelDetailWrapper: HotelDetailWrapper?,
                              roomType: Int, roomName: String, imgList: ArrayList<HotelRoomFloatImageItemViewModel>?,
                              roomStatusEntity: HotelDetailRoomStatusViewModel?): HotelRoomFloatBottomPriceBarViewModel =
            HotelRoomFloatBottomPriceBarViewModel().apply {
                // Bottom price is hidden (1) for types 4 and 5, shown (0) otherwise.
                this.hideBottomPrice = if (roomType == 4 || 5 == roomType) 1 else 0
                if (roomInfo != null) {
                    // The selected flag comes from the display info and defaults to false.
                    priceModule = RoomPriceBuilder.buildPriceModule(roomInfo, hotelDetailWrapper, isMultiRoom, false, false, displayInfo?.isSelected ?: false)
                    priceModule?.bookButtonInfo?.bookBtnPayTypeText = RoomPriceBuilder.resolvePayTypeText(roomInfo)
                    // Uses the caller's status entity when given, the same object and not a copy,
                    // and only builds a new status when it is null.
                    roomStatusViewModel = roomStatusEntity ?: RoomStatusMapper.buildRoomStatus(roomInfo, hotelDetailWrapper, roomInfo.isRecommendRoom(), roomInfo.isHourRoom())
                    // Always replaces the cart status, including on a caller-supplied entity.
                    this.roomStatusViewModel?.shoppingCartRoomStatus = buildShoppingCartStatus(roomInfo, hotelDetailWrapper)
                    // When the cart recommends this room, the price info preselects the
                    // recommended default quantity (0 if unset) and shows the pay-type text.
                    if (this.roomStatusViewModel?.shoppingCartRoomStatus?.recommend == true) {
                        priceModule?.roomPriceInfo?.let {
                            it.selectedQuantityForShoppingCart = roomInfo.roomInfo?.bookingRule?.multiQtyRecommendDefaultQty ?: 0
                        }

                        priceModule?.roomPriceInfo?.shoppingCartPayText = payTypeText(roomInfo)
                    }
                    opChatData = ChatDataBuilder.buildChatData(roomInfo, displayInfo, hotelDetailWrapper, roomName, imgList)
                    // The tip gives check-in and check-out strings only for multi-night
                    // recommended rooms; other rooms get "".
                    if (roomInfo.isMultiNightRecommendRoom) {
                        this.multiNightTip = HotelUtils.getCheckInAndOutStrings(roomInfo.multiNightCheckInDate, roomInfo.multiNightCheckOutDate)
                    } else {
                        this.multiNightTip = ""
                    }
                } else {
                    // Without a sellable room the status holds only sold-out and attribute data,
                    // and only when a basic room exists; otherwise it is an empty status.
                    this.roomStatusViewModel = HotelDetailRoomStatusViewModel().apply {
                        if (displayInfo?.basicRoom != null) {
                            this.soldOut = displayInfo.basicRoom.isFull
                            this.roomAttribute = HotelDetailAttributeViewModel().apply {
                                this.baseRoomID = displayInfo.basicRoom.baseRoomId
                                this.hotelID = hotelDetailWrapper?.hotelId ?: 0
                                // Oversea hotels are tagged with data type 1, others with 2.
                                this.hotelDataType = if (hotelDetailWrapper?.isOverseaHotel == true) 1 else 2
                            }
                            this.flagShip = hotelDetailWrapper?.isFlagShipStoreHotel ?: false
                        }
                    }
                    this.opChatData = ChatEntranceMapper.buildChatData(displayInfo, hotelDetailWrapper)
                    // Guest count falls back to 0 without display info.
                    this.subRoomNum = displayInfo?.maxGuests ?: 0
                }

                // "1" when the detail request's simpleFlutterDetailType is 1, "0" otherwise,
                // including when the detail or request is null.
                this.hideIiqa = if (hotelDetailWrapper?.detailPageRequest?.run {
                            1 == simpleFlutterDetailType
                        } == true) "1" else "0"
                this.showDidPhoneCall = hotelDetailWrapper?.showPhoneButton() ?: false
            }

    /**
     * Returns "B" when the new float style is on for this hotel's region, else "".
     */
    private fun buildBadgeText(detail: HotelDetailWrapper?): String {
        return if (HotelDetailViewUtils.isFloatNewStyleEnabled(detail?.isOverseaHotel ?: false)) {
            "B"
        } else {
            ""
        }
    }

    private fun payTypeText(roomInfo: HotelRoomInfoWrapper?): String {
        return if (roomInfo != null && roomInfo.roomInfo != null) {
            // Pay type PP reads as online payment; otherwise a guaranteed room reads as pay at
            // hotel with guarantee, and the rest as pay at hotel. A missing room gives "".
            if (roomInfo.roomInfo.payType == HotelPayTypeEnum.PP.value) "在线付" else if (roomInfo.isGuarantee) "到店付需担保" else "到店付"
        } else {
            ""
        }
    }


    //购物车状态信息
    private fun buildShoppingCartStatus(roomInfo: HotelRoomInfoWrapper?, hotelDetailWrapper: HotelDetailWrapper?): HotelDetailShoppingCartRoomStatusModel {
        val cartStatusModel = HotelDetailShoppingCartRoomStatusModel()

        //购物车推荐标签
        var addCartRecommendTag = false

        if (hotelDetailWrapper != null) {
            // Recommend needs a room, the room's cart info marking it recommended, and
            // recommendation enabled on the detail's cart model; a null detail keeps false.
            addCartRecommendTag = roomInfo != null && roomInfo.shoppingCartRoomInfoModel?.isRecommendRoom == true && hotelDetailWrapper.shoppingCartViewModel?.getRecommendModel()?.isRecommendEnabled() == true
        }

        cartStatusModel.recommend = addCartRecommendTag

        //是否购物车场景
        cartStatusModel.free = roomInfo?.shoppingCartRoomInfoModel?.isShoppingCartScene ?: false

        //已选数量
        val selectedQuantity = hotelDetailWrapper?.shoppingCartViewModel?.roomShoppingCart?.getSelectedQuantity(roomInfo) ?: 0

        // Zero or negative counts show as an empty string, positive ones as digits, e.g. 3 becomes
        // "3".
        if (selectedQuantity <= 0) {
            cartStatusModel.selectedQuantity = ""
        } else {
            cartStatusModel.selectedQuantity = selectedQuantity.toString()
        }

        //购物车按钮浮层场景
        if (hotelDetailWrapper != null && hotelDetailWrapper.isCartBtnFloatScence) {
            // Any rooms already in the cart clear the free flag set above.
            if (hotelDetailWrapper.roomListroomListInShoppingCartSize() > 0) {
                cartStatusModel.free = false
            }
            //起订房间数
            cartStatusModel.minLimitedQuantity = roomInfo?.minQuality ?: 0
            //限定房间数
            if (roomInfo != null) {
                // Maximum is set only with a room and may be null when the detail has no cart.
                cartStatusModel.maxLimitedQuantity = hotelDetailWrapper.shoppingCartViewModel?.roomShoppingCart?.getAvailableQuantity(roomInfo)
            }
        }

        return cartStatusModel
    }


    /**
     * Explanation exists only for a sellable room; otherwise null.
     */
    private fun buildPriceExplanation(roomInfo: HotelRoomInfoWrapper?, displayInfo: RoomDisplayInfo?): HotelRoomFloatPriceExplanationViewModel? =
            if (roomInfo != null) PriceExplanationMapper.buildViewModel(roomInfo, displayInfo) else null

    /**
     * True when the room is instant-confirm and has extra price info and either the single-night
     * multi-quantity total is above 0 with the single-night version on, or the multi-night total
     * is above 0 with the multi-night version on.
     */
    fun hasMultiQtyPrice(room: HotelRoomInfoWrapper, cacheBean: RoomDisplayInfo): Boolean =
            (cacheBean.isInstantConfirm && room.multiQtySingleNightTotalAmount.priceValue > 0
                    && room.isHasExtraPriceInfoRoomInfo() && HotelUtils.isMultiQtySingleNightVersion(cacheBean.isSpecialType)) ||
                    (cacheBean.isInstantConfirm && room.multiQtyMultiNightTotalAmount.priceValue > 0
                            && room.isHasExtraPriceInfoRoomInfo() && HotelUtils.isMultiQtyMultiNightVersion(cacheBean.isSpecialType))

    /**
     * A sellable room always gets an item whose content is the tax description or ""; without one
     * the result is null.
     */
    private fun buildOtherFee(roomInfo: HotelRoomInfoWrapper?, displayInfo: RoomDisplayInfo?): HotelRoomFloatItem? {
        if (roomInfo != null) {
            val content: String = displayInfo?.fullTaxInfo?.taxDescription ?: ""
            return HotelRoomFloatItem().apply {
                this.setContent(content)
            }
        } else {
            return null
        }
    }

    /**
     * Always returns a banner model; fields are copied only when the sellable room has a pop
     * banner.
     */
    private fun buildPopBanner(roomInfo: HotelRoomInfoWrapper?): HotelRoomFloatPopBannerViewModel {
        return HotelRoomFloatPopBannerViewModel().apply {
            if (roomInfo != null) {
                val roomPopBanner = roomInfo.roomPopBanner
                if (roomPopBanner != null) {
                    title = roomPopBanner.title
                    content = roomPopBanner.content
                    backgroundUrl = roomPopBanner.backgroundUrl
                    type = roomPopBanner.type
                }
            }
        }
    }

    /**
     * Returns the sellable room's tags, else the basic room's, else an empty list; the list is
     * returned as is.
     */
    private fun buildFacilityTags(roomInfo: HotelRoomInfoWrapper?, displayInfo: RoomDisplayInfo?): ArrayList<String> {
        if (roomInfo != null) {
            return roomInfo.baseRoomInfo?.facilityTags ?: arrayListOf()
        } else {
            val tags = displayInfo?.basicRoom?.baseRoomInfo?.facilityTags
            return tags ?: arrayListOf()
        }
    }

    private fun buildNewGift(roomInfo: HotelRoomInfoWrapper?): HotelRoomFloatNewGiftViewModel {
        return HotelRoomFloatNewGiftViewModel().apply {
            if (roomInfo != null) {
                val calendarRoomInfo = roomInfo.calendarRoomInfo
                // Packages are built only for calendar room info of type 2, nesting packages,
                // their specification items and each item's key, value and type elements.
                if (calendarRoomInfo != null && calendarRoomInfo.type == 2) {
                    packageList = calendarRoomInfo.packageDesc.map {
                        HotelRoomFloatNewGiftPackageViewModel().apply {
                            specification = it.xItem.map { item ->
                                HotelRoomFloatNewGiftSpecificationViewModel().apply {
                                    itemName = item.itemName
                                    element = item.element.map { element ->
                                        HotelCalendarElementViewModel().apply {
                                            key = element.key
                                            value = element.value
                                            type = element.type
                                        }
                                    }.let { elementList -> ArrayList(elementList) }
                                }
                            }.let { item -> ArrayList(item) }
                            key = it.key
                        }
                    }.let { pack -> ArrayList(pack) }
                    specialInfo = calendarRoomInfo.specialInfo
                }
            }
            // The old gift text comes from the first dialog tag with id 10050, or "" if none.
            oldGiftDesc = roomInfo?.roomDialogTags?.find {
                it.tagId == 10050
            }?.tagDesc ?: ""
            roomGiftSP = roomInfo?.roomInfo?.roomGiftSP
        }
    }

    /**
     * Returns the value of the first property with key 202 and sub type 1, or "" when there is
     * none or no sellable room.
     */
    private fun buildStimulateTag(roomInfo: HotelRoomInfoWrapper?): String {
        if (roomInfo != null) {
            val tagList = roomInfo.roomInfo?.propertyValueList
            tagList?.find {
                it.key == 202 && it.subType == 1
            }?.value?.let { it ->
                return it
            }
        }
        return ""
    }

    /**
     * Fills the stay-and-enjoy block only when experiment E is on and the product list has a name,
     * an icon or items; otherwise the model keeps its defaults.
     */
    private fun buildStayAndEnjoy(detail: HotelDetailWrapper?): HotelStayAndEnjoyViewModel {
        return HotelStayAndEnjoyViewModel().also { model ->
            detail?.hotelXproductList.let {
                if (HotelDetailViewUtils.hasExperimentE(detail?.detailABExperiment)
                        && (StringUtil.isNotEmpty(it?.hotelXproName) || StringUtil.isNotEmpty(it?.hotelXproIcon)
                                || CollectionUtils.isNotEmpty(it?.xproductItem))) {
                    model.hotelXproName = it?.hotelXproName ?: ""
                    model.hotelXproIcon = it?.hotelXproIcon ?: ""
                    // Maps each product item to its name and its key-value sub items; null items
                    // give entries with a null name and no sub items.
                    model.stayAndEnjoyItemList = it?.xproductItem?.mapTo(arrayListOf()) { item ->
                        HotelStayAndEnjoyItemList().also {
                            it.xproItemName = item?.xproItemName
                            it.xItems = item?.xitems?.mapTo(arrayListOf()) { lastItem ->
                                HotelXItemList().also {
                                    it.xproKey = lastItem.xproKey
                                    it.xproValue = lastItem.xproValue
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
