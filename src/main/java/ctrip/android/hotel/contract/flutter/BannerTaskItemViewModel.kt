/*
 * Holds the texts, image, jump link, status, button and extension list of one banner task item as
 * mutable properties. Every getter and setter first asks ASMUtils.getInterface for an object under
 * its own index; if one exists, the value is returned from or forwarded to its accessFunc instead
 * of the backing field. Indices follow declaration order, odd for the getter and even for the
 * setter, so the n-th property uses 2n−1 and 2n. For example, jumpUrl is the fifth property and
 * uses 9 and 10.
 */
package ctrip.android.hotel.contract.flutter

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.model.Extention
import java.util.ArrayList

/**
 * Banner任务项视图模型
 */
class BannerTaskItemViewModel {
    /**
     * The strings default to an empty string rather than null, but null is still accepted on
     * assignment.
     */
    var title: String? = ""
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 1) != null) {
                // If the redirected value is neither a String nor null, this cast throws
                // ClassCastException.
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 1).accessFunc(1, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 2) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 2).accessFunc(2, arrayOf(value), this)
                // Returning here skips the field write, so after a redirected set the local getter
                // still sees the old title.
                return
            }
            field = value
        }
    var subTitle: String? = ""
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 3) != null) {
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 3).accessFunc(3, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 4) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 4).accessFunc(4, arrayOf(value), this)
                return
            }
            field = value
        }
    /**
     * Indices 5 and 6. The string is stored as given, with no check on its form.
     */
    var image: String? = ""
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 5) != null) {
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 5).accessFunc(5, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 6) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 6).accessFunc(6, arrayOf(value), this)
                return
            }
            field = value
        }
    /**
     * Indices 7 and 8.
     */
    var desc: String? = ""
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 7) != null) {
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 7).accessFunc(7, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 8) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 8).accessFunc(8, arrayOf(value), this)
                return
            }
            field = value
        }
    /**
     * Indices 9 and 10. The link is stored as given, with no parsing here.
     */
    var jumpUrl: String? = ""
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 9) != null) {
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 9).accessFunc(9, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 10) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 10).accessFunc(10, arrayOf(value), this)
                return
            }
            field = value
        }
    /**
     * Indices 11 and 12. Status is a plain string, so no set of allowed values is enforced here.
     */
    var status: String? = ""
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 11) != null) {
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 11).accessFunc(11, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 12) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 12).accessFunc(12, arrayOf(value), this)
                return
            }
            field = value
        }
    /**
     * Indices 13 and 14, the last of the string properties.
     */
    var button: String? = ""
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 13) != null) {
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 13).accessFunc(13, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 14) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 14).accessFunc(14, arrayOf(value), this)
                return
            }
            field = value
        }
    /**
     * Indices 15 and 16. Each instance starts with its own empty list, and the getter returns that
     * same list, so a caller who adds to it changes this item.
     */
    var extensions: ArrayList<Extention>? = arrayListOf()
        get() {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 15) != null) {
                // The redirected result is cast unchecked, so the element type is only checked
                // when elements are read as Extention.
                @Suppress("UNCHECKED_CAST")
                return ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 15).accessFunc(15, arrayOf(), this) as ArrayList<Extention>?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 16) != null) {
                ASMUtils.getInterface("cf3ef78f6db1092b09a8d12c6a002ea3", 16).accessFunc(16, arrayOf(value), this)
                return
            }
            field = value
        }
}
