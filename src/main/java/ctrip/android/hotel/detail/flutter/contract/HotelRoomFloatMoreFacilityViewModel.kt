/*
 * Holds the facility section of the panel as two flag and list pairs. hasMore goes with a list of
 * HotelRoomFloatMoreFacilityItemViewModel groups, and hasPart goes with a list of strings. Each
 * accessor asks ASMUtils.getInterface for a handler under this class's key, using indices 1 to 8
 * in getter-then-setter order. When a handler is present, its accessFunc answers and the field is
 * skipped. Nothing here keeps a flag in step with its list, so callers set both.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to an installed hotfix patch when one is registered for it.
class HotelRoomFloatMoreFacilityViewModel {
    /**
     * Starts false while data starts empty; setting data does not change this flag.
     */
    private var hasMore: Boolean? = false
    /**
     * Starts as an empty list; it holds the facility groups, each with its own entry list.
     */
    private var data: ArrayList<HotelRoomFloatMoreFacilityItemViewModel>? = arrayListOf()
    private var hasPart: Boolean? = false
    private var partData: ArrayList<String>? = arrayListOf()

    fun getHasMore(): Boolean? {
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 1) != null) {
            return ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 1)
                .accessFunc(1, arrayOf<Any?>(), this) as Boolean?
        }
        return hasMore
    }

    fun setHasMore(hasMore: Boolean?) {
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 2) != null) {
            ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 2).accessFunc(2, arrayOf<Any?>(hasMore), this)
            return
        }
        this.hasMore = hasMore
    }

    /**
     * Only the ArrayList type is checked on the handler's result, not the element type.
     */
    @Suppress("UNCHECKED_CAST")
    fun getData(): ArrayList<HotelRoomFloatMoreFacilityItemViewModel>? {
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 3) != null) {
            return ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as ArrayList<HotelRoomFloatMoreFacilityItemViewModel>?
        }
        // Returns the stored list itself, so changes made through it show up in this model.
        return data
    }

    fun setData(data: ArrayList<HotelRoomFloatMoreFacilityItemViewModel>?) {
        // If a handler exists for index 4, data keeps its previous list.
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 4) != null) {
            ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 4).accessFunc(4, arrayOf<Any?>(data), this)
            return
        }
        this.data = data
    }

    fun getHasPart(): Boolean? {
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 5) != null) {
            return ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 5)
                .accessFunc(5, arrayOf<Any?>(), this) as Boolean?
        }
        return hasPart
    }

    fun setHasPart(hasPart: Boolean?) {
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 6) != null) {
            ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 6).accessFunc(6, arrayOf<Any?>(hasPart), this)
            return
        }
        this.hasPart = hasPart
    }

    /**
     * The cast checks only for an ArrayList or null; a non-string element fails only when it is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    fun getPartData(): ArrayList<String>? {
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 7) != null) {
            return ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 7)
                .accessFunc(7, arrayOf<Any?>(), this) as ArrayList<String>?
        }
        return partData
    }

    /**
     * Like the other setters, this one skips the field when a handler for its index, 8, is
     * registered.
     */
    fun setPartData(partData: ArrayList<String>?) {
        if (ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 8) != null) {
            ASMUtils.getInterface("119094b410b5ead0704be98035c96a27", 8).accessFunc(8, arrayOf<Any?>(partData), this)
            return
        }
        // Stores the caller's reference; hasPart is left as it was.
        this.partData = partData
    }
}
