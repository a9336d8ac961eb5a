/*
 * Holds the room data behind one hotel detail page's shopping cart, using its own
 * HotelRoomListManager built from the shared HotelDetailWrapper. setRoomList loads a response into
 * that manager and copies the combined-quantity prices into emptyRoomInfo. collectRecommendRooms
 * fills recommendRooms, and isRecommendRoom reads that list, so the flag reflects only the last
 * collect call.
 */
package ctrip.android.hotel.detail.viewmodel.roomlist

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.HotelRoomListResponse
import ctrip.android.hotel.contract.model.HotelRoomDataInfo
import ctrip.android.hotel.contract.model.HotelRoomTagInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager

class ShoppingCartRoomModel(private val hotelDetailWrapper: HotelDetailWrapper) {
    val roomListHelper: HotelRoomListManager = HotelRoomListManager.create(hotelDetailWrapper)
    /**
     * A placeholder room that starts with a blank HotelRoomDataInfo. setRoomList fills its price
     * and coupon-refund fields from multiQtyCombineData, and fills its price-display field only
     * outside long-rent entries.
     */
    val emptyRoomInfo: HotelRoomInfoWrapper =
        HotelRoomInfoWrapper().apply { roomInfo = HotelRoomDataInfo() }
    private val recommendRooms: ArrayList<HotelRoomInfoWrapper> =
        ArrayList<HotelRoomInfoWrapper>()

    /** Whether the cart holds recommended rooms (as last collected by collectRecommendRooms). */
    val isRecommendRoom: Boolean
        get() = recommendRooms.isNotEmpty()

    val hasRoomDisplayControl: Boolean
        get() {
            // This reads the page's normalRoomListHelper, not roomListHelper, so setRoomList does
            // not change the result. A null response or a null list gives false, and null entries
            // are skipped.
            val helper = hotelDetailWrapper.normalRoomListHelper
            // Looks for a display control of type 3 with key 2
            return helper.roomListResponse?.displayControlList?.any {
                it != null && it.type == 3 && it.key == 2
            } ?: false
        }


    /**
     * This getter and the two below return an empty value until setRoomList has stored a response.
     */
    val recommendMainText: String
        get() = if (roomListHelper.roomListResponse == null) "" else {
            roomListHelper.roomListResponse.multiQtyCombineData.combineTips.recommendMainText
        }

    val recommendSubText: String
        get() = if (roomListHelper.roomListResponse == null) "" else {
            roomListHelper.roomListResponse.multiQtyCombineData.combineTips.recommendSubText
        }

    val price5RoomTagList: ArrayList<HotelRoomTagInfo>
        get() = if (roomListHelper.roomListResponse == null) arrayListOf() else {
            roomListHelper.roomListResponse.multiQtyCombineData.price5RoomTagList
        }

    fun resetRoomListCaches() {
        roomListHelper.clearRoomCaches()
        roomListHelper.basicRoomModels
    }

    /**
     * Returns the internal list itself, so the next call clears and refills a list kept from an
     * earlier call. Base rooms are added only when buildRoomWrappers(true) yields at least one
     * room. For example, zero open rooms gives an empty result and makes isRecommendRoom false.
     */
    fun collectRecommendRooms(): List<HotelRoomInfoWrapper> {
        recommendRooms.clear()
        val openedRooms = openRoomWrappers()
        if (openedRooms.isNotEmpty()) {
            val recommendRoomsWrappers = recommendRoomWrappers()
            recommendRooms.addAll(recommendRoomsWrappers)
        }
        return recommendRooms
    }

    fun setRoomList(response: HotelRoomListResponse) {
        roomListHelper.clearResponse()
        roomListHelper.roomListResponse = response
        roomListHelper.basicRoomModels
        emptyRoomInfo.roomInfo.priceInfo = roomListHelper.roomListResponse.multiQtyCombineData.priceInfo
        emptyRoomInfo.roomInfo.roomCouponRefunds = roomListHelper.roomListResponse.multiQtyCombineData.roomCouponRefunds
        // For long-rent or long/short-rent special entries, priceInfoDisplay keeps its blank
        // default or the value from an earlier call.
        if (!hotelDetailWrapper.isLongRent && !hotelDetailWrapper.isLongShortRentSpecialEnter) {
            emptyRoomInfo.roomInfo.priceInfoDisplay = roomListHelper.roomListResponse.multiQtyCombineData.priceInfoDisplay
        }
    }

    fun openRoomWrappers(): List<HotelRoomInfoWrapper> {
        val invisibleRooms = ArrayList<HotelRoomInfoWrapper>()
        val invisibleRoomWrappers = roomListHelper.buildRoomWrappers(true)
        for (wrapper in invisibleRoomWrappers) {
            wrapper.isOpened = true
            invisibleRooms.add(wrapper)
        }
        return invisibleRooms
    }

    fun recommendRoomWrappers(): List<HotelRoomInfoWrapper> {
        val recommendRooms = ArrayList<HotelRoomInfoWrapper>()
        val recommendRoomWrappers = roomListHelper.baseRoomWrappers
        for (wrapper in recommendRoomWrappers) {
            wrapper.isOpened = true
            wrapper.shoppingCartRoomInfoModel.isRecommendRoom = true
            recommendRooms.add(wrapper)
        }
        return recommendRooms
    }
}
