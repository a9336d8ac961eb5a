package ctrip.android.hotel.roomfloat.flutter.builder

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.CalendarRoomModel

/** The calendar part of the room layer: the calendar room model of a room sold by calendar. */
object CalendarMapper {

    /** Null without a room or when the room is not a calendar room. */
    fun buildRoomModel(roomInfo: HotelRoomInfoWrapper?): CalendarRoomModel? =
        if (roomInfo != null && roomInfo.isCalendarRoom) roomInfo.calendarRoomInfo else null
}
