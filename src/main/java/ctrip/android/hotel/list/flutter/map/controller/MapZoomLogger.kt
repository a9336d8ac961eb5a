/*
 * Sends one trace event for a map zoom gesture, tagged with a domestic or overseas subtab and a
 * zoomstate code: 1 for in, 2 for out, 3 for unchanged.
 */
package ctrip.android.hotel.list.flutter.map.controller

import ctrip.android.hotel.framework.utils.HotelActionLogUtil

import java.util.HashMap

object MapZoomLogger {
    fun logZoomOut(isOverseas: Boolean) {
        val map = HashMap<String, String>()
        map["subtab"] = if(isOverseas) "oversea" else "inland"
        map["zoomstate"] = "2"
        HotelActionLogUtil.logTrace("htl_list_zoomsmallmap_click", map)
    }

    fun logZoomIn(isOverseas: Boolean) {
        val map = HashMap<String, String>()
        map["subtab"] = if(isOverseas) "oversea" else "inland"
        map["zoomstate"] = "1"
        HotelActionLogUtil.logTrace("htl_list_zoomsmallmap_click", map)
    }

    /**
     * The controller calls this when touch-up zoom equals touch-down zoom.
     */
    fun logZoomSame(isOverseas: Boolean) {
        val map = HashMap<String, String>()
        map["subtab"] = if(isOverseas) "oversea" else "inland"
        map["zoomstate"] = "3"
        HotelActionLogUtil.logTrace("htl_list_zoomsmallmap_click", map)
    }
}
