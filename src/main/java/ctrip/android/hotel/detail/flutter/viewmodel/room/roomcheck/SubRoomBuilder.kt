package ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelDetailSubRoomViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel

/** Builds the view model of one sub room (a bookable product) of a base room. */
abstract class SubRoomBuilder {
    abstract fun build(
        basicInfo: HotelRoomInfoWrapper?,
        viewModel: HotelBasicRoomViewModel?,
        detailWrapper: HotelDetailWrapper?,
        isChina: Boolean, isShowPrice: Boolean, isShowLocalNoProductTag: Boolean, isForceDisplaySpecialTag: Boolean, isShoppingCartRoomStatus: Int
    ): HotelDetailSubRoomViewModel
}
