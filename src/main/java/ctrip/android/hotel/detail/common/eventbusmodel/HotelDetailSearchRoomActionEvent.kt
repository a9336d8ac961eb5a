/*
 * Pairs a room action type, defaulting to none, with an untyped payload.
 */
package ctrip.android.hotel.detail.common.eventbusmodel

class HotelDetailSearchRoomActionEvent {
    val actionType: HotelDetailSearchRoomActionEventType = HotelDetailSearchRoomActionEventType.none
     val payload: Any? = null
}
