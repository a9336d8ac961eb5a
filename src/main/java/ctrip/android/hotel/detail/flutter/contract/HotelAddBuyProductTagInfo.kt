/*
 * Holds three nullable strings for a product tag. Each getter and setter asks
 * ASMUtils.getInterface for a patch under this class's key before touching the backing field.
 * Getters use odd indices 1, 3 and 5, and setters use the even ones 2, 4 and 6, so every property
 * owns one consecutive pair. The properties are independent and may be read or written in any
 * order.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a hotfix patch when one is registered for its index.
class HotelAddBuyProductTagInfo {
    var tagId: String? = ""
        get() {
            return if (ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 1) != null) {
                ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 1).accessFunc(1, arrayOf(), this) as String?
            } else field
        }
        set(value) {
            // When index 2 is registered, the value goes only to accessFunc and the field keeps
            // its old content, so a later unpatched get returns that old content.
            if (ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 2) != null) {
                ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 2).accessFunc(2, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var tagType: String? = ""
        get() {
            return if (ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 3) != null) {
                ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 3).accessFunc(3, arrayOf(), this) as String?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 4) != null) {
                ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 4).accessFunc(4, arrayOf(value), this)
            } else {
                field = value
            }
        }
    var tagName: String? = ""
        get() {
            return if (ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 5) != null) {
                // The lookup runs on every access, so a patch registered or removed at runtime
                // takes effect on the very next get or set without re-creating the object.
                ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 5).accessFunc(5, arrayOf(), this) as String?
            } else field
        }
        set(value) {
            if (ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 6) != null) {
                ASMUtils.getInterface("334f114bcc905a1bc884f908c757b8af", 6).accessFunc(6, arrayOf(value), this)
            } else {
                field = value
            }
        }
}
