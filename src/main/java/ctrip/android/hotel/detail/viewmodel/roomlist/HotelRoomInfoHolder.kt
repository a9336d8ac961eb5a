/*
 * Holds a room's info wrapper plus guest and child counts, kept in three private fields behind
 * get/set pairs. Each accessor asks ASMUtils for an interface by a fixed key and its own index;
 * when one comes back, its accessFunc call replaces the field read or write entirely. The
 * companion gives out three state numbers through the same lookup.
 */
package ctrip.android.hotel.detail.viewmodel.roomlist

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper

// Each accessor first defers to a hotfix patch, if one is registered for it.
class HotelRoomInfoHolder {
    /**
     * Starts null, so getRoomInfo returns null until setRoomInfo runs, unless a patch supplies a
     * value.
     */
    private var roomInfo: HotelRoomInfoWrapper? = null
    /**
     * Both counts start at 0 and are stored as given, with no range check.
     */
    private var guestCount = 0
    private var childCount = 0

    fun getRoomInfo(): HotelRoomInfoWrapper? {
        // Index 1 is this getter and 2 its setter; the guest and child pairs use 3/4 and 5/6, with
        // the getter taking the odd number.
        val patchManager = ASMUtils.getInterface("10d8197950747d88b4d33a8b0265454d", 1)
        if (patchManager != null) {
            return patchManager.accessFunc(1, arrayOf(), this) as HotelRoomInfoWrapper?
        }
        return roomInfo
    }

    fun setRoomInfo(roomInfo: HotelRoomInfoWrapper?) {
        val patchManager = ASMUtils.getInterface("10d8197950747d88b4d33a8b0265454d", 2)
        if (patchManager != null) {
            // A patched setter returns before the field is written, so the stored roomInfo keeps
            // its old value.
            patchManager.accessFunc(2, arrayOf<Any?>(roomInfo), this)
            return
        }
        this.roomInfo = roomInfo
    }

    fun setGuestCount(guestCount: Int) {
        val patchManager = ASMUtils.getInterface("10d8197950747d88b4d33a8b0265454d", 4)
        if (patchManager != null) {
            patchManager.accessFunc(4, arrayOf<Any?>(guestCount), this)
            return
        }
        this.guestCount = guestCount
    }

    fun getGuestCount(): Int {
        val patchManager = ASMUtils.getInterface("10d8197950747d88b4d33a8b0265454d", 3)
        if (patchManager != null) {
            // The patch result is cast to Int, so a patch registered here must return a non-null
            // Int.
            return patchManager.accessFunc(3, arrayOf(), this) as Int
        }
        return guestCount
    }

    fun setChildCount(childCount: Int) {
        val patchManager = ASMUtils.getInterface("10d8197950747d88b4d33a8b0265454d", 6)
        if (patchManager != null) {
            patchManager.accessFunc(6, arrayOf<Any?>(childCount), this)
            return
        }
        this.childCount = childCount
    }

    fun getChildCount(): Int {
        val patchManager = ASMUtils.getInterface("10d8197950747d88b4d33a8b0265454d", 5)
        if (patchManager != null) {
            return patchManager.accessFunc(5, arrayOf(), this) as Int
        }
        return childCount
    }
    /**
     * Uses its own key, separate from the instance accessors, with indexes 1 to 3 for stateOne to
     * stateThree; the this passed to accessFunc is the companion object, not a holder.
     */
    companion object StateConstants {
        val stateOne: Int
            get() {
                val patchManager = ASMUtils.getInterface("bb02e3ef84e9222bc597442684e20d70", 1)
                return if (patchManager != null) patchManager.accessFunc(1, arrayOf(), this) as Int else STATE_ONE
            }
        val stateTwo: Int
            get() {
                val patchManager = ASMUtils.getInterface("bb02e3ef84e9222bc597442684e20d70", 2)
                return if (patchManager != null) patchManager.accessFunc(2, arrayOf(), this) as Int else STATE_TWO
            }
        val stateThree: Int
            get() {
                val patchManager = ASMUtils.getInterface("bb02e3ef84e9222bc597442684e20d70", 3)
                return if (patchManager != null) patchManager.accessFunc(3, arrayOf(), this) as Int else STATE_THREE
            }

        /**
         * These are the values returned when no patch is found; for example, unpatched stateTwo
         * yields 2.
         */
        private val STATE_ONE = 1
        private val STATE_TWO = 2
        private val STATE_THREE = 3
    }
}
