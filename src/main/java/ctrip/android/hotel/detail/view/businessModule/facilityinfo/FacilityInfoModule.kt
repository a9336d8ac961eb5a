/*
 * Shows the hotel's facility tags and pictures as a list header panel on the detail page. The view
 * model is looked up lazily from the fragment's view model store. A repository built from the
 * detail wrapper is set on it, and observers on its tag and picture data refresh the panel while
 * it is mounted. The panel reads current values through DataProvider. The module attaches only
 * when available and holding at least one tag, and it forwards only task code 15 responses to the
 * base module.
 */
package ctrip.android.hotel.detail.view.businessModule.facilityinfo

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.contract.model.HotelFacilityImage
import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.detail.view.businessModule.facilityinfo2.ChildFriendlyFacilityRepository
import ctrip.android.hotel.detail.view.businessModule.facilityAlbum.FacilityPanel
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel.ChildFriendlyFacilityInfoViewModel
import ctrip.base.component.CtripBaseApplication
import ctrip.business.util.CheckDoubleClick

/**
 * 设施展示模块 子儿童标签
 */
class FacilityInfoModule : HotelDetailModule() {
    companion object {
        val TAG: String = FacilityInfoModule::class.java.name

        /** The key of the module in the page's module map, and its name for the loaders: the class name. */
        fun getModuleKey(): String = TAG

        /**
         * Returns the same value as getModuleKey.
         */
        fun getModuleName(): String = TAG
    }

    // 独立的数据仓库
    private var viewModel: ChildFriendlyFacilityInfoViewModel? = null
    private var repository: ChildFriendlyFacilityRepository? = null

    //子儿童view
    private var view: FacilityPanel? = null

    // header是否添加过
    private var headerIsAdd = false

    /**
     * Registered once, in initViewModel, with the fragment as lifecycle owner.
     */
    private val tagObserve = Observer<List<HotelTagInformation>> { handleTagsChanged(it) }

    private val pictureObserve = Observer<List<HotelFacilityImage>> { handlePicturesChanged(it) }

    private val clickListener = View.OnClickListener {
        // Rapid repeated taps are dropped. A fragment that is not a HotelDetailPeaCockFragment
        // makes the click do nothing.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return@OnClickListener
        } else {
            (fragment as? HotelDetailPeaCockFragment)?.gotoH5HotelSellingPointPage(
                "&showtab=isfacility",
                "facility"
            )
        }
    }

    private val dataProvider = DataProvider()

    // 仅当面板已挂载到界面上时才刷新
    private fun handleTagsChanged(newTags: List<HotelTagInformation>?) {
        // A panel whose root has no parent is not on screen, so refresh and adapter update are
        // skipped until handleHeader runs.
        if (view?.getRootView()?.parent != null) {
            view!!.refresh()
            refreshAdapter()
        }
    }

    private fun handlePicturesChanged(newPictures: List<HotelFacilityImage>?) {
        // This returns early both when the panel is null and when it is unmounted, so view is
        // non-null below.
        view?.getRootView()?.parent ?: return
        view!!.refresh()
        refreshAdapter()
    }

    private inner class DataProvider : FacilityPanel.DataFetcher {
        override fun getTags(): List<HotelTagInformation>? {
            // Null when the view model or its data holder is missing, otherwise the holder's
            // current value, which may itself be null.
            return if (viewModel?.data != null) viewModel?.data?.value else null
        }

        // 图片列表为空时返回null
        override fun getPictures(): List<HotelFacilityImage>? {
            // An empty picture list is reported as null, so the panel sees no data and empty data
            // the same way.
            if (viewModel?.pictureData?.value != null) {
                if (viewModel?.pictureData?.value?.size == 0) {
                    return null
                }
                return viewModel?.pictureData?.value
            }
            return null
        }
    }

    /**
     * Only the first call does the setup, so the repository and both observers are created and
     * registered once per module. Later calls return the cached instance.
     */
    private fun initViewModel(): ChildFriendlyFacilityInfoViewModel? {
        if (viewModel != null) {
            return viewModel
        }
        viewModel = ViewModelProvider(
            fragment.viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(CtripBaseApplication.getInstance())
        )
            .get(ChildFriendlyFacilityInfoViewModel::class.java)

        repository = ChildFriendlyFacilityRepository(detailWrapper = detailWrapper)
        viewModel?.setFacilityInfoRepository(repository!!)
        viewModel?.data?.observe(fragment, tagObserve)
        viewModel?.pictureData?.observe(fragment, pictureObserve)
        return viewModel
    }

    /**
     * The first call here, usually from canAttach, is what creates the view model and starts
     * observing.
     */
    private fun getTags(): List<HotelTagInformation>? {
        return if (initViewModel()?.data != null) initViewModel()?.data?.value else null
    }

    override fun onPageBound() {
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(activity, object : AdapterInfo.HeaderCreator("FacilityInfoModule") {
            override fun onCreatePinnedHeaderView(): View? {
                return null
            }

            override fun onCreateHeaderView(): View? {
                // The panel is built once and reused, so repeated header creation returns the same
                // root view.
                if (view == null) {
                    view = FacilityPanel(activity)
                    view!!.setClickListener(clickListener)
                    view!!.setDataFetcher(dataProvider)
                }
                return view!!.getRootView()
            }

            override fun handleHeader(adapterInfo: AdapterInfo) {
                // Nothing is refreshed until the module is available and the header view has been
                // created.
                if (isAvailable && view != null) {
                    if (!headerIsAdd) {
                        headerIsAdd = true
                    }
                    view!!.refresh()
                }
            }


        }, false)
        // Keeps the header visible even though the adapter has no rows.
        adapterInfo.mShowHeaderWhenEmpty = true
    }

    override fun canAttach(): Boolean {
        if (!isAvailable) return false
        // Null tags give false, an empty list gives false, and one tag gives true.
        return getTags()?.isNotEmpty() ?: false
    }

    override fun onDataResponse(taskCode: Int, requestID: String?, response: ResponseModel?, isDefaultData: Boolean) {
        // Any other task code is ignored and never reaches the base handler.
        if (15 != taskCode) {
            return
        }
        super.onDataResponse(taskCode, requestID, response, isDefaultData)
    }
}
