/*
 * Holds a question string and its list of answer strings. Each of the four accessors asks
 * ASMUtils.getInterface for an object under the class key, using indices 1 to 4, and falls back to
 * the private field only when none is returned. The question starts as "" and the answers as an
 * empty list.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelRoomFloatProxyPolicyItem {
    //问题标题
    private var _question: String? = ""

    //问题详情数组
    private var _answers: java.util.ArrayList<String>? =
        java.util.ArrayList()

    /**
     * Issue header
     */
    public fun getQuestion(): String? {
        // Index 1 pairs with setQuestion's 2; a non-String accessFunc result fails the cast.
        return if (ASMUtils.getInterface("768c5b4e14169f9e6a23fbc5e98d33f9", 1) != null) ASMUtils.getInterface(
            "768c5b4e14169f9e6a23fbc5e98d33f9",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as String? else _question
    }

    /**
     * Issue header
     */
    public fun setQuestion(value: String?) {
        if (ASMUtils.getInterface("768c5b4e14169f9e6a23fbc5e98d33f9", 2) != null) {
            ASMUtils.getInterface("768c5b4e14169f9e6a23fbc5e98d33f9", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            // Skipped when index 2 returns an object, so the field keeps its previous value.
            _question = value
        }
    }

    /**
     * Question details array
     */
    public fun getAnswers(): java.util.ArrayList<String>? {
        // The returned list is the stored instance, so edits made through it persist in this item.
        return if (ASMUtils.getInterface("768c5b4e14169f9e6a23fbc5e98d33f9", 3) != null) ASMUtils.getInterface(
            "768c5b4e14169f9e6a23fbc5e98d33f9",
            3
        )
            .accessFunc(3, arrayOfNulls(0), this) as java.util.ArrayList<String>? else _answers
    }

    /**
     * Question details array
     */
    public fun setAnswers(value: java.util.ArrayList<String>?) {
        if (ASMUtils.getInterface("768c5b4e14169f9e6a23fbc5e98d33f9", 4) != null) {
            ASMUtils.getInterface("768c5b4e14169f9e6a23fbc5e98d33f9", 4)
                .accessFunc(4, arrayOf<Any?>(value), this)
        } else {
            // Stores the caller's list without copying; null replaces the empty default.
            _answers = value
        }
    }
}
