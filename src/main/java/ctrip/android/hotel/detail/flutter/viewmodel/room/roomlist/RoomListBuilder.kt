/*
 * Turns a hotel detail wrapper's basic room lists into Flutter room view models. It also works out
 * how many rooms and sub-rooms stay visible before folding, and the "more rooms" texts that go
 * with each fold. buildBaseRoomModels picks a list by type, optionally trims it, and hands it to
 * createBaseRoomViewModels, which fills each room's name, status, price, tags, sub-rooms, tiles
 * and fold fields through the other builders. The fold helpers chain: calcVisibleRoomCount feeds
 * calcSectionIndex and countVisibleRooms for a whole list, and calcMaxSubRoomCount feeds
 * calcFoldCount, shouldFoldSubRooms and isSubRoomCountWithin for one room. Every method first asks
 * ASMUtils.getInterface for a handler under its own number; if one exists, the call goes to
 * accessFunc with the arguments (Booleans sent as bytes 1 or 0) and that result replaces the local
 * logic.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.roomlist

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.env.Package
import ctrip.android.basebusiness.sotp.ThreadPool
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.common.hoteldetail.LastBookedRoomHolder
import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel
import ctrip.android.hotel.contract.model.HotelDisplayControl
import ctrip.android.hotel.detail.flutter.contract.HotelDetailBaseRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomStatusViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomNameModuleViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.roomtags.HotelRoomTagBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.RoomTypeCodes
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.RoomPriceBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.SubRoomBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.SubRoomViewModelFactory
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags2.BasicRoomTagBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.tags2.RoomTagSummarizer
import ctrip.android.hotel.detail.flutter.viewmodel.room.tile.RoomTileBuilder
import ctrip.android.hotel.detail.view.room2.LastBookedRoomCache
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.base.component.CtripBaseApplication
import ctrip.business.handle.PriceType
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.StringUtil
import kotlin.math.min

/**
 * Holds no mutable state; every result is derived from the wrapper and room models passed in on
 * each call.
 */
object RoomListBuilder {

    /**
     * List-type ids that getRoomListByType switches on; any other value yields no list there.
     */
    private const val NORMAL_ROOMS = 0
    private const val INELIGIBLE_ROOMS = 1
    private const val GROUP_COMPENSATION_ROOMS = 2
    private const val SEARCH_ROOMS = 3
    /**
     * Cap on sub-rooms shown while a basic room is folded, the fallback count of
     * calcMaxSubRoomCount, and part of the 36 bound in isSubRoomCountWithin.
     */
    private const val MAX_FOLD_SUB_ROOMS = 6

    /**
     * Public accessors for the private list-type ids, so callers can pass them as roomListType.
     */
    fun normalType(): Int {
        if (ASMUtils.getInterface("", 1) != null) {
            return ASMUtils.getInterface("", 1).accessFunc(1, arrayOf<Any?>(), this) as Int
        }
        return NORMAL_ROOMS
    }

    fun ineligibleType(): Int {
        if (ASMUtils.getInterface("", 2) != null) {
            return ASMUtils.getInterface("", 2).accessFunc(2, arrayOf<Any?>(), this) as Int
        }
        return INELIGIBLE_ROOMS
    }

    fun groupCompensationType(): Int {
        if (ASMUtils.getInterface("", 3) != null) {
            return ASMUtils.getInterface("", 3).accessFunc(3, arrayOf<Any?>(), this) as Int
        }
        return GROUP_COMPENSATION_ROOMS
    }

    /**
     * 构建基础房型列表（主入口）
     *
     * @param wrapper 详情上下文
     * @param isRetry 是否重试
     * @param roomListType 房型列表类型
     * @param inputEffectiveRooms 外部传入的有效房型（为 null 时自动拉取）
     * @param expandSceneryType 风景类型
     * @param checkTileRooms 是否检查平铺房型
     * @param subRoomLimit 房型数量上限，小于 0 表示不裁剪
     * @param logListener 裁剪房型时回调（可选）
     * @param isPageComplete 为 false 时异步上报展开房型埋点（可选）
     * @return 填充好的 ViewModel 列表
     */
    fun buildBaseRoomModels(
        wrapper: HotelDetailWrapper?,
        isRetry: Boolean = false,
        roomListType: Int = NORMAL_ROOMS,
        inputEffectiveRooms: List<HotelBasicRoomViewModel>? = null,
        expandSceneryType: Int = 0,
        checkTileRooms: Boolean = false,
        subRoomLimit: Int = Int.MIN_VALUE,
        logListener: RoomLoadTask? = null,
        isPageComplete: Boolean = true,
    ): ArrayList<HotelDetailBaseRoomViewModel>? {
        if (ASMUtils.getInterface("", 6) != null) {
            return ASMUtils.getInterface("", 6).accessFunc(
                6,
                arrayOf<Any?>(
                    wrapper, (if (isRetry) 1 else 0).toByte(), roomListType, inputEffectiveRooms, expandSceneryType,
                    (if (checkTileRooms) 1 else 0).toByte(), subRoomLimit, logListener, (if (isPageComplete) 1 else 0).toByte()
                ),
                this
            ) as ArrayList<HotelDetailBaseRoomViewModel>?
        }
        // An explicit list wins even when empty; only a null input falls back to the wrapper's
        // list for roomListType.
        var effectiveRooms = inputEffectiveRooms ?: getRoomListByType(wrapper, roomListType)

        if (!effectiveRooms.isNullOrEmpty()) {
            // Trims only when the limit is non-negative and below the size, so the default
            // Int.MIN_VALUE and any limit at or above the size keep the whole list and skip the
            // callback. With 5 rooms and limit 3 the first 3 are kept; limit 0 turns the list into
            // null, which yields an empty result.
            if (subRoomLimit >= 0 && subRoomLimit < effectiveRooms.size) {
                effectiveRooms = if (subRoomLimit == 0) null else effectiveRooms.subList(0, subRoomLimit)
                logListener?.onSubRoomsTrimmed(true)
            }
        }

        return createBaseRoomViewModels(
            wrapper, effectiveRooms, isRetry, expandSceneryType, checkTileRooms, isPageComplete
        )
    }

    /**
     * 创建基础房型 ViewModel 列表
     */
    fun createBaseRoomViewModels(
        wrapper: HotelDetailWrapper?,
        rooms: List<HotelBasicRoomViewModel>?,
        isRetry: Boolean,
        expandSceneryType: Int,
        checkTileRooms: Boolean,
        isPageComplete: Boolean,
    ): ArrayList<HotelDetailBaseRoomViewModel>? {
        if (ASMUtils.getInterface("", 7) != null) {
            return ASMUtils.getInterface("", 7).accessFunc(
                7,
                arrayOf<Any?>(
                    wrapper, rooms, (if (isRetry) 1 else 0).toByte(), expandSceneryType,
                    (if (checkTileRooms) 1 else 0).toByte(), (if (isPageComplete) 1 else 0).toByte()
                ),
                this
            ) as ArrayList<HotelDetailBaseRoomViewModel>?
        }
        // A null wrapper or room list gives an empty list, not null; only the delegated branch can
        // return null.
        val result = ArrayList<HotelDetailBaseRoomViewModel>()
        if (wrapper == null || rooms == null) return result

        // 满房时整个列表只有第一个平铺房型展示售罄提示
        var isSoldOutTipShown = false
        for (vm in rooms) {
            val baseVm = HotelDetailBaseRoomViewModel()
            baseVm.roomNameInfo = HotelDetailTileRoomNameModuleViewModel()
            // The name defaults to the basic room name; when Package.isMCDReleasePackage() is
            // false and isShowRoomId is set, the basic room id replaces it.
            baseVm.roomNameInfo?.roomName = vm.baseRoomName.toString()
            if (!Package.isMCDReleasePackage() && wrapper.isShowRoomId) {
                baseVm.roomNameInfo?.roomName = vm.baseRoomId.toString()
            }

            // expandSceneryType is passed as roomListType, so it ends up in the status's
            // roomSceneryType.
            baseVm.roomStatusViewModel = buildRoomStatus(vm, wrapper, roomListType = expandSceneryType)
            baseVm.imgCount = vm.imageCount
            baseVm.hasVideoIcon = vm.roomVideoItemList.size > 0
            baseVm.roomImgUrl = vm.iconUrl

            // 图片下方标签（tagID 12313）
            vm.representSubRoom.roomInfo.roomTagList.find {
                it.tagID == 12313 && !it.tagName.isNullOrBlank()
            }?.let { roomTagInfo ->
                baseVm.tagViewUnderImage = TagEntityMapper.toTagEntity(
                    HotelRoomInfoWrapper.convertTags(arrayListOf(roomTagInfo), PriceType()).getOrNull(0), vm.isFull
                )
            }

            // Price comes from the representative sub-room alone, not from the whole sub-room
            // list.
            baseVm.priceModule = RoomPriceBuilder.buildPriceModule(
                vm.representSubRoom, wrapper, false, true, vm.isFull, isRetry
            )
            baseVm.promotionTags = BasicRoomTagBuilder.buildTags(vm, wrapper, true, isRetry)
            baseVm.roomInfoTags = buildTagsEntity(vm, wrapper)
            // topSeller holds at most one tag, taken from property 202 of the representative
            // sub-room (see buildDetailTags).
            baseVm.topSeller = buildDetailTags(vm, wrapper)

            // 子房型
            vm.subRoomList?.forEach { subWrapper ->
                val subVm = SubRoomViewModelFactory.build(
                    subWrapper, vm, wrapper,
                    true, false,
                    isRetry, false, expandSceneryType
                )
                // Sub-rooms for which the factory returns null are dropped, and nothing is
                // appended when baseVm.subRooms is null.
                subVm?.let { baseVm.subRooms?.add(it) }
            }

            // Either list-optimization flag switches the room to the new expand style; otherwise
            // the field keeps its default.
            if (wrapper.isInFolderRoomListOptimization || wrapper.isInTileRoomListOptimization) {
                baseVm.isNewExpandStyle = true
            }

            // 平铺房型初始化
            if (checkTileRooms) {
                // Tiles are built only for a room with exactly one sub-room; rooms with zero or
                // several sub-rooms leave the tile list untouched and are still added to the
                // result.
                val hasSingleSubRoom = vm.subRoomList?.size == 1
                if (hasSingleSubRoom) {
                    val tiles = ArrayList<HotelDetailTileRoomViewModel>()
                    vm.subRoomList?.forEach { subWrapper ->
                        if (subWrapper.isRecommendRoom && !wrapper.isBookableRoomListLessThanN) {
                            if (subWrapper.shoppingCartRoomInfoModel != null && !subWrapper.shoppingCartRoomInfoModel.isShoppingCartScene
                                && RoomTypeCodes.getCode0() == expandSceneryType) {
                                return@forEach
                            }
                        }

                        val tile = RoomTileBuilder.build(
                            subWrapper, wrapper,
                            isRetry,
                            reverseChangeFlag = expandSceneryType
                        )
                        // Shopping-cart status is set on the tile after it is built; a null tile
                        // or null status makes this a no-op.
                        tile?.roomStatusViewModel?.shoppingCartRoomStatus = RoomTileBuilder.buildShoppingCartStatus(
                            subWrapper, wrapper
                        )

                        // When the experiment mapping reports hit C or D, only the first full room
                        // reached in the whole list gets its sub-room's incentiveText as the
                        // sold-out tip. isSoldOutTipShown lives outside the room loop, so later
                        // full rooms get none.
                        if (HotelABTMapping.map[""]!!.isHitC || HotelABTMapping.map[""]!!.isHitD) {
                            if (!isSoldOutTipShown && vm.isFull) {
                                tile?.soldOutTip = subWrapper.roomInfo.incentiveText
                                isSoldOutTipShown = true
                            }
                        }

                        tile?.let { tiles.add(it) }
                    }
                    // 没有可展示的平铺房型时跳过该房型
                    if (CollectionUtils.isListEmpty(tiles)) {
                        continue
                    }
                    baseVm.tileRoomList?.addAll(tiles)
                }
            }

            // Order matters here: the fold count feeds both the summary text and the expandable
            // flag below.
            baseVm.maxFoldSellRoom = calcFoldCount(vm, wrapper)
            baseVm.moreFoldSellRoomDesc = buildFoldSummary(vm, wrapper, baseVm.maxFoldSellRoom ?: 0)
            baseVm.isNeedExpandedMultiple = isExpandable(baseVm.maxFoldSellRoom, vm, wrapper)
            // Member-rights tags are built in a separate call with returnMemberTags set, then
            // collapsed into one summary tag.
            baseVm.combinedMemberRightsTags = RoomTagSummarizer.buildSummaryTag(
                BasicRoomTagBuilder.buildTags(vm, wrapper, returnMemberTags = true)
            )

            result.add(baseVm)
        }

        // 异步上报首个房型的展开埋点
        if (wrapper.isFlutterRoomListSendService && !isPageComplete) {
            // Runs on the shared thread pool after this method has returned, reading the same
            // rooms list and wrapper.
            ThreadPool.getInstance().execute { logExtendRoomsTrace(rooms, wrapper) }
        }

        return result
    }

    private fun logExtendRoomsTrace(rooms: List<HotelBasicRoomViewModel>?, wrapper: HotelDetailWrapper?) {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).accessFunc(8, arrayOf<Any?>(rooms, wrapper), this)
            return
        }
        // Only the first room is traced.
        if (rooms == null || rooms.isEmpty() || wrapper == null) return
        val root = rooms.getOrNull(0) ?: return

        // A first room without roomBasicInfo logs nothing.
        if (root.roomBasicInfo != null) {
            val baseRoomId = root.baseRoomId
            val maxSubCount = calcMaxSubRoomCount(root, wrapper)
            val foldCount = root.getFoldRoomCount(wrapper.roomFilterRoot)
            // The traced sub-room count is the smaller of calcMaxSubRoomCount and the filter-based
            // fold count, or just the former when that count is 0 or less. For example, max 3 and
            // fold count 5 trace 3 sub-rooms.
            val effectiveCount = if (foldCount > 0) min(maxSubCount, foldCount) else maxSubCount
            // The sub-list is cut only when it is longer than that count, so subList never reaches
            // past the end.
            val traceMap = if (root.subRoomList.size > effectiveCount) {
                HotelDetailViewUtils.buildRoomListTraceMap(wrapper, root.subRoomList.subList(0, effectiveCount), "", baseRoomId, 1)
            } else {
                HotelDetailViewUtils.buildRoomListTraceMap(wrapper, root.subRoomList, "", baseRoomId, 1)
            }
            if (traceMap != null) {
                // A null trace map means no event is logged.
                traceMap.put("tracelogid", root.traceId)
                HotelActionLogUtil.logTrace("o_hotel_extendRooms", traceMap)
            }
        }
    }

    /**
     * 构建房型信息标签
     */
    private fun buildTagsEntity(vm: HotelBasicRoomViewModel, wrapper: HotelDetailWrapper, isTileRoom: Boolean = true): HotelTagsEntity {
        if (ASMUtils.getInterface("", 9) != null) {
            return ASMUtils.getInterface("", 9).accessFunc(
                9, arrayOf<Any?>(vm, wrapper, (if (isTileRoom) 1 else 0).toByte()), this
            ) as HotelTagsEntity
        }
        // Tags are appended in the fixed order of these calls, with the bed builder contributing a
        // list whose items are added one by one.
        return HotelTagsEntity().also { entity ->
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildSpecialFacilitiesTag(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildChummageTag(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildNonMinSuHouseTypeTag(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildMinSuHouseTypeTag(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.buildBedTags(vm, wrapper, isTileRoom).forEach { tag -> HotelRoomTagBuilder.addTag(tag, entity) }
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildAddBedTagFromModel(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildLiveInfoFromRooms(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildAreaFromModel(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildWindowTag(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildSmokeTagFromRooms(vm, wrapper, isTileRoom), entity)
            HotelRoomTagBuilder.addTag(HotelRoomTagBuilder.buildKitchenTagFromModel(vm, wrapper, isTileRoom), entity)

            // The whole tag group is disabled-styled for a full room.
            entity.disabledStyle = vm.isFull
        }
    }

    /**
     * 构建房型状态 ViewModel
     */
    private fun buildRoomStatus(vm: HotelBasicRoomViewModel, wrapper: HotelDetailWrapper?, isTileRoom: Boolean = true, roomListType: Int = 0): HotelDetailRoomStatusViewModel {
        if (ASMUtils.getInterface("", 10) != null) {
            return ASMUtils.getInterface("", 10).accessFunc(
                10, arrayOf<Any?>(vm, wrapper, (if (isTileRoom) 1 else 0).toByte(), roomListType), this
            ) as HotelDetailRoomStatusViewModel
        }
        return HotelDetailRoomStatusViewModel().also { status ->
            status.isSoldOut = vm.isFull
            status.roomAttribute = buildRoomAttribute(vm, wrapper)
            // With a null wrapper, isFlagShip stays null and the float-page check gets an empty
            // city string.
            status.isFlagShip = wrapper?.isFlagShipStoreHotel
            status.roomSceneryType = roomListType
            status.goFlutterRoomFloatPage = HotelDetailViewUtils.isRoomFloatFlutterOn(wrapper?.cityId?.toString() ?: "")
            status.traceid = vm.traceId
            // isChildScene is true when the basic room info has a non-empty atmosphereImage.
            status.isChildScene = !StringUtil.emptyOrNull(vm.baseRoomInfo?.atmosphereImage)
        }
    }

    /**
     * 构建房型属性
     */
    private fun buildRoomAttribute(vm: HotelBasicRoomViewModel, wrapper: HotelDetailWrapper?, isTileRoom : Boolean = true): HotelDetailAttributeViewModel {
        if (ASMUtils.getInterface("", 11) != null) {
            return ASMUtils.getInterface("", 11).accessFunc(
                11, arrayOf<Any?>(vm, wrapper, (if (isTileRoom) 1 else 0).toByte()), this
            ) as HotelDetailAttributeViewModel
        }
        return HotelDetailAttributeViewModel().also { attr ->
            attr.roomID = vm.representSubRoom?.roomId
            attr.baseRoomID = vm.baseRoomId
            attr.hotelID = wrapper?.hotelId
            attr.baseRoomName = vm.baseRoomName?.toString()
            // hotelDataType is 2 for overseas hotels and 1 otherwise, including when wrapper is
            // null.
            attr.hotelDataType = if (wrapper != null && wrapper.isOverseaHotel) 2 else 1
            attr.roomHotelID = vm.representSubRoom?.hotelId
        }
    }

    /**
     * 房型列表是否为简单模式
     *
     * @return 没有特殊房型（旗舰店除外）且没有推荐房型时为 true
     */
    fun isRoomListSimple(wrapper: HotelDetailWrapper?): Boolean {
        if (ASMUtils.getInterface("", 12) != null) {
            return ASMUtils.getInterface("", 12).accessFunc(12, arrayOf<Any?>(wrapper), this) as Boolean
        }
        // A null wrapper counts as not simple.
        if (wrapper == null) return false
        // Special rooms are ignored for flagship-store hotels, so such a hotel with only special
        // rooms still counts as simple.
        val hasSpecialRooms = (wrapper.specialRoomList?.size ?: 0) != 0 && !wrapper.isFlagShipStoreHotel
        val hasRecommendRooms = (wrapper.recommendRoomListResponse?.recommendRoomList?.size ?: 0) != 0
        return !hasSpecialRooms && !hasRecommendRooms
    }

    fun recordLastBookedRoom(wrapper: HotelDetailWrapper?) {
        if (ASMUtils.getInterface("", 13) != null) {
            ASMUtils.getInterface("", 13).accessFunc(13, arrayOf<Any?>(wrapper), this)
            return
        }
        if (wrapper == null) return
        if (wrapper.groupStyleRoomList.isNullOrEmpty()) return

        // Only the first group-style room is recorded; it is cast to LastBookedRoomHolder for the
        // cache.
        val topRoom = wrapper.groupStyleRoomList[0]
        if (topRoom != null) {
            LastBookedRoomCache.getInstance().saveLastBooked(topRoom as LastBookedRoomHolder, wrapper)
            // After saving, every non-null sub-room of that room is marked opened.
            topRoom.subRoomList.forEach { sub -> sub?.isOpened = true }
        }
    }

    fun getRoomListByType(wrapper: HotelDetailWrapper?, roomListType: Int): List<HotelBasicRoomViewModel>? {
        if (ASMUtils.getInterface("", 14) != null) {
            return ASMUtils.getInterface("", 14).accessFunc(
                14, arrayOf<Any?>(wrapper, roomListType), this
            ) as List<HotelBasicRoomViewModel>?
        }
        // SEARCH_ROOMS has no public accessor above but is accepted here; any other id returns
        // null.
        return when (roomListType) {
            NORMAL_ROOMS -> wrapper?.normalRoomListHelper?.basicRoomModels
            INELIGIBLE_ROOMS -> wrapper?.ineligibleRoomListHelper?.basicRoomModels
            GROUP_COMPENSATION_ROOMS -> wrapper?.groupStyleCompensationRoomList
            SEARCH_ROOMS -> wrapper?.mSearchRoomListHelper?.basicRoomModels
            else -> null
        }
    }

    fun calcVisibleRoomCount(wrapper: HotelDetailWrapper?, roomListType: Int = NORMAL_ROOMS): Int {
        if (ASMUtils.getInterface("", 15) != null) {
            return ASMUtils.getInterface("", 15).accessFunc(15, arrayOf<Any?>(wrapper, roomListType), this) as Int
        }
        val roomList = getRoomListByType(wrapper, roomListType)
        // maxCount is left null here, so the section-size fallback in calcSectionIndex depends
        // only on list size and the separate-list flag.
        return calcSectionIndex(wrapper, roomList, null, isRoomListHelperOpen(wrapper, roomListType))
    }

    fun calcSectionIndex(wrapper: HotelDetailWrapper?, rooms: List<HotelBasicRoomViewModel>?, maxCount: Int? = null, isHelperOpen: Boolean = false): Int {
        if (ASMUtils.getInterface("", 16) != null) {
            return ASMUtils.getInterface("", 16).accessFunc(
                16, arrayOf<Any?>(wrapper, rooms, maxCount, (if (isHelperOpen) 1 else 0).toByte()), this
            ) as Int
        }
        // An empty or missing list, or a null wrapper, gives index 0.
        if (rooms.isNullOrEmpty() || wrapper == null) return 0

        val useSection = wrapper.isSeparateRoomList
        val sectionSize = HotelUtils.getRoomListFirstSectionNum()
        val foldIndex = countVisibleRooms(wrapper, rooms, isHelperOpen)

        // 服务端下发的展开索引
        var serverIndex = -1
        // A value under display control key 41 is kept only if it parses as an integer; otherwise
        // serverIndex stays -1.
        wrapper.roomListResponse?.displayControlList?.let { list ->
            val control = list.find { it.key == 41 } as? HotelDisplayControl
            if (control?.value?.toIntOrNull() != null) serverIndex = control.value.toIntOrNull() ?: -1
        }

        // The server index is kept only within 1 until foldIndex. Otherwise, if fewer than two
        // rooms lie past foldIndex and foldIndex is not 1, the result is the first-section size
        // for a separated list with more than 5 rooms exceeding maxCount (when given), else 0; in
        // every other case it is foldIndex. For example, 10 rooms with foldIndex 3 give 2 when the
        // server sends 2, and 3 with no server value.
        if (!(1 until foldIndex).contains(serverIndex)) serverIndex = when {
            rooms.size - foldIndex < 2 && foldIndex != 1 ->
                if (useSection && rooms.size > 5 && (maxCount == null || rooms.size > maxCount)) sectionSize else 0
            else -> foldIndex
        }
        return serverIndex
    }

    private fun isRoomListHelperOpen(wrapper: HotelDetailWrapper?, roomListType: Int): Boolean {
        if (ASMUtils.getInterface("", 17) != null) {
            return ASMUtils.getInterface("", 17).accessFunc(17, arrayOf<Any?>(wrapper, roomListType), this) as Boolean
        }
        // True only for the normal or ineligible list whose helper has fullRoomSorted set; other
        // list types always give false.
        return (roomListType == NORMAL_ROOMS && wrapper?.normalRoomListHelper?.fullRoomSorted ?: false) ||
                (roomListType == INELIGIBLE_ROOMS && wrapper?.ineligibleRoomListHelper?.fullRoomSorted ?: false)
    }

    fun getFoldDesc(wrapper: HotelDetailWrapper, roomListType: Int = NORMAL_ROOMS): String? {
        if (ASMUtils.getInterface("", 18) != null) {
            return ASMUtils.getInterface("", 18).accessFunc(18, arrayOf<Any?>(wrapper, roomListType), this) as String?
        }
        // Passes the helper's sorted state on as isHelperOpen.
        return buildFoldDesc(wrapper, roomListType, isRoomListHelperOpen(wrapper, roomListType))
    }

    fun buildFoldDesc(wrapper: HotelDetailWrapper, roomListType: Int, isHelperOpen: Boolean): String? {
        if (ASMUtils.getInterface("", 19) != null) {
            return ASMUtils.getInterface("", 19).accessFunc(
                19, arrayOf<Any?>(wrapper, roomListType, (if (isHelperOpen) 1 else 0).toByte()), this
            ) as String?
        }
        val rooms = getRoomListByType(wrapper, roomListType)
        // An empty or missing list gives an empty string; otherwise folding is not disabled and
        // the helper state is passed as canFold.
        return if (rooms.isNullOrEmpty()) "" else buildMoreRoomsTip(wrapper, rooms, false, isHelperOpen)
    }

    /**
     * 计算可见房型数量
     */
    private fun countVisibleRooms(wrapper: HotelDetailWrapper?, rooms: List<HotelBasicRoomViewModel>?, isHelperOpen: Boolean): Int {
        if (ASMUtils.getInterface("", 20) != null) {
            return ASMUtils.getInterface("", 20).accessFunc(
                20, arrayOf<Any?>(wrapper, rooms, (if (isHelperOpen) 1 else 0).toByte()), this
            ) as Int
        }
        // 拼房场景：直接返回全部
        if (wrapper == null || wrapper.isPickMode) {
            // A null wrapper takes this branch too; rooms must be non-null here and in the
            // branches below.
            return rooms!!.size
        }

        // For an unsorted list the count is the index of the first full room plus one, or the size
        // plus one when none is full. For example, [ok, ok, full, ok] gives 3, and four rooms with
        // none full give 5.
        if (!isHelperOpen) {
            return (rooms!!.indices.find { idx ->
                val room = rooms[idx]
                room != null && room.isFull
            } ?: rooms.size) + 1
        }

        // 找到最后一个可预订房型的索引
        val lastBookableIdx = rooms!!.indices.lastOrNull { idx ->
            val room = rooms[idx]
            room != null && !room.isFull
        } ?: 0

        // Counting starts at 1 and grows for every room until a full room after the last bookable
        // one. For example, [ok, full, ok, full, full] has its last bookable room at index 2 and
        // gives 4. With no bookable room the index falls back to 0, so [full, full] gives 2.
        var visibleCount = 1
        for (idx in rooms.indices) {
            val room = rooms[idx]
            if (room != null && room.isFull && idx > lastBookableIdx) break
            visibleCount++
        }
        return visibleCount
    }

    /**
     * 构建"剩余N个房型"提示文案
     */
    private fun buildRemainingRoomsTip(existingText: String?, remainingCount: Int): String {
        if (ASMUtils.getInterface("", 21) != null) {
            return ASMUtils.getInterface("", 21).accessFunc(21, arrayOf<Any?>(existingText, remainingCount), this) as String
        }
        // Null text gives an empty string; any other text gets the count suffix appended.
        if (existingText == null) return ""
        val remainingText = String.format("\"等剩余%d个房型", remainingCount)
        return "$existingText$remainingText"
    }

    /**
     * 构建"更多房型"提示文案
     */
    fun buildMoreRoomsTip(wrapper: HotelDetailWrapper, rooms: List<HotelBasicRoomViewModel>, disableFold: Boolean = false, canFold: Boolean = false): String? {
        if (ASMUtils.getInterface("", 22) != null) {
            return ASMUtils.getInterface("", 22).accessFunc(
                22,
                arrayOf<Any?>(wrapper, rooms, (if (disableFold) 1 else 0).toByte(), (if (canFold) 1 else 0).toByte()),
                this
            ) as String?
        }
        // visibleCount uses the rooms and canFold passed in, but allRooms, foldIndex and
        // soldOutCount always come from the normal list, whatever list the caller passed.
        val visibleCount = countVisibleRooms(wrapper, rooms, canFold)
        val allRooms = wrapper.normalRoomListHelper.basicRoomModels
        val foldIndex = calcVisibleRoomCount(wrapper)
        val soldOutCount = allRooms.size - foldIndex

        val soldOutRooms = mutableListOf<HotelBasicRoomViewModel>()
        // Sold-out rooms are the normal rooms from foldIndex to the end; the list stays empty when
        // nothing lies past the fold.
        if (soldOutCount > 0 && foldIndex > 0 && foldIndex < allRooms.size && allRooms.size > 0) {
            for (i in foldIndex until allRooms.size) soldOutRooms.add(allRooms[i])
        }
        val firstBookableRoomName = findFirstBookableRoomName(soldOutRooms)

        return when {
            // With folding disabled, one visible room gives the full-house view-all text. When two
            // or more rooms are hidden and the fold sits at the visible count, the text is empty.
            // Any other case gives the plain view-all text.
            disableFold -> {
                if ((allRooms.size - visibleCount >= 2 && foldIndex == visibleCount) || visibleCount == 1) {
                    if (visibleCount == 1) "满房了，查看全部房型" else ""
                } else "查看全部房型"
            }
            (allRooms.size - visibleCount >= 2 && foldIndex == visibleCount) || visibleCount == 1 ->
                if (visibleCount == 1) String.format("满房了，查看另有%d个订完的价格", soldOutCount)
                else String.format("酒店热卖！查看另有%d个已订完房型", soldOutCount)
            else -> {
                // Fallback text is string resource 906625878 formatted with soldOutCount. If a
                // bookable name is found among the sold-out rooms, it is truncated to leave space
                // for the count suffix, and the tip becomes that name plus the suffix.
                var tip = String.format(
                    CtripBaseApplication.getInstance().getString(906625878), soldOutCount
                )
                if (firstBookableRoomName != null && !StringUtil.emptyOrNull(firstBookableRoomName)) {
                    // The suffix is built on its own first, only to measure its length for
                    // truncation.
                    val overlayText = buildRemainingRoomsTip("", soldOutCount)
                    val truncated = truncateText(firstBookableRoomName, overlayText.length) ?: ""
                    if (!StringUtil.emptyOrNull(truncated)) {
                        tip = buildRemainingRoomsTip(truncated, soldOutCount)
                    }
                }
                tip
            }
        }
    }

    /**
     * 截断过长房型名称
     */
    private fun truncateText(roomName: String?, existingTextLen: Int): String? {
        if (ASMUtils.getInterface("", 23) != null) {
            return ASMUtils.getInterface("", 23).accessFunc(23, arrayOf<Any?>(roomName, existingTextLen), this) as String?
        }
        // A null or empty name gives an empty string.
        if (roomName == null || StringUtil.emptyOrNull(roomName)) return ""
        val px14 = DeviceInfoUtil.getPixelFromDip(14.0f)
        val px20 = DeviceInfoUtil.getPixelFromDip(20.0f)
        // Width left for the name is the screen width minus 14dp per suffix character and 20dp on
        // each side; each name character is assumed to be 14dp wide.
        val screenW = HotelUtils.getAdaptScreenWidth() - existingTextLen * px14 - px20 * 2
        if (screenW >= roomName.length * px14) return roomName
        // A name that does not fit keeps width/14dp minus 3 characters (integer division), then
        // gets "...". For example, at 2 px per dp on a 720 px screen with a 10-character suffix:
        // 720 − 280 − 80 = 360 px. A 20-character name needs 560 px, so 360/28 − 3 = 9 characters
        // are kept.
        val maxChars = screenW / px14 - 3
        // No width left gives an empty string, and the caller then keeps the resource tip.
        if (maxChars <= 0) return ""
        val sb = StringBuilder("")
        for (i in 0 until maxChars) {
            // Stops early when the name is shorter than maxChars; "..." is still appended.
            if (i == roomName.length) break
            sb.append(roomName[i])
        }
        sb.append("...")
        return sb.toString()
    }

    /**
     * 找到第一个可预订的房型名称
     */
    private fun findFirstBookableRoomName(rooms: List<HotelBasicRoomViewModel>?): String {
        if (ASMUtils.getInterface("", 24) != null) {
            return ASMUtils.getInterface("", 24).accessFunc(24, arrayOf<Any?>(rooms), this) as String
        }
        if (rooms.isNullOrEmpty()) return ""
        // Scans every room except the last; the first room with no sub-rooms ends the scan with an
        // empty string.
        for (idx in 0 until rooms.size - 1) {
            val room = rooms[idx]
            if (room.subRoomList.size == 0) return ""
            // Only the first sub-room decides: it must be bookable and not full, and the room name
            // must be non-empty.
            val firstSub = room.subRoomList.get(0) as HotelRoomInfoWrapper
            if (firstSub.isBookable && !firstSub.isFull && !StringUtil.emptyOrNull(room.baseRoomName.toString())) {
                return room.baseRoomName.toString()
            }
        }
        return ""
    }

    /**
     * 计算折叠时展示的子房型数量
     */
    private fun calcFoldCount(vm: HotelBasicRoomViewModel, wrapper: HotelDetailWrapper): Int {
        if (ASMUtils.getInterface("", 25) != null) {
            return ASMUtils.getInterface("", 25).accessFunc(25, arrayOf<Any?>(vm, wrapper), this) as Int
        }
        // Starts from the 1-based position of the first bookable sub-room, capped at 6.
        var maxCount = calcMaxSubRoomCount(vm, wrapper)
        // An opened room shows all sub-rooms. A room with more than 6 sub-rooms, or one matching
        // shouldFoldSubRooms, keeps the computed count. Any other room shows all.
        when {
            vm.isOpenSubRoom -> maxCount = Int.MAX_VALUE
            vm.subRoomList.size > MAX_FOLD_SUB_ROOMS || shouldFoldSubRooms(vm, wrapper) -> {
                // 保留按可订房型计算出的数量
            }
            else -> maxCount = Int.MAX_VALUE
        }
        // A full room with more than 6 sub-rooms is forced to 6, overriding even an opened room.
        if (vm.isFull && vm.subRoomList.size > MAX_FOLD_SUB_ROOMS) {
            maxCount = MAX_FOLD_SUB_ROOMS
        }
        // A positive filter-based count from roomFilterRoot lowers the result further. For
        // example, 8 sub-rooms with the second bookable, not full and filter count 0 give 2; the
        // same room when full gives 6; when full with filter count 4 it gives 4.
        val rootCount = vm.getFoldRoomCount(wrapper.roomFilterRoot)
        return if (rootCount > 0) min(rootCount, maxCount) else maxCount
    }

    private fun buildFoldSummary(vm: HotelBasicRoomViewModel, wrapper: HotelDetailWrapper, foldCount: Int): String {
        if (ASMUtils.getInterface("", 26) != null) {
            return ASMUtils.getInterface("", 26).accessFunc(26, arrayOf<Any?>(vm, wrapper, foldCount), this) as String
        }
        // The generic sub-room tip is computed first but returned only when shouldFoldSubRooms is
        // false.
        val visibleText = buildSubRoomTip(vm, foldCount, wrapper)
        return if (shouldFoldSubRooms(vm, wrapper)) {
            // In the fold case the text states how many sub-rooms are hidden: foldCount 1 uses the
            // full-house wording, any other count the hurry wording. For example, 5 sub-rooms with
            // foldCount 2 report 3.
            if (foldCount == 1) "满房了！另有" + (vm.subRoomList.size - foldCount) + "个价格已订完"
            else "下单从速！另有" + (vm.subRoomList.size - foldCount) + "个价格已订完"
        } else visibleText
    }

    /**
     * 计算最大子房型数量
     */
    private fun calcMaxSubRoomCount(vm: HotelBasicRoomViewModel?, wrapper: HotelDetailWrapper?): Int {
        if (ASMUtils.getInterface("", 27) != null) {
            return ASMUtils.getInterface("", 27).accessFunc(27, arrayOf<Any?>(vm, wrapper), this) as Int
        }
        // A missing sub-room list, a null wrapper or pick mode falls back to 6.
        if (vm?.subRoomList == null || wrapper == null || wrapper.isPickMode) return MAX_FOLD_SUB_ROOMS

        // idx counts sub-rooms up to and including the first bookable one. For example,
        // [unbookable, unbookable, bookable] gives 3; no bookable sub-room, or a first bookable
        // one at position 6 or later, gives 6.
        var idx = 1
        var hasBookable = false
        for (sub in vm.subRoomList) {
            if (HotelDetailViewUtils.checkRoomBookable(sub, wrapper.isPickMode)) {
                hasBookable = true
                break
            }
            idx++
        }
        return if (hasBookable && idx < MAX_FOLD_SUB_ROOMS) idx else MAX_FOLD_SUB_ROOMS
    }

    /**
     * 是否应该折叠子房型
     */
    fun shouldFoldSubRooms(vm: HotelBasicRoomViewModel?, wrapper: HotelDetailWrapper): Boolean {
        if (ASMUtils.getInterface("", 28) != null) {
            return ASMUtils.getInterface("", 28).accessFunc(28, arrayOf<Any?>(vm, wrapper), this) as Boolean
        }
        // A null sub-room list or pick mode never folds.
        if (vm?.subRoomList == null || wrapper.isPickMode) return false
        val isPick = wrapper.isPickMode
        // Folds only with at least 4 sub-rooms whose second is bookable and first is not; both
        // casts assume HotelRoomInfoWrapper items.
        return vm.subRoomList.size >= 4 &&
                HotelDetailViewUtils.checkRoomBookable(vm.subRoomList[1] as HotelRoomInfoWrapper, isPick) &&
                !HotelDetailViewUtils.checkRoomBookable(vm.subRoomList[0] as HotelRoomInfoWrapper, isPick)
    }

    /**
     * 构建子房型提示文案
     */
    private fun buildSubRoomTip(vm: HotelBasicRoomViewModel?, foldCount: Int, wrapper: HotelDetailWrapper?): String {
        if (ASMUtils.getInterface("", 29) != null) {
            return ASMUtils.getInterface("", 29).accessFunc(29, arrayOf<Any?>(vm, foldCount, wrapper), this) as String
        }
        // Empty when nothing is hidden, that is, a non-positive fold count or no sub-rooms past
        // it.
        if (vm == null || wrapper == null || foldCount <= 0 || vm.subRoomList.size - foldCount <= 0) return ""

        val remaining = vm.subRoomList.size - foldCount
        return when {
            // If the first hidden sub-room (index foldCount) is bookable and the hotel is inland,
            // string resource 906625728 is used as is.
            HotelDetailViewUtils.checkRoomBookable(vm.subRoomList[foldCount] as HotelRoomInfoWrapper, wrapper.isPickMode) && wrapper.isInland ->
                HotelUtils.getStringFromId(906625728)
            else -> {
                // Otherwise resource 906625727 is formatted with the hidden count, and replaced by
                // the fixed "查看更多10个价格" text when the counts fall outside isSubRoomCountWithin.
                // For example, 30 sub-rooms with foldCount 6 hide 24, and since 30 > 21 the fixed
                // text is used.
                val text = HotelUtils.getString2FormatFromId(906625727, remaining.toString())
                if (!isSubRoomCountWithin(vm.subRoomList.size, foldCount)) "查看更多10个价格" else text
            }
        }
    }

    private fun isSubRoomCountWithin(subRoomCount: Int, foldCount: Int): Boolean {
        if (ASMUtils.getInterface("", 30) != null) {
            return ASMUtils.getInterface("", 30).accessFunc(30, arrayOf<Any?>(subRoomCount, foldCount), this) as Boolean
        }
        // In range when at most 15 sub-rooms lie past the fold count, or when the fold count is 21
        // or more (21 + 15 = 36 = 30 + 6). For example, (20, 6) and (60, 21) are in range; (25, 6)
        // is not.
        return subRoomCount <= foldCount + 15 || foldCount + 15 >= 30 + MAX_FOLD_SUB_ROOMS
    }

    private fun isExpandable(maxFoldSellRoom: Int?, vm: HotelBasicRoomViewModel?, wrapper: HotelDetailWrapper?): Boolean {
        if (ASMUtils.getInterface("", 31) != null) {
            return ASMUtils.getInterface("", 31).accessFunc(31, arrayOf<Any?>(maxFoldSellRoom, vm, wrapper), this) as Boolean
        }
        // A null count, room or wrapper is never expandable.
        if (maxFoldSellRoom == null || vm == null || wrapper == null) return false
        val shouldFold = shouldFoldSubRooms(vm, wrapper)
        val withinRange = isSubRoomCountWithin(vm.subRoomList.size, maxFoldSellRoom)
        // Expandable only outside the first-sub-room fold case and when isSubRoomCountWithin is
        // false for the sub-room count and this fold count.
        return !(shouldFold || withinRange)
    }

    /**
     * 构建推荐信息标签（TopSeller）
     */
    private fun buildDetailTags(vm: HotelBasicRoomViewModel, wrapper: HotelDetailWrapper, isTileRoom: Boolean = true): HotelTagsEntity {
        if (ASMUtils.getInterface("", 32) != null) {
            return ASMUtils.getInterface("", 32).accessFunc(
                32, arrayOf<Any?>(vm, wrapper, (if (isTileRoom) 1 else 0).toByte()), this
            ) as HotelTagsEntity
        }
        // Adds at most one tag, from property 202 of the representative sub-room. When the value
        // is missing or empty, nothing is added and disabledStyle keeps its default.
        return HotelTagsEntity().apply {
            vm.representSubRoom?.getProperty(202)?.let {
                if (!it.value.isNullOrEmpty()) {
                    val tagEntity = HotelTagEntity().apply {
                        title = it.value
                        icon = it.iConId
                        // Fixed 12×12 icon and font size 11 for this tag.
                        iconWidth = 12.0
                        iconHeight = 12.0
                        title = it.value
                        styleEntity = HotelTagStyleEntity().apply {
                            fontSize = "11"
                            color = ""
                        }
                    }
                    // Added only when tags is non-null; the group is then disabled-styled for a
                    // full room.
                    tags?.add(tagEntity)
                    disabledStyle = vm.isFull
                }
            }
        }
    }
}
