/*
 * Carries the state of an album bottom bar: nine Boolean flags, three strings, an unread count and
 * a nested HotelTaskCountDownModel. Every read and write first asks ASMUtils.getInterface for a
 * patch registered under this class's key and its own index. The getter of the n-th property uses
 * 2n-1 and its setter uses 2n, and accessFunc receives that same index, an argument array and
 * this. With no patch, each property behaves as a plain var, so fields are independent and may be
 * set in any order.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a hotfix patch when one is registered for its index.
class HotelAlbumBottomBarViewModel {
    /**
     * The flags are Boolean? and start as false, so callers must handle null, which a set(null) or
     * a patched get can produce, separately from false.
     */
    var showNetHot: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 1) != null) {
                // getInterface is called twice, once to test and once to invoke, and the cast to
                // Boolean? lets a null patch result through unchanged.
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 1).accessFunc(1, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            // A patched setter receives the new value wrapped in a one-element array, and the
            // backing field is then left untouched.
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 2) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 2).accessFunc(2, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var roomAllFull: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 3) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 3).accessFunc(3, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 4) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 4).accessFunc(4, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var showAverage: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 5) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 5).accessFunc(5, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 6) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 6).accessFunc(6, arrayOf(value), this)
            } else {
                field = value
            }
        }
    /**
     * price and currency are separate strings, and nothing in this class formats or validates
     * them, so whatever text is set is returned as is.
     */
    var price: String? = ""
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 7) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 7).accessFunc(7, arrayOf(), this) as String?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 8) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 8).accessFunc(8, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var currency: String? = ""
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 9) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 9).accessFunc(9, arrayOf(), this) as String?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 10) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 10).accessFunc(10, arrayOf(value), this)
            } else {
                field = value
            }
        }
    /**
     * The count starts at 0 and no bounds are enforced, so negative or very large values are
     * stored as given.
     */
    var unReadConversation: Int? = 0
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 11) != null) {
                // The patch result is cast to Int?, so a non-null result of any other type fails
                // here with ClassCastException.
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 11).accessFunc(11, arrayOf(), this) as Int?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 12) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 12).accessFunc(12, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var showDidCallPhone: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 13) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 13).accessFunc(13, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 14) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 14).accessFunc(14, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var showDetailReqiureHotel: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 15) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 15).accessFunc(15, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 16) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 16).accessFunc(16, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var showBottomBar: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 17) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 17).accessFunc(17, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 18) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 18).accessFunc(18, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var flagship: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 19) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 19).accessFunc(19, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 20) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 20).accessFunc(20, arrayOf(value), this)
            } else {
                field = value
            }
        }
    /**
     * Indices are literals, not derived from position: searchInHotelE, the eleventh property, is
     * fixed to 21 and 22. A new property must take an unused pair rather than renumber existing
     * ones, or patches registered for the old numbers would reach the wrong accessor.
     */
    var searchInHotelE: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 21) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 21).accessFunc(21, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 22) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 22).accessFunc(22, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var showBarrage: Boolean? = false
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 23) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 23).accessFunc(23, arrayOf(), this) as Boolean?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 24) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 24).accessFunc(24, arrayOf(value), this)
            } else {
                field = value
            }
        }
    /**
     * encourageTip starts as a non-null string yet accepts null, so readers cannot assume a value
     * is present.
     */
    var encourageTip: String? = ""
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 25) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 25).accessFunc(25, arrayOf(), this) as String?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 26) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 26).accessFunc(26, arrayOf(value), this)
            } else {
                field = value
            }
        }

    /**
     * This is the only property whose default is null; with no patch registered, the setter stores
     * the given model reference itself, so changes made through that object are seen by later
     * reads here.
     */
    var taskCountDownModel: HotelTaskCountDownModel? = null
        get() {
            return if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 27) != null) {
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 27).accessFunc(27, arrayOf(), this) as HotelTaskCountDownModel?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 28) != null) {
                // Index 28 closes the last pair in this class; with a patch present, the model
                // passed in goes to accessFunc instead of being stored.
                ASMUtils.getInterface("33e4721d0c6c90298f0b85dbfefbed56", 28).accessFunc(28, arrayOf(value), this)
            } else {
                field = value
            }
        }
}
