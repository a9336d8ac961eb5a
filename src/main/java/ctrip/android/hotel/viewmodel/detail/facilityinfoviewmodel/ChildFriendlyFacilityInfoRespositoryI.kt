package ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel

import androidx.lifecycle.MutableLiveData

import ctrip.android.hotel.contract.model.HotelFacilityImage
import ctrip.android.hotel.contract.model.HotelTagInformation

/** Source of the facility tags and facility pictures of the child-friendly facility section. */
interface ChildFriendlyFacilityInfoRespositoryI {
    fun getData(): MutableLiveData<List<HotelTagInformation>>

    fun getPictureData(): MutableLiveData<List<HotelFacilityImage>>
}
