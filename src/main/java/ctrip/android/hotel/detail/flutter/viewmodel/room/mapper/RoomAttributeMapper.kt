/*
 * Copies room identifiers and flags from a room wrapper, plus hotel-level ids and flags from an
 * optional hotel wrapper, into a new attribute view model. When the hotel wrapper is null, the
 * hotel-derived ids become null and hotelDataType falls back to 1.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.mapper

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object RoomAttributeMapper {
    fun toAttributeViewModel(
        roomInfoWrapper: HotelRoomInfoWrapper?,
        hotelDetailWrapper: HotelDetailWrapper?
    ): HotelDetailAttributeViewModel {
        val vm = HotelDetailAttributeViewModel()
        // A null room still yields a fresh, empty model, so callers never receive null.
        if (roomInfoWrapper == null) {
            return vm
        }
        vm.roomID = roomInfoWrapper.roomId
        vm.uniqueRoomCode = roomInfoWrapper.uniqueRoomCode
        vm.checkAvID = roomInfoWrapper.checkAVID
        vm.shadowID = roomInfoWrapper.shadowId
        vm.ratePlanID = roomInfoWrapper.ratePlanId

        vm.hotelID = hotelDetailWrapper?.hotelId

        vm.baseRoomID = roomInfoWrapper.baseRoomId
        vm.cityID = hotelDetailWrapper?.cityId
        // Encoded as 1 or 0 rather than as a Boolean.
        vm.isHourRoom = if (roomInfoWrapper.isHourRoom) 1 else 0
        vm.baseRoomName = roomInfoWrapper.baseRoomName
        vm.roomHotelID = roomInfoWrapper.hotelId
        // 2 only when the wrapper exists and isOverseaHotel is true; a null wrapper gives 1.
        vm.hotelDataType = if (hotelDetailWrapper?.isOverseaHotel == true) 2 else 1

        // 预售房标识（presaleProductType 为 1/2/3/4）
        val pageReq = hotelDetailWrapper?.pageRequest
        // Any other presaleProductType, or a missing page request, leaves isPresaleRoom at the
        // model's default.
        if (pageReq != null &&
            (pageReq.presaleProductType == 1 ||
                    pageReq.presaleProductType == 2 ||
                    pageReq.presaleProductType == 3 ||
                    pageReq.presaleProductType == 4)
        ) {
            vm.isPresaleRoom = true
        }

        return vm
    }
}
