package ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel

import androidx.lifecycle.MutableLiveData

import ctrip.android.hotel.contract.model.HotelTagInformation

/** Source of the facility tags that the facility section shows. */
interface FacilityInfoRepositoryI {
    fun getData(): MutableLiveData<List<HotelTagInformation>>
}
