package ctrip.android.hotel.detail.view.room.label

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room3.RoomInfoRenderer
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import java.util.WeakHashMap

/**
 * Writes a room row's name: the room id instead while the second-floor switch is on (test
 * environments), greyed when the room cannot be booked.
 */
class RoomNameRenderer(
    private val owner: BaseRoomAdapter?,
    context: Context?,
    detailWrapper: HotelDetailWrapper?,
    showTotalRoomPrice: Boolean
) : RoomInfoRenderer(context, detailWrapper, showTotalRoomPrice) {

    private val defaultNameColors = WeakHashMap<TextView, ColorStateList>()

    /**
     * [shownTag] is the sale tag the row shows over its image (or null); the name leaves it alone,
     * so a tagged room keeps its plain name.
     */
    fun renderRoomName(view: View?, room: HotelRoomInfoWrapper?, shownTag: HotelTagViewModel?) {
        val nameView = view?.findViewById<TextView>(1007026363) ?: return
        if (room == null) {
            nameView.text = ""
            return
        }
        val name = if (isSecondFloorSwitchOn()) room.roomId.toString() else room.roomName
        nameView.gravity = Gravity.CENTER_VERTICAL
        nameView.text = SpannableStringBuilder(name ?: "")
        val defaultColors = defaultNameColors.getOrPut(nameView) { nameView.textColors }
        if (!room.isGeneralBookable) {
            nameView.setTextColor(Color.parseColor("#999999"))
        } else {
            nameView.setTextColor(defaultColors)
        }
    }
}
