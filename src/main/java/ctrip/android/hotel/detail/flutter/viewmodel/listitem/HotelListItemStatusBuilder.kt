/*
 * Copies full-room state, hotel mark, favourite flag, status bitmap and ad trace from the model
 * into a new HotelListItemStatusViewModel. A null model returns an empty one instead of null.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.detail.flutter.contract.HotelListItemStatusViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

object HotelListItemStatusBuilder {

    /**
     * 构建状态信息（满房、收藏、已浏览等）
     */
    fun buildStatus(
        model: WiseHotelInfoViewModel?,
        browseSet: Set<String>
    ): HotelListItemStatusViewModel? {

        val statusViewModel = HotelListItemStatusViewModel()
        model?.let {
            statusViewModel.setFullRoom(it.isFullRoom)
            statusViewModel.setHotelMark(it.hotelAddInfo.hotelMark)
            statusViewModel.setFavourited(it.isHotelCollected)
            statusViewModel.setStatusBitmap(it.hotelStatusBitMap)
            statusViewModel.setAdHotelTrace(it.adHotelTraceInfo)
            // The browse set is keyed by the hotel ID as a string. hasViewed is only ever set to
            // true here, never explicitly to false.
            if (browseSet.contains(it.hotelBasicInfo.hotelID.toString())) {
                statusViewModel.setHasViewed(true)
            }
        }

        return statusViewModel
    }
}
