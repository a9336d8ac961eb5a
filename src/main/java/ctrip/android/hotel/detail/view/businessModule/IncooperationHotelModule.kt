/*
 * Shows a cooperation header section on the hotel detail page, backed by one CooperationView that
 * holds the inflated root view, the fragment and the bound detail data. onPageBound hands the
 * fragment to that view and builds an empty AdapterInfo. The AdapterInfo's header creator inflates
 * the layout once and binds detailWrapper to it. The header starts hidden while the section has no
 * rows, and when onResponse sees result code 4, refreshHeaderFlag recomputes that visibility flag
 * from detailWrapper. Each method first asks ASMUtils for an interface under its key and index; if
 * one is returned, its accessFunc is called instead and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.view.View
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.detail.view.base.peacock.CooperationView
import ctrip.android.hotel.view.common.widget.AdapterInfo

class IncooperationHotelModule : HotelDetailModule() {
    /**
     * Created with the module and never reassigned, so the root view cached inside it is reused
     * each time the header creator runs.
     */
    private val incooperationHelper = CooperationView()

    companion object {
        // Lets code holding a module reference reach its private helper; handleHeader calls it
        // with the outer module as argument.
        fun getIncooperationHelper(module: IncooperationHotelModule): CooperationView {
            return module.incooperationHelper
        }
    }

    override fun onPageBound() {
        if (ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 1) != null) {
            ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 1)
                .accessFunc(1, arrayOf<Any>(), this);
            return;
        }
        // A detached module builds no adapter info here, so adapterInfo keeps whatever value it
        // already had.
        if (isDetached) {
            return
        }
        // Runs before the AdapterInfo is built, so the helper already holds the fragment when the
        // header creator first uses it.
        attachFragment()
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
            activity2,
            object : AdapterInfo.HeaderCreator("IncooperationHotel") {
                override fun onCreateHeaderView(): View? {
                    if (ASMUtils.getInterface("c421112e943d86eadd80063dc906a7ab", 1) != null) {
                        return ASMUtils.getInterface("c421112e943d86eadd80063dc906a7ab", 1)
                            .accessFunc(1, arrayOf<Any>(), this) as View?;
                    }
                    // Reuses the root view cached on the helper; the layout is inflated and stored
                    // only by a call that finds none cached.
                    var view: View? = incooperationHelper.getRootView()
                    if (view == null) {
                        view = View.inflate(activity2, R.layout.cooperation_layout, null)
                        incooperationHelper.setRootView(view)
                    }
                    return view
                }

                override fun handleHeader(adapterInfo: AdapterInfo?) {
                    if (ASMUtils.getInterface("c421112e943d86eadd80063dc906a7ab", 3) != null) {
                        ASMUtils.getInterface("c421112e943d86eadd80063dc906a7ab", 3)
                            .accessFunc(3, arrayOf<Any?>(adapterInfo), this);
                        return;
                    }
                    // Binding is skipped unless a header view and detail data both exist.
                    if (adapterInfo != null && adapterInfo.mHeaderView != null && detailWrapper != null) {
                        getIncooperationHelper(this@IncooperationHotelModule).bind(detailWrapper)
                    }
                }

                override fun onCreatePinnedHeaderView(): View? {
                    if (ASMUtils.getInterface("c421112e943d86eadd80063dc906a7ab", 2) != null) {
                        return ASMUtils.getInterface("c421112e943d86eadd80063dc906a7ab", 2)
                            .accessFunc(2, arrayOf<Any>(), this) as View?;
                    }
                    // No pinned copy of this header is created.
                    return null
                }
            },
            false
        )
        // Starts hidden while the section is empty; refreshHeaderFlag can turn it on after a
        // response with code 4.
        adapterInfo?.mShowHeaderWhenEmpty = false
    }

    private fun attachFragment() {
        if (ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 2) != null) {
            ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 2)
                .accessFunc(2, arrayOf<Any>(), this);
            return;
        }
        incooperationHelper.setFragment(fragment)
    }

    override fun onResponse(
        resultCode: Int,
        shortUrl: String?,
        msg: ResponseModel?,
        extendParams: Boolean
    ) {
        // The Boolean is passed on as a byte: true becomes 1 and false becomes 0.
        if (ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 3) != null) {
            ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 3)
                .accessFunc(3, arrayOf<Any?>(resultCode,shortUrl,msg,if (extendParams) 1.toByte() else 0.toByte()), this);
            return;
        }
        if (isDetached) {
            return
        }
        // Only result code 4 refreshes the flag, and only while both detail data and the fragment
        // callback are present; any other code leaves the header state unchanged.
        if (detailWrapper != null && pageContext?.fragmentCallback != null) {
            if (resultCode == 4) {
                refreshHeaderFlag()
            }
        }
    }

    // 数据更新需要更新Header所代表的数据
    private fun refreshHeaderFlag() {
        if (ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 4) != null) {
            ASMUtils.getInterface("05d7f971423e0113fb9437816a773170", 4)
                .accessFunc(4, arrayOf<Any>(), this);
            return;
        }
        // Reads the property once, so the check below uses a single value. Example:
        // isWithoutCooperationHotel true gives true; false or a null wrapper gives false, which
        // keeps the empty header hidden.
        val detailWrapper = detailWrapper
        adapterInfo.mShowHeaderWhenEmpty =
            detailWrapper?.isWithoutCooperationHotel == true
    }
}
