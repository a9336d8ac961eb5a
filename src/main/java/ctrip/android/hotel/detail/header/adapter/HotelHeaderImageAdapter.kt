/*
 * Turns a hotel's header pictures into RecyclerView items. Each position becomes a plain image, a
 * video player item or a sample-video image, depending on whether the hotel has video, whether
 * that video autoplays and whether the position is the promotion slot. updateData rebuilds
 * imageModels from a HotelDetailWrapper and requests a full refresh. getItemViewType then picks a
 * StateCodes value per position, onCreateViewHolder maps that value to a layout and holder, and
 * onBindViewHolder sends the holder to one of three bind methods. Finished image loads feed
 * showReflectionImage, which builds a reflected bitmap from the loader's memory cache and keeps
 * one result in bitmapCache. Most methods and getters first ask ASMUtils.getInterface for a
 * handler and, when one exists, pass their arguments to accessFunc instead of running their own
 * body.
 */
package ctrip.android.hotel.detail.header.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.contract.model.HotelImageSellerShow
import ctrip.android.hotel.detail.header.presenter.HotelVideoHeaderPresenter
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.BaseActivity
import ctrip.android.hotel.framework.BaseActvityLifeCycleListener
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.video.player.view.HotelSampleVideoView
import ctrip.android.hotel.view.common.tools.HotelImageUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel
import ctrip.base.ui.videoplayer.player.CTVideoPlayer
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.listener.DrawableLoadListener
import ctrip.business.imageloader.util.LogDelegateUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * Holds the models, the chosen promotion slot and a single shared HotelVideoHeaderPresenter for
 * the header carousel. fragment is used when binding the presenter, and the context decides
 * whether the adapter registers for activity lifecycle events.
 */
class HotelHeaderImageAdapter(
    mContext: Context?,
    private val fragment: Fragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept from the constructor for inflation, network checks, opening the video page and the
     * BaseActivity lifecycle binding, so it may be null when none was passed.
     */
    private val context: Context?
    private val imageModels: MutableList<HotelBasicImageViewModel?>?
    private val wifiImageSize = 1
    /**
     * wifiImageSize and cellularImageSize are the two values getPreferredImageSize can pick
     * between.
     */
    private val cellularImageSize = 2
    /**
     * Zero means not yet chosen. updateData fills it once from the network type, and later calls
     * keep the first value.
     */
    private var imageSize = 0
    /**
     * Index of the slot that shows the video entry when the video does not autoplay. updateData
     * sets it to 0 when HotelUtils.isHitSPSZ holds and to 1 otherwise.
     */
    private var promotionPosition = 1
    /**
     * Shared by every displayImage call here. It uses RGB_565 bitmaps, memory and disk caching and
     * no fade. The memory cache matters because showReflectionImage reads the loaded bitmap back
     * from that cache.
     */
    private val displayOptions: DisplayImageOptions =
        DisplayImageOptions.Builder().setBitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true).setFadeDuration(0).build()
    /**
     * Receives taps on image and sample items. A null listener means taps do nothing.
     */
    private var listener: OnImageClickListener? = null
    /**
     * Told through onContentReady when the first item's content has settled, whether the load
     * succeeded or failed.
     */
    private var callback: HeaderStateCallback? = null
    /**
     * Last non-null wrapper given to updateData. The view type rules, the video URL and the
     * logging methods all read it.
     */
    private var detailWrapper: HotelDetailWrapper? = null
    /**
     * Guards onHeaderExposed so the video show event is logged at most once per adapter instance.
     */
    private var exposed = false
    /**
     * Created from context in init. onCreateViewHolder falls back to a bare View if it is null.
     */
    private val inflater: LayoutInflater?
    private var hasHotelVideo = false
    /**
     * Holds the same Fragment reference as fragment.
     */
    private val hostFragment: Fragment?
    private var videoPresenter: HotelVideoHeaderPresenter? = null
    /**
     * firstRefreshPending and secondRefreshPending are set by refreshHandler when it handles its
     * two message codes.
     */
    private var firstRefreshPending = false
    private var secondRefreshPending = false
    /**
     * firstRefreshWhat and secondRefreshWhat are the Message.what values refreshHandler
     * recognises.
     */
    private val firstRefreshWhat = 1
    private val secondRefreshWhat = 2
    /**
     * Main-looper style Handler whose messages are dropped in onBaseActvityDestroyed, so no
     * refresh runs after the activity is gone.
     */
    private val refreshHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Like the other methods here, a handler found by ASMUtils.getInterface for this key
            // and index takes the message and the default handling below is skipped.
            if (ASMUtils.getInterface("a593df3c1c3863d96bcedd42d2b0aaad", 1) != null) {
                ASMUtils.getInterface("a593df3c1c3863d96bcedd42d2b0aaad", 1)
                    .accessFunc(1, arrayOf<Any>(msg), this)
                return
            }
            super.handleMessage(msg)
            // For either known code it marks the matching pending flag and redraws every item. Any
            // other what value is ignored after the super call.
            val what: Int = msg.what
            if (what == firstRefreshWhat) {
                firstRefreshPending = true
                notifyDataSetChanged()
            } else if (what == secondRefreshWhat) {
                secondRefreshPending = true
                notifyDataSetChanged()
            }
        }
    }
    /**
     * Single-entry cache from image URL to reflected bitmap. getReflectionBitmap clears it before
     * storing a new URL, so at most one reflection is held at a time.
     */
    private val bitmapCache: MutableMap<String?, Bitmap?> = LinkedHashMap()
    /**
     * Registered with a BaseActivity context in updateData. Of its callbacks, only the destroy
     * callback has its own default work.
     */
    private val lifeCycleListener: BaseActvityLifeCycleListener =
        object : BaseActvityLifeCycleListener {
            override fun onBaseActvityPaused(activity: Activity) {
                if (ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 3) != null) {
                    ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 3)
                        .accessFunc(3, arrayOf<Any>(activity), this)
                    return
                }
            }

            // Removes every pending refresh message so refreshHandler does not call
            // notifyDataSetChanged after the activity is destroyed.
            override fun onBaseActvityDestroyed() {
                if (ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 4) != null) {
                    ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 4)
                        .accessFunc(4, arrayOf<Any>(), this)
                    return
                }
                refreshHandler.removeCallbacksAndMessages(null)
            }

            override fun onBaseActvityCreated() {
                if (ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 1) != null) {
                    ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 1)
                        .accessFunc(1, arrayOf<Any>(), this)
                }
            }

            override fun onBaseActvityResumed(activity: Activity) {
                if (ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 2) != null) {
                    ASMUtils.getInterface("ff12624e16a8fcf5ac00b9316021fb41", 2)
                        .accessFunc(2, arrayOf<Any>(activity), this)
                    return
                }
            }
        }

    /**
     * Runs after the property initialisers above. It sets logOpen on LogDelegateUtil, which is a
     * field of that utility and not of this adapter, and starts imageModels as an empty list.
     */
    init {
        LogDelegateUtil.logOpen = true
        context = mContext
        inflater = LayoutInflater.from(context)
        imageModels = ArrayList()
        hostFragment = fragment
    }

    /**
     * Rebuilds imageModels from the wrapper and redraws all items. A null wrapper is ignored and
     * the current data stays. The wrapper, hasHotelVideo and promotionPosition are set first,
     * because getItemViewType(0) below reads them to decide which list-building path to take. Each
     * call also chooses imageSize if it is still zero and binds the lifecycle listener when the
     * context is a BaseActivity.
     */
    fun updateData(wrapper: HotelDetailWrapper?) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 1) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 1)
                .accessFunc(1, arrayOf<Any?>(wrapper), this)
            return
        }
        if (wrapper == null) {
            return
        }
        detailWrapper = wrapper
        // Every later view type decision hangs on this flag. When it is false, getItemViewType
        // returns the Idle code for every position.
        hasHotelVideo = HotelDetailViewUtils.isNormalDisplayMode(detailWrapper)
        // Clears before the branch, so a wrapper with no usable pictures leaves the carousel
        // empty.
        imageModels!!.clear()
        promotionPosition = if (HotelUtils.isHitSPSZ(detailWrapper?.isOverseaHotel == true)) 0 else 1
        // Loading is what getItemViewType returns for position 0 when the hotel has video, the
        // video does not autoplay, and position 0 is not the promotion slot with a jump URL. This
        // branch needs hotelOutlineModelList to be non-null, because it is dereferenced with !!.
        if (getItemViewType(0) == StateCodes.getLoadingCode()) {
            imageModels.clear()
            // With no outline pictures, the page request's default image becomes the only item if
            // it is non-empty. Otherwise the list stays empty.
            if (wrapper.hotelOutlineModelList!!.isEmpty()) {
                if (wrapper.pageRequest != null && !StringUtil.emptyOrNull(wrapper.pageRequest!!.defaultImageUrl)) {
                    val model = HotelBasicImageViewModel()
                    model.largeUrl = wrapper.pageRequest!!.defaultImageUrl
                    model.smallUrl = wrapper.pageRequest!!.defaultImageUrl
                    imageModels.add(model)
                }
            } else {
                // Works on a copy so the wrapper's own outline list is not changed when the first
                // entry is swapped out.
                val newModels: MutableList<HotelBasicImageViewModel?> = ArrayList()
                newModels.addAll(wrapper.hotelOutlineModelList!!)
                // Replaces the first outline picture with one built from the default URL but keeps
                // its pictureID. For example, outlines [A with pictureID 7, B] and default URL u
                // become [model(u, u, pictureID 7), B].
                if (newModels.size > 0 && wrapper.pageRequest != null && !StringUtil.emptyOrNull(
                        wrapper.pageRequest!!.defaultImageUrl
                    )
                ) {
                    val outlineModel = newModels.removeAt(0)
                    val model = HotelBasicImageViewModel()
                    model.largeUrl = wrapper.pageRequest!!.defaultImageUrl
                    model.smallUrl = wrapper.pageRequest!!.defaultImageUrl
                    model.pictureID = outlineModel!!.pictureID
                    newModels.add(0, model)
                }
                imageModels.addAll(newModels)
            }
        } else {
            // Outside the Loading case, the outline list wins when it has entries. The full image
            // list is used only when the outline list is empty, and both lists are ignored when
            // neither has entries.
            if (!CollectionUtils.isListEmpty(wrapper.hotelOutlineModelList)) {
                imageModels.addAll(wrapper.hotelOutlineModelList!!)
            } else if (!CollectionUtils.isListEmpty(wrapper.allImageModelList)) {
                imageModels.addAll(wrapper.allImageModelList!!)
            }
        }
        // Chosen once per adapter, so later network changes do not alter the stored size.
        if (imageSize == 0) {
            imageSize = getPreferredImageSize(context)
        }
        // A BaseActivity context gets the lifecycle listener registered on every updateData call.
        if (context is BaseActivity) {
            (context as BaseActivity?)!!.bindLifeCycleListener(lifeCycleListener)
        }
        // A full refresh is needed because both the item count and the per-position view types may
        // have changed.
        notifyDataSetChanged()
    }

    /**
     * The item count is the size of imageModels, with no extra slots for video or placeholders.
     */
    override fun getItemCount(): Int {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 3) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 3)
                .accessFunc(3, arrayOf<Any>(), this) as Int)
        }
        return imageModels!!.size
    }

    /**
     * Returns the model at position, or null for a negative or out-of-range index, so callers can
     * pass any index safely.
     */
    fun getImageModel(position: Int): HotelBasicImageViewModel? {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 4) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 4)
                .accessFunc(4, arrayOf<Any>(position), this) as HotelBasicImageViewModel?)
        }
        if (imageModels == null) {
            return null
        }
        if (position >= imageModels.size) {
            return null
        }
        return if (position < 0) {
            null
        } else imageModels[position]
    }

    /**
     * Replaces any previous listener. Click handlers read the field at tap time, so a new listener
     * also reaches items that are already bound.
     */
    fun setListener(listener: OnImageClickListener) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 6) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 6)
                .accessFunc(6, arrayOf<Any>(listener), this)
            return
        }
        this.listener = listener
    }

    /**
     * Maps each state code to a layout and a holder type. Shown and Hidden use the simple video
     * layout, Error and Loading use the full video layout, and Idle and unknown codes use the
     * image layout. Shown and Error get a VideoViewHolder, Hidden gets an ImageViewHolder, and
     * everything else gets a SampleVideoViewHolder.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 7) != null) {
            return ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 7)
                .accessFunc(7, arrayOf<Any>(parent, viewType), this) as RecyclerView.ViewHolder
        }
        val layoutId: Int
        if (viewType == StateCodes.getShownCode()) {
            layoutId = R.layout.hotel_detail_header_video_simple_item
        } else if (viewType == StateCodes.getHiddenCode()) {
            layoutId = R.layout.hotel_detail_header_video_simple_item
        } else if (viewType == StateCodes.getErrorCode()) {
            layoutId = R.layout.hotel_detail_header_video_item
        } else if (viewType == StateCodes.getLoadingCode()) {
            layoutId = R.layout.hotel_detail_header_video_item
        } else if (viewType == StateCodes.getIdleCode()) {
            layoutId = R.layout.hotel_detail_header_img_item
        } else {
            layoutId = R.layout.hotel_detail_header_img_item
        }
        // If the inflater is null, an empty View stands in, and the holders' findViewById lookups
        // then yield null fields.
        val itemView = inflater?.inflate(layoutId, parent, false) ?: View(context)
        // A new video holder makes the old presenter invalid. Destroying it and nulling the field
        // lets bindVideoItem build a fresh presenter tied to this holder, because bindVideoItem
        // only creates one when the field is null.
        if (viewType == StateCodes.getShownCode()) {
            if (videoPresenter != null) {
                videoPresenter!!.onBaseActvityDestroyed()
            }
            videoPresenter = null
            return VideoViewHolder(itemView)
        } else if (viewType == StateCodes.getHiddenCode()) {
            return ImageViewHolder(itemView)
        } else if (viewType == StateCodes.getErrorCode()) {
            if (videoPresenter != null) {
                videoPresenter!!.onBaseActvityDestroyed()
            }
            videoPresenter = null
            return VideoViewHolder(itemView)
        } else {
            // Loading and Idle, and any unknown code, share this holder. hasHotelVideo is passed
            // as isShowStyleB, which decides the right-margin adjustment in the holder's init.
            return SampleVideoViewHolder(itemView, viewType, hasHotelVideo)
        }
    }

    /**
     * Chooses the state code for a position in a fixed order. Autoplay with a jump URL puts Shown
     * at position 0, and otherwise autoplay gives Hidden. Without autoplay, a video hotel's
     * promotion slot with a jump URL gives Error. A hotel without video gives Idle, and anything
     * else gives Loading. For example, with promotionPosition 1, video present, no autoplay and a
     * jump URL, positions 0, 1 and 2 get Loading, Error and Loading.
     */
    override fun getItemViewType(position: Int): Int {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 8) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 8)
                .accessFunc(8, arrayOf<Any>(position), this) as Int)
        }
        if (shouldAutoPlayVideo() && !StringUtil.emptyOrNull(getVideoJumpUrl()) && position == 0) {
            return StateCodes.getShownCode()
        } else if (shouldAutoPlayVideo() && (position != 0 || StringUtil.emptyOrNull(
                getVideoJumpUrl()
            ) && position == 0)
        ) {
            // Covers every autoplay position except position 0 with a jump URL, because
            // shouldAutoPlayVideo already requires hasHotelVideo.
            return StateCodes.getHiddenCode()
        } else if (!shouldAutoPlayVideo() && hasHotelVideo && promotionPosition == position && StringUtil.isNotEmpty(
                getVideoJumpUrl()
            )
        ) {
            return StateCodes.getErrorCode()
        } else if (!hasHotelVideo) {
            // Only reached when hasHotelVideo is false, because both earlier autoplay branches
            // need it true.
            return StateCodes.getIdleCode()
        }
        return StateCodes.getLoadingCode()
    }

    /**
     * Sends each holder to its bind method by its runtime type. Only the sample-video path is
     * wrapped, so an out-of-memory error or exception while binding one of those items is logged
     * instead of crashing, and that item stays partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 9) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 9)
                .accessFunc(9, arrayOf<Any>(holder, position), this)
            return
        }
        if (holder is VideoViewHolder) {
            bindVideoItem(position, holder)
        } else if (holder is ImageViewHolder) {
            bindImageItem(position, holder)
        } else if (holder is SampleVideoViewHolder) {
            try {
                bindSampleVideoItem(position, holder)
            } catch (e: OutOfMemoryError) {
                // Trace payload: the source is fixed, the type separates memory errors from other
                // exceptions, and msg is added only when the error has a message. Both paths use
                // the same trace id.
                val infoMap = LinkedHashMap<String, String>()
                infoMap["source"] = "detail_page"
                infoMap["type"] = "oom"
                if (e.message != null) {
                    infoMap["msg"] = e.message.toString()
                }
                HotelActionLogUtil.logTrace("129402", infoMap)
            } catch (e: Exception) {
                val infoMap = LinkedHashMap<String, String>()
                infoMap["source"] = "detail_page"
                infoMap["type"] = "exception"
                if (e.message != null) {
                    infoMap["msg"] = e.message.toString()
                }
                HotelActionLogUtil.logTrace("129402", infoMap)
            }
        }
    }

    /**
     * Logs the video show event the first time a promotion slot is bound. It uses detailWrapper
     * with !!, so updateData must have supplied a wrapper before any bind reaches this.
     */
    fun onHeaderExposed() {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 10) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 10)
                .accessFunc(10, arrayOf<Any>(), this)
            return
        }
        if (!exposed) {
            exposed = true
            HotelDetailViewUtils.logVideoShow(detailWrapper!!)
        }
    }

    /**
     * Returns wifiImageSize on Wi-Fi and cellularImageSize otherwise. The value is read once when
     * updateData first runs.
     */
    private fun getPreferredImageSize(context: Context?): Int {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 11) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 11)
                .accessFunc(11, arrayOf<Any?>(context), this) as Int)
        }
        return if (HotelUtils.isWifi(context)) {
            wifiImageSize
        } else {
            cellularImageSize
        }
    }

    /**
     * Returns an empty string when there is no wrapper or when the video's videoVersion is
     * anything but 0. Otherwise it returns the video's jumpUrl. Callers treat empty as having no
     * video entry.
     */
    private fun getVideoJumpUrl(): String {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 12) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 12)
                .accessFunc(12, arrayOf<Any>(), this) as String)
        }
        if (detailWrapper == null) {
            return ""
        }
        // Assumes that hotelVideo on a non-null wrapper is non-null here.
        val hotelVideo: HotelImageSellerShow = detailWrapper!!.hotelVideo
        if (hotelVideo.videoVersion != 0) {
            return ""
        }
        return hotelVideo.jumpUrl
    }

    /**
     * True only when a wrapper exists, the sample room header style is on, the hotel has video,
     * hotelVideo is present and its autoPlay flag is set. getItemViewType and the presenter's
     * construction both depend on it.
     */
    private fun shouldAutoPlayVideo(): Boolean {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 13) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 13)
                .accessFunc(13, arrayOf<Any>(), this) as Boolean)
        }
        return detailWrapper != null && detailWrapper!!.isShowHotelDetailHeaderSampleRoomStyle && hasHotelVideo && detailWrapper!!.hotelVideo != null && detailWrapper!!.hotelVideo!!.autoPlay
    }

    /**
     * Returns the reflected version of originalBitmap for url, computing it only when the cache
     * has no entry for that URL. A null or empty URL gives null. The reflection uses the screen
     * width, the top offset in pixels, the raw top offset and 170 as its inputs.
     */
    fun getReflectionBitmap(url: String?, originalBitmap: Bitmap?): Bitmap? {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 15) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 15)
                .accessFunc(15, arrayOf<Any?>(url, originalBitmap), this) as Bitmap?)
        }
        if (url == null || url.isEmpty()) {
            return null
        }
        // A null stored result counts as missing, so a reflection that came back null is computed
        // again on the next call.
        if (bitmapCache[url] == null) {
            // Dropping the old entry first keeps one bitmap in memory, so switching between two
            // URLs recomputes each time.
            bitmapCache.clear()
            val result = HotelImageUtil.getReflectionV2(
                originalBitmap, DeviceUtil.getScreenWidth(),
                DeviceUtil.getPixelFromDip(HotelDetailViewUtils.computeTopOffset().toFloat()),
                HotelDetailViewUtils.computeTopOffset(), 170
            )
            bitmapCache[url] = result
            return result
        } else {
            return bitmapCache[url]
        }
    }

    /**
     * Sets up the video item. A position outside imageModels gets an empty model and an empty
     * default image. The presenter is created only when none exists, but its player visibility and
     * its activity and fragment bindings are refreshed on every bind.
     */
    private fun bindVideoItem(position: Int, videoHolder: VideoViewHolder?) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 16) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 16)
                .accessFunc(16, arrayOf<Any?>(position, videoHolder), this)
            return
        }
        val model: HotelBasicImageViewModel? =
            if (imageModels != null && position < imageModels.size) imageModels[position] else HotelBasicImageViewModel()
        val defaultImg: String? =
            if (imageModels != null && position < imageModels.size) getLargeUrl(model) else ""
        if (videoPresenter == null) {
            // Receives the holder, model, video data, callback, fragment, barrage and caption
            // data, the autoplay decision, the click listener and the position. The
            // wrapper-derived values are null when no wrapper is set.
            videoPresenter = HotelVideoHeaderPresenter(
                videoHolder,
                model,
                if (detailWrapper != null) detailWrapper!!.hotelVideo else null,
                callback,
                fragment,
                if (detailWrapper != null) detailWrapper!!.videoBarrageData else null,
                shouldAutoPlayVideo(),
                if (detailWrapper != null) detailWrapper!!.videoCaptionData else null,
                listener, position
            )
        }
        if (videoPresenter != null) {
            videoPresenter!!.refreshPlayerVisibility(if (detailWrapper != null) detailWrapper!!.isOverseaHotel else false)
        }
        if (context is BaseActivity && videoPresenter != null) {
            videoPresenter!!.bindToActivity(context as BaseActivity?)
        }
        if (fragment is HotelDetailPeaCockFragment && videoPresenter != null) {
            videoPresenter!!.bindToFragment(fragment as HotelDetailPeaCockFragment?)
        }
        // The cover is hidden, and onContentReady fires right away for video items instead of
        // waiting for an image load.
        HotelUtils.setViewVisiblity(videoHolder?.cover, false)
        if (callback != null) {
            callback!!.onContentReady()
        }
        // Reads the loader's memory cache at once, so a reflection appears only if the default
        // image was already cached when this runs.
        showReflectionImage(defaultImg, videoHolder?.logoImage)
        val layoutParams: ViewGroup.LayoutParams? = videoHolder?.iconImage?.getLayoutParams()
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Places the play icon relative to the header height. For example, a top offset of 250
            // gives (250 - 170) / 2 + 55 = 95 dp of bottom margin.
            layoutParams.bottomMargin = (DeviceUtil.getPixelFromDip(
                (HotelDetailViewUtils.computeTopOffset() - 170) / 2 + 55.0f
            ))
        }
        videoHolder?.iconImage?.requestLayout()
    }

    /**
     * Binds a Hidden item, which is a plain image shown next to an autoplaying video. An
     * out-of-range position keeps an empty model and an empty URL, so the loader is asked for an
     * empty URL.
     */
    private fun bindImageItem(position: Int, imageHolder: ImageViewHolder?) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 17) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 17)
                .accessFunc(17, arrayOf<Any?>(position, imageHolder), this)
            return
        }
        var defaultImg: String? = ""
        var model: HotelBasicImageViewModel = HotelBasicImageViewModel()
        if (imageModels != null && position < imageModels.size) {
            model = imageModels[position]!!
            defaultImg = getLargeUrl(model)
        }
        // The handler captures this bind's model and position. Because holders are recycled, each
        // bind installs a new listener so taps report the current item.
        imageHolder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ASMUtils.getInterface("c851a2da2ccbc3fbef0a8a18fae075b0", 1) != null) {
                    ASMUtils.getInterface("c851a2da2ccbc3fbef0a8a18fae075b0", 1)
                        .accessFunc(1, arrayOf<Any?>(v), this)
                    return
                }
                if (listener != null) {
                    listener!!.onImageClick(model, position)
                }
            }
        })
        // Resets visibility on every bind, so a recycled holder never shows a player, progress or
        // empty view from an earlier use.
        HotelUtils.setViewVisiblity(imageHolder?.player, false)
        HotelUtils.setViewVisiblity(imageHolder?.progressBar, false)
        HotelUtils.setViewVisiblity(imageHolder?.emptyView, false)
        HotelUtils.setViewVisiblity(imageHolder?.image, true)
        // The callbacks drive the reflection and readiness signals. Only position 0 reports
        // onContentReady, on success and on failure alike, so the header is not left waiting for a
        // broken image.
        CtripImageLoader.getInstance().displayImage(
            defaultImg, imageHolder?.image, displayOptions,
            object : DrawableLoadListener {
                override fun onLoadingStarted(url: String?, view: ImageView?) {
                    if (ASMUtils.getInterface("16259e6b6c47adf38146dc491213ab3a", 2) != null) {
                        ASMUtils.getInterface("16259e6b6c47adf38146dc491213ab3a", 2)
                            .accessFunc(2, arrayOf<Any?>(url, view), this)
                    }
                }

                override fun onLoadingFailed(url: String?, view: ImageView?, cause: Throwable?) {
                    if (ASMUtils.getInterface("16259e6b6c47adf38146dc491213ab3a", 3) != null) {
                        ASMUtils.getInterface("16259e6b6c47adf38146dc491213ab3a", 3)
                            .accessFunc(3, arrayOf<Any?>(url, view, cause), this)
                        return
                    }
                    if (position == 0 && callback != null) {
                        callback!!.onContentReady()
                    }
                }

                override fun onLoadingComplete(url: String?, view: ImageView?, result: Drawable?) {
                    if (ASMUtils.getInterface("16259e6b6c47adf38146dc491213ab3a", 1) != null) {
                        ASMUtils.getInterface("16259e6b6c47adf38146dc491213ab3a", 1)
                            .accessFunc(1, arrayOf<Any?>(url, view, result), this)
                        return
                    }
                    // Runs after the load so the bitmap is already in the loader's memory cache
                    // for showReflectionImage to read.
                    showReflectionImage(defaultImg, imageHolder?.logo)
                    if (position == 0 && callback != null) {
                        callback!!.onContentReady()
                    }
                }
            })
    }

    /**
     * Binds Loading and Idle items. Only the promotion slot, when a jump URL exists, shows the
     * shadow and opens the hotel video when the image is tapped. Every other position clears that
     * image-level handler so taps fall through to the item-level listener. The position is read
     * from imageModels without a bounds check, and onBindViewHolder's catch handles any failure.
     */
    private fun bindSampleVideoItem(position: Int, sampleHolder: SampleVideoViewHolder?) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 18) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 18)
                .accessFunc(18, arrayOf<Any?>(position, sampleHolder), this)
            return
        }
        val model: HotelBasicImageViewModel? = imageModels!![position]
        // A hotel without video whose wrapper is flagged isMinSuHotel stretches the item to the
        // full width.
        if (!hasHotelVideo && detailWrapper != null && detailWrapper!!.isMinSuHotel && sampleHolder != null) {
            if (sampleHolder.itemView != null && sampleHolder.itemView.layoutParams != null) {
                sampleHolder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        val defaultImg: String? = getLargeUrl(model)
        // The item-level tap reports this bind's model and position to listener. Recycling
        // replaces it on every bind.
        sampleHolder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ASMUtils.getInterface("dd0a2700c29b8c3b70af5924d324c18b", 1) != null) {
                    ASMUtils.getInterface("dd0a2700c29b8c3b70af5924d324c18b", 1)
                        .accessFunc(1, arrayOf<Any?>(v), this)
                    return
                }
                if (listener != null) {
                    listener!!.onImageClick(model, position)
                }
            }
        })
        StringUtil.emptyOrNull(getVideoJumpUrl())
        // Defaults shown before the branch: the image is visible and the video view and shadow are
        // hidden. The promotion path then turns the shadow back on.
        HotelUtils.setViewVisiblity(sampleHolder?.image, true)
        HotelUtils.setViewVisiblity(sampleHolder?.videoView, false)
        HotelUtils.setViewVisiblity(sampleHolder?.bottomView, false)
        // promotionPosition is 0 or 1, so the video entry appears on the first or second picture.
        if (StringUtil.isNotEmpty(getVideoJumpUrl()) && position == promotionPosition) {
            // Guarded by the exposed flag, so scrolling the slot back into view does not log a
            // second show event.
            onHeaderExposed()
            HotelUtils.setViewVisiblity(sampleHolder?.bottomView, true)
            CtripImageLoader.getInstance().displayImage(
                defaultImg,
                sampleHolder?.image,
                displayOptions,
                object : DrawableLoadListener {
                    override fun onLoadingStarted(url: String?, view: ImageView?) {
                        if (ASMUtils.getInterface("0e6ffaeb91465a1a0dd0b6a5fa2b12d3", 2) != null) {
                            ASMUtils.getInterface("0e6ffaeb91465a1a0dd0b6a5fa2b12d3", 2)
                                .accessFunc(2, arrayOf<Any?>(url, view), this)
                        }
                    }

                    override fun onLoadingFailed(
                        url: String?,
                        view: ImageView?,
                        cause: Throwable?
                    ) {
                        if (ASMUtils.getInterface("0e6ffaeb91465a1a0dd0b6a5fa2b12d3", 3) != null) {
                            ASMUtils.getInterface("0e6ffaeb91465a1a0dd0b6a5fa2b12d3", 3)
                                .accessFunc(3, arrayOf<Any?>(url, view, cause), this)
                            return
                        }
                        if (position == 0 && callback != null) {
                            callback!!.onContentReady()
                        }
                    }

                    override fun onLoadingComplete(
                        url: String?,
                        view: ImageView?,
                        result: Drawable?
                    ) {
                        if (ASMUtils.getInterface("0e6ffaeb91465a1a0dd0b6a5fa2b12d3", 1) != null) {
                            ASMUtils.getInterface("0e6ffaeb91465a1a0dd0b6a5fa2b12d3", 1)
                                .accessFunc(1, arrayOf<Any?>(url, view, result), this)
                            return
                        }
                        showReflectionImage(defaultImg, sampleHolder?.logo)
                        if (position == 0 && callback != null) {
                            callback!!.onContentReady()
                        }
                    }
                })
            // This tap logs the video click and opens the video page with the entry source
            // hotel_detail_pic_entrance. It replaces the item-level behaviour only for taps on the
            // image itself.
            sampleHolder?.image?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ASMUtils.getInterface("9c5557ca1c718b12ddb3d2fb8211039f", 1) != null) {
                        ASMUtils.getInterface("9c5557ca1c718b12ddb3d2fb8211039f", 1)
                            .accessFunc(1, arrayOf<Any?>(v), this)
                        return
                    }
                    HotelDetailViewUtils.logVideoClick(detailWrapper)
                    HotelDetailViewUtils.openHotelVideo(
                        context,
                        detailWrapper,
                        "hotel_detail_pic_entrance"
                    )
                }
            })
        } else {
            // setOnClickListener marks a view clickable even for a null listener, so clickability
            // is switched off after it. Recycled holders that once held the promotion slot then
            // pass taps on to the item view's listener.
            sampleHolder?.image?.setOnClickListener(null)
            sampleHolder?.image?.isClickable = false
            CtripImageLoader.getInstance().displayImage(
                defaultImg,
                sampleHolder?.image,
                displayOptions,
                object : DrawableLoadListener {
                    override fun onLoadingStarted(url: String?, view: ImageView?) {
                        if (ASMUtils.getInterface("314dc95648149bce3bb0628bab6a7ddf", 2) != null) {
                            ASMUtils.getInterface("314dc95648149bce3bb0628bab6a7ddf", 2)
                                .accessFunc(2, arrayOf<Any?>(url, view), this)
                        }
                    }

                    override fun onLoadingFailed(
                        url: String?,
                        view: ImageView?,
                        cause: Throwable?
                    ) {
                        if (ASMUtils.getInterface("314dc95648149bce3bb0628bab6a7ddf", 3) != null) {
                            ASMUtils.getInterface("314dc95648149bce3bb0628bab6a7ddf", 3)
                                .accessFunc(3, arrayOf<Any?>(url, view, cause), this)
                            return
                        }
                        if (position == 0 && callback != null) {
                            callback!!.onContentReady()
                        }
                    }

                    override fun onLoadingComplete(
                        url: String?,
                        view: ImageView?,
                        result: Drawable?
                    ) {
                        if (ASMUtils.getInterface("314dc95648149bce3bb0628bab6a7ddf", 1) != null) {
                            ASMUtils.getInterface("314dc95648149bce3bb0628bab6a7ddf", 1)
                                .accessFunc(1, arrayOf<Any?>(url, view, result), this)
                            return
                        }
                        // This branch runs the same load callbacks as the promotion branch, but
                        // without the video tap handler.
                        showReflectionImage(defaultImg, sampleHolder?.logo)
                        if (position == 0 && callback != null) {
                            callback!!.onContentReady()
                        }
                    }
                })
        }
    }

    /**
     * Looks up url's bitmap in the image loader's cache, reflects it through getReflectionBitmap
     * and puts the result into logo, stretched with FIT_XY. A null reflection clears the logo's
     * image.
     */
    fun showReflectionImage(url: String?, logo: ImageView?) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 19) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 19)
                .accessFunc(19, arrayOf<Any?>(url, logo), this)
            return
        }
        val originalBitmap: Bitmap? =
            CtripImageLoader.getInstance().getBitmapFromCache(url)
        val reflectionBitmap = getReflectionBitmap(url, originalBitmap)
        if (logo != null) {
            logo.scaleType = ImageView.ScaleType.FIT_XY
        }
        if (logo != null) {
            logo.setImageBitmap(reflectionBitmap)
        }
    }

    /**
     * A null model gives a null URL, which callers pass straight to the image loader.
     */
    private fun getLargeUrl(model: HotelBasicImageViewModel?): String? {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 20) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 20)
                .accessFunc(20, arrayOf<Any?>(model), this) as String?)
        }
        return if ((model != null)) model.largeUrl else null
    }

    /**
     * Replaces any earlier callback. The load callbacks read the field when they fire, so a later
     * setter call still reaches loads that are in flight.
     */
    fun setCallback(callback: HeaderStateCallback?) {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 21) != null) {
            ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 21)
                .accessFunc(21, arrayOf<Any?>(callback), this)
            return
        }
        this.callback = callback
    }

    /**
     * Looks up every child view of the full video layout once. All lookups use safe casts, so a
     * missing id or a view of another type leaves the field null. Each getter can be answered
     * through ASMUtils before falling back to the stored field.
     */
    class VideoViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val player: CTVideoPlayer?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 1) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 1)
                        .accessFunc(1, arrayOf<Any>(), this) as CTVideoPlayer?
                }
                return field
            }
        val cover: ImageView?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 7) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 7)
                        .accessFunc(7, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }
        val overlayImage: ImageView?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 11) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 11)
                        .accessFunc(11, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }
        val iconImage: ImageView?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 5) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 5)
                        .accessFunc(5, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }
        val overlayView: View?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 13) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 13)
                        .accessFunc(13, arrayOf<Any>(), this) as View?
                }
                return field
            }
        val progressBar: ProgressBar?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 3) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 3)
                        .accessFunc(3, arrayOf<Any>(), this) as ProgressBar?
                }
                return field
            }
        val logoImage: ImageView?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 9) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 9)
                        .accessFunc(9, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }
        private val container: FrameLayout?
        val titleText: TextView?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 15) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 15)
                        .accessFunc(15, arrayOf<Any>(), this) as TextView?
                }
                return field
            }
        val footerView: View?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 17) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 17)
                        .accessFunc(17, arrayOf<Any>(), this) as View?
                }
                return field
            }
        val headerView: View?
            get() {
                if (ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 19) != null) {
                    return ASMUtils.getInterface("b31c65487b3999980e93e20e22176fac", 19)
                        .accessFunc(19, arrayOf<Any>(), this) as View?
                }
                return field
            }

        /**
         * The icon text is forced visible and the cover hidden at creation. bindVideoItem hides
         * the cover again on each bind.
         */
        init {
            player = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_player) as? CTVideoPlayer
            cover = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_cover) as? ImageView
            overlayImage =
                itemView.findViewById<View>(R.id.hotel_detail_header_video_item_overlay_image) as? ImageView
            iconImage = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_icon_image) as? ImageView
            overlayView = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_overlay)
            progressBar = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_progress) as? ProgressBar
            // The logo uses the image item's id and is where bindVideoItem draws the reflection.
            logoImage = itemView.findViewById<View>(R.id.hotel_detail_header_img_item_logo_image) as? ImageView
            container = itemView.findViewById<View>(R.id.hotel_detail_header_video_container) as? FrameLayout
            titleText = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_title_text) as? TextView
            footerView = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_footer)
            headerView = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_header)
            HotelUtils.setViewVisiblity(
                itemView.findViewById<View>(R.id.hotel_detail_header_video_item_icon_text),
                true
            )
            HotelUtils.setViewVisiblity(cover, false)
        }
    }

    /**
     * Wraps the simple video layout for Hidden items and reads its cover id as the main image. The
     * player, progress and empty views are looked up so they can be kept hidden.
     */
    class ImageViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val player: CTVideoPlayer?
            get() {
                if (ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 1) != null) {
                    return ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 1)
                        .accessFunc(1, arrayOf<Any>(), this) as CTVideoPlayer?
                }
                return field
            }
        val image: ImageView?
            get() {
                if (ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 5) != null) {
                    return ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 5)
                        .accessFunc(5, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }
        private val badge: ImageView?
        val emptyView: View?
            get() {
                if (ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 11) != null) {
                    return ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 11)
                        .accessFunc(11, arrayOf<Any>(), this) as View?
                }
                return field
            }
        val progressBar: ProgressBar?
            get() {
                if (ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 3) != null) {
                    return ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 3)
                        .accessFunc(3, arrayOf<Any>(), this) as ProgressBar?
                }
                return field
            }
        val logo: ImageView?
            get() {
                if (ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 7) != null) {
                    return ASMUtils.getInterface("4b0a320ce81f2675f1a3eb47857eee37", 7)
                        .accessFunc(7, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }

        /**
         * Sets the same visibility defaults that bindImageItem reapplies on each bind, so a
         * freshly created holder already shows only the image.
         */
        init {
            logo = itemView.findViewById<View>(R.id.hotel_detail_header_img_item_logo_image) as? ImageView
            player = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_player) as? CTVideoPlayer
            image = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_cover) as? ImageView
            badge = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_overlay_image) as? ImageView
            emptyView = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_overlay)
            progressBar = itemView.findViewById<View>(R.id.hotel_detail_header_video_item_progress) as? ProgressBar
            HotelUtils.setViewVisiblity(player, false)
            HotelUtils.setViewVisiblity(emptyView, false)
            HotelUtils.setViewVisiblity(progressBar, false)
            HotelUtils.setViewVisiblity(image, true)
        }
    }

    /**
     * Holds the image, shadow, sample video view and reflection logo for Loading and Idle items.
     * viewType and isShowStyleB are read only in init, to decide the right-margin adjustment.
     */
    open class SampleVideoViewHolder constructor(
        itemView: View,
        viewType: Int,
        isShowStyleB: Boolean
    ) : RecyclerView.ViewHolder(itemView) {
        private val container: FrameLayout?
        val image: ImageView?
            get() {
                if (ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 1) != null) {
                    return ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 1)
                        .accessFunc(1, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }
        val bottomView: View?
            get() {
                if (ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 3) != null) {
                    return ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 3)
                        .accessFunc(3, arrayOf<Any>(), this) as View?
                }
                return field
            }
        val videoView: HotelSampleVideoView?
            get() {
                if (ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 5) != null) {
                    return ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 5)
                        .accessFunc(5, arrayOf<Any>(), this) as HotelSampleVideoView?
                }
                return field
            }
        val logo: ImageView?
            get() {
                if (ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 7) != null) {
                    return ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 7)
                        .accessFunc(7, arrayOf<Any>(), this) as ImageView?
                }
                return field
            }

        init {
            container = itemView.findViewById<View>(R.id.hotel_detail_header_video_container) as? FrameLayout
            image = itemView.findViewById<View>(R.id.hotel_detail_header_image) as? ImageView
            bottomView = itemView.findViewById<View>(R.id.hotel_detail_header_image_shadow)
            videoView = itemView.findViewById<View>(R.id.hotel_detail_header_video) as? HotelSampleVideoView
            logo = itemView.findViewById<View>(R.id.hotel_detail_header_img_item_logo_image) as? ImageView
            // Adjusts the margin only for Loading items created while isShowStyleB, which is
            // hasHotelVideo passed in, is false.
            if (viewType == StateCodes.getLoadingCode() && !isShowStyleB) {
                applyRightMargin(itemView)
            }
        }

        /**
         * Gives the item a 1-pixel right margin when its layout params are
         * RecyclerView.LayoutParams, then writes the params back to the view.
         */
        private fun applyRightMargin(view: View?) {
            if (ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 11) != null) {
                ASMUtils.getInterface("88f930cad02f9056eba24336c8464c3b", 11)
                    .accessFunc(11, arrayOf<Any?>(view), this)
                return
            }
            val layoutParams: ViewGroup.LayoutParams? =
                if ((view != null)) view.getLayoutParams() else null
            val recyclerLayoutParams =
                if (layoutParams is RecyclerView.LayoutParams) layoutParams else null
            if (recyclerLayoutParams != null) {
                recyclerLayoutParams.rightMargin = 1
            }
            if (view != null) {
                view.setLayoutParams(recyclerLayoutParams)
            }
        }
    }

    /**
     * Called from both image and sample item taps, with the bound model and its adapter position.
     */
    interface OnImageClickListener {
        fun onImageClick(model: HotelBasicImageViewModel?, position: Int)
    }

    /**
     * This adapter calls only onContentReady, from bindVideoItem and from the load callbacks for
     * position 0.
     */
    interface HeaderStateCallback {
        fun onContentReady()
        fun onContentCleared()
        fun onContentChanged()
    }

    /**
     * Uses the position itself as the item id, so ids follow positions rather than the pictures
     * when the list changes.
     */
    override fun getItemId(position: Int): Long {
        if (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 5) != null) {
            return (ASMUtils.getInterface("3c54ab1e6a97eb8d9b5bf1172c41fd63", 5)
                .accessFunc(5, arrayOf<Any>(position), this) as Long)
        }
        return position.toLong()
    }
}
