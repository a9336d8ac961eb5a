/*
 * Turns the wrapper's long-rent facility list into facility view models for the Flutter contract.
 * Each category keeps its URL and name, and each of its items becomes an item view model carrying
 * name and type.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.longrent

import ctrip.android.hotel.detail.flutter.contract.HotelDetailLongRentFacilityItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailLongRentFacilityViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object LongRentFacilityMapper {
    fun toFacilityViewModels(wrapper: HotelDetailWrapper?): ArrayList<HotelDetailLongRentFacilityViewModel> {
        val result = ArrayList<HotelDetailLongRentFacilityViewModel>()
        
        val longRentFacilityList = wrapper?.longRentFacilityList
        longRentFacilityList?.map { businessFac ->
            HotelDetailLongRentFacilityViewModel().apply {
                caturl = businessFac.caturl
                catname = businessFac.catname
                // The items are collected into an ArrayList so the field gets a mutable list
                // rather than the read-only List that map returns.
                items = businessFac.items.map { item ->
                    HotelDetailLongRentFacilityItemViewModel().apply {
                        name = item.name
                        type = item.type
                    }
                }.toCollection(ArrayList())
            }
        }?.let { result.addAll(it) }
        
        // The result is never null: a null wrapper or null facility list gives an empty list.
        return result
    }
}
