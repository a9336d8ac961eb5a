package ctrip.android.hotel.detail.flutter.viewmodel.sellingpoint

import ctrip.android.hotel.contract.model.HotelGraphicShowImageInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object SellingPointImageMapper {

    /** The pictures of the hotel's picture-and-text show, in order; empty when it has none. */
    fun buildImageShowModel(wrapper: HotelDetailWrapper?): ArrayList<HotelGraphicShowImageInfo> {
        val images = ArrayList<HotelGraphicShowImageInfo>()
        wrapper?.textImageShowImageUrlList?.filterNotNullTo(images)
        return images
    }
}
