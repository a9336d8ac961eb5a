package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.detail.flutter.contract.HotelListItemHourRoomViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

object HourRoomItemBuilder {

    /** The hour-room line for hourRoomType 1 or 2 (see the list's getHourRoomType), with the start-price room's name; null for 0. */
    fun buildHourRoomItem(model: WiseHotelInfoViewModel?, hourRoomType: Int): HotelListItemHourRoomViewModel? {
        if (model == null || hourRoomType == 0) {
            return null
        }
        val hourRoom = HotelListItemHourRoomViewModel()
        hourRoom.hourRoomType = hourRoomType
        hourRoom.roomName = model.baseRoomName
        return hourRoom
    }
}
