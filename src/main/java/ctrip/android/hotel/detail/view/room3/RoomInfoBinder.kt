/*
 * Binds the sale countdown, room tag, price tip and encrypted room id views inside one room row of
 * a hotel detail list, with branches chosen by the kind of room adapter passed in. Countdowns live
 * in a companion SparseArray keyed by the timer view's hash code, so rebinding a recycled view
 * cancels its old timer before starting a new one. registerActivityListener hooks the release
 * callback of a HotelDetailActivity, which cancels and clears every stored timer. bindRoomTag must
 * run before bindEncryptedRoomId, because the latter reads the tag view's visibility to decide
 * where the id goes.
 */
package ctrip.android.hotel.detail.view.room3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ctrip.lib.speechrecognizer.utils.StringUtils

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelContentDictionaries
import ctrip.android.hotel.detail.view.HotelDetailActivity
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.roomgroup.adapter.RoomGroupStyleV2Adapter
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelGradientDrawableBuilder
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.CtripTime
import ctrip.foundation.util.DateUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * roomType picks the layout branches. RoomGroupStyleV2Adapter and CommonRoomAdapter each get their
 * own handling, and any other or null adapter only gets the generic steps. The other constructor
 * arguments are passed straight to RoomInfoRenderer.
 */
class RoomInfoBinder(
    private val roomType: BaseRoomAdapter?,
    context: Context?,
    wrapper: HotelDetailWrapper?,
    isOversea: Boolean,
) : RoomInfoRenderer(context, wrapper, isOversea) {

    /**
     * Companion state is shared by every RoomInfoBinder instance, so a timer started by one binder
     * can be cancelled by another binder's rebind or by cancelAllTimers.
     */
    companion object {
        // Running countdowns, keyed by the hash code of the view they update.
        private var timers: SparseArray<CountDownTimer> = SparseArray()

        // Typeface and text colours each timer view had before its first bind, keyed like timers.
        private val defaultTimerStyles: SparseArray<Pair<Typeface?, ColorStateList>> = SparseArray()

        // Title of the tag with id 10390 among the market tags at position 101; "" when there is none.
        fun findTagTitle(wrapper: HotelRoomInfoWrapper): String? {
            // The market tags are copied into a new ArrayList before the loop, so the loop never
            // iterates the wrapper's own list.
            val viewModels = ArrayList(wrapper.getMarketTagsByPosition(101))
            for (viewModel in viewModels) {
                if (viewModel != null && viewModel.tagId == 10390) {
                    // The first matching tag wins even when its title chain is null, so callers
                    // can get null rather than "".
                    return viewModel.styleViewModel?.mainTagViewModel?.tagTitle
                }
            }
            return ""
        }
    }

    /**
     * Shows the sale name, either plain or followed by a live HH:MM:SS countdown to
     * saleTimerInfo.value. It also styles the background and logs the first selling-point exposure
     * once for each wrapper.
     */
    fun bindSaleTimer(roomView: View?, wrapper: HotelRoomInfoWrapper?) {
        if (roomView == null) return
        val timerView = roomView.findViewById<View>(R.id.room_item_hotel_timer)
        if (timerView != null) {
            val saleTimerInfo = wrapper?.saleTimerInfo
            // The view is visible only when a sale info with a non-empty name exists, but the
            // later steps still run for a non-null info with an empty name.
            timerView.visibility = if (saleTimerInfo != null && !StringUtil.isEmpty(saleTimerInfo.name)) View.VISIBLE else View.GONE
            if (saleTimerInfo != null) {
                // wrapper is non-null here because saleTimerInfo was read from it. The
                // isSellingPoint1Exposed flag limits the log to one call per wrapper.
                if (!wrapper!!.isSellingPoint1Exposed) {
                    val sellingPoint1Tag = saleTimerInfo.name
                    logSellingPointExposure(wrapper, sellingPoint1Tag)
                    wrapper.isSellingPoint1Exposed = true
                }
                if (timerView is TextView) {
                    // A recycled view may still carry a running countdown from its previous row,
                    // and it must stop before this bind writes new text.
                    val countDownTimer = timers.get(timerView.hashCode())
                    countDownTimer?.cancel()
                    // The defaults are captured only on the first bind of a view, before any
                    // special typeface is applied, so later binds can restore the layout's own
                    // style.
                    val defaultStyle = defaultTimerStyles.get(timerView.hashCode())
                        ?: Pair<Typeface?, ColorStateList>(timerView.typeface, timerView.textColors).also { defaultTimerStyles.put(timerView.hashCode(), it) }
                    val nowTime = CtripTime.getCurrentCalendar().timeInMillis
                    // When there is no end time, only the name is shown and no countdown starts.
                    // The styling and background steps below are skipped.
                    if (StringUtil.isEmpty(saleTimerInfo.value)) {
                        timerView.text = saleTimerInfo.name
                        return
                    }
                    val endTime = if (!StringUtil.isEmpty(saleTimerInfo.value)) {
                        DateUtil.getCalendarByDateTimeStr(saleTimerInfo.value).timeInMillis
                    } else {
                        0L
                    }
                    // For example, an end of 10:00:00 with now at 09:58:30 gives 90000 ms
                    // remaining.
                    val timeRemaining = endTime - nowTime
                    val builder = HotelGradientDrawableBuilder()
                    builder.buildStrokeColor("#00000000")
                    builder.buildCornerRadius(DeviceInfoUtil.getPixelFromDip(0.5f))
                    builder.buildStrokeWidth(DeviceInfoUtil.getPixelFromDip(0f))
                    // Only when the HotelUtils A/B check passes do names containing either of the
                    // two fixed phrases get the bold monospace face and a fixed text and gradient
                    // colour pair. Every other case restores the cached defaults.
                    if (HotelUtils.isHitTodayBeforeDawnDecorationABTestB(
                            detailWrapper?.checkInDate,
                            detailWrapper?.isOverseaHotel == true,
                            detailWrapper?.hotelCityId ?: 0
                        )
                    ) {
                        if (saleTimerInfo.name.contains("今夜甩卖") || saleTimerInfo.name.contains("午夜特惠")) {
                            timerView.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
                            timerView.setTextColor(HotelColorCompat.parseColor("#2238B8"))
                            builder.builderColors(intArrayOf(HotelColorCompat.parseColor("#EEF2FF"), HotelColorCompat.parseColor("#D7DEFF")))
                        } else {
                            timerView.typeface = defaultStyle.first
                            timerView.setTextColor(defaultStyle.second)
                            builder.builderColors(
                                intArrayOf(
                                    Color.parseColor(if (timeRemaining > 0L) "#FF4D1D" else "#cccccc"),
                                    Color.parseColor(if (timeRemaining > 0L) "#FF8260" else "#cccccc")
                                )
                            )
                        }
                    } else {
                        timerView.typeface = defaultStyle.first
                        timerView.setTextColor(defaultStyle.second)
                        builder.builderColors(
                            intArrayOf(
                                Color.parseColor(if (timeRemaining > 0L) "#FF4D1D" else "#cccccc"),
                                Color.parseColor(if (timeRemaining > 0L) "#FF8260" else "#cccccc")
                            )
                        )
                    }
                    val gradientDrawable = builder.build()
                    timerView.setBackgroundDrawable(gradientDrawable)
                    // A remaining time of exactly zero still starts a zero-length timer that
                    // finishes at once. A negative value shows the name with the ended suffix and
                    // starts nothing.
                    if (timeRemaining >= 0L) {
                        val dict = saleTimerInfo
                        // The timer ticks every 1000 ms and rewrites the same view. onFinish
                        // replaces the countdown with the ended text.
                        val timer = object : CountDownTimer(timeRemaining, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                formatCountdown(millisUntilFinished, dict, timerView)
                            }
                            override fun onFinish() {
                                timerView.text = "${dict.name}已结束"
                            }
                        }
                        timer.start()
                        // The text is filled in immediately, so the view does not show stale text
                        // until the first timer tick arrives.
                        formatCountdown(timeRemaining, saleTimerInfo, timerView)
                        // The timer is stored under the view's hash so the next bind of the same
                        // view, or cancelAllTimers, can stop it.
                        timers.put(timerView.hashCode(), timer)
                    } else {
                        timerView.text = "${saleTimerInfo.name}已结束"
                    }
                }
            }
        }
    }

    /**
     * Splits the remaining milliseconds into whole hours, minutes and seconds, and truncates the
     * sub-second part. For example, 3725000 ms gives 3725 s, which is "name 01:02:05". Hours do
     * not wrap at 24, so 90000 s shows as 25:00:00.
     */
    private fun formatCountdown(millis: Long, dict: HotelContentDictionaries, view: TextView) {
        val timeStr = dict.name
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds - hours * 3600) / 60
        val seconds = totalSeconds - hours * 3600 - minutes * 60
        val formattedHours = String.format("%02d", hours)
        val formattedMinutes = String.format("%02d", minutes)
        val formattedSeconds = String.format("%02d", seconds)
        view.text = "$timeStr $formattedHours:$formattedMinutes:$formattedSeconds"
    }

    /**
     * Only a HotelDetailActivity gets the release hook. With any other context, the timers run
     * until a rebind cancels them.
     */
    fun registerActivityListener(activeContext: Context?) {
        if (activeContext == null) return
        if (activeContext is HotelDetailActivity) {
            activeContext.setReleaseListener(object : HotelDetailActivity.ReleaseListener {
                override fun release() {
                    cancelAllTimers()
                }
            })
        }
    }

    /**
     * The timer map is shared, so this stops every countdown started by any binder, not just this
     * instance's. Clearing the map afterwards drops the references.
     */
    private fun cancelAllTimers() {
        val size = timers.size()
        for (i in 0 until size) {
            val timer = timers.valueAt(i)
            timer?.cancel()
        }
        timers.clear()
    }

    /**
     * Resets the tag so a recycled row shows nothing stale. For V2 group rows, the text is the
     * market tag title. Calendar rooms append a fixed package label, joined with "|" when a title
     * already exists, for example "X|" followed by the label. The view is shown with a gradient
     * background only when the final text is non-empty.
     */
    fun bindRoomTag(roomView: View?, wrapper: HotelRoomInfoWrapper?) {
        val roomTagView = roomView?.findViewById<TextView>(R.id.room_tag_text_view)
        if (roomTagView != null && wrapper != null) {
            roomTagView.visibility = View.GONE
            roomTagView.text = ""

            if (roomType is RoomGroupStyleV2Adapter) {
                val tagTitle = findTagTitle(wrapper)
                // emptyOrNull already covers null, and the explicit null check only narrows the
                // type for the assignment.
                if (tagTitle != null && !StringUtil.emptyOrNull(tagTitle)) {
                    roomTagView.text = tagTitle
                }
            }

            if (wrapper.isCalendarRoom) {
                if (StringUtil.emptyOrNull(roomTagView.text.toString())) {
                    roomTagView.text = "酒店套餐"
                } else {
                    roomTagView.text = "${roomTagView.text}|酒店套餐"
                }
            }

            if (!StringUtil.emptyOrNull(roomTagView.text.toString())) {
                roomTagView.visibility = View.VISIBLE
                roomTagView.background = HotelDrawableUtils.build_solid_radius_leftToRight("#FF8C00", "#FF9603", 2f)
            }
        }
    }

    fun bindPriceTip(roomView: View?, wrapper: HotelRoomInfoWrapper?) {
        if (roomView == null || roomView.findViewById<View>(R.id.room_item_price_button_tip) == null) return
        val priceTipView = roomView.findViewById<View>(R.id.room_item_price_button_tip)
        val priceTipTextView = priceTipView as? TextView
        // The text is cleared first so a recycled row never keeps an earlier tip, even on the
        // early returns below.
        priceTipTextView?.text = ""
        if (wrapper == null || priceTipTextView == null) {
            HotelUtils.setViewVisiblity(priceTipTextView, false)
            return
        }

        // These two hotel kinds never show a price tip.
        if (detailWrapper?.isUniversalCouponHotel == true || detailWrapper?.isLiveCalendarRoom == true) {
            HotelUtils.setViewVisiblity(priceTipTextView, false)
            return
        }

        // When checkRoomBookable returns true for wrapper and enabled2, every read below uses
        // wrapper.extraRoomInfoWrapper instead of wrapper itself.
        val actualWrapper = if (checkRoomBookable(wrapper, enabled2)) wrapper.extraRoomInfoWrapper else wrapper
        // The text was just cleared, so the empty check always passes here, and calendar room
        // content alone hides the tip.
        if (hasCalendarRoomContent(wrapper) && StringUtil.emptyOrNull(priceTipTextView.text.toString())) {
            HotelUtils.setViewVisiblity(priceTipTextView, false)
            return
        }

        val askFullRoomInfoValue = actualWrapper.askFullRoomInfoValue
        // For CommonRoomAdapter rows, a non-empty full-room application text takes priority over
        // every encourage tip and ends the method.
        if (actualWrapper.isFullRoomApply && roomType is CommonRoomAdapter) {
            if (!TextUtils.isEmpty(askFullRoomInfoValue)) {
                highlighted = true
                priceTipTextView.setTextAppearance(priceTipTextView.context, R.style.ihotel_font_city_bottomTitle)
                priceTipTextView.text = askFullRoomInfoValue
                measureViewWidth(priceTipTextView)
                priceTipTextView.visibility = View.VISIBLE
                return
            }
        }

        // The tip stays hidden unless an encourage tip is found below.
        priceTipTextView.visibility = View.GONE
        val isHideRoomTip = roomType is CommonRoomAdapter && actualWrapper.isHideRoomTip
        var tipContent = ""
        val tipStyleType = if (showTotalRoomPrice) "totalPrice" else "avgPriceWithoutTax"
        // The tip for the current price style, either total price or average price without tax, is
        // tried first. The overload without a style is the fallback.
        var encourageTip = actualWrapper.getRoomPriceEncourageTip(isHideRoomTip, tipStyleType)
        if (TextUtils.isEmpty(encourageTip)) {
            encourageTip = actualWrapper.getRoomPriceEncourageTip(isHideRoomTip)
        }

        if (!TextUtils.isEmpty(encourageTip)) {
            highlighted = true
            priceTipTextView.text = encourageTip
            priceTipTextView.visibility = View.VISIBLE

            // The exposure is logged once for each wrapper, and this happens before the bookable
            // check, so a tip that ends up hidden is still logged.
            if (!actualWrapper.isSellingPoint2Exposed) {
                logSellingPointExposure(actualWrapper, priceTipTextView.text.toString())
                actualWrapper.isSellingPoint2Exposed = true
            }

            if (!actualWrapper.isGeneralBookable) {
                priceTipTextView.visibility = View.GONE
            } else {
                var encourageTipIcon = actualWrapper.getRoomPriceEncourageTipIcon(isHideRoomTip, tipStyleType)
                if (TextUtils.isEmpty(encourageTipIcon)) {
                    encourageTipIcon = actualWrapper.getRoomPriceEncourageTipIcon(isHideRoomTip)
                }
                // The tag records which icon url this bind expects, so the asynchronous callback
                // can ignore a result for an older bind of the same recycled view.
                priceTipTextView.tag = encourageTipIcon
                // The previous icon is removed right away, so the view shows no icon while the new
                // one loads or if loading fails.
                priceTipTextView.setCompoundDrawables(null, null, null, null)

                if (actualWrapper.hasTodayBeforeDawnEncourageTip()) {
                    // The text colour is #2238B8 when hasTodayBeforeDawnEncourageTip is true and
                    // #F5190A otherwise.
                    priceTipTextView.setTextColor(HotelColorCompat.parseColor("#2238B8"))
                } else {
                    priceTipTextView.setTextColor(HotelColorCompat.parseColor("#F5190A"))
                }

                CtripImageLoader.getInstance().loadBitmap(encourageTipIcon, HotelUtils.getImageLoaderOptions(), object : ImageLoadListener {
                    override fun onLoadingStarted(uri: String?, view: ImageView?) {}
                    override fun onLoadingFailed(uri: String?, view: ImageView?, throwable: Throwable?) {}
                    override fun onLoadingComplete(uri: String?, view: ImageView?, bitmap: Bitmap?) {
                        // Only apply the icon if the view still expects this url
                        if (priceTipTextView.tag != null && priceTipTextView.tag == uri) {
                            // The loaded bitmap is drawn as a 12 dp square on the left, with 4 dp
                            // of padding before the text.
                            val drawable = BitmapDrawable(context?.resources, bitmap)
                            drawable.setBounds(0, 0, (DeviceUtil.getPixelFromDip(12f)), DeviceUtil.getPixelFromDip(12f))
                            priceTipTextView.compoundDrawablePadding = DeviceUtil.getPixelFromDip(4f)
                            priceTipTextView.setCompoundDrawables(drawable, null, null, null)
                        }
                    }
                })
            }
        }
    }

    /**
     * Places the encrypted room id either in the tag flow container or in the fallback
     * room_id_view, depending on the adapter type and on whether bindRoomTag left the tag view
     * hidden.
     */
    fun bindEncryptedRoomId(roomView: View?, wrapper: HotelRoomInfoWrapper?) {
        if (wrapper == null || roomView == null || roomView.findViewById<View>(R.id.room_id_view_order) == null) return
        val adaptRoomIdView = roomView.findViewById<TextView>(R.id.room_id_view_order)
        adaptRoomIdView.visibility = if (StringUtils.isEmpty(wrapper.encryptedRoomId)) View.GONE else View.VISIBLE
        adaptRoomIdView.text = RoomInfoRenderer.formatLabel(wrapper.encryptedRoomId)
        val roomTagTextView = roomView.findViewById<TextView>(R.id.room_tag_text_view)

        // In a V2 group row with a hidden tag, the id moves to room_id_view and the whole flow
        // container is hidden. Otherwise the container is shown and room_id_view is hidden.
        if (roomType is RoomGroupStyleV2Adapter) {
            if (roomTagTextView != null && roomTagTextView.visibility == View.GONE) {
                adaptRoomIdView.visibility = View.GONE
                val roomIdParent = roomView.findViewById<View>(R.id.tag_flow_container)
                roomIdParent?.visibility = View.GONE
                bindRoomIdFallback(roomView, wrapper)
            } else {
                val roomIdParent = roomView.findViewById<View>(R.id.tag_flow_container)
                roomIdParent?.visibility = View.VISIBLE
                val roomIdView = roomView.findViewById<TextView>(R.id.room_id_view)
                roomIdView?.visibility = View.GONE
            }
        } else if (roomType is CommonRoomAdapter) {
            adaptRoomIdView.visibility = View.GONE
            if (roomTagTextView == null || roomTagTextView.visibility != View.GONE) {
                val roomIdParent = roomView.findViewById<View>(R.id.tag_flow_container)
                roomIdParent?.visibility = View.VISIBLE
            } else {
                val roomIdParent = roomView.findViewById<View>(R.id.tag_flow_container)
                roomIdParent?.visibility = View.GONE
            }
        }
    }

    /**
     * The id is shown in room_id_view only when that view exists and the encrypted id is
     * non-empty.
     */
    private fun bindRoomIdFallback(roomView: View?, wrapper: HotelRoomInfoWrapper) {
        if (roomView == null) return
        if (roomView.findViewById<View>(R.id.room_id_view) != null) {
            val roomIdView = roomView.findViewById<TextView>(R.id.room_id_view)
            roomIdView.visibility = if (StringUtils.isEmpty(wrapper.encryptedRoomId)) View.GONE else View.VISIBLE
            roomIdView.text = RoomInfoRenderer.formatLabel(wrapper.encryptedRoomId)
        }
    }

    /**
     * Sends a trace under the fixed key "139186" with the inland or oversea subchannel, the master
     * hotel id, the room id and the tag text. A null master id becomes the string "null", while a
     * null room id or tag stays null.
     */
    private fun logSellingPointExposure(wrapper: HotelRoomInfoWrapper?, sellingPoint: String?) {
        val pid = "139186"
        val params = hashMapOf(
            "subchannel" to if (detailWrapper?.isOverseaHotel == true) "oversea" else "inland",
            "masterhotelid" to detailWrapper?.hotelMasterId.toString(),
            "roomid" to wrapper?.roomId?.toString(),
            "tag" to sellingPoint
        )
        HotelActionLogUtil.logTrace(pid, params)
    }
}
