/*
 * Tracks which hotel rooms a user has picked on a detail page; each room's chosen count lives on
 * its shoppingCartRoomInfoModel. A private HotelRoomListManager, built in init, holds the latest
 * room list response. restoreSelection and refreshRoomList load a response into that manager and
 * then refill the cart with every base wrapper from it, so afterwards the cart lists all rooms and
 * the quantities show which are picked. emptyRoomInfo is a placeholder wrapper that receives the
 * combined multi-room price and refunds. displayControlList entries of type 3 give the room-limit
 * flag (key 1), list tip (key 9) and cart notice (key 10).
 */
package ctrip.android.hotel.detail.viewmodel.roomlist

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.HotelRoomListResponse
import ctrip.android.hotel.contract.model.HotelRoomDataInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.foundation.util.StringUtil

/**
 * 房型购物车，记录已选择的房型及其选择数量
 */
class RoomShoppingCart(private val hotelDetailWrapper: HotelDetailWrapper) {

    // 购物车中的房型列表
    private val roomListInShoppingCart = ArrayList<HotelRoomInfoWrapper>()
    /**
     * This manager is the cart's own and is separate from hotelDetailWrapper.normalRoomListHelper,
     * which hasRoomLimitControl reads instead.
     */
    private val roomListHelper: HotelRoomListManager

    /**
     * A two-slot array that callers receive by reference; nothing in this class writes it.
     */
    private val quantityCounts = IntArray(2)

    private val animationStartLocation = IntArray(2)

    //购物车提示
    private var displayNotice: String = ""

    // 承载多间组合价格信息的房型
    private val emptyRoomInfo: HotelRoomInfoWrapper

    /**
     * Returns the backing list itself, so callers who change it change the cart.
     */
    fun getRoomListInShoppingCart(): ArrayList<HotelRoomInfoWrapper> {
        return roomListInShoppingCart
    }

    fun getQuantityCounts(): IntArray {
        return quantityCounts
    }

    /**
     * Where the fly-to-cart dot starts (x, y in the window): a live pair of its own, which the room
     * list's cart button writes and the fly-cart panel reads.
     */
    fun getAnimationStartLocation(): IntArray = animationStartLocation

    fun getEmptyRoomInfo(): HotelRoomInfoWrapper {
        return emptyRoomInfo
    }

    fun setDisplayNotice(displayNotice: String) {
        this.displayNotice = displayNotice
    }

    fun getDisplayNotice(): String {
        return displayNotice
    }

    /**
     * Only the response and the entries are dropped; displayNotice and the prices already copied
     * into emptyRoomInfo keep their values.
     */
    fun clearCart() {
        roomListHelper.clearResponse()
        roomListInShoppingCart.clear()
    }

    /**
     * True as soon as any control has type 3 and key 1; false when the response or its control
     * list is null.
     */
    fun hasRoomLimitControl(): Boolean {
        val normalRoomListHelper: HotelRoomListManager = hotelDetailWrapper.normalRoomListHelper
        val displayControlList = normalRoomListHelper.getRoomListResponse()?.displayControlList
        if (displayControlList != null) {
            for (control in displayControlList) {
                if (control != null && control.type == 3 && control.key == 1) { //是房间限制
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断房型是否存在购物车中
     *
     * @param wrapper
     */
    fun containsRoom(wrapper: HotelRoomInfoWrapper?): Boolean {
        // A null room never matches, so it is never reported as in the cart.
        if (wrapper == null) {
            return false
        }
        for (roomInfoWrapper in roomListInShoppingCart) {
            if (wrapper.isSame(roomInfoWrapper)) {
                return true
            }
        }
        return false
    }

    /**
     * 向购物车添加房型和数量
     *
     * @param wrapper 房间
     */
    fun addRoom(wrapper: HotelRoomInfoWrapper): Int {
        // Example: default 3, available 2, minimum 1 gives 2 and the room is added. Default 0, or
        // available 1 with minimum 2, returns 0 and adds nothing.
        val defaultCount = wrapper.shoppingCartRoomInfoModel.defaultSelectQuantity
        val availableQty = getAvailableQuantity(wrapper)

        // 房间是否可以为0
        if (availableQty <= 0 || defaultCount <= 0 || availableQty < wrapper.getMinQuality()) {
            return 0
        }
        // The returned count is not stored on the wrapper; the caller has to set
        // selectRoomQuantity itself. No containsRoom check is made here, so a room already in the
        // cart is appended again.
        val quantity = if (defaultCount > availableQty) availableQty else defaultCount
        roomListInShoppingCart.add(wrapper)
        return quantity
    }

    fun removeRoom(wrapper: HotelRoomInfoWrapper) {
        // Removes every entry that isSame matches, not only the first, so repeated entries all go.
        val iterator: MutableIterator<HotelRoomInfoWrapper?> = roomListInShoppingCart.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (wrapper.isSame(info)) {
                iterator.remove()
            }
        }
    }

    /**
     * 获取房型可选份数
     * 如果该房型是共享房型份数的房，则以份数限制为准
     *
     * @param wrapper
     * @return
     */
    fun getAvailableQuantity(wrapper: HotelRoomInfoWrapper): Int {
        // The room's max guest count is the ceiling; shared-quota rooms are also capped by what
        // other rooms of the same quota leave over.
        val left: Int = wrapper.getMaxGuestCount()
        var available = 0
        if (wrapper.shoppingCartRoomInfoModel.isShareRoomQuantity) {
            val otherShared = getOtherSharedQuantity(wrapper)
            // Example: share quantity 5 with 3 taken elsewhere and max guests 4 gives 2; with 6
            // taken elsewhere it clamps to 0.
            available = wrapper.shoppingCartRoomInfoModel.shareRoomShareQuantity - otherShared
            available = if (available < 0) 0 else available
            return if (available < left) available else left
        }
        return left
    }

    /**
     * 获得购物车中与指定房型同共享 attributeid，但是不是同一个房型的已选房型数
     *
     * @param targetRoom
     * @return
     */
    fun getOtherSharedQuantity(targetRoom: HotelRoomInfoWrapper): Int {
        var count = 0
        // Sums selectRoomQuantity over entries whose shareRoomAttributeId equals the target's but
        // that are not the same room. Because the cart holds every room after a refresh, unpicked
        // rooms add 0.
        for (wrapper in roomListInShoppingCart) {
            val isShared = targetRoom.isSame(wrapper)
            val areSharedRooms = (wrapper.shoppingCartRoomInfoModel.shareRoomAttributeId
                    == targetRoom.shoppingCartRoomInfoModel.shareRoomAttributeId)
            if (!isShared && areSharedRooms) {
                count += wrapper.shoppingCartRoomInfoModel.selectRoomQuantity
            }
        }
        return count
    }

    /**
     * 恢复选择房型
     *
     * @param roomListResponse
     */
    fun restoreSelection(roomListResponse: HotelRoomListResponse, selectedRoom: HotelRoomInfoHolder?) {
        roomListHelper.clearResponse()
        roomListHelper.setRoomListResponse(roomListResponse)
        val list = roomListHelper.baseRoomWrappers
        if (!list.isNullOrEmpty()) {
            for (wrapper in list) {
                // The selected room's guest count overrides any count carried by the old cart
                // entry.
                if (wrapper.isSame(selectedRoom?.getRoomInfo()) && selectedRoom?.getGuestCount() != null) {
                    wrapper.shoppingCartRoomInfoModel.setSelectRoomQuantity(selectedRoom.getGuestCount())
                    continue
                }

                //数量保持判断有无选择即可
                for (info in roomListInShoppingCart) {
                    if (wrapper.isSame(info)) {
                        wrapper.shoppingCartRoomInfoModel.setSelectRoomQuantity(info.shoppingCartRoomInfoModel.selectRoomQuantity)
                    }
                }
            }
            // The cart is replaced by the full room list, picked or not.
            roomListInShoppingCart.clear()
            roomListInShoppingCart.addAll(list)
            emptyRoomInfo.getRoomInfo().priceInfo = roomListHelper.getRoomListResponse().multiQtyCombineData.priceInfo
            //刷新返现信息
            emptyRoomInfo.getRoomInfo().roomCouponRefunds = roomListHelper.getRoomListResponse().multiQtyCombineData.roomCouponRefunds
            // In long-rent or long/short-rent special-entry mode the display price is left
            // unchanged.
            if (!hotelDetailWrapper.isLongRent && !hotelDetailWrapper.isLongShortRentSpecialEnter) {
                emptyRoomInfo.getRoomInfo().priceInfoDisplay = roomListHelper.getRoomListResponse().multiQtyCombineData.priceInfoDisplay
            }
        } else {
            roomListInShoppingCart.clear()
        }
    }

    /**
     * 刷新房型列表时，使用后端返回的默认多选数量配置房型多选属性
     * @param roomListResponse
     */
    fun refreshRoomList(roomListResponse: HotelRoomListResponse) {
        roomListHelper.clearResponse()
        roomListHelper.setRoomListResponse(roomListResponse)
        val list = roomListHelper.baseRoomWrappers
        if (!list.isNullOrEmpty()) {
            // Any earlier pick is discarded; each room takes the backend default count, or 0 when
            // room info or booking rule is missing.
            for (wrapper in list) {
                //更新所有房型多选属性
                wrapper.shoppingCartRoomInfoModel.setSelectRoomQuantity(
                    if (wrapper.getRoomInfo() != null && wrapper.getRoomInfo().bookingRule != null
                    ) wrapper.getRoomInfo().bookingRule.multiRoomUserSelectQuantity
                    else 0
                )
            }
            roomListInShoppingCart.clear()
            roomListInShoppingCart.addAll(list)
            emptyRoomInfo.getRoomInfo().priceInfo = roomListHelper.getRoomListResponse().multiQtyCombineData.priceInfo
            emptyRoomInfo.getRoomInfo().roomCouponRefunds = roomListHelper.getRoomListResponse().multiQtyCombineData.roomCouponRefunds
            if (!hotelDetailWrapper.isLongRent && !hotelDetailWrapper.isLongShortRentSpecialEnter) {
                emptyRoomInfo.getRoomInfo().priceInfoDisplay = roomListHelper.getRoomListResponse().multiQtyCombineData.priceInfoDisplay
            }
            //购物车提示
            if (!CollectionUtils.isEmpty(roomListResponse.displayControlList)) {
                for (control in roomListResponse.displayControlList) {
                    if (control != null &&
                        control.type == 3 &&
                        control.key == 10
                    ) {
                        displayNotice = control.value
                    }
                }
            }
        } else {
            roomListInShoppingCart.clear()
        }
    }

    fun getSelectedQuantity(wrapper: HotelRoomInfoWrapper?): Int {
        if (wrapper == null) {
            return 0
        }
        var targetWrapper: HotelRoomInfoWrapper? = null
        // Uses the first matching entry; no match returns 0.
        for (w in roomListInShoppingCart) {
            if (wrapper.isSame(w)) {
                targetWrapper = w
                break
            }
        }
        return targetWrapper?.shoppingCartRoomInfoModel?.selectRoomQuantity ?: 0
    }

    fun getShipCarBarText() : String? {
        // Null when the response or any link in the chain is missing.
        return roomListHelper.roomListResponse?.multiQtyCombineData?.combineTips?.shipCarBarText
    }

    fun hasCouponReceiveAndBook() : Boolean {
        return roomListInShoppingCart.any { it?.isCouponReceiveAndBook == true }
    }

    /**
     * Adds up the counts of all entries, including entries that appear more than once.
     */
    fun getTotalSelectedQuantity() : Int {
        var count = 0
        for (wrapper in roomListInShoppingCart) {
            count += wrapper.shoppingCartRoomInfoModel.selectRoomQuantity
        }
        return count
    }

    fun isCartFull(): Boolean {
        // Compares the number of entries, not the summed quantities, with the limit. With limit
        // 10, ten entries count as full even if all are at 0.
        return roomListInShoppingCart.size >= getShoppingCartLimit();
    }

    fun getRoomListTip(): String {
        var result = ""
        if (roomListHelper.roomListResponse == null) {
            return result
        }
        if (roomListHelper.roomListResponse.displayControlList == null) {
            return result
        }
        // Later matches overwrite earlier ones, so the last type 3, key 9 control gives the tip.
        for (control in roomListHelper.roomListResponse.displayControlList) {
            if (control != null && control.key == 9 && control.type == 3) {
                result = control.value
            }
        }
        return result
    }

    fun getRoomCount(): Int {
        return roomListInShoppingCart.size
    }

    /**
     * Being a companion object, the limit can be read through the class name without a cart
     * instance.
     */
    companion object ShoppingCartLimit {
        /**
         * 获取购物车控制最大房型数量
         */
        fun getShoppingCartLimit(): Int {
            // The limit is read from stored remote config under this ID; 10 is used unless the
            // value is a non-blank JSON object string.
            var jsonObject = HotelDBUtils.getCompatRemarkSpecialOfferByID("177070")
            var limit = 10
            if (jsonObject is String) {
                val str = jsonObject as String
                if (str.isNotBlank()) {
                    val parsed = JSON.parse(str)
                    if (parsed !is JSONObject) {
                        return limit
                    }
                    val obj = parsed as JSONObject
                    // The value must be a JSON string. Example: {"shoppingCartLimit":"5"} gives 5,
                    // while a numeric 5 falls back to 10.
                    if (obj.get("shoppingCartLimit") !is String) {
                        return limit
                    }
                    val newLimit: Int = StringUtil.toInt(obj.get("shoppingCartLimit") as String?)
                    // Negative values fall back to 10; 0 is kept and makes isCartFull true even
                    // for an empty cart.
                    return if (newLimit < 0) limit else newLimit;
                }
            }
            return limit
        }
    }

    init {
        // This block assigns the two vals with no initializer. emptyRoomInfo gets a fresh
        // HotelRoomDataInfo here so that restoreSelection and refreshRoomList can write prices
        // into getRoomInfo() directly.
        roomListHelper = HotelRoomListManager.create(hotelDetailWrapper)
        emptyRoomInfo = HotelRoomInfoWrapper()
        emptyRoomInfo.setRoomInfo(HotelRoomDataInfo())
    }
}
