/*
 * Builds the incentive block of the hotel detail page from detailWrapper.incentiveInfoData. The
 * block shows one tagged row when there is a single incentive, or a list of title tags with an
 * icon when there are several. The host calls canAttach to decide whether to show the block, then
 * onContainerAttached with the container. That call clears the container and binds one of two
 * lazily created view holders. Each holder is cached in a field and reused on later binds.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ctrip.android.hotel.contract.model.HotelPortalInfo
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.customview.TextTagPool
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * 【权益模块】
 * 组件内自己维护权益不同形态的View和绑定关系，对外暴露宿主容器(group)、状态(canAttach)、绑定方法(onContainerAttached)
 *
 * 权益分为：
 * 1.点亮权益只有1个，显示单个权益
 * 2.点亮权益有多个，显示权益列表
 *
 */
class HotelIncentiveModule : HotelDetailModule() {


    /**
     * Both holders are created on first use and kept for the module's lifetime, so their views are
     * rebound rather than inflated again.
     */
    private var tagView: HotelIncentiveModule.IncentiveTagView? = null
    private var listView: HotelIncentiveModule.IncentiveListView? = null
    private var clickListener: HotelIncentiveModule.OnIncentiveClickListener? = null
    /**
     * Used only as the lookup key, as a decimal string, for the stored remark that supplies the
     * list icon's image address.
     */
    private val remarkOfferId = 177013
    /**
     * One option set, caching in memory and on disk, is shared by every icon load.
     */
    private val imageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build()

    fun setClickListener(listener: HotelIncentiveModule.OnIncentiveClickListener?) {
        this.clickListener = listener
    }

    /**
     * Returns false when the module is unavailable. It also returns false when there is exactly
     * one incentive named "Kanjia" and the first award has a non-empty listSubTitle. Otherwise the
     * result is whether any incentive exists. For example, a single "Kanjia" item with no awards
     * still gives true.
     */
    override fun canAttach(): Boolean {
        if (!isAvailable()) {
            return false
        } else {
            val hotelAwardList = detailWrapper?.hotelAwardVersionBList
            val hasListSubTitle = hotelAwardList != null && hotelAwardList.isNotEmpty()
                    && !hotelAwardList[0].listSubTitle.isNullOrEmpty()
            val incentiveInfoData = detailWrapper.incentiveInfoData
            // 仅有一个砍价权益且奖项带副标题时不展示
            if (incentiveInfoData != null && incentiveInfoData.isNotEmpty()
                    && incentiveInfoData.size == 1 && hasListSubTitle) {
                val portalInfo = incentiveInfoData[0]
                if ("Kanjia" == portalInfo?.name) {
                    return false
                }
            }
            return !incentiveInfoData.isNullOrEmpty()
        }
    }

    /**
     * The container is emptied before the availability check, so an unavailable module leaves it
     * blank. A list of size 1 takes the single path, and a list of 3 takes the list path.
     */
    override fun onContainerAttached(group: ViewGroup?) {
        group?.removeAllViews()
        if (!isAvailable()) {
            return
        }
        val incentiveInfoData = detailWrapper.incentiveInfoData
        if (!incentiveInfoData.isNullOrEmpty()) {
            if (1 == incentiveInfoData!!.size) {
                bindSingleIncentive(group, incentiveInfoData)
            } else {
                bindIncentiveList(group, incentiveInfoData)
            }
        }

    }

    /**
     * 点亮权益 =1
     * bind单个权益的view
     * */
    private fun bindSingleIncentive(group: ViewGroup?, list: List<HotelPortalInfo?>?) {
        if (list != null && !list.isEmpty()) {
            val portalInfo = list[0]
            if (portalInfo != null) {
                // The holder is reused, so every text, visibility and listener below must be set
                // on each bind; otherwise values from the previous item would remain.
                if (tagView == null) {
                    tagView = HotelIncentiveModule.IncentiveTagView(getActivity())
                }

                if (tagView?.rootView != null) {
                    tagView?.tagText?.setText(portalInfo.incentiveTitle)
                    tagView?.descText?.setText(portalInfo.incentiveDesc)
                    // The title row is shown only when the item has a URL to open. Without a URL
                    // it is hidden and any click listener from an earlier bind is cleared.
                    if (!StringUtil.emptyOrNull(portalInfo.url)) {
                        tagView?.titleText?.setVisibility(View.VISIBLE)
                        tagView?.rootView?.setOnClickListener(
                                object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // Availability is checked again at click time because the
                                        // module may have become unavailable after binding.
                                        if (isAvailable()) {
                                            HotelDetailViewUtils.handlePortalClick(getActivity(), portalInfo, detailWrapper)
                                        }
                                    }
                                })
                    } else {
                        tagView?.titleText?.setVisibility(View.GONE)
                        tagView?.rootView?.setOnClickListener(null)
                    }

                    // The container's removeAllViews clears the parent of the cached root, so the
                    // root is added again after each clear. A root that still has a parent is
                    // skipped, because Android rejects adding a child that already has one.
                    val viewParent = tagView?.rootView?.getParent()
                    if (viewParent == null && group != null) {
                        group.addView(tagView?.rootView)
                    }

                }
            }
        }
    }

    /**
     * 点亮权益 > 1
     * bind权益列表的view
     * */
    private fun bindIncentiveList(group: ViewGroup?, list: List<HotelPortalInfo>?) {
        if (list != null && !list.isEmpty()) {
            if (listView == null) {
                listView = HotelIncentiveModule.IncentiveListView(getActivity())
            }

            if (listView?.rootView != null) {
                // The image address comes from the stored remark and falls back to an empty string
                // when none is stored.
                CtripImageLoader.getInstance().displayImage(this.getRemarkText(), listView?.iconView, imageOptions)
                listView?.bindTags(list, getActivity())
                listView?.rootView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The listener field is read when the click happens, so calling
                        // setClickListener after binding still takes effect.
                        if (clickListener != null) {
                            (clickListener as HotelIncentiveModule.OnIncentiveClickListener).onIncentiveClick()
                        }

                    }
                })
                // The same re-add rule applies here as for the single-incentive root.
                val viewParent = listView?.rootView?.getParent()
                if (viewParent == null && group != null) {
                    group.addView(listView?.rootView)
                }


            }
        }
    }


    /**
     * Inflates the single-incentive layout and styles its tag label in code.
     */
    private class IncentiveTagView constructor(context: Context) {

        public var rootView: View?


        public var tagText: TextView?
        public var titleText: TextView?
        public var descText: TextView?

        init {
            this.rootView = View.inflate(context, 1006829655, null as ViewGroup?)
            this.titleText = this.rootView?.findViewById<TextView>(1007026430)
            this.descText = this.rootView?.findViewById<TextView>(1007026434)
            this.tagText = this.rootView?.findViewById<TextView>(2131298458)
            this.tagText?.setTextColor(Color.parseColor("#ff6913"))
            this.tagText?.setBackground(DrawableFactory.getDrawableStyle26())
            // Unit 1 is density-independent pixels, so the tag text is 11dp. The padding is 4dp
            // horizontally and 2dp vertically.
            this.tagText?.setTextSize(1, 11.0F)
            this.tagText?.setPadding(DeviceUtil.getPixelFromDip(4.0F), DeviceUtil.getPixelFromDip(2.0F), DeviceUtil.getPixelFromDip(4.0F), DeviceUtil.getPixelFromDip(2.0F))
        }


    }

    private class IncentiveListView constructor(context: Context) {

        public var rootView: View?


        public var iconView: ImageView?
        private var titleText: TextView?
        private var paragraphLayout: ParagraphLayoutViewGroup?
        private val layoutHelper: TextTagPool
        /**
         * The pool first takes back the layout's current tags. Then one tag per item is obtained,
         * given the item's incentiveTitle, and added in list order.
         */
        fun bindTags(list: List<HotelPortalInfo>, context: Context) {
            layoutHelper.recycle(paragraphLayout)
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next() as HotelPortalInfo
                val tag = layoutHelper.obtain(context)
                tag?.setText(item.incentiveTitle)
                paragraphLayout?.addView(tag)
            }

        }


        init {
            this.layoutHelper = TextTagPool()
            this.rootView = View.inflate(context, 1006829653, null as ViewGroup?)
            this.iconView = this.rootView?.findViewById<ImageView>(1007026429)
            this.titleText = this.rootView?.findViewById<TextView>(1007026430)
            this.paragraphLayout = this.rootView?.findViewById<ParagraphLayoutViewGroup>(1007026431)
            this.paragraphLayout?.setIsForceLayoutWhenMesurePerItem(true)
        }
    }

    /**
     * Returns the stored remark for remarkOfferId, or an empty string when the lookup returns
     * null, so callers never receive null.
     */
    private fun getRemarkText(): String {
        val infoText: String
        var remarkText = HotelDBUtils.getCompatRemarkSpecialOfferByID(remarkOfferId.toString())
        if (remarkText == null) {
            remarkText = ""
        }

        infoText = remarkText
        return infoText
    }

    /**
     * Invoked when the root of the multi-incentive list is clicked. It takes no arguments, so the
     * receiver must look up any data it needs itself.
     */
    interface OnIncentiveClickListener {
        /**
         * 权益列表被点击事件
         */
        fun onIncentiveClick()
    }

}
