package ctrip.android.hotel.roomfloat.flutter.builder

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatImageItemViewModel
import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel

/** The chat entry of a priced room's layer: the page's chat parameters, narrowed to the room. */
object ChatDataBuilder {

    /** Null without a page; the page's own parameters are copied, not changed. */
    fun buildChatData(roomInfo: HotelRoomInfoWrapper, displayInfo: RoomDisplayInfo?, detail: HotelDetailWrapper?,
                      roomName: String, imgList: ArrayList<HotelRoomFloatImageItemViewModel>?): ChatEntranceURLParamsViewModel? {
        val page = detail?.entranceUrl ?: return null
        return copyOf(page).apply {
            baseRoomID = roomInfo.baseRoomId
            roomId = roomInfo.roomId
            showTitle = roomName
        }
    }

    internal fun copyOf(page: ChatEntranceURLParamsViewModel) = ChatEntranceURLParamsViewModel().apply {
        bu = page.bu
        chatTitle = page.chatTitle
        checkInDate = page.checkInDate
        checkOutDate = page.checkOutDate
        cityId = page.cityId
        hotelId = page.hotelId
        masterHotelId = page.masterHotelId
        isOversea = page.isOversea
        hcfp = page.hcfp
    }
}
