package ctrip.android.hotel.roomfloat.flutter.builder

import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel

/** The chat entry of a base room's layer: the page's chat parameters, narrowed to the base room. */
object ChatEntranceMapper {

    fun buildChatData(displayInfo: RoomDisplayInfo?, detail: HotelDetailWrapper?): ChatEntranceURLParamsViewModel? {
        val page = detail?.entranceUrl ?: return null
        return ChatDataBuilder.copyOf(page).apply {
            baseRoomID = displayInfo?.basicRoom?.baseRoomId ?: 0
            showTitle = displayInfo?.basicRoom?.roomName?.toString() ?: ""
        }
    }
}
