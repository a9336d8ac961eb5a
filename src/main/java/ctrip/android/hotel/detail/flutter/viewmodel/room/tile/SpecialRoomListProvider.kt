/*
 * Turns the room data held in a HotelDetailWrapper into lists of HotelDetailTileRoomViewModel for
 * the hotel detail page. Each list (bookable, ineligible, compensation, special and hour rooms) is
 * built by passing each source room to RoomTileBuilder.build with its own flag set and room type
 * code, and rooms for which build returns null are dropped. Some lists then get a shopping-cart
 * status written onto each tile after it is built. The hour-room path first attaches base room
 * data to the source wrappers, then writes its result into a HotelDetailRoomViewModel instead of
 * returning it. Two helpers work out how many rooms to show before the list folds and the text of
 * the fold tip.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.tile

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo
import ctrip.android.hotel.contract.model.HotelPayTypeEnum
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartRoomStatusModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.RoomTypeCodes
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.foundation.util.StringUtil

/**
 * 特殊房型，复杂的房型列表数据的转换核心
 */

    object SpecialRoomListProvider {

        /**
         * 构建可售房型房型列表
         */
        fun buildTileRooms(wrapper: HotelDetailWrapper?, canSelectRoom: Boolean): java.util.ArrayList<HotelDetailTileRoomViewModel> {

            //构建数据容器
            val roomTileList = ArrayList<HotelDetailTileRoomViewModel>()

            //获取底层数据（预售，非预售，来源不同）
            val originalRoomList =  if (wrapper?.isPresaleProduct == true) {
                // Presale products read the room-package list instead of the normal tile list, so
                // the two never mix in one result.
                wrapper.tileRoomListForRoomPackage
            } else {
                wrapper?.tileRoomList
            }

            //数据容器扩展
            originalRoomList?.let { originalRoomList ->
                for (hotelRoomInfo in originalRoomList) {
                    // Regular bookable rooms use room type code 0 and pass canSelectRoom through
                    // unchanged.
                    val hotelRoomTag =  RoomTileBuilder.build(hotelRoomInfo, wrapper, false, false, canSelectRoom, false, 0)
                    hotelRoomTag?.let {
                        // The cart status is set after build, from the same room and wrapper, so
                        // it is present on every kept tile that has a status view model.
                        hotelRoomTag.roomStatusViewModel?.shoppingCartRoomStatus = RoomTileBuilder.buildShoppingCartStatus(hotelRoomInfo, wrapper)
                    }
                    hotelRoomTag?.let { roomTileList.add(hotelRoomTag) }
                }
            }
            // A null wrapper or a null source list gives an empty list, never null.
            return roomTileList
        }


        /**
         * 构建非可售房型
         */
        fun buildIneligibleRooms(wrapper: HotelDetailWrapper?, canSelectRoom: Boolean): ArrayList<HotelDetailTileRoomViewModel> {
            // Kotlin's mutableListOf creates a java.util.ArrayList, which is why the cast on
            // return succeeds.
            val nonAvailableRoomList = mutableListOf<HotelDetailTileRoomViewModel>()
            // 不可预订房型
            wrapper?.let {
                // Ineligible rooms are tagged with the ineligible type code and, unlike the
                // bookable list, the presale flag is not consulted.
                wrapper.ineligibleRoomListHelper?.getAllRoomWrappers()?.forEach { roomInfo ->
                    //不可用状态不判断预售
                    RoomTileBuilder.build(roomInfo,wrapper, false, false, canSelectRoom, false, RoomTypeCodes.instance.ineligibleRoomType)
                        ?.let {  nonAvailableRoomList.add(it) }
                }
            }
            return nonAvailableRoomList as ArrayList<HotelDetailTileRoomViewModel>
        }

        /**
         * 构建补偿房型
         */
        fun buildCompensationRooms(wrapper: HotelDetailWrapper?, canSelectRoom: Boolean, originalRoomList: List<HotelRoomInfoWrapper>?): ArrayList<HotelDetailTileRoomViewModel> {

            //构建数据容器
            val roomTileList = ArrayList<HotelDetailTileRoomViewModel>()
            //获取底层数据
            val tempOriginalRoomList = originalRoomList
                ?: wrapper?.tileCompensationRoomList
            //数据容器扩展
            tempOriginalRoomList?.let { originalList ->
                for (hotelRoomInfo in originalList) {
                    // A non-null originalRoomList is used even when it is empty; only a null
                    // argument falls back to wrapper.tileCompensationRoomList.
                    val roomTag: HotelDetailTileRoomViewModel? = RoomTileBuilder.build(hotelRoomInfo,wrapper, false, false, canSelectRoom, false, RoomTypeCodes.instance.compensationRoomType)
                    roomTag?.let {
                        roomTileList.add(it)
                    }
                }
            }
            return roomTileList
        }

        /**
         * 构建至尊房型列表
         */
        fun buildSpecialRooms(wrapper: HotelDetailWrapper?, canSelectRoom: Boolean): ArrayList<HotelDetailTileRoomViewModel> {

            //构建数据容器
            val roomTileList = ArrayList<HotelDetailTileRoomViewModel>()
            //如果需要展示至尊房型
            if (wrapper?.isSpecialRoomModuleCanBind == true) {
                //判断是否是预售
                if (wrapper.isPresaleProduct) {
                    // Presale products get no special rooms even when the module could be bound.
                    return roomTileList
                }
                val originalList = wrapper.specialRoomList
                originalList?.let { it ->
                    for (roomInfo in it) {
                        // The cart check reads only wrapper state, so every room in the loop takes
                        // the same branch.
                        val shoppingCartViewModel = wrapper.shoppingCartViewModel
                        // In the cart branch canSelectRoom is forced to false and the status is
                        // built with canShake true, so recommend equals isRecommendRoom, which is
                        // true here.
                        if (shoppingCartViewModel?.shoppingCartRoomModel?.isRecommendRoom == true) { //购物车场景与推荐卡片
                            //构建 tile 房型的基本字段
                            val roomTag: HotelDetailTileRoomViewModel? =
                                RoomTileBuilder.build(roomInfo,wrapper, false, true, false, false, 0)
                            //设置状态
                            roomTag?.roomStatusViewModel?.shoppingCartRoomStatus =
                                buildCartRoomStatus(roomInfo ,true, wrapper)
                            // Because of that, this holds whenever the tile has a status view
                            // model; the default quantity falls back to 0 when the booking rule is
                            // missing.
                            if (roomTag?.roomStatusViewModel?.shoppingCartRoomStatus?.recommend == true) {
                                //设置选中数量
                                roomTag.roomPriceModuleViewModel
                                    ?.roomPriceInfo
                                    ?.selectedQuantityForShoppingCart =
                                    roomInfo?.roomInfo?.bookingRule?.multiQtyRecommendDefaultQty ?: 0

                                //设置支付方式文案
                                roomTag.roomPriceModuleViewModel
                                    ?.roomPriceInfo
                                    ?.shoppingCartPayText =
                                    getPayTypeText(roomInfo)
                            }
                            if (roomTag != null) {
                                roomTileList.add(roomTag)
                            }
                        } else { //正常场景，非购物车场景
                            // Outside the cart scene the tile keeps whatever status build gave it;
                            // no cart status is attached.
                            val roomTag: HotelDetailTileRoomViewModel? =
                                RoomTileBuilder.build(roomInfo, wrapper, false, true, canSelectRoom, false, 0)
                            if (roomTag != null) {
                                roomTileList.add(roomTag)
                            }
                        }
                    }
                }
            }
            return roomTileList
        }

        /**
         * 构建钟点房 房型
         */
        fun fillHourRooms(wrapper: HotelDetailWrapper?, canSelectRoom: Boolean, roomViewModel: HotelDetailRoomViewModel) {
            // With no wrapper, roomViewModel is left untouched rather than cleared.
            if (wrapper == null) return
            //构建数据容器
            val tempList = java.util.ArrayList<HotelDetailTileRoomViewModel>()
            val originalList = wrapper.hourRoomRoomList
            // The same wrapper objects are mutated before the loop, so build already sees the
            // attached baseRoomInfo.
            bindBaseRoomInfo(originalList, wrapper)
            //数据容器扩展


            originalList.forEach { hotelRoomInfo  ->
                val hotelDetailTileRoomViewModel: HotelDetailTileRoomViewModel? = RoomTileBuilder.build(hotelRoomInfo,wrapper, false, false, canSelectRoom, true, RoomTypeCodes.instance.hourRoomType)

                hotelDetailTileRoomViewModel?.let {
                    it.roomStatusViewModel?.shoppingCartRoomStatus =
                        RoomTileBuilder.buildShoppingCartStatus(hotelRoomInfo,wrapper)
                }
                hotelDetailTileRoomViewModel?.let { tempList.add(it) }
            }
            val groupStyleRoomList: List<HotelBasicRoomViewModel>? = wrapper.groupStyleRoomList
            //钟点房是否展开由 单点房和 钟点房是否同时存在来决定。
            val isExtend: Boolean = groupStyleRoomList != null && groupStyleRoomList.size > 0

            roomViewModel.hourRoomList = tempList
            // Hour rooms start expanded only when there are no grouped rooms; with, say, 2 grouped
            // rooms isExtend is true and hourExtend becomes false.
            roomViewModel.hourExtend = !isExtend

        }

        /**
         * 为钟点房填充额外的数据字段
         */
        private fun bindBaseRoomInfo(
            originalList: List<HotelRoomInfoWrapper>?,
            wrapper: HotelDetailWrapper?
        ) {
            if (CollectionUtils.isListEmpty(originalList)) {
                return
            }
            // Entries with no roomInfo are skipped, and an unmatched base ID leaves any existing
            // baseRoomInfo in place.
            originalList?.forEach { info ->
                if (info?.roomInfo != null) {
                    val baseID: Int = info.roomInfo.baseRoomID
                    val baseRoom: HotelBaseRoomDataInfo? = findBaseRoom(baseID, wrapper)
                    if (baseRoom != null) {
                        info.baseRoomInfo = baseRoom
                    }
                }
            }
        }

        /**
         * 在 ResponseModel 中根据目标id进行 baseRoomInfo 的查找
         */
        private fun findBaseRoom(
            baseRoomID: Int,
            wrapper: HotelDetailWrapper?
        ): HotelBaseRoomDataInfo? {
            // Returns null rather than failing when there is no response or no base room list to
            // search.
            if (wrapper == null || wrapper.roomListResponse == null) {
                return null
            }
            val baseRoomList: List<HotelBaseRoomDataInfo> = wrapper.roomListResponse.baseRoomList
            if (CollectionUtils.isListEmpty(baseRoomList)) {
                return null
            }
            // A linear scan returns the first match, so a duplicate baseRoomID resolves to the
            // earlier entry.
            for (info in baseRoomList) {
                if (info.baseRoomID == baseRoomID) {
                    return info
                }
            }
            return null
        }

        //获取房间显示数量
        fun getDisplayRoomCount(wrapper: HotelDetailWrapper?,
                roomInfoList: List<HotelRoomInfoWrapper?>?,
                isTimeRoom: Boolean = false
            ): Int {
                // The result is the 1-based position of the first bookable room when that is below
                // DEFAULT_SHOW_COUNT; otherwise DEFAULT_SHOW_COUNT is returned.
                var bookableIndex = HotelDetailPeaCockFragment.DEFAULT_SHOW_COUNT

                //钟点房
                if (isTimeRoom) {
                    // The hour-room flag is checked before the wrapper, so hour rooms always show
                    // 1 even when the wrapper is null.
                    return 1
                }
                if (wrapper == null) {
                    return bookableIndex
                }
                //预售房型只展示3个
                if (wrapper.isPresaleProduct) {
                    return 3
                }
                if (roomInfoList == null || roomInfoList.isEmpty()) {
                    return bookableIndex
                }

                // Pick mode always shows the default count.
                if (wrapper.isPickMode) {
                    return bookableIndex
                }

                var findPostion = 1
                var hashBookableRoom = false
                // With full-room sorting, only bookable rooms after the last non-full room count;
                // earlier rooms only push the position up.
                if (wrapper.isFullRoomSort()) { //满房房型排序
                    var lastFullIndex = 0
                    for (index in 0 until roomInfoList.size) {
                        val hotelRoomInfoWrapper = roomInfoList[index]
                        if (hotelRoomInfoWrapper == null) {
                            continue
                        }
                        val isFullRoom: Boolean = hotelRoomInfoWrapper.isFull
                        if (!isFullRoom) {
                            // Despite its name, lastFullIndex ends up as the index of the last
                            // room that is not full, or 0 if every room is full.
                            lastFullIndex = index
                        }
                    }
                    for (index in 0 until roomInfoList.size) {
                        val hotelRoomInfoWrapper = roomInfoList[index]
                        // Null entries are skipped without raising findPostion, so they do not
                        // count as positions here.
                        if (hotelRoomInfoWrapper == null) {
                            continue
                        }
                        val bookable: Boolean = HotelDetailViewUtils.checkRoomBookable(hotelRoomInfoWrapper, wrapper.isPickMode)
                        // Example: [open, open, full, full-but-bookable] gives lastFullIndex 1;
                        // indexes 0, 1 and 2 fail, so findPostion reaches 4 at index 3.
                        if (bookable && index > lastFullIndex) {
                            hashBookableRoom = true
                            break
                        } else {
                            findPostion++
                        }
                    }
                } else {
                    // Without full-room sorting, every entry, null or not, goes to
                    // checkRoomBookable and counts as one position until the first bookable one.
                    for (hotelRoomInfoWrapper in roomInfoList) {
                        val bookable: Boolean = HotelDetailViewUtils.checkRoomBookable(hotelRoomInfoWrapper, wrapper.isPickMode)
                        if (bookable) {
                            hashBookableRoom = true
                            break
                        } else {
                            findPostion++
                        }
                    }
                }
                // If no bookable room was found, or it sits at or beyond the default count, the
                // default count is used.
                bookableIndex = if (hashBookableRoom && findPostion < bookableIndex) {
                    findPostion
                } else {
                    HotelDetailPeaCockFragment.DEFAULT_SHOW_COUNT
                }
                return bookableIndex
            }

        //最大展示数量以外更多房型额外展示的文字
        fun getRoomTipText(wrapper: HotelDetailWrapper?, startPosition: Int,
                    roomInfoList: List<HotelRoomInfoWrapper>?
            ): String? {
                // This resource string is returned unchanged for a null wrapper, an empty list, an
                // out-of-range startPosition, or a non-presale list whose first room can be
                // booked.
                var result = HotelUtils.getStringFromId(906625724)
                if (wrapper == null) {
                    return result
                }
                if (roomInfoList == null || roomInfoList.isEmpty()) {
                    return result
                }

                // A startPosition outside the list leaves the default text.
                if (startPosition in 0 until roomInfoList.size) {
                // Presale lists count the remaining packages, so 5 rooms with startPosition 3 give
                // 2 in the text.
                if (wrapper.isPresaleProduct) {
                    if (roomInfoList.size > startPosition) {
                        result = "查看另外" + (roomInfoList.size - startPosition) + "个精选套餐"
                    } else {
                        result = ""
                    }
                } else if (HotelDetailViewUtils.checkRoomBookable(roomInfoList[0], wrapper.isPickMode)) {
                    // This counts the rooms from startPosition on, so 4 rooms with startPosition 1
                    // give 3 in the text.
                    result = "满房了，查看另有" + (roomInfoList.size - startPosition).toString() + "个订完的价格"
                }
            }
            return result
        }

        /**
         * Prepaid rooms are online pay; pay-at-hotel rooms that need a guarantee and have no
         * guarantee tip get the guarantee text; all others get plain pay-at-hotel; a missing room
         * gives an empty string.
         */
        private fun getPayTypeText(roomInfo: HotelRoomInfoWrapper?): String {
            return if (roomInfo?.roomInfo != null) {
                when (true) {
                    (roomInfo.roomInfo.payType == HotelPayTypeEnum.PP.getValue()) -> "在线付"
                    ((roomInfo.isGuarantee
                            && StringUtil.emptyOrNull(roomInfo.guaranteeTip)) as Boolean) -> "到店付需担保"
                    else -> "到店付"
                }
            } else ""
        }


        /**
         * 构建房型的购物车状态
         */
        private fun buildCartRoomStatus(
            roomInfo: HotelRoomInfoWrapper?,
            canShake: Boolean,
            wrapper: HotelDetailWrapper?
        ): HotelDetailShoppingCartRoomStatusModel {
            // A fresh status model is built for each call, so no state is shared between tiles.
            val viewModel = HotelDetailShoppingCartRoomStatusModel()
            //设置推荐标记
            viewModel.recommend = canShake && wrapper?.shoppingCartViewModel?.shoppingCartRoomModel?.isRecommendRoom == true
            // free is true only when the room carries cart info that marks it as a cart scene.
            viewModel.free = roomInfo?.shoppingCartRoomInfoModel != null && roomInfo.shoppingCartRoomInfoModel.isShoppingCartScene
            //设置选中数量
            var selectedQuantity: Int = 0
            val shoppingCart = wrapper?.shoppingCartViewModel?.roomShoppingCart
            if (shoppingCart != null) {
                selectedQuantity = shoppingCart.getSelectedQuantity(roomInfo)
            }
            // Quantities of zero or below show as an empty string, so 0 gives "" and 2 gives "2".
            viewModel.selectedQuantity = if (selectedQuantity <= 0) "" else selectedQuantity.toString()

            //是否是新的购物车场景（浮层）
            if (wrapper?.isCartBtnFloatScence == true) {
                //购物车中已有房型
                if (wrapper.roomListroomListInShoppingCartSize() > 0) {
                    // In the floating cart scene, a room is never marked free once the cart
                    // already holds any room.
                    viewModel.free = false
                }
                viewModel.minLimitedQuantity = if (roomInfo != null ) roomInfo.minQuality else 0
                if (roomInfo != null) {
                    // The upper limit comes from the cart's available quantity and is left unset
                    // when roomInfo is null.
                    viewModel.maxLimitedQuantity = wrapper.shoppingCartViewModel?.roomShoppingCart?.getAvailableQuantity(roomInfo)
                }
            }

            return viewModel
        }
    }
