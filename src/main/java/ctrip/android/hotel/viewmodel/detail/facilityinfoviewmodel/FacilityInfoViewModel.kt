package ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ctrip.android.hotel.contract.model.HotelTagInformation

/** Holds the facility tags of the facility section, as its repository delivers them. */
class FacilityInfoViewModel : ViewModel() {
    var data: MutableLiveData<List<HotelTagInformation>>? = null
        private set

    fun setFacilityInfoRepository(repository: FacilityInfoRepositoryI) {
        data = repository.getData()
    }
}
