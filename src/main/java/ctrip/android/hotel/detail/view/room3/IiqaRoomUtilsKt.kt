/*
 * Counts the Iiqa rooms in a room-list response, both in total and only those that are bookable,
 * and finds a cover image URL and a keyword value for them. Each function first asks
 * ASMUtils.getInterface for a dispatcher under the shared key and its own index. If a dispatcher
 * is returned, the function hands the response to accessFunc, casts the result and returns it.
 * Otherwise it computes the value from the roomList, hourRoomList, baseRoomList or
 * displayControlList fields, and treats a null list as empty.
 */
package ctrip.android.hotel.detail.view.room3

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.common.hoteldetail.isBookable
import ctrip.android.hotel.common.hoteldetail.isIiqaRoom
import ctrip.android.hotel.contract.HotelRoomListResponse
import ctrip.foundation.util.StringUtil

fun HotelRoomListResponse.countIiqaRooms(): Int {
    // A non-null dispatcher replaces the whole body, and its result must have the cast type or the
    // cast throws.
    val dispatch = ASMUtils.getInterface("2c562819fb672befe8c138831ed7ab24", 1)
    if (dispatch != null) {
        return (dispatch.accessFunc(1, arrayOf<Any>(this), null) as Int)
    }
    // Regular and hourly rooms are counted together: 2 Iiqa rooms in roomList plus 1 in
    // hourRoomList gives 3.
    return (roomList?.filter { it.isIiqaRoom() }?.size ?: 0) +
            (hourRoomList?.filter { it.isIiqaRoom() }?.size ?: 0)
}

fun HotelRoomListResponse.countBookableIiqaRooms(): Int {
    val dispatch = ASMUtils.getInterface("2c562819fb672befe8c138831ed7ab24", 2)
    if (dispatch != null) {
        return (dispatch.accessFunc(2, arrayOf<Any>(this), null) as Int)
    }
    return (roomList?.filter { it.isBookable() && it.isIiqaRoom() }?.size ?: 0) +
            (hourRoomList?.filter { it.isBookable() && it.isIiqaRoom() }?.size ?: 0)
}

fun HotelRoomListResponse.getFirstBaseRoomCover(): String {
    val dispatch = ASMUtils.getInterface("2c562819fb672befe8c138831ed7ab24", 5)
    if (dispatch != null) {
        return (dispatch.accessFunc(5, arrayOf<Any>(this), null) as String)
    }
    // 0 stands for "no Iiqa room", and the baseRoomIdForIqua > 0 guard then excludes every base
    // room. For example, if the first Iiqa room has baseRoomID 7, the result is the cover of the
    // first base room with ID 7.
    val baseRoomIdForIqua = roomList?.filter { it.isIiqaRoom() }?.firstOrNull()?.baseRoomID ?: 0
    var ans = baseRoomList?.filter { baseRoomIdForIqua > 0 && it.baseRoomID == baseRoomIdForIqua }?.firstOrNull()?.baseRoomCoverUrl ?: ""
    // The hourly list is tried only when the regular list yields an empty cover, so a regular-room
    // cover always wins. The result is "" when neither list finds one.
    if (StringUtil.isEmpty(ans)) {
        val baseRoomIdForIquaHour = hourRoomList?.filter { it.isIiqaRoom() }?.firstOrNull()?.baseRoomID ?: 0
        ans = baseRoomList?.filter { baseRoomIdForIquaHour > 0 && it.baseRoomID == baseRoomIdForIquaHour }?.firstOrNull()?.baseRoomCoverUrl ?: ""

    }
    return ans
}

fun HotelRoomListResponse.getIiqaKeywords(): String? {
    val dispatch = ASMUtils.getInterface("2c562819fb672befe8c138831ed7ab24", 6)
    if (dispatch != null) {
        return (dispatch.accessFunc(6, arrayOf<Any>(this), null) as String?)
    }
    // Returns null when the list is null or no entry has both type 2 and key 31.
    return displayControlList?.firstOrNull { it.type == 2 && it.key == 31 }?.value
}
