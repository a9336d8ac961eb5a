/*
 * Declares a single no-argument callback, onExpanded, for expand events.
 */
package ctrip.android.hotel.detail.view.businessModule

interface RoomExpandListener {
    fun onExpanded()
}
