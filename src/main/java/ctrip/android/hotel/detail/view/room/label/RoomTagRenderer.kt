package ctrip.android.hotel.detail.view.room.label

import android.content.Context
import android.view.View
import android.widget.TextView
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room3.RoomInfoRenderer
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.detail.widget.HotelChildImageLabelView
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel

/**
 * Settles the tags over a room's image once the row is bound: the child-image label and the sale
 * tag never show together, a visible sale tag hides the label. Rows of the special-room list (extra
 * room info) label the room's extra room.
 */
class RoomTagRenderer(
    private val owner: BaseRoomAdapter?,
    context: Context?,
    detailWrapper: HotelDetailWrapper?,
    showTotalRoomPrice: Boolean
) : RoomInfoRenderer(context, detailWrapper, showTotalRoomPrice) {

    private var useExtraRoomInfo = false

    fun setUseExtraRoomInfo(useExtraRoomInfo: Boolean) {
        this.useExtraRoomInfo = useExtraRoomInfo
    }

    /** The compact (special-room) rows are the ones that show the extra room info. */
    fun setCompactMode(compact: Boolean) {
        setUseExtraRoomInfo(compact)
    }

    /** [data] is a HotelRoomInfoWrapper (a room row) or a HotelBasicRoomViewModel (its represent room). */
    fun bindTagViews(view: View?, data: Any?) {
        view ?: return
        val labelView = view.findViewById<HotelChildImageLabelView>(1007026369) ?: return
        val saleTag = view.findViewById<TextView>(1007026497)
        if (saleTag != null && saleTag.visibility == View.VISIBLE) {
            labelView.visibility = View.GONE
            return
        }
        val room = when (data) {
            is HotelRoomInfoWrapper -> data
            is HotelBasicRoomViewModel -> data.representSubRoom
            else -> null
        }
        val shown = if (checkRoomBookable(room, useExtraRoomInfo)) room?.extraRoomInfoWrapper else room
        labelView.update(shown?.roomInfo)
    }
}
