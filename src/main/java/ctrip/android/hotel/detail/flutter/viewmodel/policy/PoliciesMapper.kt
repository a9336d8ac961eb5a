/*
 * Fills a Flutter policies view model from the wrapper's hotel policies. It sets check-in and
 * check-out texts, a child and extra-bed policy, and the check-in method. The child policy comes
 * from the first hotel policy entry when that entry has subcategories. Otherwise it falls back to
 * the first other policy with itemType 4. Missing strings become "".
 */
package ctrip.android.hotel.detail.flutter.viewmodel.policy

import ctrip.android.hotel.detail.flutter.contract.HotelDetailPoliciesViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ChildAddBedPolicyViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.SinglePoliciesViewModel
import ctrip.foundation.util.StringUtil

object PoliciesMapper {
    fun toPoliciesViewModel(wrapper: HotelDetailWrapper?): HotelDetailPoliciesViewModel? {
        val policyViewModel = HotelDetailPoliciesViewModel()
        
        val hotelPoliciesViewModel = wrapper?.hotelPoliciesViewModel
        
        val checkViewModel = hotelPoliciesViewModel?.policyCheckViewModel
        // The arrivalFrom fields feed the check-in texts and the arrivalTo fields feed the
        // check-out texts.
        policyViewModel.checkInTitle = checkViewModel?.arrivalFromTitle ?: ""
        policyViewModel.checkInDesc = checkViewModel?.arrivalFromDesc ?: ""
        policyViewModel.checkOutTitle = checkViewModel?.arrivalToTitle ?: ""
        policyViewModel.checkOutDesc = checkViewModel?.arrivalToDesc ?: ""
        
        // 加床政策
        val childAddBedPolicyViewModel =
            hotelPoliciesViewModel?.hotelPolicyViewModels?.getOrNull(0) as ChildAddBedPolicyViewModel?
        if (childAddBedPolicyViewModel != null && !childAddBedPolicyViewModel.subCategorys.isNullOrEmpty()) {
            policyViewModel.childPolicyTitle = childAddBedPolicyViewModel.title
            // Descriptions are joined one per line, each with a trailing newline. For example, "·
            // A" and "B" give "A\nB\n", and entries that are null or have empty descriptions are
            // skipped.
            val sb = StringBuilder()
            childAddBedPolicyViewModel.subCategorys?.forEach { subPolicy ->
                subPolicy?.takeIf { !StringUtil.emptyOrNull(it.description) }?.let { subItem ->
                    if (!subItem.description.startsWith("· ")) {
                        sb.append(subItem.description)
                    } else {
                        // This strips only the two-character "· " prefix and keeps the rest of the
                        // description as is.
                        sb.append(subItem.description.substring("· ".length))
                    }
                    sb.append("\n")
                }
            }
            policyViewModel.childPolicyContent = sb.toString()
        } else { // 儿童&加床政策返回空的时候，从otherHotelPolicies中获取加床政策
            // This branch also runs when the first entry is null or has no subcategories.
            val childAddBedPolicy: SinglePoliciesViewModel? = hotelPoliciesViewModel?.otherHotelPolicies
                ?.firstOrNull { it.itemType == 4 }
            // The fallback is used only when both title and value are non-empty. Otherwise the
            // child policy fields are left unassigned.
            if (!StringUtil.emptyOrNull(childAddBedPolicy?.itemTitle) &&
                !StringUtil.emptyOrNull(childAddBedPolicy?.itemValue)) {
                policyViewModel.childPolicyTitle = childAddBedPolicy?.itemTitle ?: ""
                policyViewModel.childPolicyContent = childAddBedPolicy?.itemValue ?: ""
            }
        }
        
        // The check-in method texts are read straight from the policies view model, with "" when
        // it is absent.
        policyViewModel.checkInMethodTitle = hotelPoliciesViewModel?.checkInMethodTitle ?: ""
        policyViewModel.checkInMethodContent = hotelPoliciesViewModel?.checkInMethodContent ?: ""
        
        return policyViewModel
    }
}
