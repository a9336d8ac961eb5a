/*
 * Fills a room item view with its defect labels, the limit icon beside them and a guarantee tip,
 * and decides whether the keeping-tip block stays visible. RoomDefectBinder extends
 * RoomInfoRenderer and uses its detailWrapper, textViewRecycler, showTotalRoomPrice and
 * addSpanView. bindDefectInfo splits the room's defect string into separate text views, styled and
 * optionally underlined. updateDefectVisibility then reads the visibility that binding left
 * behind, so it belongs after the bind calls. Each public method first offers its arguments to an
 * ASMUtils dispatcher and skips its own body when one is returned.
 */
package ctrip.android.hotel.detail.view.room3

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.R
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.base.component.CtripBaseApplication
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * callback is only checked for being a HotelRoomItemAdapter when choosing whether to hide the
 * extend label.
 */
class RoomDefectBinder(
    private val callback: BaseRoomAdapter?,
    context: Context?,
    wrapper: HotelDetailWrapper?,
    isFullRoom: Boolean,
) : RoomInfoRenderer(context, wrapper, isFullRoom) {

    /**
     * Reset to 0 at the start of every bindDefectInfo and increased by the length of each label
     * added, so it never carries over from a previous row.
     */
    private var accumulatedTextLength = 0
    /**
     * Shown when the room is generally bookable; limitFullIconUrl is shown otherwise, both here
     * and in bindGuaranteeTip.
     */
    private val limitIconUrl = "https://cdn.example/wireless-app/icons/limit.png"
    private val limitFullIconUrl = "https://cdn.example/wireless-app/icons/limit_full.png"

    /**
     * 缺陷标签的展示
     */
    fun bindDefectInfo(view: View?, wrapper: HotelRoomInfoWrapper?) {
        val dispatch = ASMUtils.getInterface("e2564b2e2027dbe7444bc8009f1571c3", 1)
        if (dispatch != null) {
            dispatch.accessFunc(1, arrayOf(view, wrapper), this)
            return
        }
        // The later !! calls assume detailWrapper is still non-null at that point.
        if (wrapper == null || view == null || detailWrapper == null) {
            return
        }
        // The view is cast without a check, so a missing or differently typed
        // room_item_defect_info throws here.
        val llflag = view.findViewById<LinearLayout>(R.id.ll_defect_defaultflag)
        val v = view.findViewById<View>(R.id.room_item_defect_info)
        val layoutDefect = v as ParagraphLayoutViewGroup
        layoutDefect.setHorizionMargin(DeviceUtil.getPixelFromDip(8f))
        // Old label views are recycled and removed, and the flag row is hidden, before any early
        // return below. A reused row therefore never shows the previous room's labels.
        textViewRecycler?.recycleViewGroupChildTextView(layoutDefect)
        accumulatedTextLength = 0
        layoutDefect.removeAllViews()
        HotelUtils.setViewVisiblity(llflag, false)
        if (view.context == null) {
            return
        }
        // 通用券预订房间，不显示标签
        if (detailWrapper!!.isUniversalCouponHotel()) {
            return
        }
        // 直播预售房，不显示标签
        if (detailWrapper!!.isLiveCalendarRoom()) {
            return
        }
        val ctx: Context = view.context
        val str2Show = SpannableStringBuilder("")
        // One span instance is created per bind and applied to every label. Bookable rooms get the
        // 999999 style and others the 1A1A1A style.
        val labelSpan = getDefaultFlag(wrapper.isGeneralBookable)
        val imgKeeping = view.findViewById<ImageView>(R.id.keeping_icon)
        val url =
            if (wrapper.isGeneralBookable) limitIconUrl else limitFullIconUrl
        // The local drawable is shown if the URL is empty or the download fails.
        val options = DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.room_defect_time_flag)
            .showImageOnFail(R.drawable.room_defect_time_flag).build()
        CtripImageLoader.getInstance().displayImage(url, imgKeeping, options)
        val defectStr = wrapper.getDefectValue(showTotalRoomPrice)
        var defectStrArr: Array<String>? = null
        if (!StringUtil.emptyOrNull(defectStr)) {
            // The string is split on single spaces, so "A  B" gives an empty middle piece, which
            // the loop skips.
            defectStrArr = defectStr.split(" ")
                .toTypedArray()
        }
        // 需要加下划线的缺陷标签序号（从 1 开始）
        var underlinePosition: Array<String>? = null
        if (defectStrArr != null && defectStrArr.isNotEmpty()) {
            // The entries are 1-based positions compared as text. For "A B C" with ["2"], only i =
            // 1 gives "2", so only B is underlined.
            underlinePosition = wrapper.getDefectInfoUnderlineIndex()
            for (i in defectStrArr.indices) {
                val information = defectStrArr[i]
                if (StringUtil.isEmpty(information)) {
                    continue
                }
                // The builder is reused for each label: it is cleared, refilled and restyled
                // before being passed to addSpanView.
                str2Show.clear()
                str2Show.append(information)
                str2Show.setSpan(labelSpan, 0, str2Show.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                var underline = false
                if (underlinePosition != null && underlinePosition.isNotEmpty()) {
                    for (pos in underlinePosition.indices) {
                        val p = underlinePosition[pos]
                        if ((i + 1).toString() == p) {
                            underline = true
                            break
                        }
                    }
                }
                accumulatedTextLength += str2Show.length
                addSpanView(
                    layoutDefect,
                    underline,
                    HotelColorCompat.parseColor("#333333"),
                    str2Show
                )
            }
        }
        // The label layout and flag are shown only when at least one non-empty label was added.
        if (layoutDefect.childCount > 0) {
            HotelUtils.setViewVisiblity(layoutDefect, true)
            HotelUtils.setViewVisiblity(llflag, true)
            val askFullRoomInfo = wrapper.askFullRoomInfo
            // The extend label is hidden unless this is a full-room apply, the callback is a
            // HotelRoomItemAdapter and askFullRoomInfo has text. In that case its visibility is
            // left as it was.
            if (!(wrapper.isFullRoomApply
                        && callback is HotelRoomItemAdapter
                        && !TextUtils.isEmpty(askFullRoomInfo))
            ) {
                val tvExtendLabel = view.findViewById<TextView>(R.id.tv_extend_label)
                tvExtendLabel?.visibility = View.GONE
            }
        }

    }

    /** Text style of the defect labels, as BaseRoomAdapter's getDefectStyleSpan picks it. */
    private fun getDefaultFlag(bookable: Boolean): TextAppearanceSpan =
        TextAppearanceSpan(CtripBaseApplication.getInstance(), if (bookable) R.style.style_medium_999999_12 else R.style.style_medium_1A1A1A_12)

    /**
     * 当权益和缺陷都为空，就隐藏保留条件
     */
    fun updateDefectVisibility(roomTypeInfoView: View?) {
        val dispatch = ASMUtils.getInterface("e2564b2e2027dbe7444bc8009f1571c3", 2)
        if (dispatch != null) {
            dispatch.accessFunc(2, arrayOf(roomTypeInfoView), this)
            return
        }
        // The keeping tip is hidden only when tv_extend_label and layout_defect both exist and are
        // GONE. If either is missing or visible, the tip is shown.
        if (roomTypeInfoView != null) {
            val tvExtendLabel = roomTypeInfoView.findViewById<View>(R.id.tv_extend_label)
            if (tvExtendLabel != null && tvExtendLabel.visibility == View.GONE) {
                val layoutDefect = roomTypeInfoView.findViewById<View>(R.id.layout_defect)
                if (layoutDefect != null && layoutDefect.visibility == View.GONE) {
                    val keepingTip = roomTypeInfoView.findViewById<View>(R.id.layout_keeping_tip)
                    if (keepingTip != null) {
                        keepingTip.visibility = View.GONE
                    }
                    return
                }
            }
            val keepingTip = roomTypeInfoView.findViewById<View>(R.id.layout_keeping_tip)
            if (keepingTip != null) {
                keepingTip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the guarantee tip row with text and icon when the room has a non-empty tip, and hides
     * the row otherwise.
     */
    fun bindGuaranteeTip(view: View?, info: HotelRoomInfoWrapper?) {
        val dispatch = ASMUtils.getInterface("e2564b2e2027dbe7444bc8009f1571c3", 3)
        if (dispatch != null) {
            dispatch.accessFunc(3, arrayOf(view, info), this)
            return
        }
        if (view == null || info == null) {
            return
        }
        val guaranteeTip = info.getGuaranteeTip()
        val llGuaranteeTip = view.findViewById<LinearLayout>(R.id.layout_guarantee_tip)
        if (!StringUtil.emptyOrNull(guaranteeTip)) {
            val tvGuaranteeTip = llGuaranteeTip?.findViewById<TextView>(R.id.tv_guarantee_tip)
            // A bookable room gets the 666675 text style, any other room the ff477b style.
            tvGuaranteeTip?.setTextAppearance(
                if (info.isGeneralBookable) R.style.base_text_size_ff666675_11sp_regular
                else R.style.base_text_size_ffff477b_11sp_regular
            )
            tvGuaranteeTip?.text = guaranteeTip

            //添加icon
            val imgKeeping = llGuaranteeTip?.findViewById<ImageView>(R.id.iv_guarantee_tip)
            if (imgKeeping != null) {
                val url =
                    if (info.isGeneralBookable) limitIconUrl else limitFullIconUrl
                val options = DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.room_defect_time_flag)
                    .showImageOnFail(R.drawable.room_defect_time_flag).build()
                CtripImageLoader.getInstance().displayImage(url, imgKeeping, options)
            }
            llGuaranteeTip?.visibility = View.VISIBLE
        } else {
            llGuaranteeTip?.visibility = View.GONE
        }

    }
}
