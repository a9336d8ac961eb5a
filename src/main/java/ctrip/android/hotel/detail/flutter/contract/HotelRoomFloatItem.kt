/*
 * Holds one row of the floating panel: a title, content text, an optional HotelTagEntity and a
 * special description. Each getter and setter asks ASMUtils.getInterface for a handler under this
 * class's key. The key uses indices 1 to 8, getter then setter for each field in order. When a
 * handler is returned, the call goes to its accessFunc and the field is neither read nor written.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to an installed hotfix patch when one is registered for it.
class HotelRoomFloatItem {
    /**
     * The text fields default to empty strings but tag defaults to null, so callers must handle a
     * null tag even on a new item.
     */
    private var title: String? = ""
    private var content: String? = ""
    private var tag: HotelTagEntity? = null
    private var specialdesc: String? = ""

    fun getTitle(): String? {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 1) != null) {
            // The result is cast to String?: null passes, and any other type throws
            // ClassCastException.
            return ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 1)
                .accessFunc(1, arrayOf<Any?>(), this) as String?
        }
        return title
    }

    fun setTitle(title: String?) {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 2) != null) {
            // With a handler present, title keeps its old value.
            ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 2).accessFunc(2, arrayOf<Any?>(title), this)
            return
        }
        this.title = title
    }


    fun getContent(): String? {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 3) != null) {
            return ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as String?
        }
        return content
    }

    fun setContent(content: String?) {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 4) != null) {
            ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 4).accessFunc(4, arrayOf<Any?>(content), this)
            return
        }
        this.content = content
    }

    fun getTag(): HotelTagEntity? {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 5) != null) {
            return ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 5)
                .accessFunc(5, arrayOf<Any?>(), this) as HotelTagEntity?
        }
        // Returns the stored tag reference itself, not a copy.
        return tag
    }

    fun setTag(tag: HotelTagEntity?) {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 6) != null) {
            ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 6).accessFunc(6, arrayOf<Any?>(tag), this)
            return
        }
        this.tag = tag
    }

    fun getSpecialdesc(): String? {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 7) != null) {
            return ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 7)
                .accessFunc(7, arrayOf<Any?>(), this) as String?
        }
        return specialdesc
    }

    fun setSpecialdesc(specialdesc: String?) {
        if (ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 8) != null) {
            // Index 8 is the last used here, so a new field would take 9 and 10.
            ASMUtils.getInterface("69172bd8431bb642cde32b0132c1f5f6", 8).accessFunc(8, arrayOf<Any?>(specialdesc), this)
            return
        }
        this.specialdesc = specialdesc
    }
}
