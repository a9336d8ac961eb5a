/*
 * Both LiveData fields stay null until setFacilityInfoRepository is called, which stores the
 * repository's two LiveData objects. Observers must read the fields only after that call.
 */
package ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ctrip.android.hotel.contract.model.HotelFacilityImage
import ctrip.android.hotel.contract.model.HotelTagInformation

/** Holds the facility tags and pictures of the child-friendly facility section. */
class ChildFriendlyFacilityInfoViewModel : ViewModel() {
    var data: MutableLiveData<List<HotelTagInformation>>? = null
        private set
    var pictureData: MutableLiveData<List<HotelFacilityImage>>? = null
        private set

    /**
     * Calling this again swaps in the new repository's LiveData, while observers of the old
     * objects keep observing those.
     */
    fun setFacilityInfoRepository(repository: ChildFriendlyFacilityInfoRespositoryI) {
        data = repository.getData()
        pictureData = repository.getPictureData()
    }
}
