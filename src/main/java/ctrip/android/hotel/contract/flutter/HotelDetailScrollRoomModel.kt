/*
 * An empty Kotlin class with no properties and only the default no-argument constructor.
 */
package ctrip.android.hotel.contract.flutter

class HotelDetailScrollRoomModel {
}
