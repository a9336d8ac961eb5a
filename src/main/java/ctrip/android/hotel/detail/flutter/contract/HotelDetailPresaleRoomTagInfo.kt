/*
 * Holds one price tag, with a title and a numeric id, as used in the room's priceTagsList. Both
 * properties follow the same pattern: try a handler from ASMUtils.getInterface under this class's
 * key, and otherwise read or write the backing field.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelDetailPresaleRoomTagInfo {

    //Tag名字
    var tagTitle: String? = ""
        get() {
            if (ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 1) != null) {
                return ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 1)
                        .accessFunc(1, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 2) != null) {
                ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 2).accessFunc(2, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // Tagid
    var tagId: Int? = 0
        get() {
            // Getter slot 3 and setter slot 4. A handler result that is not an Int or null throws
            // ClassCastException.
            if (ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 3) != null) {
                return ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 3)
                        .accessFunc(3, arrayOfNulls<Any>(0), this) as Int?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 4) != null) {
                ASMUtils.getInterface("1517bfcee66aa4b056af51b60dbdcf73", 4).accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }


}
