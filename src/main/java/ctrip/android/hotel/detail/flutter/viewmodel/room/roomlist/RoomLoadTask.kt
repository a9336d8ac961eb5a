/*
 * A Runnable that builds base room models from the detail wrapper and appends them to a list the
 * caller owns, passing itself to the builder as the log listener.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.roomlist

import ctrip.android.hotel.detail.flutter.contract.HotelDetailBaseRoomViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

class RoomLoadTask(
    private val list: MutableList<HotelDetailBaseRoomViewModel>, private val wrapper: HotelDetailWrapper?
) : Runnable {
    /** Set when the builder trimmed the sub rooms of this load. */
    var subRoomsTrimmed = false

    fun onSubRoomsTrimmed(trimmed: Boolean) {
        subRoomsTrimmed = trimmed
    }

    override fun run() {
       try {
           // Any exception is swallowed and a null result is skipped, so in both cases the list
           // keeps its prior contents.
           RoomListBuilder.buildBaseRoomModels(wrapper, logListener = this)?.let { list.addAll(it) }
       }catch (e:Exception) {
       }
    }

}
