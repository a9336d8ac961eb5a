/*
 * Supplies a header slot backed by a ContentViewHolder, and the header shows even when the section
 * is empty. onPageBound creates the holder and then builds adapter info whose creator returns the
 * holder's content view, inflating a wrapper layout into it when it has none. onResponse reacts
 * only to type value 2, and only once the page has a wrapper and a detail response. It then
 * reasserts the show flag through refreshHeader.
 */
package ctrip.android.hotel.detail.view.businessModule.header

import android.view.View
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.detail.view.base.peacock.ContentViewHolder
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.view.common.widget.AdapterInfo

class PeacockHeaderModule : HotelDetailModule() {
    /**
     * Other code can read this but only this module sets it. It stays null until onPageBound runs
     * on an attached module, and onResponse skips refreshing while it is null.
     */
    var headerHolder: ContentViewHolder? = null
        private set

    override fun onPageBound() {
        if (isDetached) return

        initHeaderHolder()
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
            activity, object : AdapterInfo.HeaderCreator("Test") {
                override fun onCreateHeaderView(): View? {
                    var root = headerHolder?.contentView
                    // With no content view yet, the wrapper layout is inflated and handed to
                    // setContentView on the holder.
                    if (root == null) {
                        root = View.inflate(activity, R.layout.peacock_holder_header_wraper, null)
                        headerHolder?.setContentView(root)
                    }
                    root?.tag = "header"
                    return root
                }

                // Left empty, so binding this header does no extra work here.
                override fun handleHeader(adapterInfo: AdapterInfo) {
                }

                override fun onCreatePinnedHeaderView(): View? {
                    return null
                }
            },
            false
        )
        adapterInfo.mShowHeaderWhenEmpty = true
    }

    override fun onResponse(typeValue: Int, s: String, responseModel: ResponseModel, b: Boolean) {
        // All three checks must pass; otherwise the callback is dropped whatever its type value.
        if (isDetached || detailWrapper == null || pageContext.detailResponse == null) {
            return
        }

        if (typeValue == 2) {
            if (headerHolder == null) return
            refreshHeader()
        }
    }

    /**
     * This method is public. It only sets the show flag and does not rebind the holder. It does
     * nothing when detailWrapper is null.
     */
    fun refreshHeader() {
        if (detailWrapper == null) return
        adapterInfo.mShowHeaderWhenEmpty = true
    }

    private fun initHeaderHolder() {
        headerHolder = ContentViewHolder()
    }
}
