package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

/**
 * 設施信息數據類
 */
class HotelRoomFloatFacilityInfoViewModel {
    /**
     * 便民設施集合
     */
    var facilities: ArrayList<HotelRoomFloatFacilityViewModel>? = ArrayList()
    /**
     * 提供早餐
     */
    var mealInfo: HotelRoomFloatMealInfoViewModel? = null
    /**
     * 房型表
     */
    var houseTypeTable: HotelRoomFloatHouseTypeTableViewModel? = null
    /**
     * 取消政策
     */
    var costPolicy: HotelRoomFloatCostPolicyViewModel? = null
    /**
     * 更多設施
     */
    var moreFacility: HotelRoomFloatMoreFacilityViewModel? = null
    /**
     * 時租房入離備注
     */
    var hourRoomCheckTimeTip: String? = ""
    /**
     * 時租房規格
     */
    var hourRoomSpecification: String? = ""
    /**
     * 特色服務
     */
    var specialFacilities: HotelRoomFloatSpecialFacilitiesViewModel? = null

    /**
     * 複雜床型
     */
    var bedOptionTableInfo: HotelRoomFloatComplicatedBedInfoViewModel? = null
}
