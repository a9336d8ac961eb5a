/*
 * Room action kinds an event can carry; none is the default.
 */
package ctrip.android.hotel.detail.common.eventbusmodel

enum class HotelDetailSearchRoomActionEventType{
    none,
    showBasicRoomEvent,
    bookingRoomEvent,
    showSubRoomDialogEvent
}
