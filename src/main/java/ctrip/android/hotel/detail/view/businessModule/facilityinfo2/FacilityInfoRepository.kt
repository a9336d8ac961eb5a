/*
 * Exposes the hotel's exposed facility tags as a single LiveData taken from HotelDetailWrapper.
 * getData copies the wrapper's current value in on every call and returns the same instance. A
 * null wrapper leaves the previous value in place, or null if nothing was set before. An ASMUtils
 * handler, when present, replaces the whole body.
 */
package ctrip.android.hotel.detail.view.businessModule.facilityinfo2

import androidx.lifecycle.MutableLiveData

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel.FacilityInfoRepositoryI

class FacilityInfoRepository(private val detailWrapper: HotelDetailWrapper?): FacilityInfoRepositoryI {

    private val exposedFacilities: MutableLiveData<List<HotelTagInformation>>
        = MutableLiveData()

    override fun getData(): MutableLiveData<List<HotelTagInformation>> {
        ASMUtils.getInterface("8cef9624c10523c077bb1f39c59a503e", 1)?.let {
            return it.accessFunc(1, arrayOf<Any>(), this) as MutableLiveData<List<HotelTagInformation>>
        }
        detailWrapper?.run {
            exposedFacilities.value = getExposedFacility()
        }
        return exposedFacilities
    }

}
