/*
 * Carries one nullable list of HotelTagEntity, starting empty. Its getter and setter first check
 * ASMUtils.getInterface under the class key with index 1 or 2 and use accessFunc when it returns
 * an object.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelRoomFloatPromotionPolicyViewModel {
    //标签数组
    private var _tags: java.util.ArrayList<HotelTagEntity>? =
        java.util.ArrayList()

    /**
     * Tag array
     */
    public fun getTags(): java.util.ArrayList<HotelTagEntity>? {
        // Returns the live list, not a copy, so caller edits persist.
        return if (ASMUtils.getInterface("3c4c2f45dbbe6267c4664ac813c75698", 1) != null) ASMUtils.getInterface(
            "3c4c2f45dbbe6267c4664ac813c75698",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as java.util.ArrayList<HotelTagEntity>? else _tags
    }

    public fun setTags(value: java.util.ArrayList<HotelTagEntity>?) {
        if (ASMUtils.getInterface("3c4c2f45dbbe6267c4664ac813c75698", 2) != null) {
            ASMUtils.getInterface("3c4c2f45dbbe6267c4664ac813c75698", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            // Null is stored as given and replaces the empty default.
            _tags = value
        }
    }
}
