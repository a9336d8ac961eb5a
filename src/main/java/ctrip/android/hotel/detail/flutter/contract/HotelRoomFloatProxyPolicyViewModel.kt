/*
 * Groups a title tag, a content string and a list of HotelRoomFloatProxyPolicyItem entries, each a
 * question with its answer strings. All six accessors, indices 1 to 6, first consult
 * ASMUtils.getInterface, using accessFunc when an object comes back and the private field
 * otherwise. The tag starts null while the content starts as "" and the list empty, so only the
 * tag needs a null check before it is first set.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelRoomFloatProxyPolicyViewModel {
    //标题标签
    private var _tagTitle: HotelTagEntity? = null

    //问题内容
    private var _content: String? = ""

    //问题数组
    private var _answers: java.util.ArrayList<HotelRoomFloatProxyPolicyItem>? = java.util.ArrayList()

    /**
     * Title tag
     */
    public fun getTagTitle(): HotelTagEntity? {
        // Index 1; returns null until setTagTitle stores a tag with nothing returned for index 2.
        return if (ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 1) != null) ASMUtils.getInterface(
            "7820085343bcb70412a042415e51c9a5",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as HotelTagEntity? else _tagTitle
    }

    /**
     * Title tag
     */
    public fun setTagTitle(value: HotelTagEntity?) {
        if (ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 2) != null) {
            ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            // Runs only in the fallback branch; a delegated set leaves _tagTitle untouched.
            _tagTitle = value
        }
    }

    /**
     * Problem content
     */
    public fun getContent(): String? {
        // Index 3, paired with setter 4; a non-String accessFunc result throws ClassCastException.
        return if (ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 3) != null) ASMUtils.getInterface(
            "7820085343bcb70412a042415e51c9a5",
            3
        )
            .accessFunc(3, arrayOfNulls(0), this) as String? else _content
    }

    /**
     * Problem content
     */
    public fun setContent(value: String?) {
        if (ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 4) != null) {
            ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 4)
                .accessFunc(4, arrayOf<Any?>(value), this)
        } else {
            _content = value
        }
    }

    /**
     * Question Array
     */
    public fun getAnswers(): java.util.ArrayList<HotelRoomFloatProxyPolicyItem>? {
        // Index 5; returns the live list, so items appended by the caller stay in this model.
        return if (ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 5) != null) ASMUtils.getInterface(
            "7820085343bcb70412a042415e51c9a5",
            5
        )
            .accessFunc(5, arrayOfNulls(0), this) as java.util.ArrayList<HotelRoomFloatProxyPolicyItem>? else _answers
    }

    /**
     * Question Array
     */
    public fun setAnswers(value: java.util.ArrayList<HotelRoomFloatProxyPolicyItem>?) {
        if (ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 6) != null) {
            ASMUtils.getInterface("7820085343bcb70412a042415e51c9a5", 6)
                .accessFunc(6, arrayOf<Any?>(value), this)
        } else {
            // Stores the caller's list reference without copying; null replaces the empty default,
            // and later reads return null.
            _answers = value
        }
    }
}
