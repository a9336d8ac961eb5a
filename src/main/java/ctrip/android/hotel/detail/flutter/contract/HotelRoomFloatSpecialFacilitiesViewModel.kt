/*
 * Wraps one list of HotelRoomFloatSpecialFacilityItemViewModel entries, initially empty. It is
 * read and written through accessors that defer to the accessFunc of ASMUtils.getInterface under
 * index 1 or 2 whenever that call returns an object.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelRoomFloatSpecialFacilitiesViewModel {
    //数据
    private var _data: java.util.ArrayList<HotelRoomFloatSpecialFacilityItemViewModel>? = java.util.ArrayList()

    /**
     * Data
     */
    public fun getData(): java.util.ArrayList<HotelRoomFloatSpecialFacilityItemViewModel>? {
        // Hands back the live list rather than a copy.
        return if (ASMUtils.getInterface("4781a62ec648b009513631500165bffd", 1) != null) ASMUtils.getInterface(
            "4781a62ec648b009513631500165bffd",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as java.util.ArrayList<HotelRoomFloatSpecialFacilityItemViewModel>? else _data
    }

    public fun setData(value: java.util.ArrayList<HotelRoomFloatSpecialFacilityItemViewModel>?) {
        if (ASMUtils.getInterface("4781a62ec648b009513631500165bffd", 2) != null) {
            ASMUtils.getInterface("4781a62ec648b009513631500165bffd", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            // Null replaces the empty default, and later reads return null.
            _data = value
        }
    }
}
