package ctrip.android.hotel.detail.flutter.viewmodel.room.roomlist

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

internal class RoomLoadTask(
    private val list: MutableList<RoomViewModel>, private val wrapper: HotelDetailWrapper?
) : Runnable {
    /**
     * Builds into the given list. Any Exception is swallowed, so run returns normally on failure.
     */
    override fun run() {
       try {
           RoomListBuilder.buildRoomList(list,  wrapper)
       }catch (e:Exception) {
       }
    }

}
