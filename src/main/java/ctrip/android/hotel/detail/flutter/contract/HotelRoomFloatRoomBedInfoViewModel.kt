/*
 * Pairs a room name with a list of HotelRoomFloatBedDescInfoViewModel entries. The getter and
 * setter for each go through ASMUtils.getInterface under the class key with indices 1 to 4,
 * calling accessFunc when an object is returned and using the private field otherwise. The list
 * starts empty and the name as "".
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelRoomFloatRoomBedInfoViewModel {
    //床型组信息
    private var _roomBedInfos: java.util.ArrayList<HotelRoomFloatBedDescInfoViewModel>? =
        java.util.ArrayList()

    //房间名称
    private var _roomName: String? = ""

    /**
     * Bed group information
     */
    public fun getRoomBedInfos(): java.util.ArrayList<HotelRoomFloatBedDescInfoViewModel>? {
        // Index 1; returns the stored list itself, so changes made by the caller are seen by later
        // reads.
        return if (ASMUtils.getInterface("8b5008bf346a7ca32155e8f01399ef75", 1) != null) ASMUtils.getInterface(
            "8b5008bf346a7ca32155e8f01399ef75",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as java.util.ArrayList<HotelRoomFloatBedDescInfoViewModel>? else _roomBedInfos
    }

    /**
     * Bed group information
     */
    public fun setRoomBedInfos(value: java.util.ArrayList<HotelRoomFloatBedDescInfoViewModel>?) {
        if (ASMUtils.getInterface("8b5008bf346a7ca32155e8f01399ef75", 2) != null) {
            ASMUtils.getInterface("8b5008bf346a7ca32155e8f01399ef75", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            // Assigned only when index 2 returns nothing; null is kept as given.
            _roomBedInfos = value
        }
    }

    /**
     * room name
     */
    public fun getRoomName(): String? {
        // Index 3, paired with setter 4; a non-String accessFunc result fails the cast.
        return if (ASMUtils.getInterface("8b5008bf346a7ca32155e8f01399ef75", 3) != null) ASMUtils.getInterface(
            "8b5008bf346a7ca32155e8f01399ef75",
            3
        )
            .accessFunc(3, arrayOfNulls(0), this) as String? else _roomName
    }

    /**
     * room name
     */
    public fun setRoomName(value: String?) {
        if (ASMUtils.getInterface("8b5008bf346a7ca32155e8f01399ef75", 4) != null) {
            ASMUtils.getInterface("8b5008bf346a7ca32155e8f01399ef75", 4)
                .accessFunc(4, arrayOf<Any?>(value), this)
        } else {
            // Leaves the name unchanged when the set was delegated to accessFunc.
            _roomName = value
        }
    }
}
