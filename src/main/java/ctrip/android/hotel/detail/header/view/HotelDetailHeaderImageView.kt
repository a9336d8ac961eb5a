/*
 * Hosts the hotel detail header as an inflated layout that shows one of two states: a
 * pull-to-refresh image recycler with a page indicator list, or a fallback no-image panel with a
 * background image and a message. showHeaderImageView and showNoImageView switch between these
 * states, and both hide the placeholder view. A pull gesture does not refresh directly: the
 * listener posts pullRefreshRunnable with a 30 ms delay, that runnable calls
 * IHeaderImageView.onPullRefresh, and onPause cancels the post if it is still pending.
 */
package ctrip.android.hotel.detail.header.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase
import ctrip.android.hotel.view.common.widget.recyclable.pagerecycler.PullToRefreshRecyclerView
import ctrip.business.imageloader.CtripImageLoader
import ctrip.foundation.util.DeviceUtil

class HotelDetailHeaderImageView(val baseActivity: Activity,val iHeaderImageView: IHeaderImageView) : FrameLayout(baseActivity) {

    private var noImageContainer: View? = null
    private var headerImageView: ImageView? = null
    private var uploadImageView: ImageView? = null
    private var noImageTextView: TextView? = null

    var headIndicateRecyclerView: RecyclerView? = null
    var mPullRefreshRecyclerView: PullToRefreshRecyclerView? = null

    private var maskView: View? = null
    private var headerPlaceholderView: View?= null

    /**
     * It is held as a single field so that onPause can match and remove the same instance the pull
     * listener posted.
     */
    private val pullRefreshRunnable = Runnable {
        iHeaderImageView.onPullRefresh()
    }

    init {
        initViews()
        bindViews()
    }

    private fun initViews() {
        LayoutInflater.from(baseActivity).inflate(1006829725, this, true)
    }

    private fun bindViews() {
        noImageContainer = findViewById(1007026675)
        // The three no-image children are looked up only inside that container; if the container
        // is missing they stay null and the null-safe calls below do nothing.
        noImageContainer?.let {
            headerImageView = it.findViewById(1007026676)
            uploadImageView = it.findViewById(1007026677)
            noImageTextView = it.findViewById(1007026678)
        }

        headerPlaceholderView = findViewById(1007026696)
        maskView = findViewById(1007026689)
        // The safe cast leaves the field null if the view is missing or of another type, and then
        // every later call on it does nothing.
        mPullRefreshRecyclerView = findViewById<View>(1007026694) as? PullToRefreshRecyclerView
        mPullRefreshRecyclerView?.setPullToRefreshListener {
            mPullRefreshRecyclerView?.postDelayed(pullRefreshRunnable, 30)
        }
        headIndicateRecyclerView = findViewById<View>(1007026695) as? RecyclerView

    }

    /**
     * 设置下拉刷新递加头图展示内容距离顶部位置
     * @param marginTop int
     */
    fun updateLoadingMoreViewPosition(marginTop: Int) {
        mPullRefreshRecyclerView?.updateHeadTextImagePosition(marginTop)
    }

    fun onPause() {
        // The View's handler is null while detached. Only the delayed onPullRefresh post is
        // removed here.
        if (handler != null) {
            mPullRefreshRecyclerView?.removeCallbacks(pullRefreshRunnable)
        }
    }

    fun showNoImageView(defaultBgUrl: String, isCanUploadImage: Boolean, cacheBean: HotelDetailWrapper?) {
        mPullRefreshRecyclerView?.visibility = View.GONE
        headerPlaceholderView?.visibility = View.GONE
        noImageContainer?.visibility = View.VISIBLE
        val options = ViewFactoryManager.getDisplayImageOptionsOfHotel(null)
        CtripImageLoader.getInstance().displayImage(defaultBgUrl, headerImageView, options)
        // The upload icon and the longer prompt appear together only when uploading is allowed;
        // otherwise the icon is hidden and the shorter text is shown.
        if (isCanUploadImage) {
            uploadImageView?.visibility = View.VISIBLE
            noImageTextView?.text = "暂无图片，我要晒图"
        } else {
            uploadImageView?.visibility = View.GONE
            noImageTextView?.text = "暂无图片"
        }
        // In normal display mode the text is lifted by the header offset minus 170dp. For example,
        // an offset of 600px at density 3 (170dp = 510px) gives a 90px bottom margin, and an
        // offset under 170dp gives a negative margin.
        if (HotelDetailViewUtils.isNormalDisplayMode(cacheBean)) {
            (noImageTextView?.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin =
                HotelDetailViewUtils.getHeaderOffset(cacheBean) - DeviceUtil.getPixelFromDip(170f)
        }
    }

    fun showHeaderImageView() {
        noImageContainer?.visibility = View.GONE
        headerPlaceholderView?.visibility = View.GONE
        mPullRefreshRecyclerView?.visibility = View.VISIBLE
    }

    fun setHeaderImagePullToMode(mode: PullToRefreshBase.Mode) {
        mPullRefreshRecyclerView?.setMode(mode)
    }

    fun setHeaderMaskHeight(maskHeight: Int) {
        // The mask must sit in a RelativeLayout; with any other kind of layout params the cast
        // yields null.
        val params = maskView?.layoutParams as? RelativeLayout.LayoutParams
        params?.height = maskHeight
        maskView?.layoutParams = params
    }

    fun setSupportViewPagerMode(supportViewPagerMode: Boolean){
        mPullRefreshRecyclerView?.setSnapMode(if (supportViewPagerMode) 1 else 0)
    }
}
