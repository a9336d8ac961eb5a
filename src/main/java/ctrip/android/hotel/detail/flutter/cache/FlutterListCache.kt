package ctrip.android.hotel.detail.flutter.cache

import ctrip.android.hotel.contract.model.HotelConfiguration
import ctrip.android.hotel.detail.flutter.contract.HotelListItemViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import java.util.ArrayList

/**
 * Flutter列表页缓存
 */
class FlutterListCache {

    /**
     * 列表填充数据
     */
    val wiseHotelInfos: ArrayList<WiseHotelInfoViewModel> = arrayListOf()

    /**
     * 酒店配置
     */
    val hotelConfigs: ArrayList<HotelConfiguration> = arrayListOf()

    /**
     * 转为视图对象的列表数据
     */
    val hotelListItems: ArrayList<HotelListItemViewModel> = arrayListOf()

}
