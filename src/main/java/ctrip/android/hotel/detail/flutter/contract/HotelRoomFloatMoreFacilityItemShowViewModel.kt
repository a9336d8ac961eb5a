/*
 * Pairs a facility name with an Int named normalShow. Both are reached only through accessors that
 * ask ASMUtils.getInterface for a handler under this class's key, using indices 1 to 4. When a
 * handler exists, its accessFunc answers instead of the field.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to an installed hotfix patch when one is registered for it.
class HotelRoomFloatMoreFacilityItemShowViewModel {
    private var facilityName: String? = ""
    /**
     * Starts at 0 and is stored as given; no value is checked or limited here.
     */
    private var normalShow: Int? = 0

    fun getFacilityName(): String? {
        if (ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 1) != null) {
            return ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 1)
                .accessFunc(1, arrayOf<Any?>(), this) as String?
        }
        return facilityName
    }

    fun setFacilityName(facilityName: String?) {
        if (ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 2) != null) {
            ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 2).accessFunc(2, arrayOf<Any?>(facilityName), this)
            return
        }
        this.facilityName = facilityName
    }

    fun getNormalShow(): Int? {
        if (ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 3) != null) {
            // A result that is neither null nor an Int throws ClassCastException.
            return ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as Int?
        }
        return normalShow
    }

    fun setNormalShow(normalShow: Int?) {
        if (ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 4) != null) {
            // With a handler present for index 4, normalShow keeps its previous value.
            ASMUtils.getInterface("0c6cede9a88c259861dd3fcc34570cf2", 4).accessFunc(4, arrayOf<Any?>(normalShow), this)
            return
        }
        this.normalShow = normalShow
    }
}
