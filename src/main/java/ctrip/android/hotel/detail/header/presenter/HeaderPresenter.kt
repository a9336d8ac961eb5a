/*
 * Builds and runs the photo header at the top of a hotel detail page. bindContainer creates a
 * HotelDetailHeaderImageView inside a RelativeLayout, attaches a HotelHeaderImageAdapter to its
 * recycler and creates the HeaderStretchController. bindWrapper then loads the data, chooses the
 * gallery or the no-image layout, sizes the header and fills the bullet tip. Touches go to the
 * stretch controller, and adapter callbacks either start the bullet screen through
 * HeaderImagePresenter or show and hide the FlipperController. Scrolling logs gallery slides and
 * reports each picture ID once. Every method first asks ASMUtils.getInterface for a handler at its
 * own index; if one exists, the method hands its arguments to accessFunc and returns without
 * running its own body.
 */
package ctrip.android.hotel.detail.header.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.R
import ctrip.android.hotel.detail.header.adapter.HotelHeaderImageAdapter
import ctrip.android.hotel.detail.header.view.HotelDetailHeaderImageView
import ctrip.android.hotel.detail.header.view.IHeaderImageView
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.BaseActivity
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.UI.utils.HotelLogUtil
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.DeviceUtil

import java.util.HashMap
import java.util.HashSet

/**
 * Implements IHeaderImageView so the header view can call onPullRefresh. wrapper and activity are
 * fixed at construction. bindWrapper makes its layout choices from the wrapper passed to it, while
 * tip text, picture tracing and album jumps read the constructor's wrapper.
 */
class HeaderPresenter(private val wrapper: HotelDetailWrapper?, private val activity: BaseActivity?) : IHeaderImageView {
    private var headerImageView: HotelDetailHeaderImageView? = null
    private var tipView: View? = null
    private var photoAdapter: HotelHeaderImageAdapter? = null
    private var scrollHelper: HeaderStretchController? = null
    private var container: ViewGroup? = null
    private var containerId: Int = 0
    private var fragment: Fragment? = null
    /**
     * Only showTip assigns this field, and it only sets it to true, so the tip animates at most
     * once for each presenter.
     */
    private var tipShown: Boolean = false
    private var mediator: FlipperController? = null
    private var lastScrollX = 0
    /**
     * Adapter position seen at the previous scroll callback. It starts at 0, so the first scroll
     * away from position 0 is not logged as a slide.
     */
    private var lastFirstVisible = 0
    /**
     * True when isNormalDisplayMode holds. In that mode no tip view is built, picture tracing
     * stops early and the header takes its height from getHeaderOffset. bindWrapper recomputes it,
     * but initHeaderView has already used the constructor's value.
     */
    private var customHeaderMode: Boolean = HotelDetailViewUtils.isNormalDisplayMode(wrapper)
    /**
     * Receives the same fragment and container as this presenter and runs the bullet screen when
     * startBulletScreen posts to it.
     */
    private var bulletController: HeaderImagePresenter? = HeaderImagePresenter(wrapper, activity)
    /**
     * Picture IDs already reported. Duplicates are keyed by pictureID, not by position, so
     * scrolling back or rebinding never reports the same picture twice.
     */
    private var shownPictureIds = HashSet<Long>()

    /**
     * Returns the constructor's wrapper. The click listener and slide logging read it through this
     * method.
     */
    fun getWrapper(): HotelDetailWrapper? {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 28) != null) {
            return ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 28)
                .accessFunc(28, arrayOf<Any?>(), this) as HotelDetailWrapper?
        }
        return wrapper
    }

    fun getFragment(): Fragment? {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 3) != null) {
            return ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as Fragment?
        }
        return fragment
    }

    fun setMediator(mediator: FlipperController) {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 5) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 5)
                .accessFunc(5, arrayOf<Any?>(mediator), this)
            return
        }
        this.mediator = mediator
    }

    /**
     * Does nothing when there is no tip view, when the tip was already shown or in custom header
     * mode. It marks the tip as shown before animating, so repeated calls do not stack animations.
     */
    fun showTip() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 6) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 6).accessFunc(6, arrayOf<Any?>(), this)
            return
        }
        if (tipView == null || tipShown || customHeaderMode) {
            return
        }
        tipShown = true
        tipView?.setVisibility(View.VISIBLE)
        showTipAnimation()
    }

    fun pauseHeader() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 7) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 7).accessFunc(7, arrayOf<Any?>(), this)
            return
        }
        headerImageView?.onPause()
    }

    /**
     * Also forwards the fragment to bulletController. Call it before bindContainer, because
     * initHeaderView builds the adapter from this fragment and its context.
     */
    fun setFragment(fragment: Fragment?) {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 8) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 8)
                .accessFunc(8, arrayOf<Any?>(fragment), this)
            return
        }
        this.fragment = fragment
        this.bulletController?.setFragment(fragment)
    }

    /**
     * The order matters. initHeaderView creates the header view and the adapter,
     * setupScrollListener attaches that adapter to the view's recycler, and createScrollHelper
     * wraps the same view. Calling this again adds a second header view to the layout.
     */
    fun bindContainer(container: ViewGroup?, containerId: Int) {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 9) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 9)
                .accessFunc(9, arrayOf<Any?>(container, containerId), this)
            return
        }
        this.containerId = containerId
        this.container = container
        this.initHeaderView()
        setupScrollListener()
        createScrollHelper()
        this.bulletController?.setContainer(container, containerId)
    }

    /**
     * Does little before bindContainer has run, because the adapter, header view and scroll helper
     * are still null and every call on them is skipped.
     */
    fun bindWrapper(wrapper: HotelDetailWrapper?) {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 10) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 10)
                .accessFunc(10, arrayOf<Any?>(wrapper), this)
            return
        }
        // In custom mode the view's height and the stretch controller's height both come from
        // getHeaderOffset, so the stretch math matches the laid-out header.
        customHeaderMode = HotelDetailViewUtils.isNormalDisplayMode(wrapper)
        if (customHeaderMode) {
            headerImageView?.layoutParams?.height = HotelDetailViewUtils.getHeaderOffset(wrapper)
            scrollHelper?.setHeaderHeight(HotelDetailViewUtils.getHeaderOffset(wrapper))
        }
        photoAdapter?.updateData(wrapper)
        // With at least one image the gallery is shown. With none but a loaded response, the
        // bullet screen starts right away and a placeholder is shown. With no response yet, the
        // header is left unchanged.
        if ((photoAdapter?.itemCount ?: 0) > 0) {
            showHeaderImage()
        } else if (hasDetailResponse(wrapper)) {
            startBulletScreen()
            showNoImageHeader()
        }
        val detailResponse = wrapper?.detailResponse
        val tags = detailResponse?.tags
        // Once a response exists, the 75dp mask is applied when tags is null or non-empty. Only an
        // empty tag list skips it.
        if (hasDetailResponse(wrapper)
            && (wrapper == null
                    || detailResponse == null
                    || tags == null
                    || tags.size != 0)
        ) {
            headerImageView?.setHeaderMaskHeight(DeviceInfoUtil.getPixelFromDip(75f))
        }
        if (customHeaderMode) {
            // The loading-more view sits at a quarter of the header offset; an 800px offset puts
            // it at 200px.
            headerImageView?.updateLoadingMoreViewPosition(HotelDetailViewUtils.getHeaderOffset(wrapper) / 4)
        } else {
            // Outside custom mode, a loaded response marked isMinSuHotel or isShowMINJUUI shrinks
            // the header to 170dp, and the stretch controller gets the same height.
            if (hasDetailResponse(wrapper)
                && ((wrapper != null && wrapper.isMinSuHotel
                        || (wrapper != null && wrapper.isShowMINJUUI)))
            ) {
                val params = headerImageView?.layoutParams
                params?.height = DeviceInfoUtil.getPixelFromDip(170f)
                scrollHelper?.setHeaderHeight(DeviceInfoUtil.getPixelFromDip(170f))
            }
        }
        // Runs last and reads the constructor's wrapper, not the parameter.
        updateTipContent()
    }

    /**
     * The event goes to both onTouchEvent overloads; only the second receives the last flag. On
     * the delegated path the flag is passed as a byte, 1 or 0.
     */
    fun dispatchScrollEvent(event: MotionEvent, last: Boolean) {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 11) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 11)
                .accessFunc(11, arrayOf<Any?>(event, (if (last) 1 else 0).toByte()), this)
            return
        }
        this.scrollHelper?.onTouchEvent(event)
        this.scrollHelper?.onTouchEvent(event, last)
    }

    /**
     * Shows the default large image URL as a placeholder. Upload permission comes from the
     * constructor's wrapper and falls back to false when it is null.
     */
    private fun showNoImageHeader() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 12) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 12).accessFunc(12, arrayOf<Any?>(), this)
            return
        }
        val keyVals: MutableMap<String, String> = HashMap()
        keyVals["pagecode"] = "Hotel_DetailMulti_Cell"
        headerImageView?.let {
            val url = HotelUtils.getDefaultLargeImageUrl()
            it.showNoImageView(url, wrapper?.isCanUploadImage ?: false, wrapper)
        }
    }

    /**
     * Pull-from-end is enabled only with more than two images, so 3 images give PULL_FROM_END and
     * 2 give DISABLED. The visible pictures are then reported.
     */
    private fun showHeaderImage() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 13) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 13).accessFunc(13, arrayOf<Any?>(), this)
            return
        }
        headerImageView?.showHeaderImageView()
        if ((photoAdapter?.itemCount ?: 0) > 2) {
            headerImageView?.setHeaderImagePullToMode(PullToRefreshBase.Mode.PULL_FROM_END)
        } else {
            headerImageView?.setHeaderImagePullToMode(PullToRefreshBase.Mode.DISABLED)
        }
        tracePictureOnSnap()
    }

    /**
     * Needs fragment to be set beforehand for the adapter's context.
     */
    private fun initHeaderView() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 14) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 14).accessFunc(14, arrayOf<Any?>(), this)
            return
        }
        photoAdapter = HotelHeaderImageAdapter(fragment?.context, fragment)
        // A tap opens the album through the fragment and logs the click with the tapped position.
        photoAdapter?.setListener(object : HotelHeaderImageAdapter.OnImageClickListener {
            override fun onImageClick(model: HotelBasicImageViewModel?, pos: Int) {
                if (ASMUtils.getInterface("42da816df2c94f014f90fa48c511d9a8", 1) != null) {
                    ASMUtils.getInterface("42da816df2c94f014f90fa48c511d9a8", 1)
                        .accessFunc(1, arrayOf<Any?>(model, pos), this)
                    return
                }
                jumpToAlbum(model)
                HotelDetailViewUtils.logPhotoItemClick(getWrapper(), pos)
                val ubtMap: MutableMap<String, Any> = HashMap()
                try {
                    val masterhotelid = getWrapper()?.hotelMasterId
                    ubtMap["masterhotelid"] = masterhotelid.toString()
                } catch (e: Exception) {
                }
            }
        })
        // When content is ready the bullet screen starts, when content is cleared the flipper is
        // shown, and when content changes the flipper is hidden.
        photoAdapter?.setCallback(object : HotelHeaderImageAdapter.HeaderStateCallback {
            override fun onContentReady() {
                if (ASMUtils.getInterface("1b9a9c943ecf737aa2d30a94af9ddc7f", 1) != null) {
                    ASMUtils.getInterface("1b9a9c943ecf737aa2d30a94af9ddc7f", 1).accessFunc(1, arrayOf<Any?>(), this)
                    return
                }
                startBulletScreen()
            }

            override fun onContentCleared() {
                if (ASMUtils.getInterface("1b9a9c943ecf737aa2d30a94af9ddc7f", 2) != null) {
                    ASMUtils.getInterface("1b9a9c943ecf737aa2d30a94af9ddc7f", 2).accessFunc(2, arrayOf<Any?>(), this)
                    return
                }
                notifyMediatorShown()
            }

            override fun onContentChanged() {
                if (ASMUtils.getInterface("1b9a9c943ecf737aa2d30a94af9ddc7f", 3) != null) {
                    ASMUtils.getInterface("1b9a9c943ecf737aa2d30a94af9ddc7f", 3).accessFunc(3, arrayOf<Any?>(), this)
                    return
                }
                notifyMediatorHidden()
            }
        })
        // The header is attached only if the view with containerId is a RelativeLayout. Otherwise
        // the header view is still created but never added to the layout.
        val layout = container?.findViewById<RelativeLayout>(containerId)
        val rootView: RelativeLayout? = if (layout is RelativeLayout) {
            layout
        } else {
            null
        }
        // With no activity there is no header view, and every later call made through
        // headerImageView does nothing.
        headerImageView = activity?.let { HotelDetailHeaderImageView(it, this) }

        // The header fills the width, uses the header offset as its height and is pinned to the
        // bottom of the root.
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            HotelDetailViewUtils.getHeaderOffset(wrapper)
        )
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        if (rootView != null) {
            rootView.addView(headerImageView, lp)
        }
        // The tip exists only outside custom mode. It starts at alpha 0, so it stays invisible
        // until showTipAnimation fades it in.
        if (!customHeaderMode) { //先初始化，设置透明度为0
            val tipLp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // A -24dp top margin with a 24dp height places the tip just above the root's top edge,
            // and showTipAnimation slides it down from there.
            tipLp.topMargin = DeviceInfoUtil.getPixelFromDip(-24f)
            tipLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            tipLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            // Inflated with no parent; tipLp supplies its layout parameters when it is added
            // below.
            tipView = View.inflate(container?.context, R.layout.layout_bullet_tip_view, null)
            tipView?.alpha = 0f
            tipLp.height = DeviceInfoUtil.getPixelFromDip(24f)
            val background = HotelDrawableUtils.build_r24_stroke_b2000000()
            tipView?.background = background
            rootView?.addView(tipView, tipLp)
        }
    }

    /**
     * The text is cleared first so an old summary never remains. The summary and head image are
     * filled only outside custom mode and only when the summary is not empty. The casts assume the
     * tip layout contains both bullet_iv and bullet_tv.
     */
    private fun updateTipContent() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 15) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 15).accessFunc(15, arrayOf<Any?>(), this)
            return
        }
        tipView?.let {
            val bulletImg = it.findViewById<View>(R.id.bullet_iv) as ImageView
            val bulletText = it.findViewById<View>(R.id.bullet_tv) as TextView
            bulletText.text = ""
            if (!customHeaderMode) {
                if (wrapper != null) {
                    val info = wrapper.getbulletScreenInfo()
                    if (!TextUtils.isEmpty(info.summary)) {
                        bulletText.text = info.summary
                        CtripImageLoader.getInstance().displayImage(info.headUrl, bulletImg)
                    }
                }
            }
        }
    }

    /**
     * Exits when the tip has no context or there is nothing to show, so an empty summary leaves
     * the tip hidden at alpha 0.
     */
    private fun showTipAnimation() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 16) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 16).accessFunc(16, arrayOf<Any?>(), this)
            return
        }
        if (tipView?.getContext() == null) {
            return
        }
        val bulletInfo = wrapper?.getbulletScreenInfo()
        if (TextUtils.isEmpty(bulletInfo?.summary)) {
            return
        }
        // The slide distance is 26dp plus 1.5 times the status bar height. If 26dp converts to
        // 78px and the status bar is 72px, the tip moves 78 + 72 + 36 = 186px.
        val screenH: Float = DeviceUtil.getPixelFromDip(26F) + HotelUtils.getHotelStatusBarHeight(tipView?.getContext()) * 1.0f + HotelUtils.getHotelStatusBarHeight(tipView?.getContext()) * 1.0f / 2
        // The move starts from the tip's current translation, so the show and hide moves stay
        // relative and cancel each other out.
        val tipY = tipView?.translationY!!
        val tipYAnim = ObjectAnimator.ofFloat(tipView, "translationY", tipY, tipY + screenH)
        val alphaAnim = ObjectAnimator.ofFloat(tipView, "alpha", tipView?.alpha!!, 1f)
        val animatorSet = AnimatorSet()
        // Applies to both animators, so the slide and the fade run together for 300ms.
        animatorSet.duration = 300
        if (animatorSet.isRunning) {
            animatorSet.cancel()
            animatorSet.removeAllListeners()
        }
        // When the slide-in ends, hideTipAnimation is posted 3000ms later on the looper of the
        // thread that ran the end callback.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (ASMUtils.getInterface("030919f5ae0e63e514568ae9db648068", 1) != null) {
                    ASMUtils.getInterface("030919f5ae0e63e514568ae9db648068", 1)
                        .accessFunc(1, arrayOf<Any?>(animation), this)
                    return
                }
                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        if (ASMUtils.getInterface("0d82af63e422dd6eacaa5e0149d61c04", 1) != null) {
                            ASMUtils.getInterface("0d82af63e422dd6eacaa5e0149d61c04", 1)
                                .accessFunc(1, arrayOf<Any?>(), this)
                            return
                        }
                        hideTipAnimation()
                    }
                }, 3000)
            }
        })
        animatorSet.playTogether(tipYAnim, alphaAnim)
        animatorSet.start()
    }

    /**
     * Mirrors showTipAnimation. It moves the tip up by the same computed distance and fades it to
     * alpha 0 over 300ms, then passes tipView to ViewHideListener when the animation finishes.
     */
    private fun hideTipAnimation() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 17) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 17).accessFunc(17, arrayOf<Any?>(), this)
            return
        }
        if (tipView?.getContext() == null) {
            return
        }
        val screenH: Float =
            DeviceUtil.getPixelFromDip(26F) + HotelUtils.getHotelStatusBarHeight(tipView?.getContext()) * 1.0f + HotelUtils.getHotelStatusBarHeight(tipView?.getContext()) * 1.0f / 2
        val tipY = tipView?.translationY!!
        val tipYAnim = ObjectAnimator.ofFloat(tipView, "translationY", tipY, tipY - screenH)
        tipYAnim.duration = 300
        val alphaAnim = ObjectAnimator.ofFloat(tipView, "alpha", tipView?.alpha!!, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        if (animatorSet.isRunning) {
            animatorSet.cancel()
            animatorSet.removeAllListeners()
        }
        animatorSet.playTogether(tipYAnim, alphaAnim)
        animatorSet.addListener(ViewHideListener(tipView))
        animatorSet.start()
    }

    /**
     * Posts to the main looper, so the bullet screen starts on the main thread after the current
     * message has finished, even when an adapter callback triggers it.
     */
    private fun startBulletScreen() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 18) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 18).accessFunc(18, arrayOf<Any?>(), this)
            return
        }
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (ASMUtils.getInterface("7862b7cac42350f8f1598c8f17c046c6", 1) != null) {
                    ASMUtils.getInterface("7862b7cac42350f8f1598c8f17c046c6", 1).accessFunc(1, arrayOf<Any?>(), this)
                    return
                }
                bulletController?.startBulletScreen()
            }
        })
    }

    /**
     * 创建滚动控制辅助类
     */
    private fun createScrollHelper() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 19) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 19).accessFunc(19, arrayOf<Any?>(), this)
            return
        }
        // Starts the controller at the header offset height. bindWrapper may later replace it with
        // 170dp or with the offset again through setHeaderHeight.
        scrollHelper = HeaderStretchController(
            headerImageView,
            HotelDetailViewUtils.getHeaderOffset(wrapper)
        )
    }

    /**
     * The adapter is attached before the first tracing so that item 0 can be found. The listener
     * is registered only on API 23 and above, where View.setOnScrollChangeListener exists, so
     * older devices get no slide logs or range tracing from scrolling.
     */
    private fun setupScrollListener() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 20) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 20).accessFunc(20, arrayOf<Any?>(), this)
            return
        }
        headerImageView?.mPullRefreshRecyclerView?.setAdapter(photoAdapter)
        tracePictureOnSnap()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            headerImageView?.mPullRefreshRecyclerView?.mRefreshableView?.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    if (ASMUtils.getInterface("8dc27e069b8b3e4fbc3b0f51b2dfa002", 1) != null) {
                        ASMUtils.getInterface("8dc27e069b8b3e4fbc3b0f51b2dfa002", 1).accessFunc(
                            1,
                            arrayOf<Any?>(v, scrollX, scrollY, oldScrollX, oldScrollY),
                            this
                        )
                        return
                    }
                    // A null position counts as 0.
                    val index = headerImageView?.mPullRefreshRecyclerView?.currentPosition
                        ?: 0
                    // Logs a slide when the position moves forward past an earlier positive
                    // position, or moves back to a position from 1 to one below the earlier one.
                    // From 2 to 3 logs, from 3 to 1 logs, any move to 0 does not, and a move from
                    // 0 to 5 does not.
                    if (lastFirstVisible > 0 && index > lastFirstVisible || index in 1 until lastFirstVisible) {
                        HotelDetailViewUtils.logGallerySlide(getWrapper())
                    }
                    // Reports the visible pictures on every scroll change; shownPictureIds keeps
                    // each picture to one report.
                    tracePictureRange()
                    lastScrollX = scrollX
                    lastFirstVisible = index
                }
            })
        }
    }

    /**
     * 首次捕获快照上报
     */
    private fun tracePictureOnSnap() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 21) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 21).accessFunc(21, arrayOf<Any?>(), this)
            return
        }
        // Pager mode is set even in custom mode, before the early return.
        headerImageView?.setSupportViewPagerMode(true)
        if (customHeaderMode) {
            return
        }
        // When snapMode equals 1, only the adapter's first image is reported, at position 1. A
        // null or any other mode reports the whole visible range.
        val mode = headerImageView?.mPullRefreshRecyclerView?.snapMode
        if (mode != null && mode == 1) {
            if ((photoAdapter?.itemCount ?: 0) > 0) {
                val model = photoAdapter?.getImageModel(0)
                if (model != null && wrapper != null && !shownPictureIds.contains(model.pictureID)) {
                    val overseaHotel = wrapper.isOverseaHotel
                    HotelLogUtil.traceDetailPicture(
                        model,
                        1,
                        overseaHotel,
                        wrapper.hotelMasterId
                    )
                    shownPictureIds.add(model.pictureID)
                }
            }
        }
        if (mode == null || mode != 1) {
            tracePictureRange()
        }
    }

    /**
     * fling、单次滑动结束后上报
     */
    private fun tracePictureRange() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 22) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 22).accessFunc(22, arrayOf<Any?>(), this)
            return
        }
        // The tracing needs both bounds; if either is null, nothing is reported.
        val firstVisibleItem = headerImageView?.mPullRefreshRecyclerView?.firstVisibleItem
        val lastVisibleItem = headerImageView?.mPullRefreshRecyclerView?.lastVisibleItem
        HotelLogUtil.e("tracePicture", "firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem)
        if (firstVisibleItem != null && lastVisibleItem != null) {
            // The range is inclusive and reported positions are one-based, so first 0 and last 1
            // report positions 1 and 2. If first is greater than last, the loop does not run.
            for (p in firstVisibleItem..lastVisibleItem) {
                HotelLogUtil.e("tracePicture", "p $p")
                val model = photoAdapter?.getImageModel(p)
                if (model != null && wrapper != null && !shownPictureIds.contains(model.pictureID)) {
                    HotelLogUtil.traceDetailPicture(
                        model,
                        p + 1,
                        wrapper.isOverseaHotel,
                        wrapper.hotelMasterId
                    )
                    shownPictureIds.add(model.pictureID)
                }
            }
        }
    }

    /**
     * Works only with a non-null constructor wrapper and a fragment that is a
     * HotelDetailPeaCockFragment. The album page opens with null and false, whatever model is
     * passed.
     */
    private fun jumpToAlbum(model: HotelBasicImageViewModel?) {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 23) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 23)
                .accessFunc(23, arrayOf<Any?>(model), this)
            return
        }
        if (wrapper != null) {
            val fragment = fragment as? HotelDetailPeaCockFragment
            fragment?.jumpToAlbumPage(wrapper, null, false)
        }
    }

    override fun onPullRefresh() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 24) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 24).accessFunc(24, arrayOf<Any?>(), this)
            return
        }
        jumpToAlbum(null)
    }

    /**
     * True only when the wrapper is present and its detailResponse has loaded. bindWrapper uses it
     * to tell "no images" apart from "not loaded yet".
     */
    fun hasDetailResponse(wrapper: HotelDetailWrapper?): Boolean {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 25) != null) {
            return ASMUtils.getInterface(
                "682f93344c3b05e24c48d0857343d6f6",
                25
            ).accessFunc(25, arrayOf<Any?>(wrapper), this) as Boolean
        }
        return wrapper != null && wrapper.detailResponse != null
    }

    /**
     * Called when the adapter reports its content was cleared; it does nothing until setMediator
     * has supplied a controller.
     */
    fun notifyMediatorShown() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 26) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 26).accessFunc(26, arrayOf<Any?>(), this)
            return
        }
        mediator?.showFlipper()
    }

    /**
     * Called when the adapter reports its content changed; like notifyMediatorShown, it needs
     * setMediator first.
     */
    fun notifyMediatorHidden() {
        if (ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 27) != null) {
            ASMUtils.getInterface("682f93344c3b05e24c48d0857343d6f6", 27).accessFunc(27, arrayOf<Any?>(), this)
            return
        }
        mediator?.hideFlipper()
    }

}
