/*
 * Builds a row of room tags (chummage and house type, breakfast, bed, add-bed, live, area, window,
 * kitchen and others) as views inside a ParagraphLayoutViewGroup, and separately sizes that group.
 * fillTags chooses a path from the adapter held in tagStyle and the item's type. For
 * HotelRoomInfoWrapper items, each text gets a TextAppearanceSpan picked by spanForWrapper or
 * spanForStyle, colorForSpan maps that span to a text color, and addSpanView adds the result. For
 * HotelBasicRoomViewModel items, the view model returns already styled text, which goes through
 * createPriceTextView. Under RoomGroupStyleV2Adapter, marketing tags are drawn off-screen into a
 * bitmap (buildTagDrawable, renderTagsToDrawable) and appended as an image span. Every method
 * first asks ASMUtils for a replacement and, when one exists, passes its arguments there and skips
 * its own body.
 */
package ctrip.android.hotel.detail.view.room3

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.roomgroup.adapter.RoomGroupStyleV2Adapter
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.HotelVerticalImageSpan
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.android.hotel.view.common.widget.HotelTagsView
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.base.component.CtripBaseApplication
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.DeviceUtil
import kotlin.jvm.internal.Ref

/**
 * tagStyle is used only through type checks. CommonRoomAdapter and RoomGroupStyleV2Adapter each
 * get their own tag set and spans; any other adapter or null takes the fallback branches.
 */
open class RoomTagBinder(
    private val tagStyle: BaseRoomAdapter?,
    context: Context?,
    wrapper: HotelDetailWrapper?,
    flag: Boolean
) : RoomInfoRenderer(context, wrapper, flag) {
    /**
     * Running count of characters in the text tags added for HotelRoomInfoWrapper items during one
     * fillTags call. It is reset to 0 at the start of each call, so counts never carry over
     * between items. The tag image and the HotelBasicRoomViewModel tags are not counted.
     */
    private var consumedLength = 0

    /**
     * The seven spans are built once per binder from the constructor context. colorForSpan matches
     * against defaultSpan and greenSpan by these instances, so a span must come from these fields
     * to map to #999999 or #00b87a.
     */
    private val availableSpan = TextAppearanceSpan(context, 906690956)
    private val defaultSpan = TextAppearanceSpan(context, 906690771)
    private val greenSpan = TextAppearanceSpan(context, 906690911)
    private val availableAltSpan = TextAppearanceSpan(context, 906691091)
    private val grayAltSpan = TextAppearanceSpan(context, 906690773)
    private val greenAltSpan = TextAppearanceSpan(context, 906690914)
    private val plainSpan = TextAppearanceSpan(context, 906690802)

    fun fillTags(group: ParagraphLayoutViewGroup?, item: Any?) {
        // Dispatch guard, repeated with a different index in each method. When ASMUtils returns an
        // interface for index 1, the call is forwarded through accessFunc with the arguments
        // packed in an array, and none of the local body runs.
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 1) != null) {
            ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 1)
                .accessFunc(1, arrayOf(group, item), this@RoomTagBinder)
            return
        }

        // context supplies the Context used below. Returning here makes the later
        // `!!` on it safe.
        if (group == null || item == null || context == null) return
        // Recycles the group's existing child TextViews before new ones are added, so re-binding a
        // row does not stack tags from the previous item.
        textViewRecycler?.recycleViewGroupChildTextView(group)
        consumedLength = 0
        // Sets spacing between tags: 8dp horizontal and 6dp vertical, converted to pixels for the
        // current density.
        group.setHorizionMargin(DeviceUtil.getPixelFromDip(8f))
        group.setVerticalMargin(DeviceUtil.getPixelFromDip(6f))
        // Only CommonRoomAdapter shows chummage and house type. The group is hidden here, and the
        // visibility check at the end shows it again once at least one child has been added.
        if (tagStyle is CommonRoomAdapter && item is HotelRoomInfoWrapper) {
            HotelUtils.setViewVisiblity(group, false)
            // One builder is reused for every tag in this block. Each tag first clears it, so it
            // holds only that tag's text when passed to addSpanView.
            var ss = SpannableStringBuilder("")
            val wrapper = item as HotelRoomInfoWrapper
            val tagSpan = spanForWrapper(wrapper)
            var tempStr: CharSequence?
            var showUnderline: Boolean
            tempStr = wrapper.getChummageTypeCharSequence()
            if (!TextUtils.isEmpty(tempStr)) {
                ss.clear()
                ss.append(tempStr)
                ss.setSpan(tagSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Underlining needs both the binder-wide underlined flag and the wrapper's own
                // flag for this tag.
                showUnderline = underlined && wrapper.isChummageTypeShowUnderline()
                addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                consumedLength += tempStr!!.length
            }
            // For MinSu hotels, house type is styled by bookability instead of by tagSpan. The
            // span style and the explicit color (#00B87A when bookable, #999999 otherwise) are
            // chosen from the same isGeneralBookable flag, so text style and reported color stay
            // paired.
            if (detailWrapper != null && detailWrapper!!.isMinSuHotel) {
                tempStr = wrapper.getHouseTypeCharSequence()
                if (!TextUtils.isEmpty(tempStr)) {
                    ss.clear()
                    ss.append(tempStr)
                    val cellStyle =
                        if (wrapper.isGeneralBookable) 906690639 else 906690637
                    // This span is built against the application instance rather than the binder's
                    // context. Because it is not one of the fields, colorForSpan would not
                    // recognise it, which is why the color is passed explicitly below.
                    ss.setSpan(
                        TextAppearanceSpan(
                            CtripBaseApplication.getInstance(),
                            cellStyle
                        ), 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    showUnderline = underlined && wrapper.isHouseTypeShowUnderline
                    addSpanView(
                        group,
                        showUnderline,
                        if (wrapper.isGeneralBookable)
                            HotelColorCompat.parseColor("#00B87A")
                        else
                            HotelColorCompat.parseColor("#999999"),
                        ss
                    )
                    consumedLength += tempStr!!.length
                }
            } else {
                tempStr = wrapper.getHouseTypeCharSequence()
                if (!TextUtils.isEmpty(tempStr)) {
                    ss.clear()
                    ss.append(tempStr)
                    ss.setSpan(tagSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    showUnderline = underlined && wrapper.isHouseTypeShowUnderline
                    addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                    consumedLength += tempStr!!.length
                }
            }
        }
        // Shared tags for both adapter types, added after the Common-only chummage and house type.
        // The order in which the blocks run is the order in which tags appear in the group.
        if ((tagStyle is CommonRoomAdapter || tagStyle is RoomGroupStyleV2Adapter) && item is HotelRoomInfoWrapper) {
            var showUnderline: Boolean
            val ss = SpannableStringBuilder("")
            val wrapper = item as HotelRoomInfoWrapper
            val tagSpan = spanForWrapper(wrapper)
            var tempStr: CharSequence?
            tempStr = wrapper.getBreakfastInfo()
            if (!TextUtils.isEmpty(tempStr)) {
                ss.clear()
                ss.append(tempStr)
                val appliedSpan: TextAppearanceSpan
                // A breakfast string that the wrapper reports as "none" uses the same span as the
                // other tags. Any other breakfast text gets spanForStyle. Under CommonRoomAdapter
                // that is greenSpan (color #00b87a) when bookable and defaultSpan (#999999)
                // otherwise.
                if (wrapper.isBreakfastNoneString(tempStr)) {
                    appliedSpan = tagSpan
                } else {
                    appliedSpan = spanForStyle(wrapper.isGeneralBookable, tagStyle)
                }
                ss.setSpan(appliedSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // In Kotlin, `is` binds tighter than `==`, so this reads as (tagStyle is
                // RoomGroupStyleV2Adapter) == false. Underlines are therefore never drawn under
                // RoomGroupStyleV2Adapter.
                showUnderline = underlined && wrapper.isBreakfastInfoShowUnderline && tagStyle is RoomGroupStyleV2Adapter == false
                addSpanView(group, showUnderline, colorForSpan(appliedSpan), ss)
                consumedLength += tempStr!!.length
            }
            tempStr = wrapper.getBedInfo()
            if (!TextUtils.isEmpty(tempStr)) {
                ss.clear()
                // After clear() the length is 0, so the span always covers the whole text.
                val startIndex = ss.length
                ss.append(tempStr)
                ss.setSpan(tagSpan, startIndex, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                showUnderline = underlined && wrapper.isBedInfoShowUnderline && tagStyle is RoomGroupStyleV2Adapter == false
                addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                consumedLength += tempStr!!.length
            }
            // Copies the property into a local val so the null check on the next line smart-casts
            // it for the later uses in this block.
            val detailWrapper = this.detailWrapper
            // Add-bed text is skipped when there is no detail wrapper or when the room info is
            // shown as child scenery.
            if (detailWrapper != null && !detailWrapper.isRoomInfoDisplayAsChildScenery) {
                tempStr = wrapper.getAddBedNew()
                if (!TextUtils.isEmpty(tempStr)) {
                    ss.clear()
                    ss.clearSpans()
                    val startIndex = ss.length
                    ss.append(tempStr)
                    ss.setSpan(tagSpan, startIndex, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    showUnderline = underlined && wrapper.isAddBedNewShowUnderline && tagStyle is RoomGroupStyleV2Adapter == false
                    addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                    consumedLength += tempStr!!.length
                }
            }
            if (tagStyle is CommonRoomAdapter) {
                tempStr = wrapper.getLiveInfo()
                if (!TextUtils.isEmpty(tempStr)) {
                    ss.clear()
                    ss.append(tempStr)
                    ss.setSpan(tagSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    showUnderline = underlined && wrapper.isLiveInfoShowUnderline && tagStyle is RoomGroupStyleV2Adapter == false
                    addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                    consumedLength += tempStr!!.length
                }
                tempStr = wrapper.getAreaInfo()
                if (!TextUtils.isEmpty(tempStr)) {
                    ss.clear()
                    ss.append(tempStr)
                    ss.setSpan(tagSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    showUnderline = underlined && wrapper.isAreaShowUnderLine
                    addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                    consumedLength += tempStr!!.length
                }
                // Window text is shown when the detail wrapper is null or the hotel is not
                // overseas. The HotelBasicRoomViewModel path below instead requires a non-null
                // wrapper.
                val hotelWrapper = detailWrapper
                if (hotelWrapper == null || !hotelWrapper.isOverseaHotel) {
                    tempStr = wrapper.windowDescriptionCharSequenceForRoomTile
                    showUnderline = (underlined && wrapper.isShowWindowInfoUnderLineSecond)
                    if (!TextUtils.isEmpty(tempStr)) {
                        ss.clear()
                        val startIndex = ss.length
                        ss.append(tempStr)
                        ss.setSpan(tagSpan, startIndex, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                        consumedLength += tempStr!!.length
                    }
                }
                // Kitchen uses its own builder and a bookability-based style and color, the same
                // pairing as the MinSu house-type tag.
                val ssKitchen = wrapper.getKitchenCharSequence()
                if (!TextUtils.isEmpty(ssKitchen)) {
                    val sb = SpannableStringBuilder(ssKitchen)
                    val cellStyle =
                        if (wrapper.isGeneralBookable) 906690639 else 906690637
                    sb.setSpan(
                        TextAppearanceSpan(
                            CtripBaseApplication.getInstance(),
                            cellStyle
                        ), 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    showUnderline = underlined && wrapper.isKitchenShowUnderLine
                    addSpanView(
                        group,
                        showUnderline,
                        if (wrapper.isGeneralBookable) HotelColorCompat.parseColor("#00B87A") else HotelColorCompat.parseColor(
                            "#999999"
                        ),
                        sb
                    )
                    consumedLength += ssKitchen!!.length
                }
            } else if (tagStyle is RoomGroupStyleV2Adapter) {
                tempStr = wrapper.getLiveInfo()
                if (!TextUtils.isEmpty(tempStr)) {
                    ss.clear()
                    ss.append(tempStr)
                    ss.setSpan(tagSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Only the V2 live-info tag gets the large icon. Its last argument is the
                    // inverse of bookability, and it is appended after the span is set, so the
                    // icon falls outside the span's range.
                    HotelDetailViewUtils.appendLargeTagIcon(
                        ss,
                        context,
                        BaseRoomAdapter.forceShowDiscount,
                        !wrapper.isGeneralBookable()
                    )
                    showUnderline = underlined && wrapper.isLiveInfoShowUnderline && tagStyle is RoomGroupStyleV2Adapter == false
                    addSpanView(group, showUnderline, colorForSpan(tagSpan), ss)
                    consumedLength += tempStr!!.length
                }
                // The builder is cleared, then it receives only the marketing-tag image. If
                // buildTagDrawable yields nothing, it stays empty when passed to
                // createPriceTextView.
                ss.clear()
                appendTagImage(ss, context!!, wrapper)
                val tagView = createPriceTextView(ss, context)
                if (tagView != null) {
                    // Marks this view with a keyed tag set to 0. The view is created even when no
                    // image was appended.
                    tagView.setTag(906559527, 0)
                }
                addViewIfDetached(group, tagView)
            }
        } else if (item is HotelBasicRoomViewModel) {
            var tempStr: CharSequence?
            val inuseStyle = if ((item as HotelBasicRoomViewModel).isFull) 906690771 else 906690802
            tempStr = (item as HotelBasicRoomViewModel).getChummageTypeCharSequence(inuseStyle)
            if (!TextUtils.isEmpty(tempStr)) addViewIfDetached(
                group,
                createPriceTextView(tempStr, context)
            )
            // House type is added under either branch as long as the detail wrapper is non-null.
            // When the wrapper is null, house type is skipped.
            if (detailWrapper != null && !detailWrapper!!.isMinSuHotel) { // 非民宿
                tempStr = (item as HotelBasicRoomViewModel).getHouseTypeCharSequence(inuseStyle)
                if (!TextUtils.isEmpty(tempStr)) {
                    addViewIfDetached(
                        group,
                        createPriceTextView(tempStr, context)
                    )
                }
            }
            if (detailWrapper != null && detailWrapper!!.isMinSuHotel) { // 民宿
                tempStr = (item as HotelBasicRoomViewModel).getHouseTypeCharSequence(inuseStyle)
                if (!TextUtils.isEmpty(tempStr)) {
                    addViewIfDetached(
                        group,
                        createPriceTextView(tempStr, context)
                    )
                }
            }
            val bedInfos = (item as HotelBasicRoomViewModel).getBedDisplayInfo(inuseStyle)
            // With a non-empty per-bed list and isBedInfoOpen true, each bed becomes its own view;
            // for example, two beds give two tags. Otherwise a single combined bed text is used.
            if (bedInfos != null && !bedInfos.isEmpty() && (item as HotelBasicRoomViewModel).isBedInfoOpen) {
                for (bed in bedInfos) {
                    addViewIfDetached(
                        group,
                        createPriceTextView(
                            bed,
                            context
                        )
                    )
                }
            } else {
                tempStr = (item as HotelBasicRoomViewModel).getBedCharSequenceInfo(inuseStyle)
                if (!TextUtils.isEmpty(tempStr)) addViewIfDetached(
                    group,
                    createPriceTextView(tempStr, context)
                )
            }
            tempStr = (item as HotelBasicRoomViewModel).getAddBedInfoNewCharSequence(inuseStyle)
            if (!TextUtils.isEmpty(tempStr)) addViewIfDetached(
                group,
                createPriceTextView(tempStr, context)
            )
            tempStr = (item as HotelBasicRoomViewModel).getAreaCharSequenceInfo(inuseStyle, true)
            if (!TextUtils.isEmpty(tempStr)) addViewIfDetached(
                group,
                createPriceTextView(tempStr, context)
            )
            // A null detail wrapper suppresses the window tag here.
            if (detailWrapper != null && !detailWrapper!!.isOverseaHotel) {
                tempStr = (item as HotelBasicRoomViewModel).getWindowInfoCharSequence(inuseStyle)
                if (!TextUtils.isEmpty(tempStr)) {
                    addViewIfDetached(group, createPriceTextView(tempStr, context))
                }
            }
            tempStr = (item as HotelBasicRoomViewModel).getSmokeInfoCharSequence(inuseStyle)
            if (!TextUtils.isEmpty(tempStr)) addViewIfDetached(
                group,
                createPriceTextView(tempStr, context)
            )
            tempStr = (item as HotelBasicRoomViewModel).getKitchenCharSequence(inuseStyle)
            if (!TextUtils.isEmpty(tempStr)) addViewIfDetached(
                group,
                createPriceTextView(tempStr, context)
            )
        }
        // Only turns the group visible, never hides it. Hiding happens just at the start of the
        // CommonRoomAdapter path.
        if (group.childCount > 0) HotelUtils.setViewVisiblity(group, true)
    }

    private fun appendTagImage(ss: SpannableStringBuilder, context: Context, item: HotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 2) != null) {
            ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 2)
                .accessFunc(2, arrayOf(ss, context, item), this@RoomTagBinder)
            return
        }

        val tagDrawable = buildTagDrawable(context, item)
        // A drawable with zero width or height is skipped. A zero height would make the
        // width-to-height ratio in appendDrawableSpan a division by zero.
        if (tagDrawable == null || tagDrawable.intrinsicWidth == 0 || tagDrawable.intrinsicHeight == 0) {
            return
        }
        appendDrawableSpan(ss, tagDrawable, "TAG")
    }

    private fun buildTagDrawable(context: Context, item: HotelRoomInfoWrapper): Drawable? {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 3) != null) {
            return ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 3)
                .accessFunc(3, arrayOf(context, item), this@RoomTagBinder) as Drawable?
        }

        // Promotion tags come from position 101, with tag id 10390 dropped. filter returns a new
        // list, so applyTagStyle receives that list and not the wrapper's own.
        val promoList = ArrayList(item.getMarketTagsByPosition(101))
            .filter { it.tagId != 10390 }

        // The first argument is the inverse of bookability.
        HotelDetailViewUtils.applyTagStyle(!item.isGeneralBookable, promoList, true)

        val yannianList = item.getMarketTagsByPosition(3)
        // Removes tag id 12050 from the position-3 list through removeTagById, before that list
        // can serve as the fallback.
        HotelDetailViewUtils.removeTagById(yannianList, 12050)

        // Promotion tags win whenever at least one remains after filtering. Position-3 tags are
        // used only when none remain, and null is returned when both are empty.
        val targetList = if (promoList.isNotEmpty()) promoList else yannianList
        if (targetList.isNullOrEmpty()) {
            return null
        }
        return renderTagsToDrawable(context, targetList)
    }

    private fun renderTagsToDrawable(context: Context, tags: List<HotelTagViewModel>): Drawable? {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 4) != null) {
            return ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 4)
                .accessFunc(4, arrayOf(context, tags), this@RoomTagBinder) as Drawable?
        }

        // Inflates with a null parent, so the layout is never attached to a window and exists only
        // to be drawn into a bitmap.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(906166696, null)
        val tagsView = rootView.findViewById<View>(906560976) as HotelTagsView

        // Clears any views in the inflated tag container, then grepTags is called with fixed
        // arguments before the tag views are created from the list.
        tagsView.removeAllViews()
        tagsView.grepTags(false, -1, false)
        HotelSaleTagHolder.createTagViews(tagsView, tags)

        // Lay the tag row out off-screen and snapshot it into a bitmap
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        rootView.layout(0, 0, rootView.measuredWidth, rootView.measuredHeight)
        rootView.buildDrawingCache()

        val bitmap = rootView.drawingCache
        // The drawable wraps the view's drawing-cache bitmap, so its intrinsic size follows the
        // measured view size.
        return BitmapDrawable(bitmap)
    }

    private fun appendDrawableSpan(ss: SpannableStringBuilder, drawable: Drawable, placeholder: String) {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 5) != null) {
            ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 5)
                .accessFunc(5, arrayOf(ss, drawable, placeholder), this@RoomTagBinder)
            return
        }

        // Scales the image to a fixed height of 12dp while keeping its aspect ratio. For example,
        // at density 2 a 120x40 drawable gives ratio 3 and heightPx 24, so the bounds are (-5, 4,
        // 67, 28). The -5 and +4 offsets shift it left and down relative to the text.
        val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
        val heightPx = DeviceInfoUtil.getPixelFromDip(12f)
        drawable.setBounds(-5, 4, (heightPx * ratio).toInt() - 5, heightPx + 4)
        // Appends a space and then the placeholder text, and the image span covers only the
        // placeholder. For example, an empty builder becomes " TAG" with the span over 1..4.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span.
        ss.append(" $placeholder")
        val spanStart = ss.length - placeholder.length
        ss.setSpan(
            HotelVerticalImageSpan(drawable),
            spanStart,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun spanForWrapper(wrapper: HotelRoomInfoWrapper): TextAppearanceSpan {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 6) != null) {
            return ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 6)
                .accessFunc(6, arrayOf(wrapper), this@RoomTagBinder) as TextAppearanceSpan
        }

        // Picks the base span for a wrapper. A room counts as available only when it is not full
        // and is generally bookable. In the fallback branch the condition is inverted, so the same
        // rule gives defaultSpan for unavailable rooms and plainSpan for available ones.
        return when {
            tagStyle is CommonRoomAdapter -> {
                if (!wrapper.isFull && wrapper.isGeneralBookable) availableSpan else defaultSpan
            }
            tagStyle is RoomGroupStyleV2Adapter -> {
                if (!wrapper.isFull && wrapper.isGeneralBookable) availableAltSpan else grayAltSpan
            }
            else -> {
                if (wrapper.isFull || !wrapper.isGeneralBookable) defaultSpan else plainSpan
            }
        }
    }

    private fun colorForSpan(span: TextAppearanceSpan): Int {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 7) != null) {
            return ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 7)
                .accessFunc(7, arrayOf(span), this@RoomTagBinder) as Int
        }

        // Only defaultSpan and greenSpan get distinct colors. Every other span, including
        // availableSpan and the two Alt variants, maps to #333333.
        return when (span) {
            defaultSpan -> HotelColorCompat.parseColor("#999999")
            greenSpan -> HotelColorCompat.parseColor("#00b87a")
            else -> HotelColorCompat.parseColor("#333333")
        }
    }

    private fun spanForStyle(isGreen: Boolean, style: BaseRoomAdapter?): TextAppearanceSpan {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 8) != null) {
            return ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 8)
                .accessFunc(8, arrayOf((if (isGreen) 1 else 0).toByte(), style), this@RoomTagBinder) as TextAppearanceSpan
        }

        // Used only for non-"none" breakfast text. isGreen is the wrapper's bookability at the
        // call site.
        return when {
            style is CommonRoomAdapter -> {
                if (isGreen) greenSpan else defaultSpan
            }
            style is RoomGroupStyleV2Adapter -> {
                if (isGreen) greenAltSpan else grayAltSpan
            }
            else -> {
                if (isGreen) defaultSpan else plainSpan
            }
        }
    }

    fun adjustGroupWidth(container: View?) {
        if (ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 9) != null) {
            ASMUtils.getInterface("554cdd3544badc24b53b5d4b59b69215", 9)
                .accessFunc(9, arrayOf(container), this@RoomTagBinder)
            return
        }

        // Returns without change when the container, the tag group or the context is missing.
        if (container == null) return
        val tagGroup: ParagraphLayoutViewGroup = container.findViewById(1007026504) ?: return
        if (context == null) return
        val params = tagGroup.layoutParams
        // Holds the group's layout params in a mutable reference so the posted task receives the
        // same params object.
        val params1 = Ref.ObjectRef<ViewGroup.LayoutParams?>()
        params1.element = params
        val metrics = context!!.resources.displayMetrics
        val screenWidth = DeviceInfoUtil.getScreenSize(metrics)[0]
        val lastTag = container.findViewById<TextView>(1007026782)
        // When the last tag view exists and is GONE, the width is set immediately to the screen
        // width minus 36dp. For example, 1080px at density 3 gives 1080 - 108 = 972.
        if (lastTag != null && lastTag.visibility == View.GONE) {
            params.width = screenWidth - DeviceInfoUtil.getPixelFromDip(36f)
            tagGroup.layoutParams = params
        } else {
            val lastTag2 = container.findViewById<TextView>(1007026782)
            // Otherwise the adjustment is posted to the tag view's queue, so RoomDefectWidthTask
            // runs after the current pass and can use the view's laid-out state. If the view is
            // absent, lastTag2 is null and nothing is posted.
            lastTag2?.post(RoomDefectWidthTask(lastTag2, params1, screenWidth, tagGroup))
        }
    }
}
