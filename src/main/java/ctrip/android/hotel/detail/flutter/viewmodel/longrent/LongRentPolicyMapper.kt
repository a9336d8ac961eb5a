/*
 * Maps the wrapper's long-rent policy entries into policy view models, dropping some entries by
 * type and reformatting the value text. A null wrapper or null list yields an empty list.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.longrent

import ctrip.android.hotel.detail.flutter.contract.HotelDetailLongRentPolicyViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

object LongRentPolicyMapper {
    fun toPolicyViewModels(wrapper: HotelDetailWrapper?): ArrayList<HotelDetailLongRentPolicyViewModel> {
        val result = ArrayList<HotelDetailLongRentPolicyViewModel>()
        
        val longRentPolicyList = wrapper?.longRentPolicyList
        // Entries with itemType 1 are skipped, and the rest keep their original order.
        longRentPolicyList?.filter { it.itemType != 1 }
            ?.map { policy ->
                HotelDetailLongRentPolicyViewModel().apply {
                    iconUrl = policy.iconUrl
                    itemTitle = policy.itemTitle
                    // A value such as "A|B" becomes "A\nB", so each segment shows on its own line.
                    itemValue = policy.itemValue.replace("|", "\n")
                }
            }?.let { result.addAll(it) }
        
        return result
    }
}
