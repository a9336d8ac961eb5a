/*
 * Adds a selling-point header section to the hotel detail page. bindPage creates a new
 * SellingPointController from the detail data. onPageBound builds an empty AdapterInfo whose
 * header creator reuses that controller's root view, or inflates a new one and binds it. The
 * header is set to show even when the section has no rows. Each method first asks ASMUtils for an
 * interface under its key and index, and skips its own body when one is returned.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.view.View
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.view.base.SellingPointController
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.foundation.util.LogUtil

class SloganModule : HotelDetailModule() {
    /**
     * Null until initSloganHelper runs on an attached module with detail data; the header creator
     * reaches it only through safe calls.
     */
    private var sloganHelper: SellingPointController? = null

    companion object {
        fun getSloganHelper(module: SloganModule): SellingPointController? {
            return module.sloganHelper
        }
    }

    override fun bindPage(moduleInteractHandler: HotelDetailHeaderState) {
        if (ASMUtils.getInterface("bf23ed017e4308e9edb3ede454177652", 1) != null) {
            ASMUtils.getInterface("bf23ed017e4308e9edb3ede454177652", 1).accessFunc(1, arrayOf<Any>(moduleInteractHandler), this);
            return;
        }
        super.bindPage(moduleInteractHandler)
        // 重新绑定时需要重新创建sloganHelper对象
        initSloganHelper()
    }
    override fun onPageBound() {
        if (ASMUtils.getInterface("bf23ed017e4308e9edb3ede454177652", 2) != null){
            ASMUtils.getInterface("bf23ed017e4308e9edb3ede454177652", 2).accessFunc(2, arrayOf<Any>(), this);
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
            activity2,
            object : AdapterInfo.HeaderCreator("Slogan") {
                override fun onCreateHeaderView(): View? {
                    if (ASMUtils.getInterface("82cdf03478451e6e07571bc621c70503", 1) != null) {
                        return ASMUtils.getInterface("82cdf03478451e6e07571bc621c70503", 1)
                            .accessFunc(1, arrayOf<Any>(), this) as View?;
                    }
                    // With no helper, a fresh layout is inflated on every call and never bound,
                    // because the safe call skips bindView.
                    var view: View? = sloganHelper?.getRootView()
                    if (view == null) {
                        view = View.inflate(activity2, R.layout.detail_selling_point_wrapper, null)
                        sloganHelper?.bindView(view)
                    }
                    // Runs on every header creation, whether the view was cached or just inflated.
                    sloganHelper?.showBottomPic()
                    view?.tag = "header"
                    return view
                }

                // The only work here is the ASMUtils dispatch; the helper's view is bound when it
                // is created above.
                override fun handleHeader(adapterInfo: AdapterInfo) {
                    if (ASMUtils.getInterface("82cdf03478451e6e07571bc621c70503", 3) != null) {
                        ASMUtils.getInterface("82cdf03478451e6e07571bc621c70503", 3)
                            .accessFunc(3, arrayOf<Any>(adapterInfo), this);
                        return;
                    }
                }

                override fun onCreatePinnedHeaderView(): View? {
                    if (ASMUtils.getInterface("82cdf03478451e6e07571bc621c70503", 2) != null) {
                        return ASMUtils.getInterface("82cdf03478451e6e07571bc621c70503", 2)
                            .accessFunc(2, arrayOf<Any>(), this) as View?;
                    }
                    return null
                }
            },
            false
        )
        // Unlike the cooperation header, this one stays visible when the section has no rows.
        adapterInfo?.mShowHeaderWhenEmpty = true
        LogUtil.f("", "---HotelSloganModule 333:" + adapterInfo?.mShowHeaderWhenEmpty)
    }

    private fun initSloganHelper() {
        if (ASMUtils.getInterface("bf23ed017e4308e9edb3ede454177652", 3) != null) {
            ASMUtils.getInterface("bf23ed017e4308e9edb3ede454177652", 3).accessFunc(3, arrayOf<Any>(), this);
            return;
        }
        // A detached module or missing detail data leaves the previous helper in place, and that
        // helper may be null.
        if (!isDetached && detailWrapper != null) {
            // Only the oversea flag goes to the constructor; the fragment and the detail data are
            // set right after.
            val flag = detailWrapper!!.isOverseaHotel
            sloganHelper = SellingPointController(flag)
            sloganHelper?.let {
                it.setCurrentFragment(fragment)
                it.setDetailWrapper(detailWrapper)
            }
        }
    }
}
