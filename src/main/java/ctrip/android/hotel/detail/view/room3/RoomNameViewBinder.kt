/*
 * Fills a room header's txt_room_desc TextView from a room wrapper. bindRoomName builds the text
 * from the room id or from a supplied span string. It then has appendHourRoomTip add a styled
 * hour-room tip on a new line, hides the view when the result is empty, and restyles the whole
 * text when the room is not generally bookable. bindRoomGift writes the room gift text into that
 * same view, styled by bookability. Each method first checks ASMUtils for a handler and delegates
 * to it, skipping its own body.
 */
package ctrip.android.hotel.detail.view.room3

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.tools.SpanUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.foundation.util.StringUtil

/**
 * 房型 header 渲染
 */
class RoomNameViewBinder(
    private val listener: BaseRoomAdapter?,
    context: Context?,
    wrapper: HotelDetailWrapper?,
    isShowTotalRoomPrice: Boolean
) : RoomInfoRenderer(context, wrapper, isShowTotalRoomPrice) {

    /**
     * 填充房型描述，并追加钟点房提示；不可预订时使用不可预订样式
     *
     * @param ssb
     * @param room
     */
    fun bindRoomName(context: Context, view: View?, ssb: SpannableStringBuilder?, room: HotelRoomInfoWrapper?) {
        if (ASMUtils.getInterface("7d1ca779ef666743a6d490ccef2306cb", 1) != null) {
            ASMUtils.getInterface("7d1ca779ef666743a6d490ccef2306cb", 1)
                .accessFunc(1, arrayOf(context, view, ssb, room), this)
            return
        }
        // Room and view are both required; a view without txt_room_desc also ends the call with
        // nothing set.
        if (room == null || view == null) return
        val txtRoomDesc = view.findViewById<TextView>(R.id.txt_room_desc)
        if (txtRoomDesc != null) {

            // With the switch on, the room id string replaces the passed ssb entirely. Otherwise a
            // new builder is made from ssb, so the tip appended below goes into this builder
            // rather than the caller's.
            val builder: SpannableStringBuilder = if (isSecondFloorSwitchOn()) {
                SpannableStringBuilder(room.roomId.toString())
            } else {
                SpannableStringBuilder(ssb ?: "")
            }
            // The two style resource ids are the tip styles for bookable and unbookable rooms, in
            // that order.
            appendHourRoomTip(
                view,
                room,
                builder,
                2131821805,
                2131821883
            )
            txtRoomDesc.text = builder
            // Visibility is checked after the tip is appended, so a room with an empty name but a
            // tip stays visible.
            if (TextUtils.isEmpty(txtRoomDesc.text)) {
                HotelUtils.setViewVisiblity(txtRoomDesc, false)
            } else {
                HotelUtils.setViewVisiblity(txtRoomDesc, true)
            }

            // 整个房型不可预订时，房型描述使用不可预订样式
            if (!room.isGeneralBookable) {
                val charSequence = txtRoomDesc.text ?: ""
                val finalDesc = SpannableStringBuilder(charSequence)
                // One appearance span over the full length, covering the name and the tip alike,
                // is set on a new builder made from the current text.
                finalDesc.setSpan(
                    TextAppearanceSpan(
                        CtripBaseApplication.getInstance().baseContext,
                        906691083
                    ), 0, finalDesc.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                txtRoomDesc.text = finalDesc
            }
        }
    }

    /**
     * 在房型描述后追加钟点房提示
     *
     * @param rootView
     * @param room
     * @param ssb
     */
    private fun appendHourRoomTip(
        rootView: View?,
        room: HotelRoomInfoWrapper?,
        ssb: SpannableStringBuilder?,
        styleBookable: Int,
        styleUnbookable: Int
    ) {
        if (ASMUtils.getInterface("7d1ca779ef666743a6d490ccef2306cb", 2) != null) {
            ASMUtils.getInterface("7d1ca779ef666743a6d490ccef2306cb", 2)
                .accessFunc(2, arrayOf(rootView, room, ssb, styleBookable, styleUnbookable), this)
            return
        }
        // Nothing is appended without a view, its context, a room and a builder, or when the tip
        // text is empty or null.
        if (null == rootView || null == rootView.context || null == room || null == ssb) return
        if (StringUtil.emptyOrNull(room.hourRoomTipBelowRoomName)) return
        // A newline separates the tip from existing text only when there is text. The description
        // view's maxLines is then raised to Int.MAX_VALUE so the second line is not cut; the cast
        // expects txt_room_desc under rootView.
        if (ssb.isNotEmpty()) {
            ssb.append("\n")
            (rootView.findViewById<View>(R.id.txt_room_desc) as TextView).maxLines =
                Int.MAX_VALUE
        }
        // For example, "Deluxe" plus the newline gives length 7; appending a 4-character tip makes
        // the span cover offsets 7 to 11, the tip only.
        val length = ssb.length
        val style =
            if (room.isGeneralBookable) styleBookable else styleUnbookable //可预订样式；否则为不可预订样式
        val span = TextAppearanceSpan(rootView.context, style)

        ssb.append(room.hourRoomTipBelowRoomName)
        ssb.setSpan(span, length, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * 补充房型描述中房型赠送内容
     *
     * @param convertView
     * @param room
     */
    fun bindRoomGift(convertView: View?, room: HotelRoomInfoWrapper?) {
        if (ASMUtils.getInterface("7d1ca779ef666743a6d490ccef2306cb", 3) != null) {
            ASMUtils.getInterface("7d1ca779ef666743a6d490ccef2306cb", 3)
                .accessFunc(3, arrayOf(convertView, room), this)
            return
        }
        // roomInfo is required as well. The view is shown only when roomGiftSP has text and is
        // hidden otherwise.
        if (null == room || null == convertView || null == room.roomInfo) return
        val room_gift = convertView.findViewById<TextView>(R.id.txt_room_desc)
        if (room_gift != null) {
            if (!StringUtil.emptyOrNull(room.roomInfo.roomGiftSP)) {
                // Targets the same txt_room_desc view that bindRoomName fills, with one of two
                // appearance styles chosen by isGeneralBookable.
                SpanUtil
                    .with(room_gift)
                    .append(room.roomInfo.roomGiftSP)
                    .setAppearance(if (room.isGeneralBookable) 906690802 else 906690637)
                    .create()
                room_gift.visibility = View.VISIBLE
            } else {
                room_gift.visibility = View.GONE
            }
        }
    }
}
