/*
 * Builds and fills a member-encouragement banner on the hotel detail page from the wrapper's
 * newEncourageInfoData. Callers hand over the wrapper and fragment with setDetail, optionally set
 * a click listener, then call showBanner with a container. showBanner needs hasEncourageBanner,
 * which requires isReady (fragment attached to an activity, wrapper present) and a non-empty
 * bannerTag list; only then does updateBanner clear the container and bindBanner fill a lazily
 * created, reused BannerViewHolder. bindBanner styles the banner one of two ways depending on
 * whether the user has a member level, then attaches the holder's root view to the container if it
 * has no parent. Each named method first asks ASMUtils for an interface under its own key and
 * index and, when one exists, hands its arguments to that interface's accessFunc.
 */
package ctrip.android.hotel.detail.header.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.bus.HotelRouteManager
import ctrip.android.hotel.contract.model.HotelEncorageInfo
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.label.HotelIconLabelAndTextDrawable
import ctrip.android.hotel.view.common.widget.label.HotelLabelBaseDrawable
import ctrip.android.hotel.view.common.widget.label.HotelLabelView
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder
import ctrip.android.hotel.viewmodel.utils.HotelBitmapUtil
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class HotelBannerManager {
    /**
     * Created on the first bindBanner call from the fragment's activity and kept for later calls,
     * so a rebind updates the same inflated views instead of inflating new ones.
     */
    private var holder: BannerViewHolder? = null
    /**
     * Set only by setDetail; isReady and hasEncourageBanner treat a null value as "nothing to
     * show".
     */
    private var detailWrapper: HotelDetailWrapper? = null
    /**
     * Supplies the activity used as the holder's context; a null fragment or one without an
     * activity makes isFragmentDetached true.
     */
    private var fragment: HotelDetailPeaCockFragment? = null
    /**
     * One options object shared by the banner icon, the level icon and the bottom background
     * loads, caching in memory and on disk.
     */
    private val imageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true).build()
    /**
     * Called from the root view's click handler, and only when the banner has two or more labels,
     * a title or an icon.
     */
    private var clickListener: BannerClickListener? = null

    fun setClickListener(bannerClickListener: BannerClickListener?) {
        // When ASMUtils returns an interface for this key and index 2, the listener goes to
        // accessFunc and the local assignment is skipped; every method below repeats this check
        // with its own index before running its own body.
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 2) != null) {
            ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 2).accessFunc(2, arrayOf<Any?>(bannerClickListener), this)
            return
        }
        this.clickListener = bannerClickListener
    }

    /**
     * Must run before showBanner: until both values are set, isReady returns false and nothing is
     * drawn.
     */
    fun setDetail(cacheBean: HotelDetailWrapper, targetFragment: HotelDetailPeaCockFragment) {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 1) != null) {
            ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 1).accessFunc(1, arrayOf<Any?>(cacheBean, targetFragment), this)
            return
        }
        this.detailWrapper = cacheBean
        this.fragment = targetFragment
    }

    /**
     * A null container or a missing tag list leaves the container untouched; only updateBanner
     * clears it.
     */
    fun showBanner(viewGroup: ViewGroup?) {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 3) != null) {
            ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 3).accessFunc(3, arrayOf<Any?>(viewGroup), this)
            return
        }
        if (viewGroup != null && hasEncourageBanner()) {
            updateBanner(viewGroup)
        }
    }

    /**
     * Example: a ready manager whose wrapper has bannerTag ["A"] returns true; the same wrapper
     * with an empty bannerTag or a null newEncourageInfoData returns false.
     */
    fun hasEncourageBanner(): Boolean {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 4) != null) {
            return ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 4).accessFunc(4, arrayOf<Any?>(), this) as Boolean
        }
        var hasBanner = false
        if (!isReady()) {
            return false
        }
        val wrapper = detailWrapper
        val encourageInfo = wrapper?.newEncourageInfoData
        if (!(encourageInfo == null || CollectionUtils.isListEmpty(encourageInfo.bannerTag))) {
            hasBanner = true
        }
        return hasBanner
    }

    /**
     * Ready means the fragment is still attached to an activity and a wrapper has been set; both
     * updateBanner and hasEncourageBanner rely on this before touching the data.
     */
    fun isReady(): Boolean {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 5) != null) {
            return ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 5).accessFunc(5, arrayOf<Any?>(), this) as Boolean
        }
        if (isFragmentDetached()) {
            return false
        }
        return getDetailWrapper() != null
    }

    fun getDetailWrapper(): HotelDetailWrapper? {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 6) != null) {
            return ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 6).accessFunc(6, arrayOf<Any?>(), this) as HotelDetailWrapper?
        }
        return detailWrapper
    }

    /**
     * Also covers the case where setDetail was never called, since fragment then stays null.
     */
    fun isFragmentDetached(): Boolean {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 7) != null) {
            return ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 7).accessFunc(7, arrayOf<Any?>(), this) as Boolean
        }
        return fragment == null || fragment?.activity == null
    }

    /**
     * Can be called without showBanner's tag check. A non-null container is cleared first, even
     * when the manager is not ready, which leaves it empty; clearing also detaches the previous
     * root view so bindBanner can add it again.
     */
    fun updateBanner(viewGroup: ViewGroup?) {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 8) != null) {
            ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 8).accessFunc(8, arrayOf<Any?>(viewGroup), this)
            return
        }
        viewGroup?.removeAllViews()
        if (isReady()) {
            val wrapper = detailWrapper
            val encourageInfo = wrapper?.newEncourageInfoData
            val labelDrawables: MutableList<HotelLabelBaseDrawable> = ArrayList()
            if (encourageInfo != null) {
                val userCtripLevelInfo = encourageInfo.userCtripLevel
                var ctripLevel: String?
                if (userCtripLevelInfo != null) {
                    ctripLevel = userCtripLevelInfo.ctripLevel
                } else {
                    ctripLevel = null
                }
                // Null and empty level strings are treated alike. With a level the banner is
                // always bound; without one it is bound unless the container is non-null and
                // carries the fixed id tested below.
                val noLevel = ctripLevel == null || ctripLevel.length == 0
                // Without a member level the banner is not shown in this container
                if (!noLevel || viewGroup == null || viewGroup.id != 1007026776) {
                    // bannerTag is copied and then refilled from the copy, so its contents and
                    // order stay the same before binding.
                    val tagList: MutableList<String?> = ArrayList()
                    tagList.addAll(encourageInfo.bannerTag)
                    encourageInfo.bannerTag.clear()
                    encourageInfo.bannerTag.addAll(tagList)
                    if (1 == tagList.size) {
                        StringUtil.isNotEmpty("")
                    }
                    // detailUrl and subTitle are passed as empty strings. In the no-level case
                    // with fewer than two labels and no title or icon, bindBanner therefore hides
                    // the detail and subtitle views and the click does nothing.
                    bindBanner(viewGroup, encourageInfo, "", "")
                }
            }
        }
    }

    /**
     * Fills the holder's views from the encouragement data and attaches them. The styling depends
     * on userCtripLevel: with no level it shows outlined text labels and the banner icon; with a
     * level it shows icon-and-text labels in a level colour, a level image and an optional rounded
     * background.
     */
    private fun bindBanner(viewGroup: ViewGroup?, hotelEncorageInfo: HotelEncorageInfo?, detailUrl: String?, subTitle: String?) {
        if (ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 9) != null) {
            ASMUtils.getInterface("cf21f62b4ea706d5f881fbc056a82d3f", 9).accessFunc(9, arrayOf<Any?>(viewGroup, hotelEncorageInfo, detailUrl, subTitle), this)
            return
        }
        if (hotelEncorageInfo != null) {
            var viewHolder: BannerViewHolder? = holder
            // The first call creates the holder from the fragment's activity, and later calls
            // reuse it; it is stored even if that activity was null.
            if (viewHolder == null) {
                val peaCockFragment = fragment
                viewHolder = BannerViewHolder(peaCockFragment?.activity)
            }
            holder = viewHolder
            // A holder created without a context has no views, and then nothing below runs.
            if (holder?.getRootView() != null) {
                // An empty title hides the title view; a non-empty one only sets its text and
                // leaves its visibility as it was.
                if (StringUtil.isEmpty(hotelEncorageInfo.bannerTitle)) {
                    val titleView: TextView? = holder?.getTitleView()
                    titleView?.visibility = View.GONE
                } else {
                    val titleView: TextView? = holder?.getTitleView()
                    titleView?.text = hotelEncorageInfo.bannerTitle
                }
                // Shown by default here; the member-level branch hides it again further down.
                val bottomView: View? = holder?.getBottomView()
                bottomView?.visibility = View.VISIBLE
                // The label list is cleared before this call fills it, so size below counts only
                // labels added in this bind.
                HotelSaleTagHolder.clearLabelDrawable()
                val list = HotelSaleTagHolder.LABEL_DRAWABLE_LIST
                val userCtripLevelInfo = hotelEncorageInfo.userCtripLevel
                // The no-level style. The same emptiness test decides the label margins and the
                // detail handling further down.
                if (StringUtil.emptyOrNull(userCtripLevelInfo?.ctripLevel)) {
                    // Each non-empty tag becomes an outlined label in one fixed colour; empty tags
                    // are skipped, so bannerTag ["A", ""] yields one drawable.
                    for (tag in hotelEncorageInfo.bannerTag) {
                        if (!StringUtil.isEmpty(tag)) {
                            val tagModel = HotelTagViewModel()
                            tagModel.styleViewModel.mainTagViewModel.tagTitle = tag
                            tagModel.styleViewModel.mainTagViewModel.tagFontColor = "#ff6913"
                            tagModel.styleViewModel.mainTagViewModel.tagFontSize = 11.0f
                            tagModel.styleViewModel.tagFrameColor = "#ff6913"
                            tagModel.styleViewModel.tagFrameWidth = 0.3f
                            tagModel.styleViewModel.tagCornerRadius = 2.0f
                            val labelBaseDrawable: HotelLabelBaseDrawable = HotelSaleTagHolder.createLabelDrawable(null, tagModel)
                            list?.add(labelBaseDrawable)
                        }
                    }
                    // With no banner icon the icon view is hidden; otherwise the image loader
                    // fills it asynchronously using the shared options.
                    if (StringUtil.isEmpty(hotelEncorageInfo.bannerIcon)) {
                        val bannerIconView: ImageView? = holder?.getIcon()
                        bannerIconView?.visibility = View.GONE
                    } else {
                        val imageLoader = CtripImageLoader.getInstance()
                        val bannerIcon = hotelEncorageInfo.bannerIcon
                        val imageView = holder?.getIcon()
                        imageLoader.displayImage(bannerIcon, imageView, imageOptions)
                    }
                } else {
                    // Default colour. It is reassigned per tag and survives the loop, so the
                    // detail view below uses the colour set by the last non-empty tag.
                    var tagFontColor = "#9F6D26"
                    for (tag in hotelEncorageInfo.bannerTag) {
                        if (!StringUtil.isEmpty(tag)) {
                            // Each member level has its own banner icon and text colour
                            var tagIcon: String
                            val levelInfo = hotelEncorageInfo.userCtripLevel
                            if (levelInfo != null && levelInfo.ctripLevel != null) {
                                val userCtripLevel = levelInfo.ctripLevel!!
                                // Each case matches the level's hash code and then confirms the
                                // exact string. A hash match with a different string, an unlisted
                                // level or a missing level all leave tagIcon empty and keep the
                                // current colour.
                                when (userCtripLevel.hashCode()) {
                                    46730162 -> if (userCtripLevel == "10001") {
                                        tagFontColor = "#4B4EA2"
                                        tagIcon = "https://pages.c-ctrip.com/wireless-app/imgs/DiamondBanner.png"
                                    } else {
                                        tagIcon = ""
                                    }
                                    46730163 -> if (userCtripLevel == "10002") {
                                        tagFontColor = "#218DB1"
                                        tagIcon = "https://pages.c-ctrip.com/wireless-app/imgs/PlatiumBanner.png"
                                    } else {
                                        tagIcon = ""
                                    }
                                    46730164 -> if (userCtripLevel == "10003") {
                                        tagFontColor = "#9F6D26"
                                        tagIcon = "https://pages.c-ctrip.com/wireless-app/imgs/GoldenBanner.png"
                                    } else {
                                        tagIcon = ""
                                    }
                                    46730169 -> if (userCtripLevel == "10008") {
                                        tagFontColor = "#F8E4C3"
                                        tagIcon = "https://pages.c-ctrip.com/wireless-app/imgs/BlackDiamondBanner.png"
                                    } else {
                                        tagIcon = ""
                                    }
                                    else -> tagIcon = ""
                                }
                            } else {
                                tagIcon = ""
                            }
                            // The text uses the level colour on a fully transparent background, at
                            // a slightly larger size than the no-level labels.
                            val tagModel = HotelTagViewModel()
                            tagModel.styleViewModel.mainTagViewModel.tagTitle = tag
                            tagModel.styleViewModel.mainTagViewModel.tagIcon = tagIcon
                            tagModel.styleViewModel.mainTagViewModel.tagFontColor = tagFontColor
                            tagModel.styleViewModel.mainTagViewModel.tagBackgroundColor = "#00FFFFFF"
                            tagModel.styleViewModel.mainTagViewModel.tagFontSize = 12.0f
                            val iconLabelDrawable = HotelIconLabelAndTextDrawable()
                            // The same 8dp pixel value is used for the icon's width and height.
                            val dpSize = DeviceInfoUtil.getPixelFromDip(8.0f)
                            iconLabelDrawable.setLabelModel(tagModel)
                            iconLabelDrawable.refresh(null, tagModel.styleViewModel.mainTagViewModel.tagIcon, dpSize, dpSize)
                            iconLabelDrawable.setIsShowUnderline(false)
                            list?.add(iconLabelDrawable)
                        }
                    }
                    // Example: level "10002" colours every label and the detail text #218DB1; a
                    // level with no matching case keeps #9F6D26.
                    val detailView: TextView? = holder?.getDetailView()
                    detailView?.setTextColor(Color.parseColor(tagFontColor))
                    // Labels in this style get 12dp horizontal spacing and no bottom view.
                    val labelView: HotelLabelView? = holder?.getLabelView()
                    labelView?.setHorizontalSpacing(DeviceUtil.getPixelFromDip(12.0f))
                    val bottomView2: View? = holder?.getBottomView()
                    bottomView2?.visibility = View.GONE
                    // Without a level image URL the icon view is hidden. Otherwise the row grows
                    // to 44dp, the icon becomes 110x14dp with a 12dp right margin, the level image
                    // loads into it and the title is hidden.
                    if (StringUtil.isEmpty(hotelEncorageInfo.userCtripLevel?.ctripLevelUrl)) {
                        val iconView = holder?.getIcon()
                        iconView?.visibility = View.GONE
                    } else {
                        val layout = holder?.getLayout()
                        layout?.layoutParams?.height = DeviceUtil.getPixelFromDip(44.0f)
                        // The cast assumes the icon sits directly in a RelativeLayout, which the
                        // RelativeLayout margin fields below need.
                        val iconParams: RelativeLayout.LayoutParams = holder?.getIcon()?.layoutParams as RelativeLayout.LayoutParams
                        iconParams.width = DeviceUtil.getPixelFromDip(110.0f)
                        iconParams.height = DeviceUtil.getPixelFromDip(14.0f)
                        iconParams.rightMargin = DeviceUtil.getPixelFromDip(12.0f)
                        val imageLoader = CtripImageLoader.getInstance()
                        val levelUrl = hotelEncorageInfo.userCtripLevel?.ctripLevelUrl
                        val iconView = holder?.getIcon()
                        imageLoader.displayImage(levelUrl, iconView, imageOptions)
                        val titleView = holder?.getTitleView()
                        titleView?.visibility = View.GONE
                    }
                    // The bottom picture is loaded as a bitmap and becomes the root view's
                    // background once it arrives, so it can appear after the rest of the banner is
                    // shown.
                    if (!StringUtil.isEmpty(hotelEncorageInfo.bannerBottomPic)) {
                        CtripImageLoader.getInstance().loadBitmap(hotelEncorageInfo.bannerBottomPic, imageOptions, object : ImageLoadListener {
                            override fun onLoadingComplete(imageUri: String?, imageView: ImageView?, bitmap: Bitmap?) {
                                if (ASMUtils.getInterface("cc912296da013c4d3fee9f819404dc00", 1) != null) {
                                    ASMUtils.getInterface("cc912296da013c4d3fee9f819404dc00", 1).accessFunc(1, arrayOf<Any?>(imageUri, imageView, bitmap), this)
                                    return
                                }
                                if (bitmap != null) {
                                    // Rounds only the top corners, with a 4dp radius, at the
                                    // bitmap's own size.
                                    val topCornerBitmap = HotelBitmapUtil.getTopCornerBitmap(bitmap, bitmap.width, bitmap.height, DeviceInfoUtil.getPixelFromDip(4.0f))
                                    val bitmapDrawable = BitmapDrawable(topCornerBitmap)
                                    // Reads the holder field when the callback fires rather than
                                    // at request time, so the background goes onto whichever
                                    // holder is current then.
                                    val viewHolder2 = holder
                                    viewHolder2?.getRootView()?.background = bitmapDrawable
                                }
                            }

                            // Outside the ASMUtils check, a failed load leaves the background
                            // unchanged.
                            override fun onLoadingFailed(imageUri: String?, imageView: ImageView?, failure: Throwable?) {
                                if (ASMUtils.getInterface("cc912296da013c4d3fee9f819404dc00", 3) != null) {
                                    ASMUtils.getInterface("cc912296da013c4d3fee9f819404dc00", 3).accessFunc(3, arrayOf<Any?>(imageUri, imageView, failure), this)
                                }
                            }

                            // Nothing happens locally when loading starts.
                            override fun onLoadingStarted(imageUri: String?, imageView: ImageView?) {
                                if (ASMUtils.getInterface("cc912296da013c4d3fee9f819404dc00", 2) != null) {
                                    ASMUtils.getInterface("cc912296da013c4d3fee9f819404dc00", 2).accessFunc(2, arrayOf<Any?>(imageUri, imageView), this)
                                }
                            }
                        })
                    }
                }
                // A null list counts as zero labels.
                val size = list?.size ?: 0
                // Example: two non-empty tags, or one tag with a title or icon, take the
                // label-margin branch; a single tag with no title and no icon takes the detail and
                // subtitle branch.
                if (2 <= size || !StringUtil.isEmpty(hotelEncorageInfo.bannerTitle) || !StringUtil.isEmpty(hotelEncorageInfo.bannerIcon)) {
                    val params = holder?.getLabelView()?.layoutParams
                    // A safe cast, so a label view outside a RelativeLayout is left alone.
                    val labelParams: RelativeLayout.LayoutParams? = params as? RelativeLayout.LayoutParams
                    if (labelParams != null) {
                        // The no-level style gets an 18dp right margin; the level style gets 40dp
                        // and a fixed 14dp label height.
                        if (StringUtil.emptyOrNull(hotelEncorageInfo.userCtripLevel?.ctripLevel)) {
                            labelParams.rightMargin = DeviceUtil.getPixelFromDip(18.0f)
                        } else {
                            labelParams.rightMargin = DeviceUtil.getPixelFromDip(40.0f)
                            labelParams.height = DeviceUtil.getPixelFromDip(14.0f)
                        }
                        holder?.getLabelView()?.layoutParams = labelParams
                    }
                } else {
                    // The detail link shows only when a detailUrl is given, and the subtitle only
                    // when a subTitle is given.
                    HotelUtils.setViewVisiblity(holder?.getDetailView(), StringUtil.isNotEmpty(detailUrl))
                    holder?.getDetailView()?.text = if (StringUtil.isNotEmpty(detailUrl)) "\u8be6\u60c5" else ""
                    if (StringUtil.isNotEmpty(subTitle)) {
                        holder?.getSubTitleView()?.text = subTitle
                        val subTitleView = holder?.getSubTitleView()
                        HotelUtils.setViewVisiblity(subTitleView, true)
                    } else {
                        val subTitleView = holder?.getSubTitleView()
                        HotelUtils.setViewVisiblity(subTitleView, false)
                    }
                }
                // With zero labels the label view is not refreshed or made visible here, so it
                // keeps whatever state it already had.
                if (size > 0) {
                    val labelView = holder?.getLabelView()
                    labelView?.refreshLeftLabelDrawables(list)
                    val shownLabelView = holder?.getLabelView()
                    HotelUtils.setViewVisiblity(shownLabelView, true)
                }
                // The handler captures size, detailUrl and the info object from this bind, so a
                // later bind replaces this listener instead of changing it.
                holder?.getRootView()?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (ASMUtils.getInterface("c792023650c53f0ca032e887ae53cc96", 1) != null) {
                            ASMUtils.getInterface("c792023650c53f0ca032e887ae53cc96", 1).accessFunc(1, arrayOf<Any?>(view), this)
                            return
                        }
                        // The same test as the branch above: banners showing labels, a title or an
                        // icon report to clickListener, and the rest open detailUrl when one is
                        // given.
                        if (2 <= size || !StringUtil.isEmpty(hotelEncorageInfo.bannerTitle) || !StringUtil.isEmpty(hotelEncorageInfo.bannerIcon)) {
                            val listener: BannerClickListener? = clickListener
                            listener?.onBannerClick()
                        } else if (StringUtil.isNotEmpty(detailUrl)) {
                            HotelRouteManager.getInstance().openUrl(holder?.getRootView()?.context, detailUrl, "")
                        }
                    }
                })
                // Runs after the click listener is set on purpose: in the level style, an empty
                // detailItem list hides the detail text and removes that listener, so the banner
                // stops reacting to clicks.
                if (!StringUtil.emptyOrNull(hotelEncorageInfo.userCtripLevel?.ctripLevel)) {
                    val detailItems = hotelEncorageInfo.detailItem
                    if (detailItems == null || detailItems.isEmpty()) {
                        val detailView = holder?.getDetailView()
                        HotelUtils.setViewVisiblity(detailView, false)
                        val detailView2 = holder?.getDetailView()
                        detailView2?.text = ""
                        val rootView = holder?.getRootView()
                        rootView?.setOnClickListener(null)
                    } else {
                        val detailView = holder?.getDetailView()
                        HotelUtils.setViewVisiblity(detailView, true)
                        val detailView2 = holder?.getDetailView()
                        detailView2?.text = "\u8be6\u60c5"
                    }
                }
                // The root is added only when it has no parent. updateBanner's removeAllViews
                // detaches it beforehand, so repeated binds into the same container do not add it
                // twice.
                val rootView = holder?.getRootView()
                val parent = rootView?.parent
                if (parent == null && viewGroup != null) {
                    viewGroup.addView(holder?.getRootView())
                }
            }
        }
    }

    /**
     * Holds the views of one inflated banner layout. All fields stay null when no context is
     * given.
     */
    private class BannerViewHolder(context: Context?) {
        private var rootView: View? = null
        private var layout: RelativeLayout? = null
        private var icon: ImageView? = null
        private var titleView: TextView? = null
        private var labelView: HotelLabelView? = null
        private var subTitleView: TextView? = null
        private var detailView: TextView? = null
        private var bottomView: View? = null

        init {
            if (context != null) {
                // The layout is inflated without a parent; bindBanner attaches it to the container
                // later.
                rootView = View.inflate(context, 1006829649, null)
                layout = rootView?.findViewById<View>(1007026414) as RelativeLayout?
                icon = rootView?.findViewById<View>(1007026415) as ImageView?
                titleView = rootView?.findViewById<View>(1007026416) as TextView?
                labelView = rootView?.findViewById<View>(1007026417) as HotelLabelView?
                subTitleView = rootView?.findViewById<View>(1007026418) as TextView?
                detailView = rootView?.findViewById<View>(1007026419) as TextView?
                bottomView = rootView?.findViewById<View>(1007026413)
            }
        }

        /**
         * Like the other getters, returns the view cached in init unless ASMUtils supplies an
         * interface for this index.
         */
        fun getRootView(): View? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 1) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 1).accessFunc(1, arrayOf<Any?>(), this) as View?
            }
            return this.rootView
        }

        fun getLayout(): RelativeLayout? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 3) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 3).accessFunc(3, arrayOf<Any?>(), this) as RelativeLayout?
            }
            return this.layout
        }

        fun getIcon(): ImageView? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 5) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 5).accessFunc(5, arrayOf<Any?>(), this) as ImageView?
            }
            return this.icon
        }

        fun getTitleView(): TextView? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 7) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 7).accessFunc(7, arrayOf<Any?>(), this) as TextView?
            }
            return this.titleView
        }

        fun getLabelView(): HotelLabelView? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 9) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 9).accessFunc(9, arrayOf<Any?>(), this) as HotelLabelView?
            }
            return this.labelView
        }

        fun getSubTitleView(): TextView? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 11) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 11).accessFunc(11, arrayOf<Any?>(), this) as TextView?
            }
            return this.subTitleView
        }

        fun getDetailView(): TextView? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 13) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 13).accessFunc(13, arrayOf<Any?>(), this) as TextView?
            }
            return this.detailView
        }

        fun getBottomView(): View? {
            if (ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 15) != null) {
                return ASMUtils.getInterface("8efb827dfd053ce0dd136cfb16490d00", 15).accessFunc(15, arrayOf<Any?>(), this) as View?
            }
            return this.bottomView
        }
    }

    /**
     * Implemented by the page to handle a tap on a banner that shows two or more labels, a title
     * or an icon.
     */
    interface BannerClickListener {
        fun onBannerClick()
    }
}
