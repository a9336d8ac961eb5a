/*
 * Resolves the host fragment's current activity as a HotelDetailActivity, and returns null when
 * the fragment has no activity or holds another activity type.
 */
package ctrip.android.hotel.detail.map

import ctrip.android.hotel.detail.view.HotelDetailActivity
import ctrip.base.component.CtripServiceFragment

class HotelDetailActivityProvider(private val hostFragment: CtripServiceFragment) {

    fun getHotelDetailActivity(): HotelDetailActivity? {
        val activity = hostFragment.activity
        return if (activity is HotelDetailActivity) {
            activity
        } else {
            null
        }
    }
}
