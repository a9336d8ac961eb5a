/*
 * Builds the flagship-store entrance model for the hotel detail page from the wrapper's
 * flagShipQuickEntrance data. Presale products get no entrance at all. A null wrapper still yields
 * a model whose copied fields are all null. Member rights are copied one by one into the model's
 * own list after that list is emptied.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.flagship

import ctrip.android.hotel.detail.flutter.contract.HotelDetailFlagShipEntranceViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailFlagShipMemberRightsViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

/**
 * 旗舰店入口 Model 转换器
 */
object FlagShipEntranceConverter {

    @JvmStatic
    fun buildFlagShipEntrance(hotelDetailWrapper: HotelDetailWrapper?): HotelDetailFlagShipEntranceViewModel? {
        // Returns null only for a present wrapper flagged as presale. A null wrapper falls through
        // and gets an empty model.
        if (hotelDetailWrapper != null && hotelDetailWrapper.isPresaleProduct) {
            return null
        }
        val flagShipEntranceViewModel =
            HotelDetailFlagShipEntranceViewModel()
        val flagShipQuickEntrance = hotelDetailWrapper?.flagShipQuickEntrance
        // The type and manager group id are converted with toInt() and stay null when the entrance
        // or the value is absent.
        flagShipEntranceViewModel.flagShipType = flagShipQuickEntrance?.flagShipType?.toInt()
        flagShipEntranceViewModel.jumpUrl = flagShipQuickEntrance?.jumpUrl
        flagShipEntranceViewModel.logoUrl = flagShipQuickEntrance?.logoUrl
        flagShipEntranceViewModel.mgrGroupId = flagShipQuickEntrance?.mgrGroupId?.toInt()
        flagShipEntranceViewModel.title = flagShipQuickEntrance?.title
        flagShipEntranceViewModel.tipStr = flagShipQuickEntrance?.tipStr
        // Emptying the list first means it holds only the rights copied below.
        if ((flagShipEntranceViewModel.memberRightsList?.size ?: 0) > 0) {
            flagShipEntranceViewModel.memberRightsList?.clear()
        }
        flagShipQuickEntrance?.memberRightsList?.forEach {
            // Null entries in the source rights list are skipped.
            it?.also {
                val memberRights = HotelDetailFlagShipMemberRightsViewModel().apply {
                    logo = it.logo
                    mainDesc = it.mainDesc
                    rightsUrl = it.rightsUrl
                    subDesc = it.subDesc
                }
                flagShipEntranceViewModel.memberRightsList?.add(memberRights)
            }
        }
        return flagShipEntranceViewModel
    }
}
