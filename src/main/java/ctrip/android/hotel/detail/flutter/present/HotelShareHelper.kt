package ctrip.android.hotel.detail.flutter.present

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.base.peacock.PeacockShareHelper
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.business.share.CTShare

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

    /**
     * Shares a room to a WeChat friend: the page's WeChat share of the hotel (title, link, picture)
     * with the room's name and nightly price after its text; done gets the share's result.
     */
    fun shareRoom(room: HotelRoomInfoWrapper, context: Context?, done: (CTShare.CTShareResult?) -> Unit) {
        prepareShareUrl(wrapper)
        val model = buildShareModel(CTShare.CTShareType.CTShareTypeWeixinFriend, ShareModeConstants.textMode)
        val price = HotelRoomPriceUtil.getSubRoomPrice(room, false)
        model?.let { it.text += " ${room.roomName} ${price.currency}${price.value}" }
        CTShare(context, if (wrapper?.isOverseaHotel == true) "hotel_oversea_detail" else "hotel_inland_detail")
            .doCustomShare({ model }) { result, _, _ -> done(result) }
    }

    override fun getHostFragment(): Fragment? = hostFragment

    override fun getDetailWrapper(): HotelDetailWrapper? = wrapper
}
