/*
 * Controls a video shown in a hotel detail header. The init block builds a custom player view and
 * a CTVideoPlayerModel with a cover image, the seller show's video URL and one CTVideoPlayerEvent
 * listener, then hands the model to the view holder's player. Player callbacks drive the holder's
 * overlay, cover, play icon, progress bar and caption views: progress ticks rotate the caption
 * text, and window mode changes move the captions and set or clear full-screen window flags. The
 * callbacks share isStarted, seekTime, the video size from onVideoSizePresent and the last state
 * code in currentIndex. Hosts call bindToActivity so pause and destroy release the player,
 * bindToFragment so back presses reach check(), and refreshPlayerVisibility to show the player and
 * decide whether to auto-play.
 */
package ctrip.android.hotel.detail.header.presenter

import android.app.Activity
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import ctrip.android.bus.Bus
import ctrip.android.hotel.contract.model.HotelImageSellerShow
import ctrip.android.hotel.detail.header.adapter.HotelHeaderImageAdapter
import ctrip.android.hotel.detail.view.Condition
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.framework.BaseActivity
import ctrip.android.hotel.framework.BaseActvityLifeCycleListener
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.HotelVideoMuteUtils
import ctrip.android.hotel.view.UI.video.view.HotelVideoPlayerCustomView
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.foundation.util.DeviceUtil

/**
 * Collaborators arrive through the constructor and are copied into properties with private setters
 * that only init assigns. Names used inside init and the anonymous listener resolve to the
 * constructor parameters, so they hold the same references the class methods read from the
 * properties.
 */
class HotelVideoHeaderPresenter(
    headerViews: HotelHeaderImageAdapter.VideoViewHolder?,
    viewModel: HotelBasicImageViewModel?,
    sellerShow: HotelImageSellerShow?,
    playCallback: HotelHeaderImageAdapter.HeaderStateCallback?,
    fragment: Fragment?,
    captionList: ArrayList<String>?,
    autoPlay: Boolean,
    imageUrls: ArrayList<String>?,
    seekListener: HotelHeaderImageAdapter.OnImageClickListener?,
    startIndex: Int
) : Condition, BaseActvityLifeCycleListener {
    /**
     * Numeric codes that onPlayerStateChanged compares with the parsed player state string. The
     * getters expose them because the constants themselves are private.
     */
    companion object StateConstants {
        private val STATE_PLAYING = 1
        private val STATE_PAUSED = 2
        private val STATE_PREPARED = 3
        private val STATE_COMPLETED = 4
        /**
         * Buffering uses 8, so the codes are not a contiguous range and each state gets its own
         * branch below.
         */
        private val STATE_BUFFERING = 8

        fun getStatePlaying(): Int {
            return STATE_PLAYING
        }

        // 暂停状态
        fun getStatePaused(): Int {
            return STATE_PAUSED
        }

        fun getStatePrepared(): Int {
            return STATE_PREPARED
        }

        fun getStateCompleted(): Int {
            return STATE_COMPLETED
        }

        fun getStateBuffering(): Int {
            return STATE_BUFFERING
        }
    }

    var headerViews: HotelHeaderImageAdapter.VideoViewHolder? = null
        private set
    var viewModel: HotelBasicImageViewModel? = null
        private set
    var sellerShow: HotelImageSellerShow? = null
        private set

    /**
     * Holds the last player state code written by onPlayerStateChanged, not an index. It starts at
     * 0 before any state arrives. shouldAutoPlay refuses auto-play while it equals 4, the
     * completed code.
     */
    var currentIndex: Int? = 0
    var playCallback: HotelHeaderImageAdapter.HeaderStateCallback? = null
        private set
    var fragment: Fragment? = null
        private set
    var captionList: ArrayList<String>? = null
        private set
    var autoPlay = false
        private set
    var imageUrls: ArrayList<String>? = null
        private set
    var seekListener: HotelHeaderImageAdapter.OnImageClickListener? = null
        private set
    var startIndex = 0
        private set
    /**
     * Options for loading the cover image in showCover, built once in init.
     */
    private var imageOptions: DisplayImageOptions? = null
    var videoPlayerView: HotelVideoPlayerCustomView? = null
    /**
     * Set to true when playback starts from a window click or from auto-play, and reset on
     * completion. onWindowClickInEmbed uses it to choose between handing off to the seek listener
     * and starting playback.
     */
    var isStarted = false
    /**
     * Source video size from onVideoSizePresent. Both stay 0 until that callback, which makes the
     * height ratio in onWindowModeChanged 0/0.
     */
    var videoWidth = 0f
    var videoHeight = 0f
    /**
     * Last position from onProgressChanged, put into the session when a started video is clicked.
     */
    var seekTime: Long = 0
    /**
     * Taken from the custom player view at the end of init, so both stay null when there was no
     * fragment context.
     */
    var captionView: TextView? = null
    var bottomContainer: FrameLayout? = null

    init {
        this.headerViews = headerViews
        this.viewModel = viewModel
        this.sellerShow = sellerShow
        this.playCallback = playCallback
        this.fragment = fragment
        this.imageUrls = imageUrls
        this.captionList = captionList
        this.autoPlay = autoPlay
        this.seekListener = seekListener
        this.startIndex = startIndex
        currentIndex = 0
        // Caches in memory and on disk, decodes as RGB_565 and skips the fade. The same resource
        // serves as both the loading and the failure placeholder.
        imageOptions = DisplayImageOptions.Builder().cacheInMemory(true).setBitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true).setFadeDuration(
            0
        ).showImageOnFail(906100965).showImageOnLoading(906100965).build()

        // The single event listener given to the player model. Every player-driven UI change in
        // this class flows through its overrides.
        val player = object : CTVideoPlayerEvent() {
            // lastTime and textIndex track the caption cycle in onProgressChanged: when the
            // current entry was shown and which entry comes next. Completion resets both to 0.
            private var lastTime: Long = 0
            private var textIndex = 0
            // Last window mode name from onWindowModeChanged. It starts as embed, which routes
            // captions to the holder's title text instead of the caption view.
            private var displayMode: String? = "embed"

            override fun onPlayerStateChanged(playerState: String) {
                super.onPlayerStateChanged(playerState)
                // The state arrives as a string and is parsed before comparison. The parsed code
                // is also stored in currentIndex for shouldAutoPlay.
                val state = HotelUtils.string2Int(playerState)
                this@HotelVideoHeaderPresenter.currentIndex = state
                // Prepared, playing and buffering all hide the overlay if it is still visible.
                // Their showCover(false) call returns at once, because showCover only acts on
                // true.
                if (state == StateConstants.getStatePrepared()) {
                    if (headerViews != null && headerViews!!.overlayView != null && headerViews!!.overlayView!!.visibility == View.VISIBLE) {
                        HotelUtils.setViewVisiblity(headerViews?.overlayView, false)
                        showCover(false)
                    }
                } else if (state == StateConstants.getStatePlaying()) {
                    if (headerViews != null && headerViews!!.overlayView != null && headerViews!!.overlayView!!.visibility == View.VISIBLE) {
                        HotelUtils.setViewVisiblity(headerViews?.overlayView, false)
                        showCover(false)
                    }
                    // Playing also tells the callback the header content is cleared, then starts
                    // the custom view.
                    if (playCallback != null) {
                        playCallback!!.onContentCleared()
                    }
                    videoPlayerView?.start()
                } else if (state == StateConstants.getStateBuffering()) {
                    if (headerViews != null && headerViews!!.overlayView != null && headerViews!!.overlayView!!.visibility == View.VISIBLE) {
                        HotelUtils.setViewVisiblity(headerViews?.overlayView, false)
                        showCover(false)
                    }
                    // Buffering brings back the caption and title text that the paused branch
                    // hides.
                    if (captionView != null) {
                        captionView!!.visibility = View.VISIBLE
                    }
                    if (headerViews != null && headerViews!!.titleText != null)
                        headerViews!!.titleText!!.visibility = View.VISIBLE
                } else if (state == StateConstants.getStateCompleted()) {
                    // Completion restores the overlay, cover image and play icon, and tells the
                    // callback the content changed. It then marks the video as not started, sets
                    // progress to 100 before hiding the bar, resets the custom view and rewinds
                    // the caption cycle, so a replay starts from the first entry.
                    HotelUtils.setViewVisiblity(headerViews?.overlayView, true)
                    showCover(true)
                    HotelUtils.setViewVisiblity(headerViews?.overlayImage, true)
                    if (headerViews != null && headerViews!!.iconImage != null) {
                        headerViews!!.iconImage!!.visibility = View.VISIBLE
                    }
                    if (playCallback != null) {
                        playCallback!!.onContentChanged()
                    }
                    isStarted = false
                    if (headerViews != null && headerViews!!.progressBar != null) {
                        headerViews!!.progressBar!!.progress = 100
                    }

                    if (headerViews != null && headerViews!!.progressBar != null) {
                        headerViews!!.progressBar!!.visibility = View.GONE
                    }
                    videoPlayerView?.reset()
                    hideCaptions()
                    textIndex = 0
                    lastTime = 0
                } else if (state == StateConstants.getStatePaused()) {
                    // Pause hides the captions and arms a one-shot overlay click. That listener
                    // removes itself and calls play on the player.
                    videoPlayerView?.pause()
                    if (captionView != null) {
                        captionView!!.visibility = View.GONE
                    }
                    if (headerViews != null && headerViews!!.titleText != null) {
                        headerViews!!.titleText!!.visibility = View.GONE
                    }
                    if (headerViews != null && headerViews!!.overlayView != null) {
                        headerViews!!.overlayView!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (headerViews!!.overlayView != null) {
                                    headerViews!!.overlayView!!.setOnClickListener(null)
                                }
                                if (headerViews!!.player != null) {
                                    headerViews!!.player!!.play()
                                }
                            }
                        })
                    }
                }
            }

            // Runs on every progress tick. It updates the progress bar and drives caption
            // rotation.
            override fun onProgressChanged(currentTime: Long, totalTime: Long) {
                super.onProgressChanged(currentTime, totalTime)
                // Re-shows the progress bar that completion hid.
                if (headerViews != null &&  headerViews!!.progressBar != null && headerViews!!.progressBar!!.visibility == View.GONE){
                    if (headerViews != null &&  headerViews!!.progressBar != null)
                    headerViews!!.progressBar!!.visibility = View.VISIBLE
                 }
                seekTime = currentTime
                // Progress is a rounded percentage; for example, 15000 of 60000 ms gives 25. A
                // total of 0 leaves the bar untouched.
                if (totalTime > 0){
                    if (headerViews != null && headerViews!!.progressBar != null)
                    headerViews!!.progressBar!!.setProgress(Math.round(currentTime.toDouble() / totalTime.toDouble() * 100.0).toInt())
                }
                // Captions exist only when imageUrls is non-empty, and each entry's text is
                // imageUrls[textIndex].
                if (hasCaptions()) {
                    // In embed mode captions go to the holder's title text and its header and
                    // footer views. In other modes they go to the player's bottom container and
                    // caption view.
                    if ("embed" == displayMode) {
                        if (headerViews != null && headerViews!!.titleText != null)
                            headerViews!!.titleText!!.visibility = View.VISIBLE
                        if (imageUrls != null && !imageUrls!!.isEmpty()) {
                            if (headerViews != null && headerViews!!.footerView != null)
                                headerViews!!.footerView!!.visibility = View.VISIBLE
                            if (headerViews != null && headerViews!!.headerView != null)
                                headerViews!!.headerView!!.visibility = View.VISIBLE
                        }
                    } else {
                        if (bottomContainer != null) {
                            bottomContainer!!.visibility = View.VISIBLE
                        }
                        if (captionView != null) {
                            captionView!!.visibility = View.VISIBLE
                        }
                    }
                    // Wraps back to the first entry after every entry has been shown.
                    if (textIndex >= (if (imageUrls == null) 0 else imageUrls!!.size)) {
                        textIndex = 0
                    }
                    // Returns early until enough time has passed: the first entry (textIndex 0)
                    // needs more than 1999 ms since lastTime, and later entries need more than
                    // 2499 ms. Starting from lastTime 0, a tick at 2000 shows entry 0 and sets
                    // lastTime to 2000. A tick at 4000 (a 2000 ms gap) returns early, and a tick
                    // at 4600 (a 2600 ms gap) shows entry 1.
                    if ((currentTime - lastTime <= 1999 || textIndex != 0) && currentTime - lastTime <= 2499) {
                        if (currentTime - lastTime > 2999) {
                            if (captionView != null){
                                captionView!!.alpha = 1f
                                captionView!!.animate()?.alpha(0f)?.setDuration(500)?.start()

                            }

                            if (headerViews != null && headerViews!!.titleText != null) {
                                headerViews!!.titleText!!.animate()?.alpha(0f)?.setDuration(500)?.start()
                            }
                            lastTime = currentTime
                        }
                        return
                    }
                    // Swaps in the next entry and fades it in over 500 ms, then records the time
                    // and advances the index.
                    if (headerViews != null && headerViews!!.titleText != null)
                        headerViews!!.titleText!!.text = if (imageUrls == null) null else imageUrls!![textIndex]
                    if (captionView != null)
                    captionView!!.text = if (imageUrls == null) null else imageUrls!![textIndex]
                    if (captionView != null)
                    captionView!!.alpha = 0f
                    if (captionView != null)
                    captionView!!.animate()?.alpha(1f)?.setDuration(500)?.start()
                    if (headerViews != null && headerViews!!.titleText != null) {
                        headerViews!!.titleText!!.animate()?.alpha(1f)?.setDuration(500)?.start()
                    }
                    lastTime = currentTime
                    textIndex++
                } else {
                    // With no captions the bottom container stays hidden.
                    if (bottomContainer != null) {
                        bottomContainer!!.visibility = View.GONE
                    }
                }
            }

            // A click on the embedded video either hands off to the seek listener, if playback has
            // started, or starts playback.
            override fun onWindowClickInEmbed() {
                super.onWindowClickInEmbed()
                // Stores seekTime in the session under VideoSeekTime, then calls onImageClick with
                // the view model and startIndex.
                if (isStarted) {
                    Session.getSessionInstance().putAttribute("VideoSeekTime", seekTime)
                    if (this@HotelVideoHeaderPresenter.seekListener != null) {
                        this@HotelVideoHeaderPresenter.seekListener!!.onImageClick(viewModel, startIndex)
                    }
                } else {
                    // The first click plays, notifies onContentCleared and marks the video
                    // started, so the next click takes the branch above.
                    if (headerViews != null && headerViews!!.player != null) {
                        headerViews!!.player!!.play()
                    }
                    if (playCallback != null) {
                        playCallback!!.onContentCleared()
                    }
                    isStarted = true
                }
            }

            // Returns the player to embed mode, then posts the shop-look-room route on the bus
            // with the fragment as data.
            override fun onFunctionButtonClick() {
                super.onFunctionButtonClick()
                if (headerViews != null) {
                    if (headerViews!!.player != null) {
                       headerViews!!.player!!.enterEmbedMode()
                    }
                }
                Bus.callData(
                    fragment?.context,
                    "hotel_detail/on_shop_look_room_click",
                    fragment
                )
            }

            // Records the mode for caption placement, then repositions the caption and bottom
            // container and sets or clears full screen.
            override fun onWindowModeChanged(windowModeName: String?) {
                super.onWindowModeChanged(windowModeName)
                displayMode = windowModeName
                // The as? casts yield null when a view is missing or its params are not
                // FrameLayout params, and the margin writes then do nothing.
                val layoutParameters = bottomContainer?.layoutParams as? FrameLayout.LayoutParams
                val titleParams = captionView?.layoutParams as? FrameLayout.LayoutParams
                // This is the height the video takes at full screen width. For 1280x720 on a 1080
                // px wide screen, 720/1280*1080 = 607.5, truncated to 607. Before
                // onVideoSizePresent both sizes are 0, the ratio is NaN and toInt gives 0.
                val heightOfVideo =
                    (videoHeight / videoWidth * DeviceUtil.getScreenWidth()).toInt()
                // Landscape and immersion differ only in the orientation argument, the caption
                // size (20 vs 14 dip) and immersion reapplying the saved mute status.
                if ("landscape" == windowModeName) {
                    if (videoPlayerView != null) videoPlayerView!!.changeOretation(
                        0
                    )
                    if (captionView != null)
                        captionView!!.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f
                        )
                    titleParams?.topMargin = DeviceUtil.getPixelFromDip(16f)
                    // Places the bottom container at half the video height. When the video height
                    // reaches screen height minus 120 dip, it moves 80 dip higher.
                    if (heightOfVideo < DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(
                            120f
                        )
                    ) layoutParameters?.topMargin = heightOfVideo / 2 else layoutParameters?.topMargin =
                        heightOfVideo / 2 - DeviceUtil.getPixelFromDip(80f)
                    applyFullScreen(true)
                } else if ("immersion" == windowModeName) {
                    // Immersion restores the mute status saved by onMuteBtnClick.
                    if (headerViews != null && headerViews!!.player != null) {
                        headerViews!!.player!!.setVolumeMute(HotelVideoMuteUtils.getVideoMuteStatus())
                    }
                    if (videoPlayerView != null)
                        videoPlayerView!!.changeOretation(1)
                    if (captionView != null) {
                        captionView!!.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            14f
                        )
                    }
                    titleParams?.topMargin = DeviceUtil.getPixelFromDip(16f)
                    if (heightOfVideo < DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(
                            120f
                        )
                    ) layoutParameters?.topMargin = heightOfVideo / 2 else layoutParameters?.topMargin =
                        heightOfVideo / 2 - DeviceUtil.getPixelFromDip(80f)
                    applyFullScreen(true)
                } else {
                    // Every other mode, embed included, forces mute and leaves full screen.
                    if (headerViews != null && headerViews!!.player != null) {
                        headerViews!!.player!!.setVolumeMute(true)
                    }
                     applyFullScreen(false)
                }
                // Reassigning the params applies the margin changes made in place above. In embed
                // mode they are reassigned unchanged.
                if (bottomContainer != null)
                bottomContainer!!.layoutParams = layoutParameters
                if (captionView != null)
                captionView!!.layoutParams = titleParams
            }

            // Persists the user's mute choice. The model build and immersion mode read it back.
            override fun onMuteBtnClick(isMute: Boolean) {
                HotelVideoMuteUtils.setVideoMuteStatus(isMute)
            }

            // Captures the source dimensions for the height calculation in onWindowModeChanged.
            override fun onVideoSizePresent(width: Int, height: Int) {
                super.onVideoSizePresent(width, height)
                videoWidth = width.toFloat()
                videoHeight = height.toFloat()
            }
        }
        // The player's cover is the view model's large image, the same URL showCover loads.
        var coverUrl: String? = null
        coverUrl = this.viewModel?.largeUrl
        val context = fragment?.context
        // Without a fragment context no custom view is built, which also leaves captionView and
        // bottomContainer null. A null captionList becomes an empty list.
        videoPlayerView = if (context != null) {
            if (captionList != null) {
                HotelVideoPlayerCustomView(context, captionList, 0)
            } else HotelVideoPlayerCustomView(context, ArrayList(), 0)
        } else {
            null
        }

        // The model points at the seller show's jumpUrl and plays without looping. It caches
        // online, fills the embedded frame while keeping the aspect ratio, and shows only a
        // progress bar in embed mode.
        val playerModelBuilder: CTVideoPlayerModel.Builder = CTVideoPlayerModel.Builder().setCoverImageUrl(coverUrl)
            .setVideoUrl(this.sellerShow?.jumpUrl)
            .setIsShowWifiTipsEveryTime(true)
            .setBizType("hotel")
            .setFunctionEntryText("查看房型")
            .setVideoPlayerCustomView(videoPlayerView)
            .setIsMute(HotelVideoMuteUtils.getVideoMuteStatus())
            .setIsMute(true)
            .setIsNotLooping(true)
            .setHideMuteBtnInEmbed(true)
            .setCacheType(CTVideoPlayerModel.CacheTypeEnum.ONLINE_CACHE)
            .setCtVideoPlayerEvent(player)
            .setIsOffsetStatusBarInFullScreen(true)
            .setScalingModeInEmbedEnum(CTVideoPlayerModel.ScalingModeInEmbedEnum.ASPECT_FILL)
            .setPlayerControlStyleInEmbed(CTVideoPlayerModel.PlayerControlStyleInEmbedEnum.ONLY_PROGRESS_STYLE)
        // Playback is then started from the play icon, the overlay click, a window click or
        // refreshPlayerVisibility.
        headerViews?.player?.setPlayerParams(playerModelBuilder.build())
        // The play icon hides itself and starts playback. Completion and activity pause show it
        // again.
        if (headerViews != null && headerViews!!.iconImage != null) {
            headerViews!!.iconImage!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    v!!.visibility = View.GONE
                    if (headerViews!!.player != null) {
                        headerViews!!.player!!.play()
                    }
                }
            })
        }

        // Read after the custom view exists. The listener reads these properties only when
        // callbacks fire, and its null checks cover the case with no view.
        captionView = if (videoPlayerView == null) null else videoPlayerView!!.mCaptionView
        bottomContainer = if (videoPlayerView == null) null else videoPlayerView!!.mBottomContainer
    }

    /**
     * Registers for activity lifecycle events so pause and destroy release the player.
     */
    fun bindToActivity(activitys: BaseActivity?) {
        activitys?.bindLifeCycleListener(this)
    }

    /**
     * Registers check() as the fragment's back-press interceptor.
     */
    fun bindToFragment(fragment: HotelDetailPeaCockFragment?) {
        fragment?.bindInterceptOnBackListener(this)
    }

    /**
     * Returns true only when the player's onBackPressed reports that it handled the press.
     */
    override fun check(): Boolean {
        if (headerViews != null && headerViews!!.player != null) {
            if (headerViews!!.player!!.onBackPressed()) {
                return true
            }
        }
        return false
    }

    /**
     * Entering full screen sets the fullscreen window flag on the fragment's activity, and leaving
     * clears the same flag. Before clearing it, the title bar holder updates the status bar, but
     * only when the fragment is a HotelDetailPeaCockFragment.
     */
    private fun applyFullScreen(fullscreen: Boolean){
        if (fullscreen) {
            val window = fragment?.activity?.window
            window?.setFlags(1024, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else{
            (fragment as? HotelDetailPeaCockFragment)?.mHotelDetailTitleBarHolder?.updateStatusBar()
            fragment?.activity?.window?.clearFlags(1024)
        }
    }


    /**
     * True only for a non-null, non-empty imageUrls; a null list yields false.
     */
    fun hasCaptions(): Boolean {
        return if (imageUrls == null) 0 > 0 else imageUrls!!.size > 0
    }

    /**
     * Hides both caption targets: the holder's title text and the player's caption view.
     */
    fun hideCaptions() {
        if (headerViews != null && headerViews!!.titleText != null) headerViews!!.titleText!!.visibility =
            View.GONE
        if (captionView != null) captionView!!.visibility = View.GONE
    }


    override fun onBaseActvityCreated() {
    }

    override fun onBaseActvityResumed(activity: Activity?) {
    }

    /**
     * On activity pause the player is released and the header returns to its idle look. The
     * overlay is shown, the overlay image hidden, the play icon shown and progress set to 0, and a
     * one-shot overlay click will play again. Any exception stops the remaining steps without
     * propagating.
     */
    override fun onBaseActvityPaused(activity: Activity?) {
        try {
            if (headerViews != null && headerViews!!.player != null) {
                headerViews!!.player!!.release()
            }
            HotelUtils.setViewVisiblity(headerViews?.overlayView, true)
            HotelUtils.setViewVisiblity(headerViews?.overlayImage, false)
            if (headerViews != null && headerViews!!.iconImage != null) {
                headerViews!!.iconImage!!.visibility = View.VISIBLE
            }
            if (headerViews != null && headerViews!!.progressBar != null) {
                headerViews!!.progressBar!!.progress = 0
            }
            if (headerViews != null && headerViews!!.overlayView != null) {
                headerViews!!.overlayView!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (headerViews!!.overlayView != null) {
                            headerViews!!.overlayView!!.setOnClickListener(null)
                        }
                        if (headerViews!!.player != null) {
                            headerViews!!.player!!.play()
                        }
                    }
                })
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Releases the player when the activity is destroyed; exceptions do not propagate.
     */
    override fun onBaseActvityDestroyed() {
        try {
            if (headerViews != null && headerViews!!.player != null) headerViews!!.player!!.release()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * HotelUtils.isHitSPSZ can return true on its own. Otherwise both the constructor flag and the
     * seller show's autoPlay must be set, and the last state must not be 4 (completed). A null
     * currentIndex does not block auto-play.
     */
    fun shouldAutoPlay(isFromChange: Boolean): Boolean {
        if(HotelUtils.isHitSPSZ(isFromChange))   return true
        return autoPlay && (sellerShow != null) && sellerShow!!.autoPlay && !(currentIndex != null && currentIndex == 4)
    }

    /**
     * Shows the player if it was gone. It shows the overlay and cover only when not auto-playing;
     * when auto-playing, it plays and marks the video started.
     */
    fun refreshPlayerVisibility(isFromChange: Boolean) {
        if (headerViews != null && headerViews!!.player != null && headerViews!!.player!!.visibility == View.GONE) {
            HotelUtils.setViewVisiblity(headerViews?.player, true)
        }
        HotelUtils.setViewVisiblity(
            headerViews?.overlayView, !shouldAutoPlay(isFromChange)
        )
        showCover(!shouldAutoPlay(isFromChange))
        if (shouldAutoPlay(isFromChange)) {
            if (headerViews != null && headerViews!!.player != null) {
                headerViews!!.player!!.play()
            }
            isStarted = true
        }
    }


    /**
     * Acts only for true, loading the view model's large image into overlayImage with
     * imageOptions. A false call leaves the view as it is.
     */
    fun showCover(isVisible: Boolean) {
        if (!isVisible) return
        var url: String? = null
        url = viewModel?.largeUrl
        CtripImageLoader.getInstance().displayImage(url, headerViews?.overlayImage, imageOptions)
    }


}
