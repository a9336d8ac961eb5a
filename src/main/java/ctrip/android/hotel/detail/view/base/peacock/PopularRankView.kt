/*
 * Shows popularity-rank entries from a hotel detail wrapper as rows in a ViewFlipper, and sends
 * taps on them to a list page or a nearby-hotels screen. Call setFragment and setContainerView
 * first, because bindWrapper and renderItems need the fragment's context and the flipper found in
 * the container. bindWrapper decides from the wrapper whether the container shows. When it does,
 * renderItems inflates one row per PopularRankInfo and attaches onItemClick to each row. The
 * fields fragment, flipper, wrapper and isNewStyle are shared by all three steps, and isNewStyle
 * picks layouts, text sizes and icons.
 */
package ctrip.android.hotel.detail.view.base.peacock

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.fragment.app.Fragment

import ctrip.android.hotel.common.SharedUtils
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo
import ctrip.android.hotel.contract.model.PopularRankInfo
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.base.component.CtripServiceFragment
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.util.CheckDoubleClick
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class PopularRankView {
    private var fragment: Fragment? = null
    private var containerView: View? = null
    private var flipper: ViewFlipper? = null
    private var wrapper: HotelDetailWrapper? = null
    private val rankTag = "Popular_Rank"
    private var isNewStyle: Boolean = false

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * A null container is ignored, so the previously set container and flipper stay in place.
     */
    fun setContainerView(containerView: View?) {
        containerView?.let { containerView ->
            this.containerView = containerView
            // The container must hold a ViewFlipper under this id; a missing or different view
            // makes the cast throw.
            flipper = containerView.findViewById<View>(R.id.pdt_popular_rank_container) as ViewFlipper
        }
    }

    fun bindWrapper(wrapper: HotelDetailWrapper?) {
        // A null wrapper is ignored and the previously bound wrapper is kept.
        if (wrapper == null)
            return 
        this.wrapper = wrapper
        isNewStyle = HotelDetailViewUtils.isNormalDisplayMode(wrapper)
        if (isNewStyle) {
            // In normal display mode the whole container is hidden and nothing is rendered.
            containerView?.visibility = View.GONE
        } else if (flipper == null || flipper!!.childCount <= 0) {
            val hasSource = rankTag == wrapper.incentiveInfo?.label
            // Unless the incentive label equals rankTag, the method returns without changing
            // visibility.
            if (!hasSource) return
            val mRankList: List<*>? = wrapper.incentiveInfo?.value as? List<*>
            val needShow = mRankList != null && mRankList.size > 0
            val isJLGHbBVersion = wrapper.isEnterJLGHBTestBVersion
            // The container is hidden when the list is empty, in order-modification mode, or in
            // the test B version.
            if (!needShow || wrapper.isNewOrderModificationMode || isJLGHbBVersion || (isNewStyle && CollectionUtils.isNotEmpty(wrapper.detailResponse?.bulletScreenInfoList))) {
                containerView?.visibility = View.GONE
            } else {
                // 平铺样式PopularRank和实时锚点样式 显示只选其一
                if (isNewStyle) {
                    containerView?.findViewById<View>(R.id.pdt_anchor_message_view)?.visibility = View.GONE
                }

                if (wrapper.incentiveInfo?.value is List<*>) {
                    containerView?.visibility = View.VISIBLE
                    renderItems(wrapper)
                }
            }

        }
    }

    /**
     * Clears the flipper first, then returns with it empty if there is no fragment context or no
     * incentive list.
     */
    private fun renderItems(wrapper: HotelDetailWrapper) {
        if (flipper == null) return
        flipper!!.removeAllViews()
        if (fragment?.context == null) {
            return
        }
        // This flag selects the data source. The new source matches on rankTypeId and uses
        // listSubTitle; the old one matches on bangId and uses desc. It is also passed to every
        // row's click handler.
        val data = wrapper.isDataFromNewSource
        if (this.wrapper?.incentiveInfo?.value == null) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val mRankList: List<PopularRankInfo?> = this.wrapper?.incentiveInfo?.value as? List<PopularRankInfo?> ?: return
        for (info in mRankList) {
            // Null entries are skipped, but they still count toward the list size checked after
            // the loop.
            if (info == null) continue
            HotelDetailViewUtils.logPopularRankEntry(wrapper, info, "")
            // Entries with type id 1 show their subtitle only; other entries get the rank position
            // appended.
            if (if (data) info.rankTypeId == 1 else info.bangId == 1) {
                // The row is inflated against the flipper for its layout params but not attached;
                // it is added at the end of this branch.
                val view = LayoutInflater.from(fragment!!.context).inflate(if (isNewStyle) R.layout.pdt_popular_rank_item else R.layout.pdt_popular_rank_general_item, flipper, false)
                val ivRank = view.findViewById<View>(R.id.id_pdt_iv_rank_icon) as ImageView
                val bulletUrl = if (isNewStyle) info.barrageIcon else info.listBarIcon
                // With an empty icon URL, new style falls back to a 10dp local drawable, and old
                // style leaves the layout's default image.
                if (StringUtil.isNotEmpty(bulletUrl))
                    CtripImageLoader.getInstance().displayImage(bulletUrl, ivRank)
                else {
                    if (isNewStyle) {
                        if (ivRank.layoutParams != null) {
                            ivRank.layoutParams.width = DeviceUtil.getPixelFromDip(10f);
                        }

                        if(ivRank.layoutParams != null){
                            ivRank.layoutParams.height = DeviceUtil.getPixelFromDip(10f);
                        }
                        ivRank.setImageResource(R.drawable.business_hotel_ic_popular_normal)
                    }
                }

                val tvDesc = view.findViewById<View>(R.id.id_pdt_tv_rank_desc) as TextView
                val listSubTitle = if (data) info.listSubTitle else cleanDesc(info)
                val spannable = if (isNewStyle) {
                    tvDesc.setSingleLine()
                    tvDesc.ellipsize = TextUtils.TruncateAt.END
                    HotelDetailViewUtils.buildStyledText(listSubTitle, 11, "", false)
                } else  HotelDetailViewUtils.buildStyledText(listSubTitle, 14, "", false)
                 tvDesc.setText(spannable)
                // Caps the text at 150dp here, against 200dp for new-style rows in the other
                // branch.
                tvDesc.maxWidth = DeviceUtil.getPixelFromDip(150f)
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The handler captures this entry and the source flag, so each row opens
                        // its own target.
                        onItemClick(info, data)
                    }
                })
                flipper!!.addView(view)
            } else {
                val view = LayoutInflater.from(fragment!!.context).inflate(if (isNewStyle) R.layout.pdt_popular_rank_item else R.layout.pdt_popular_rank_general_item, flipper, false)
                val ivRank = view.findViewById<View>(R.id.id_pdt_iv_rank_icon) as ImageView
                val bulletUrl = if (isNewStyle) info.barrageIcon else info.listBarIcon
                if (StringUtil.isNotEmpty(bulletUrl))
                    CtripImageLoader.getInstance().displayImage(bulletUrl, ivRank)
                else {
                    if (isNewStyle) {
                        if (ivRank.layoutParams != null) {
                            ivRank.layoutParams.width = DeviceUtil.getPixelFromDip(10f);
                        }

                        if(ivRank.layoutParams != null){
                            ivRank.layoutParams.height = DeviceUtil.getPixelFromDip(10f);
                        }
                        ivRank.setImageResource(R.drawable.business_hotel_ic_popular_normal)
                    }
                }
                val tvDesc = view.findViewById<View>(R.id.id_pdt_tv_rank_desc) as TextView
                if (isNewStyle) {
                    // A positive hotelRank appends the position: subtitle "X" with hotelRank 3
                    // gives "X第3名", and 0 leaves just the subtitle.
                    val text = if (info.hotelRank > 0) info.listSubTitle + "第" + info.hotelRank + "名" else info.listSubTitle + ""
                    val distance = SpannableStringBuilder()
                        .append(SharedUtils.makeStyledCharSequence(if (data) text else info.desc, R.style.hotel_text_11_fdb7a3))
                    tvDesc.maxWidth = DeviceUtil.getPixelFromDip(200f)
                    tvDesc.text = distance
                    tvDesc.setSingleLine()
                    tvDesc.ellipsize = TextUtils.TruncateAt.END
                } else {
                    val description = if (info.hotelRank > 0) info!!.listSubTitle + "第" + info.hotelRank + "名" else info.listSubTitle + ""
                    val spanable = HotelDetailViewUtils.buildStyledText(if (data) description else info.desc, 14, "", true)
                    tvDesc.text = spanable
                }
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        onItemClick(info, data)
                    }
                })
                flipper!!.addView(view)
            }
        }
        // Auto-flipping starts only when the list has more than one entry; otherwise it is
        // stopped, so a single row stays still.
        if (mRankList.size > 1) {
            flipper!!.setAutoStart(true)
            flipper!!.startFlipping()
        } else {
            flipper!!.setAutoStart(false)
            flipper!!.stopFlipping()
        }
        if(isNewStyle){
            // In new style the flipper is hidden after being filled.
            flipper!!.visibility = View.GONE
        }
    }

    /**
     * Called only from the old-source path of renderItems; it forces info non-null and works on
     * its desc.
     */
    private fun cleanDesc(popularRankInfo: PopularRankInfo?): String {
        var desc = popularRankInfo!!.desc
        // 去掉前缀标签和末尾字符
        if (desc.startsWith("")) {
            desc = desc.substring(5, desc.length - 1)
        }
        return desc
    }

    // 处理点击跳转逻辑
    private fun onItemClick(info: PopularRankInfo?, data: Boolean) {
        // Repeated fast taps are dropped before any logging or navigation.
        if (CheckDoubleClick.isFastDoubleClick()) return

        if (info == null) {
            return
        }

        // 埋click 点
        HotelDetailViewUtils.logPopularRankCode(wrapper, info, "")
        if(isNewStyle){
            HotelDetailViewUtils.logMotivateClick(wrapper, info)
        }
        HotelDetailViewUtils.logBdClickFirstDevTrace(wrapper)

        // New-source entries open listUrl, with wrapper parameters added, in an H5 page; an empty
        // URL does nothing.
        if (data) {


            if (StringUtil.emptyOrNull(info!!.listUrl)) return

            val url = HotelDetailViewUtils.getUrlWithParams(info.listUrl, wrapper)

            HotelUtils.goHotelH5Page(fragment?.activity, url)
        } else {
            // For old-source entries with bangId 1, hotelIDs is split on commas: "101,202" gives 2
            // entries and proceeds, while "101" gives 1 and returns.
            if (info!!.bangId == 1) {
                if (StringUtil.emptyOrNull(info.hotelIDs)) return
                val hotels = info.hotelIDs
                val hotelList = hotels.split(",").toTypedArray()
                // 酒店少于两家时不跳转
                if (hotelList.size < 2) return
            }
            val tag = DetailTagExtendServiceBasicInfo()
            // The service tag's serviceMap is chosen by bangId, 5 for bangId 1 and 4 otherwise,
            // before the nearby screen is shown.
            if (info.bangId == 1) {
                tag.serviceDisplayName = ""
                tag.serviceMap = 5
            } else {
                tag.serviceDisplayName = ""
                tag.serviceMap = 4
            }
            // The favourite-list flag is overwritten on every tap: true only when scenarioId
            // equals "12-6", false otherwise.
            wrapper?.isFromFavouriteList = "12-6" == info.scenarioId
            // fragment must be a CtripServiceFragment; a null or other fragment makes this cast
            // throw.
            HotelDetailViewUtils.showAroundFragment(wrapper, tag, fragment as CtripServiceFragment)
        }
    }
}
