/*
 * Describes one travel-guide category with an Int id, a String name and an Int count. Each
 * property is routed through ASMUtils.getInterface under this class's key, with the getters on odd
 * indices and the setters on even indices from 1 to 6.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a hotfix patch when one is registered for its index.
class HotelAlbumTravelGuideCategoryInfo {
    /**
     * categoryID and categoryCount start at 0 but are Int?, so null is also possible, and neither
     * value is range-checked, so negatives are stored as given.
     */
    var categoryID: Int? = 0
        get() {
            return if (ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 1) != null) {
                ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 1).accessFunc(1, arrayOf(), this) as Int?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 2) != null) {
                ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 2).accessFunc(2, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var categoryName: String? = ""
        get() {
            return if (ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 3) != null) {
                ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 3).accessFunc(3, arrayOf(), this) as String?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 4) != null) {
                ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 4).accessFunc(4, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var categoryCount: Int? = 0
        get() {
            return if (ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 5) != null) {
                ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 5).accessFunc(5, arrayOf(), this) as Int?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 6) != null) {
                // As in every setter here, a registered patch for index 6 receives the count while
                // the field keeps its previous value.
                ASMUtils.getInterface("44c71fac19a7242a5cc41108c9eb2448", 6).accessFunc(6, arrayOf(value), this)
            } else {
                field = value
            }
        }
}
