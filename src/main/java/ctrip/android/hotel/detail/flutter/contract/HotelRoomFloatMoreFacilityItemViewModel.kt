/*
 * Holds one facility group for the panel: an icon string, a title, content text and a list of
 * HotelRoomFloatMoreFacilityItemShowViewModel entries. Each getter and setter asks
 * ASMUtils.getInterface for a handler under this class's key. Getters use indices 1, 3, 5 and 7,
 * and setters 2, 4, 6 and 8. With no handler the field is used directly; with one, the call goes
 * to its accessFunc and the field is left alone.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to an installed hotfix patch when one is registered for it.
class HotelRoomFloatMoreFacilityItemViewModel {

    /**
     * The string fields start empty rather than null.
     */
    private var icon: String? = ""
    private var title: String? = ""
    private var content: String? = ""
    /**
     * Starts as an empty list so a new group has no entries but is not null;
     * setItemShowModel(null) can still make it null.
     */
    private var itemShowModel: ArrayList<HotelRoomFloatMoreFacilityItemShowViewModel>? = arrayListOf()

    fun getIcon(): String? {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 1) != null) {
            return ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 1)
                .accessFunc(1, arrayOf<Any?>(), this) as String?
        }
        return icon
    }

    fun setIcon(icon: String?) {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 2) != null) {
            ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 2).accessFunc(2, arrayOf<Any?>(icon), this)
            return
        }
        this.icon = icon
    }

    fun getTitle(): String? {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 3) != null) {
            return ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as String?
        }
        return title
    }

    fun setTitle(title: String?) {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 4) != null) {
            ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 4).accessFunc(4, arrayOf<Any?>(title), this)
            return
        }
        this.title = title
    }

    fun getContent(): String? {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 5) != null) {
            return ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 5)
                .accessFunc(5, arrayOf<Any?>(), this) as String?
        }
        return content
    }

    fun setContent(content: String?) {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 6) != null) {
            ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 6).accessFunc(6, arrayOf<Any?>(content), this)
            return
        }
        this.content = content
    }

    /**
     * The cast checks only that the handler returned an ArrayList or null; element types are not
     * checked until the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    fun getItemShowModel(): ArrayList<HotelRoomFloatMoreFacilityItemShowViewModel>? {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 7) != null) {
            return ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 7)
                .accessFunc(7, arrayOf<Any?>(), this) as ArrayList<HotelRoomFloatMoreFacilityItemShowViewModel>?
        }
        // Returns the stored list itself, so adding or removing entries through it changes this
        // group.
        return itemShowModel
    }

    fun setItemShowModel(itemShowModel: ArrayList<HotelRoomFloatMoreFacilityItemShowViewModel>?) {
        if (ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 8) != null) {
            // With a handler for index 8, the argument goes only to it and itemShowModel keeps its
            // old list.
            ASMUtils.getInterface("bf04a750aab58644dca929df21e6cce1", 8)
                .accessFunc(8, arrayOf<Any?>(itemShowModel), this)
            return
        }
        // Keeps the caller's reference, so this group and the caller share the same list.
        this.itemShowModel = itemShowModel
    }


}
