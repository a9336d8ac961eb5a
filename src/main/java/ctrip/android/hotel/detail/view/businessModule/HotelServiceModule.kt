/*
 * Builds and fills a list header that shows hotel service information: an optional icon, one row
 * per content item with a colour-ranked level badge, and a tappable entry that opens a chat web
 * page. onPageBound registers the header with the header hidden when the list is empty.
 * updateHeaderVisibility turns it on once valid service data with a title exists, and onScroll3
 * then logs the header's first appearance. serviceItem is refreshed from detailWrapper by both
 * fillHeaderView and updateHeaderVisibility, and logServiceShow reads its contentList. The two
 * flags limit the show and click trace logs to once per module instance.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ReplacementSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.common.ChatConstants
import ctrip.android.hotel.contract.model.HotelServiceItem
import ctrip.android.hotel.contract.model.IMContentItem
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.route.openurl.HotelUrlUtil
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelChatControl
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class HotelServiceModule : HotelDetailModule() {

    /**
     * Set at the start of logServiceShow, before the trace id check, so a missing trace id still
     * stops any later show log attempts.
     */
    private var hasLoggedShow = false
    private var hasLoggedClick = false

    /**
     * Starts as an empty default instance and is replaced only when the QA response is valid; a
     * show log sent before that reads this default's contentList.
     */
    private var serviceItem: HotelServiceItem = HotelServiceItem()

    /**
     * The header view is only inflated by the creator; handleHeader fills it later, and only when
     * both the header view and detailWrapper exist.
     */
    override fun onPageBound() {

        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(activity, object : AdapterInfo.HeaderCreator("HotelService") {
            override fun onCreateHeaderView(): View {
                val headerView = View.inflate(activity, R.layout.h_detail_pmc_header, null)
                return headerView
            }

            override fun onCreatePinnedHeaderView(): View? {
                return null
            }

            override fun handleHeader(adapterInfo: AdapterInfo) {
                // Reads the header from mAdapterInfo rather than from the adapterInfo argument.
                val headerView = mAdapterInfo.mHeaderView
                if(headerView == null || detailWrapper == null){
                    return
                }

                fillHeaderView(headerView)
            }

            fun fillHeaderView(header: View) {
                if (detailWrapper == null || activity == null) {
                    return
                }

                // When the QA response is not valid, the inflated header is left unfilled and
                // imLayout gets no click listener.
                if (detailWrapper!!.isQAResponseValidate) {

                    serviceItem = detailWrapper!!.hotelServiceInfo
                    val titleView = mAdapterInfo.mHeaderView.findViewById<View>(R.id.title) as TextView
                    val subtitle = mAdapterInfo.mHeaderView.findViewById<View>(R.id.subtitle) as TextView
                    val imLogo = mAdapterInfo.mHeaderView.findViewById<View>(R.id.imLogo) as ImageView
                    val textIM = mAdapterInfo.mHeaderView.findViewById<View>(R.id.textIM) as TextView
                    val imLayout = mAdapterInfo.mHeaderView.findViewById<View>(R.id.imLayout) as LinearLayout

                    // An empty icon URL hides the logo, subtitle and IM text together, but
                    // imLayout stays visible and clickable.
                    if (StringUtil.emptyOrNull(serviceItem.goldIMIcon)) {
                        imLogo.visibility = View.GONE
                        subtitle.visibility = View.GONE
                        textIM.visibility = View.GONE
                    } else {
                        // Transparent placeholders keep the logo slot blank while loading and
                        // after a failed load.
                        val options = DisplayImageOptions.Builder().showImageOnFail(R.color.transparent)
                                .showImageOnLoading(R.color.transparent).build()
                        CtripImageLoader.getInstance().displayImage(serviceItem.goldIMIcon, imLogo, options)
                    }


                    val contentList = serviceItem.contentList
                    val llContent = mAdapterInfo.mHeaderView.findViewById<View>(R.id.llContent) as LinearLayout
                    for (item in contentList) {
                        // Inflated with attachToRoot false so the row takes llContent's layout
                        // params; it is added explicitly after binding.
                        val inflate = LayoutInflater.from(llContent.context).inflate(R.layout.h_detail_pmc_header_content, llContent, false) as View
                        bindContentItem(item, inflate)
                        llContent.addView(inflate)
                    }

                    imLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (detailWrapper == null) {
                                return
                            }

                            val entranceUrl = detailWrapper!!.entranceUrl
                            // The bu value is written onto entranceUrl before setEntranceChatModel
                            // runs, so the chat model sees the oversea or domestic value.
                            val bu =
                                if (detailWrapper!!.isOverseaHotel) {
                                    "IEBK"
                                } else {
                                    "EBK"
                                }
                            if (entranceUrl != null) {
                                entranceUrl.bu = bu
                            }
                            // These two calls run even when entranceUrl is null, before the null
                            // check below returns.
                            detailWrapper!!.setNetHotJsonForHotelOrderFragment(detailWrapper)
                            detailWrapper!!.setEntranceChatModel()

                            if (entranceUrl == null) {
                                return
                            }
                            entranceUrl.hcfp = ChatConstants.getFromPage(entranceUrl, "page_question")
                            val mapEntranceUrl = HotelChatControl.getPresaleEntranceUrl(entranceUrl)
                            // An empty parameter map ends the click without navigating or logging.
                            if (mapEntranceUrl.isEmpty()) {
                                return
                            }

                            // The parameter map is serialized onto this fixed scheme to form the
                            // page URL.
                            val urlString = HotelUrlUtil.urlMap2String("ctrip://wireless/hotel_netstar", mapEntranceUrl)
                            if (StringUtil.emptyOrNull(urlString) || activity == null) {
                                return
                            }
                            // Only the first successful click is logged, but every click that gets
                            // this far navigates.
                            if (!hasLoggedClick) {
                                logServiceClick()
                            }
                            HotelUtils.goHotelH5Page(activity, urlString)
                        }

                    })
                }
            }
        }, false)
        adapterInfo.mShowHeaderWhenEmpty = false
    }

    /**
     * Colours the badge by contentRank and fills the row. Ranks 0 and 1 share the grey style, and
     * any other rank keeps the default #333333 text and the layout's own background. For example,
     * rank 2 gives #CCA300 text on a #fff5cc badge with 16-radius corners.
     */
    fun bindContentItem(item: IMContentItem, itemView: View) {
        var textColor = Color.parseColor("#333333")
        val levelText = itemView.findViewById<View>(R.id.levelText) as TextView
        val levelLayout = itemView.findViewById<View>(R.id.levelLayout) as LinearLayout

        when (item.contentRank) {
            0,1 -> {
                textColor = HotelColorCompat.parseColor("#333333")
                val backgroundDrawable = HotelDrawableUtils.build_solid_stroke_radius("#eeeeee", 0f, null, 16f)
                levelLayout.setBackground(backgroundDrawable)
            }
            2 -> {
                textColor = HotelColorCompat.parseColor("#CCA300")
                val backgroundDrawable = HotelDrawableUtils.build_solid_stroke_radius("#fff5cc", 0f, null, 16f)
                levelLayout.setBackground(backgroundDrawable)
            }
            3 -> {
                textColor = HotelColorCompat.parseColor("#FF7700")
                val backgroundDrawable = HotelDrawableUtils.build_solid_stroke_radius("#fff1e6", 0f, null, 16f)
                levelLayout.setBackground(backgroundDrawable)
            }
        }

        val title: TextView = itemView.findViewById(R.id.hotel_service_title)
        val content = itemView.findViewById<View>(R.id.content) as TextView
        title.text = item.title
        val contentBuilder = SpannableStringBuilder()
        // Rich content needs all three strings non-empty and a non-zero rank; a rank 0 item always
        // takes the placeholder branch even when its text is present.
        if (!StringUtil.emptyOrNull(item.content) && !StringUtil.emptyOrNull(item.subContent) && !StringUtil.emptyOrNull(item.contentLevel) && item.contentRank != 0) {
            val contentSpan = SpannableString(item.content)
            // The main value is drawn at 16dp and the sub text at 12dp; SubTitleSpan also lifts
            // the sub text by 1dp.
            contentSpan.setSpan(AbsoluteSizeSpan(DeviceUtil.getPixelFromDip(16f)), 0, contentSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val subSpan = SpannableString(item.subContent)
            subSpan.setSpan(AbsoluteSizeSpan(DeviceUtil.getPixelFromDip(12f)), 0, subSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            subSpan.setSpan(SubTitleSpan(), 0, subSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(contentSpan).append(subSpan)
            content.text = contentBuilder
            content.setTextColor(textColor)
            levelText.text = item.contentLevel
        } else {
            // Placeholder branch: hides the content text and shrinks the badge to a fixed 32x16dp
            // grey box, bottom-aligned with a 1dp bottom margin and no padding.
            levelText.text = "暂无"
            content.visibility = View.GONE
            val backgroundDrawable = HotelDrawableUtils.build_solid_stroke_radius("#eeeeee", 0f, null, 16f)
            levelLayout.setBackground(backgroundDrawable)
            levelLayout.setPadding(0, 0, 0, 0)
            val layoutParams = LinearLayout.LayoutParams(
                    DeviceUtil.getPixelFromDip(32f),
                    DeviceUtil.getPixelFromDip(16f)
            )

            layoutParams.setMargins(0, 0, 0, DeviceUtil.getPixelFromDip(1f))
            layoutParams.gravity = Gravity.BOTTOM

            levelLayout.setLayoutParams(layoutParams)
        }
        // Runs for both branches, so a rank 3 item without content shows #FF7700 placeholder text
        // on the grey box.
        levelText.setTextColor(textColor)

    }

    /**
     * Only ever switches the header on, never off. It still refreshes serviceItem when the title
     * is empty, so a later show log reads the new contentList.
     */
    fun updateHeaderVisibility() {
        if (detailWrapper == null || activity == null) {
            return
        }

        if (detailWrapper!!.isQAResponseValidate) {
            serviceItem = detailWrapper!!.hotelServiceInfo
            if (StringUtil.emptyOrNull(serviceItem.title)) {
                return
            }
            adapterInfo.mShowHeaderWhenEmpty = true
        }
    }

    /**
     * Returns early unless the header is enabled, inflated and attached to a parent.
     */
    override fun onScroll3(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (!isAvailable
                || adapterInfo == null || !adapterInfo.mShowHeaderWhenEmpty
                || adapterInfo.mHeaderView == null
                || adapterInfo.mHeaderView.parent == null) {
            return
        }

        val lastVisiblePosition = view?.let { it.lastVisiblePosition }
        val headerPosition = getAdapterInfo().startIndex
        //头部可见性
        if (headerPosition > 0 && !hasLoggedShow && lastVisiblePosition != null && lastVisiblePosition == headerPosition + 1) {
            logServiceShow()
        }
    }

    private fun logServiceShow() {
        if (detailWrapper == null) {
            return
        }

        hasLoggedShow = true
        if (StringUtil.emptyOrNull(detailWrapper!!.traceIDTraceLog)) {
            return
        }


        val hotelID = detailWrapper!!.hotelMasterId
        val contentList = serviceItem.contentList
        val map = HashMap<String, Any>()

        // The master hotel id is sent only when it is positive.
        if (hotelID > 0) {
            map["masterhotelid"] = hotelID
        }

        // Fewer than three items sends only the id and trace id. Otherwise items 0, 1 and 2 map to
        // the rate, reply rate and reply time keys in that fixed order, joining content and
        // subContent. For example, "98" and "%" give "98%", and an empty string gives "N".
        if (contentList.size >= 3) {
            map["appraisalrate"] = if (contentList[0].content != "") (contentList[0].content + contentList[0].subContent) else "N"
            map["appraisal_level"] = if (contentList[0].contentLevel != "") contentList[0].contentLevel else "N"

            map["replyrate"] = if (contentList[1].content != "") (contentList[1].content + contentList[1].subContent) else "N"
            map["replylrate_level"] = if (contentList[1].contentLevel != "") contentList[1].contentLevel else "N"

            map["replytime"] = if (contentList[2].content != "") (contentList[2].content + contentList[2].subContent) else "N"
            map["replytime_level"] = if (contentList[2].contentLevel != "") contentList[2].contentLevel else "N"
        }
        // The trace id is known to be non-empty here because of the earlier check.
        map["traceid"] = detailWrapper!!.traceIDTraceLog
        HotelActionLogUtil.logTrace("htl_dtl_hotelservice_show", map)
    }

    /**
     * Like logServiceShow, this sets its flag before checking the trace id, so only one click log
     * is ever attempted.
     */
    private fun logServiceClick() {
        val map = HashMap<String,Any>()
        hasLoggedClick = true
        if (StringUtil.emptyOrNull(detailWrapper!!.traceIDTraceLog)) {
            return
        }
        map["traceid"] = detailWrapper!!.traceIDTraceLog
        HotelActionLogUtil.logTrace("htl_dtl_hotelservice_click", map)
    }

    // Draws the sub text raised by 1dp above the baseline
    class SubTitleSpan : ReplacementSpan() {
        /**
         * Width is the measured text width, and fm is left untouched, so the line height comes
         * from the surrounding text.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            return paint.measureText(text.subSequence(start, end).toString()).toInt()
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val curSubText = text.subSequence(start, end)
            paint.fontMetricsInt
            // Draws at the baseline y minus 1dp converted to pixels, which raises the text without
            // changing the measured width.
            canvas.drawText(curSubText.toString(), x, (y - DeviceUtil.getPixelFromDip(1f)).toFloat(), paint)
        }

    }
}
