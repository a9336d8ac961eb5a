/*
 * Builds the basic-info part of a hotel list card from a WiseHotelInfoViewModel. Identity, type
 * and star fields are copied from the model's hotelBasicInfo and hotelActiveInfoModel, and
 * latitude and longitude come from a computed map point. Before copying, the model's isHitlbgfg
 * flag is refreshed from the configuration list, so the card's lbgfVersionB value matches it.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.model.HotelConfiguration
import ctrip.android.hotel.detail.flutter.contract.HotelListItemBasicInfoViewModel
import ctrip.android.hotel.list.flutter.map.coordinate.FlutterMapFilterHelper
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

/**
 * 列表页，列表卡片基础信息模型构造
 */
object BasicInfoBuilder {

    fun buildBasicInfo(
        wiseHotelInfoViewModel: WiseHotelInfoViewModel?,
        hotelConfigurationList: ArrayList<HotelConfiguration>?,
        hourRoomType: Int
    ): HotelListItemBasicInfoViewModel {
        // When ASMUtils.getInterface returns a handler for this key, the whole call goes to its
        // accessFunc with the three arguments packed in an array, and the local body below is
        // skipped.
        if (ASMUtils.getInterface("d5092381217e7e2f5f6dac20c86f626a", 1) != null) {
            return ASMUtils.getInterface("d5092381217e7e2f5f6dac20c86f626a", 1)
                .accessFunc(
                    1,
                    arrayOf<Any?>(wiseHotelInfoViewModel, hotelConfigurationList, hourRoomType),
                    this
                ) as HotelListItemBasicInfoViewModel
        }
        val basicViewModel = HotelListItemBasicInfoViewModel()
        // A null model skips everything, so the caller gets a default
        // HotelListItemBasicInfoViewModel rather than null.
        wiseHotelInfoViewModel?.run {
            // config 22 tells whether lbgf version B (value 2) is hit
            hotelConfigurationList?.forEach { config ->
                if (config.configKey == 22) {
                    // If several entries use key 22, the last one decides. If none does, the flag
                    // keeps whatever value the model already had.
                    wiseHotelInfoViewModel.isHitlbgfg = config.configValue == 2
                }
            }
            basicViewModel.hotelDataType = hotelBasicInfo.hotelDataType
            basicViewModel.hotelPriceType = hotelBasicInfo.hotelPriceType
            basicViewModel.hotelSourceType = hotelBasicInfo.hotelSourceType
            basicViewModel.hotelID = hotelBasicInfo.hotelID
            basicViewModel.cityID = hotelBasicInfo.cityID
            basicViewModel.starEType = hotelActiveInfoModel.starEType.value
            basicViewModel.hasLicenseStar = hotelActiveInfoModel.isLicenseStar
            basicViewModel.nonStandardHotel = wiseHotelInfoViewModel.isNonStandardHotel
            basicViewModel.medalType = hotelBasicInfo.medalType
            // This reads the flag after the loop above, so any key-22 entry in
            // hotelConfigurationList is reflected here.
            basicViewModel.lbgfVersionB = wiseHotelInfoViewModel.isHitlbgfg
            basicViewModel.hourRoomType = hourRoomType
            // The single point returned from the coordinate list and the oversea flag supplies
            // both latitude and longitude, despite the variable's name.
            val lat = FlutterMapFilterHelper.calculateCenterCoordinate(
                hotelActiveInfoModel.coordinateItemList,
                wiseHotelInfoViewModel.isOversea
            )
            basicViewModel.latitude = lat.getLatitude()
            basicViewModel.longitude = lat.getLongitude()
        }
        return basicViewModel
    }

}
