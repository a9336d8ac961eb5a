package ctrip.android.hotel.common.hoteldetail

import ctrip.android.hotel.contract.model.HotelRoomDataInfo

/** Bit 4 of the room status marks a room that cannot be booked (as HotelRoomInfoWrapper reads it). */
fun HotelRoomDataInfo.isBookable(): Boolean = (roomStatus and 4) == 0

/** Whether the room answers the guest's in-hotel search. */
fun HotelRoomDataInfo.isIiqaRoom(): Boolean = iiqaRoom
