package ctrip.android.hotel.detail.flutter.present

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ctrip.android.hotel.detail.view.base.peacock.PeacockShareHelper
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

/**
 * Shares a hotel from a Flutter call, where no fragment hands in the page: the detail fragment is
 * looked up in the calling activity.
 */
internal class HotelShareHelper(private val wrapper: HotelDetailWrapper?) : PeacockShareHelper() {
    private var hostFragment: Fragment? = null

    /** Prepares the share link of the stay, then opens the share panel of the hotel. */
    fun shareMore(wrapper: HotelDetailWrapper?, context: Context?, mode: Int) {
        hostFragment = (context as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.firstOrNull { it is HotelDetailPeaCockFragment }
        prepareShareUrl(wrapper)
        shareHotelDetail(wrapper, context, mode)
    }

    override fun getHostFragment(): Fragment? = hostFragment

    override fun getDetailWrapper(): HotelDetailWrapper? = wrapper
}
