/*
 * Holds one banner scenario's data as mutable, nullable properties with no behavior of its own;
 * scalars start as empty strings or zero, lists as empty lists, and nested view models as null.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelBannerScenarioModel {
    var scenarioId : String? = ""
    var type : Int?=0
    var position : Int? = 0
    var subPosition : Int? = 0
    var viewModel : HotelScenarioViewModel? = null
    var hotelFlagShipEntranceViewModel: HotelDetailFlagShipEntranceViewModel? = null
    var operationBitMap: Int? = 0
    var listBannerModels: ArrayList<HotelBannerViewModel>? = arrayListOf()
    /**
     * Same list type as the other list fields, written with its full package name; any of them may
     * still be set to null.
     */
    var viewModelList: java.util.ArrayList<HotelScenarioViewModel>? = arrayListOf()
    var hotelListBannerFilterViewModel: HotelListBannerFilterViewModel? = null
    var hotelListCouponInfoViewModel: HotelDetailCouponInfoViewModel? = null
    var extendParameters : ArrayList<HotelListExtention>? = arrayListOf()
    var filterButtonSelected: Boolean? = false
    var picStyle: String? = ""
}
