/*
 * Shows a hotel policy header whose visibility follows whether the binder reports any policy data.
 * onPageBound creates a HotelPolicyViewBinder with the fragment, an inflated layout and the detail
 * wrapper. It then builds adapter info whose creator returns that layout and caches one child
 * view. Each handleHeader call re-feeds the wrapper, logs one exposure trace, and toggles the
 * child view by isAfterDividerLine. onResponse for type values 4, 1 and 5 re-feeds the wrapper and
 * sets mShowHeaderWhenEmpty from AsmHasPolicyInfos.
 */
package ctrip.android.hotel.detail.view.businessModule.header

import android.view.View
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.detail.view.base.peacock.HotelPolicyViewBinder
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo

class PolicyHeaderModule : HotelDetailModule() {
    /**
     * Stays null if isAvailable is false during onPageBound. handleHeader and refreshPolicyHeader
     * both check for null before using it.
     */
    private var policyController: HotelPolicyViewBinder? = null
    /**
     * Cached by onCreateHeaderView so that handleHeader can change its visibility without a new
     * lookup.
     */
    private var headerView: View? = null
    private var policyLogged = false

    override fun bindPage(interactHandler: HotelDetailHeaderState) {
        super.bindPage(interactHandler)
    }

    override fun onResponse(
        typeValue: Int,
        s: String,
        responseModel: ResponseModel,
        b: Boolean
    ) {
        when (typeValue) {
            // These three type values all trigger the same refresh; any other type value is
            // ignored.
            4, 1, 5 -> refreshPolicyHeader()
        }
    }

    override fun onPageBound() {
        if (isDetached) return
        initPolicyController()
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
            activity, object : AdapterInfo.HeaderCreator("Test") {
                override fun onCreateHeaderView(): View? {
                    val root = policyController!!.AsmRootView
                    headerView = root?.findViewById(R.id.hotel_detail_notice_house_rule_log_zb)
                    root!!.tag = "header"
                    return root
                }

                override fun handleHeader(adapterInfo: AdapterInfo?) {
                    if (policyController != null) {
                        if (!policyLogged) {
                            HotelActionLogUtil.logTrace(
                                "htl_c_app_policy_show",
                                hashMapOf("hotelid" to detailWrapper?.hotelMasterId?.toString())
                            )
                            policyLogged = true
                        }
                        policyController!!.AsmSetHotelDetailWrapper(detailWrapper!!)
                        // The child view is visible only while isAfterDividerLine is false.
                        HotelUtils.setViewVisiblity(headerView, !isAfterDividerLine)
                    }
                }

                override fun onCreatePinnedHeaderView(): View? {
                    return null
                }
            }, false
        ).apply {
            type = PolicyHeaderModule::class.java.name
        }

    }

    private fun initPolicyController() {
        if (!isAvailable) return
        policyController = HotelPolicyViewBinder().apply {
            AsmSetCurrentFragment(fragment)
            // The layout is inflated here, ahead of time, so that the root already exists when the
            // adapter calls onCreateHeaderView.
            AsmRootView = View.inflate(activity, R.layout.detail_policy_header_layout, null)
            AsmSetHotelDetailWrapper(detailWrapper!!)
        }
    }

    private fun refreshPolicyHeader() {
        if (!isAvailable) return
        val adapterInfo = adapterInfo ?: return
        // If there is no root view, nothing is refreshed and the show flag keeps its last value.
        if (policyController?.AsmRootView == null) return
        policyController?.AsmSetHotelDetailWrapper(detailWrapper!!)
        // Only an explicit true counts. A false result, or a null binder that makes the comparison
        // null == true, sets the flag to false.
        adapterInfo.mShowHeaderWhenEmpty = policyController?.AsmHasPolicyInfos() == true
    }
}
