/*
 * Shows a hotel detail page's facility tags as an adapter header, and a tap on them opens the
 * facility page. onPageBound installs a header creator. Creating the header builds one
 * FacilityTagPanel and lazily obtains a fragment-scoped FacilityInfoViewModel, which holds a
 * FacilityInfoRepository and whose tag LiveData is observed to refill the panel. A response with
 * module code 15 makes the repository fetch, and canAttach accepts the module only once the view
 * model holds a non-empty tag list. Every method first asks ASMUtils.getInterface for a dispatcher
 * and, when one is returned, hands the call to it instead of running its own body.
 */
package ctrip.android.hotel.detail.view.businessModule.facilityinfo

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.detail.view.businessModule.facilityinfo2.FacilityInfoRepository
import ctrip.android.hotel.detail.view.businessModule.facilityAlbum.FacilityTagPanel
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.detail.facilityinfoviewmodel.FacilityInfoViewModel
import ctrip.base.component.CtripBaseApplication
import ctrip.business.util.CheckDoubleClick

class FacilityInfoModule2 : HotelDetailModule() {
    companion object {
        private val className = FacilityInfoModule2::class.java.name

        /**
         * Returns the class's fully qualified name unless a dispatcher supplies the tag.
         */
        fun getTag(): String {
            val patch = ASMUtils.getInterface("f39752c1630e5e3cf2773a9eae2a3093", 1)
            if (patch != null) {
                return patch.accessFunc(1, arrayOf<Any?>(), this) as String
            }
            return className
        }

        /** The key of the module in the page's module map, and its name for the loaders: its tag. */
        fun getModuleKey(): String = getTag()

        fun getModuleName(): String = getTag()
    }

    /**
     * The single panel built by the header creator. It is null until the first header view is
     * requested, and tagsObserver and handleHeader do nothing while it is null.
     */
    private var facilityView: FacilityTagPanel? = null
    /**
     * Cached so that the view model, the repository and the observer registration are each made
     * once. FacilityTagsSource reads this field directly, so it returns null until obtainViewModel
     * has run.
     */
    private var viewModel: FacilityInfoViewModel? = null
    /**
     * Created together with the view model, so onDataResponse can fetch through it only after
     * that.
     */
    private var repository: FacilityInfoRepository? = null
    /**
     * Keeps the facilities-show trace to at most once per module instance, however often the
     * header is handled.
     */
    private var facilityLogged = false

    private fun obtainViewModel(): FacilityInfoViewModel? {
        // Delegate to an installed hotfix patch, if any
        val patchInfo = ASMUtils.getInterface("d208831b0d4f2e1978b3634ea337d4fa", 1)
        if (patchInfo != null) {
            return patchInfo.accessFunc(1, arrayOf<Any>(), this) as FacilityInfoViewModel?
        }
        if (viewModel != null) {
            return viewModel
        }
        // The view model lives in the fragment's ViewModelStore, so it lasts as long as the
        // fragment. The factory is built on the application instance.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            CtripBaseApplication.getInstance()
        )
        viewModel = ViewModelProvider(fragment.viewModelStore, factory)
            .get(FacilityInfoViewModel::class.java)
        // The repository is built from the current detailWrapper and given to the view model
        // before the LiveData is observed, with the fragment as lifecycle owner.
        repository = FacilityInfoRepository(detailWrapper)
        viewModel?.setFacilityInfoRepository(repository!!)
        viewModel?.data?.observe(fragment, tagsObserver)
        return viewModel
    }

    private val tagsObserver = object : Observer<List<HotelTagInformation>?> {
        override fun onChanged(result: List<HotelTagInformation>?) {
            val patchInfo = ASMUtils.getInterface("cc37e26d9c16c5ea2d66478ebadf5da3", 1)
            if (patchInfo != null) {
                patchInfo.accessFunc(1, arrayOf<Any?>(result), this)
                return
            }
            val facility = facilityView
            // The panel is refilled and the adapter refreshed only while the panel's view has a
            // parent. An update that arrives before the header is in the list is skipped here, and
            // handleHeader fills the tags later.
            if (facility?.getView()?.parent != null) {
                facility.fillTags()
                refreshAdapter()
            }
        }
    }

    private fun getFacilityTags(): List<HotelTagInformation>? {
        val patchInfo = ASMUtils.getInterface("d208831b0d4f2e1978b3634ea337d4fa", 2)
        if (patchInfo != null) {
            return patchInfo.accessFunc(2, arrayOf<Any>(), this) as List<HotelTagInformation>?
        }
        // The first call may create the view model, and the later calls return the cached one. The
        // result is the LiveData's current value, which is null until a value has been set.
        if (obtainViewModel() != null && obtainViewModel()?.data != null) {
            return obtainViewModel()?.data?.getValue()
        }
        return null
    }

    override fun onPageBound() {
        val patchInfo = ASMUtils.getInterface("d208831b0d4f2e1978b3634ea337d4fa", 3)
        if (patchInfo != null) {
            patchInfo.accessFunc(3, arrayOf<Any>(), this)
            return
        }
        // The adapter has no rows of its own, and the module's content is its header.
        // mShowHeaderWhenEmpty keeps that header shown even though the adapter is empty.
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(activity,
            object : AdapterInfo.HeaderCreator("FacilityInfoModule") {
                override fun onCreateHeaderView(): View {
                    val patchInfo = ASMUtils.getInterface("9713e8f19d2e4566b497da4185e285fc", 1)
                    if (patchInfo != null) {
                        return patchInfo.accessFunc(1, arrayOf<Any>(), this) as View
                    }
                    // The panel is built only once and wired to clickListener and dataSource.
                    // obtainViewModel is then called so that the tag observer is registered before
                    // the header view is returned.
                    if (facilityView == null) {
                        facilityView = FacilityTagPanel(activity)
                        facilityView!!.setClickListener(clickListener)
                        facilityView!!.setDataFetcher(dataSource)
                    }
                    obtainViewModel()
                    return facilityView!!.getView()
                }

                override fun onCreatePinnedHeaderView(): View? {
                    val patchInfo = ASMUtils.getInterface("9713e8f19d2e4566b497da4185e285fc", 2)
                    if (patchInfo != null) {
                        return patchInfo.accessFunc(2, arrayOf(), this) as View?
                    }
                    return null
                }

                override fun handleHeader(adapterInfo: AdapterInfo) {
                    val patchInfo = ASMUtils.getInterface("9713e8f19d2e4566b497da4185e285fc", 3)
                    if (patchInfo != null) {
                        patchInfo.accessFunc(3, arrayOf(adapterInfo), this)
                        return
                    }
                    // Runs every time the adapter handles the header. The show trace fires only on
                    // the first pass, but the tags are refilled from dataSource on every pass.
                    if (isAvailable && facilityView != null) {
                        if (!facilityLogged) {
                            HotelActionLogUtil.logTrace(
                                "htl_c_app_facilities_show",
                                hashMapOf<String, Any?>(
                                    "hotelid" to detailWrapper?.getHotelMasterId()?.toString()
                                )
                            )
                            facilityLogged = true
                        }
                        facilityView!!.fillTags()
                    }
                }

            }, false)
        adapterInfo.mShowHeaderWhenEmpty = true
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            val patchInfo = ASMUtils.getInterface("f39a222c669c2d68393bd6a787f22261", 1)
            if (patchInfo != null) {
                patchInfo.accessFunc(1, arrayOf<Any?>(view), this)
                return
            }
            // A tap that CheckDoubleClick reports as a fast double click is dropped before any
            // logging or navigation.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return
            }
            val wrapper = detailWrapper
            HotelActionLogUtil.logTrace(
                "htl_c_app_dtl_click",
                hashMapOf<String, Any?>(
                    "type" to "2",
                    "hotelid" to wrapper.getHotelMasterId().toString()
                )
            )
            (fragment as? HotelDetailPeaCockFragment)?.gotoH5HotelSellingPointPage("&showtab=isfacility", "facility")
        }
    }

    /**
     * Gives the panel its tags from the view model's current LiveData value. It does not create
     * the view model.
     */
    private inner class FacilityTagsSource : FacilityTagPanel.TagDataFetcher {
        override fun fetchTags(): List<HotelTagInformation>? {
            val patchInfo = ASMUtils.getInterface("7f394e833bf56e5c4fe2cad6dcdbdfac", 1)
            if (patchInfo != null) {
                return patchInfo.accessFunc(1, arrayOf<Any?>(), this) as List<HotelTagInformation>?
            }
            if (viewModel != null && viewModel?.data != null) {
                return viewModel?.data?.getValue()
            }
            return null
        }
    }

    private val dataSource = FacilityTagsSource()

    override fun canAttach(): Boolean {
        val patchInfo = ASMUtils.getInterface("d208831b0d4f2e1978b3634ea337d4fa", 4)
        if (patchInfo != null) {
            return patchInfo.accessFunc(4, arrayOf<Any>(), this) as Boolean
        }
        // For example, null tags give false, an empty list gives false, and a single tag gives
        // true, provided isAvailable holds.
        if (!isAvailable) {
            return false
        }
        val tags = getFacilityTags()
        return tags != null && tags.isNotEmpty()
    }

    override fun onDataResponse(moduleCode: Int, agent: String?, response: ResponseModel?, success: Boolean) {
        val patchInfo = ASMUtils.getInterface("d208831b0d4f2e1978b3634ea337d4fa", 5)
        if (patchInfo != null) {
            patchInfo.accessFunc(
                5,
                arrayOf<Any?>(moduleCode, agent, response, (if (success) 1 else 0).toByte()),
                this
            )
            return
        }
        // A response with any other module code returns here and never reaches
        // super.onDataResponse.
        if (15 != moduleCode) {
            return
        }
        // The repository is null until obtainViewModel has run. In that case no fetch is made, but
        // super.onDataResponse is still called.
        val repo = repository
        if (repo != null) {
            repo.getData()
        }
        super.onDataResponse(moduleCode, agent, response, success)
    }
}
