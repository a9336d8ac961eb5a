/*
 * Holds a facility name and an Int? flag for whether it is shown. Each is read and written through
 * accessors that check ASMUtils.getInterface under the class key with indices 1 to 4 and call
 * accessFunc when an object comes back. The name starts as "" and the flag as 0.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelRoomFloatSpecialFacilityItemShowViewModel {
    //名字
    private var _facilityName: String? = ""

    //是否展示
    private var _normalShow: Int? = 0

    /**
     * name
     */
    public fun getFacilityName(): String? {
        return if (ASMUtils.getInterface("f6cfb456da6ad982400f06717d08e27a", 1) != null) ASMUtils.getInterface(
            "f6cfb456da6ad982400f06717d08e27a",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as String? else _facilityName
    }

    public fun setFacilityName(value: String?) {
        if (ASMUtils.getInterface("f6cfb456da6ad982400f06717d08e27a", 2) != null) {
            ASMUtils.getInterface("f6cfb456da6ad982400f06717d08e27a", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            _facilityName = value
        }
    }

    /**
     * Whether to show
     */
    public fun getNormalShow(): Int? {
        // Index 3; the accessFunc result is cast to Int?, so a non-integer value throws
        // ClassCastException.
        return if (ASMUtils.getInterface("f6cfb456da6ad982400f06717d08e27a", 3) != null) ASMUtils.getInterface(
            "f6cfb456da6ad982400f06717d08e27a",
            3
        )
            .accessFunc(3, arrayOfNulls(0), this) as Int? else _normalShow
    }

    public fun setNormalShow(value: Int?) {
        if (ASMUtils.getInterface("f6cfb456da6ad982400f06717d08e27a", 4) != null) {
            ASMUtils.getInterface("f6cfb456da6ad982400f06717d08e27a", 4)
                .accessFunc(4, arrayOf<Any?>(value), this)
        } else {
            // Null is accepted here, so readers of getNormalShow must handle null as well as
            // numeric values.
            _normalShow = value
        }
    }
}
