package ctrip.android.hotel.detail.flutter.contract

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel

/** One group of places around the hotel (eat, sights, shopping) with its title. */
class HotelDetailPoiListViewModel {
    var title: String? = ""
    var poiList: ArrayList<HotelNearbyFacilityInformationViewModel>? = ArrayList()
}
