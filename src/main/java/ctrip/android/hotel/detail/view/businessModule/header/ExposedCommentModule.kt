/*
 * Builds a comment-section header for the hotel detail list that stays hidden until comment rating
 * data arrives. On page binding, the module creates a CommentSectionView from the detail wrapper,
 * gets the exposed-comment ViewModel keyed to the fragment, and observes its rating LiveData, with
 * the header starting hidden when empty. The header view is built lazily when the adapter asks for
 * it. The first non-null rating sends one exposure trace and flips the show flag. The controller
 * must exist before any rating arrives, since logCommentShow does nothing without it.
 */
package ctrip.android.hotel.detail.view.businessModule.header

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ctrip.android.hotel.contract.model.CommentRating
import ctrip.android.hotel.detail.view.base.peacock.comment.CommentSectionView
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.detail.exposedcomment.HotelDetailExposedCommentViewModel

class ExposedCommentModule : HotelDetailModule() {
    private var peacockController: CommentSectionView? = null
    private var viewModel: HotelDetailExposedCommentViewModel? = null

    /**
     * Keeps the exposure trace to one send per module instance, even if the rating LiveData emits
     * many times.
     */
    private var logShown = false

    override fun onPageBound() {
        if (isDetached) return
        // Order matters: observeCommentRating returns early when viewModel is null, and
        // logCommentShow returns early when the controller is null.
        initPeacockController()
        initViewModel()
        observeCommentRating()

        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
            activity, object : AdapterInfo.HeaderCreator("Test") {
                override fun onCreateHeaderView(): View? {
                    var root = peacockController?.rootView
                    if (root == null) {
                        // When the controller has no root yet, the ripple layout is inflated and
                        // passed to bindViews; the !! relies on inflate returning a View.
                        root = View.inflate(activity, R.layout.p_detail_comment_section_ripple, null)
                        peacockController?.bindViews(root!!)
                    }
                    root?.tag = "header"
                    return root
                }

                override fun onCreatePinnedHeaderView(): View? {
                    return null
                }
            },
            false
        ).apply {
            type = ExposedCommentModule::class.java.name
            // Starts hidden; only logCommentShow sets this to true.
            mShowHeaderWhenEmpty = false
        }
    }

    // Logs the first exposure and lets the header show once comment data has arrived
    private fun logCommentShow() {
        // Without a controller, neither the trace nor the visibility change happens.
        if (peacockController == null) return

        if (!logShown) {
            HotelActionLogUtil.logTrace(
                "htl_c_app_comment_show",
                hashMapOf("hotelid" to detailWrapper?.hotelMasterId?.toString())
            )
            logShown = true
        }
        adapterInfo.mShowHeaderWhenEmpty = true
    }

    private fun initViewModel() {
        if (isDetached) return

        // The provider keys the instance to the fragment's ViewModelStore, so other callers asking
        // with the same fragment and class get the same ViewModel; NewInstanceFactory needs a
        // no-argument constructor.
        viewModel = ViewModelProvider(fragment as ViewModelStoreOwner, ViewModelProvider.NewInstanceFactory())
            .get(HotelDetailExposedCommentViewModel::class.java)
    }

    private fun initPeacockController() {
        // Precondition: detailWrapper must already be set before onPageBound, or these !! calls
        // throw.
        peacockController = CommentSectionView(detailWrapper!!.isOverseaHotel)
        peacockController?.fragment = fragment
        peacockController?.setMasterHotelId(detailWrapper!!.hotelMasterId)
        peacockController?.setTopSetLabels(detailWrapper!!.commentLabelList)
    }

    private fun observeCommentRating() {
        val viewModel = viewModel ?: return
        // The fragment is the lifecycle owner. If mCommentRating is null, no observer is attached.
        // Null emissions are ignored, so the header stays hidden until a real rating comes.
        viewModel.mCommentRating?.observe(fragment, object : Observer<CommentRating?> {
            override fun onChanged(commentRating: CommentRating?) {
                if (commentRating != null) {
                    logCommentShow()
                }
            }
        })
    }
}
