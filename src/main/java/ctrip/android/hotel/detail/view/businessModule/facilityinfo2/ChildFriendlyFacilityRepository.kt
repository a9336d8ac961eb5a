/*
 * Exposes child-friendly facility tags and facility pictures as LiveData taken from
 * HotelDetailWrapper. Each getter copies the wrapper's current value into its own LiveData on
 * every call and returns the same instance, so observers get a new value each time. With a null
 * wrapper, the LiveData keeps its previous value, which is null before the first set. The setters
 * use LiveData.value, so calls belong on the main thread.
 */
package ctrip.android.hotel.detail.view.businessModule.facilityinfo2

import androidx.lifecycle.MutableLiveData

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.HotelFacilityImage
import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel.ChildFriendlyFacilityInfoRespositoryI

class ChildFriendlyFacilityRepository(private val detailWrapper: HotelDetailWrapper?) :
    ChildFriendlyFacilityInfoRespositoryI {

    private val exposedFacilities = MutableLiveData<List<HotelTagInformation>>()
    private val pictures = MutableLiveData<List<HotelFacilityImage>>()

    /**
     * When ASMUtils gives a handler, its result is returned and the wrapper is not read.
     */
    override fun getData(): MutableLiveData<List<HotelTagInformation>> {
        ASMUtils.getInterface("22ba3f83569963128494e8df81562239", 1)?.let {
            return it.accessFunc(1, arrayOf<Any>(), this) as MutableLiveData<List<HotelTagInformation>>
        }
        detailWrapper?.run {
            exposedFacilities.value = getExposedFacility()
        }
        return exposedFacilities
    }

    /**
     * Works like getData, but reads the facility images into a separate LiveData.
     */
    override fun getPictureData(): MutableLiveData<List<HotelFacilityImage>> {
        ASMUtils.getInterface("22ba3f83569963128494e8df81562239", 2)?.let {
            return it.accessFunc(2, arrayOf<Any>(), this) as MutableLiveData<List<HotelFacilityImage>>
        }
        detailWrapper?.run {
            pictures.value = getHotelFacilityImage()
        }
        return pictures
    }
}
