/*
 * Renders each room row of the room list from a HotelRoomInfoWrapper. createItemView inflates a
 * fresh row, with its left and right halves, unless the recycled view already carries a
 * HotelRoomInfoWrapper tag. bindRoomView calls the superclass first, lazily creates one instance
 * of each helper binder sharing this adapter, context and detailWrapper, then runs the helpers and
 * this class's own bind steps over the same row in a fixed order. The setters only store values;
 * of these, showFullRoomInfo feeds RoomCellBinder's tag rule and gates the recommend panel, which
 * appears only at position maxRoomCount. Book-button text, text style and background each come
 * from a first-match-wins chain over cart state, detailWrapper flags and wrapper flags.
 * HeightAdjustListener fits the room image's height to the row's content once after layout.
 */
package ctrip.android.hotel.detail.view.roomitem

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState
import ctrip.android.hotel.detail.view.room.label.RoomCellBinder
import ctrip.android.hotel.detail.view.room.label.RoomNameRenderer
import ctrip.android.hotel.detail.view.room.label.RoomTagLabelHelper
import ctrip.android.hotel.detail.view.room.label.RoomTagRenderer
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room2.RecommendRoomPanel
import ctrip.android.hotel.detail.view.room3.RoomDefectBinder
import ctrip.android.hotel.detail.view.room3.RoomInfoBinder
import ctrip.android.hotel.detail.view.room3.RoomNameViewBinder
import ctrip.android.hotel.detail.view.room3.RoomTagBinder
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.android.hotel.view.common.view.RoomItemAdapterLayoutViewGroup
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.foundation.util.DeviceUtil
import java.util.Locale

class CommonRoomAdapter : BaseRoomAdapter() {
    /**
     * The helpers stay null until the first bindRoomView and are then reused for every row,
     * keeping the context and detailWrapper seen at that first bind.
     */
    private var tagLabelHelper: RoomTagLabelHelper? = null
    private var nameRenderer: RoomNameRenderer? = null
    private var cellBinder: RoomCellBinder? = null
    private var nameViewBinder: RoomNameViewBinder? = null
    private var infoBinder: RoomInfoBinder? = null
    private var tagBinder: RoomTagBinder? = null
    private var defectBinder: RoomDefectBinder? = null
    private var tagRenderer: RoomTagRenderer? = null
    private var recommendPanel: RecommendRoomPanel? = null
    private var showFullRoomInfo = false
    private var headerState: HotelDetailHeaderState? = null
    private var displayText: String? = null
    private var selectedCount: Int? = null
    /**
     * Stays -1 until setMaxRoomCount runs, and no position equals -1, so the recommend panel
     * cannot appear before then.
     */
    private var maxRoomCount = -1
    /**
     * Built once from the application context with style resource ids and reused for every label;
     * getPayButtonLabel picks one per row.
     */
    private val bookTextSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690722)
    private val bookDisabledTextSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690749)
    private val bookCouponTextSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015)
    private val bookHighlightTextSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690617)

    override fun setDisplayText(text: String?) {
        displayText = text
    }

    override fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    override fun setMaxRoomCount(count: Int) {
        maxRoomCount = count
    }

    override fun setShowFullRoomInfo(show: Boolean) {
        showFullRoomInfo = show
    }

    override fun setBusinessListener(state: HotelDetailHeaderState?) {
        headerState = state
    }

    fun getBusinessListener(): HotelDetailHeaderState? = headerState

    override fun createItemView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val item = getItem(position)
        val wrapper = item as? HotelRoomInfoWrapper
        var view = convertView

        // A row is reused only when it is non-null and tagged with a HotelRoomInfoWrapper. A fresh
        // row is tagged with this position's wrapper and gets its split layout once. A null
        // wrapper leaves the tag null, so that row is re-inflated next time.
        if (convertView == null || convertView.tag !is HotelRoomInfoWrapper) {
            view = View.inflate(parent?.context, 1006829718, null)
            view.tag = wrapper
            bindRoomLayout(view, wrapper)
        }

        // Without a pending selection the default drawable replaces the row background; otherwise
        // the current background is kept.
        val originalBg = view?.background
        val defaultBg = view?.resources?.getDrawable(906101316)
        view?.background = if (!hasPendingSelection) defaultBg else originalBg
        initItemView(view)
        return view
    }

    /**
     * Runs only for freshly inflated rows. It inflates the left and right halves, adjusts the
     * right one's layout params and hands both to the layout group; when discounts are hidden, the
     * left half's width is tied to one listed view id.
     */
    private fun bindRoomLayout(view: View?, wrapper: HotelRoomInfoWrapper?) {
        val layoutWrapper = view?.findViewById<RoomItemAdapterLayoutViewGroup>(1007026362)
        if (view != null && layoutWrapper != null) {
            val left = View.inflate(view.context, 1006829716, null)
            val right = View.inflate(view.context, 1006829699, null)
            adjustLayoutParams(right, wrapper)

            if (!isDiscountShown) {
                val constrainIds = ArrayList<Int>()
                constrainIds.add(1007026534)
                layoutWrapper.setLeftModuleWidthConstrainViewIds(constrainIds)
            }
            layoutWrapper.setChildView(left, right)
        }
    }

    /**
     * Order matters here: setListLessThanN must precede bindTagView, which reads it, and the tag
     * model it returns feeds renderRoomName, so tags are bound before the name.
     */
    override fun bindRoomView(position: Int, wrapper: HotelRoomInfoWrapper?, view: View?, group: ViewGroup?) {
        super.bindRoomView(position, wrapper, view, group)

        if (cellBinder == null) cellBinder = RoomCellBinder(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)
        if (nameRenderer == null) nameRenderer = RoomNameRenderer(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)
        if (nameViewBinder == null) nameViewBinder = RoomNameViewBinder(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)
        if (infoBinder == null) {
            infoBinder = RoomInfoBinder(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)
            infoBinder?.registerActivityListener(context)
        }
        if (tagBinder == null) {
            tagBinder = RoomTagBinder(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)
            // underlined is copied from isDiscountShown only when the binder is created; later
            // changes do not reach it.
            tagBinder?.underlined = isDiscountShown
        }
        if (tagLabelHelper == null) {
            tagLabelHelper = RoomTagLabelHelper(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)
            tagLabelHelper?.underlined = isDiscountShown
        }
        if (defectBinder == null) defectBinder = RoomDefectBinder(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)
        if (tagRenderer == null) tagRenderer = RoomTagRenderer(this, context, detailWrapper, BaseRoomAdapter.enableTaxSwitch)

        cellBinder?.setListLessThanN(showFullRoomInfo)
        val model = cellBinder?.bindTagView(view, wrapper)
        cellBinder?.loadRoomImage(view, wrapper)
        cellBinder?.bindImageCount(view, wrapper)
        cellBinder?.bindEncryptedRoomId(view, wrapper)
        cellBinder?.updateImageLabel(view, wrapper?.roomInfo)

        infoBinder?.bindRoomTag(view, wrapper)
        infoBinder?.bindPriceTip(view, wrapper)
        infoBinder?.bindSaleTimer(view, wrapper)
        infoBinder?.bindEncryptedRoomId(view, wrapper)

        nameRenderer?.renderRoomName(view, wrapper, model)
        nameViewBinder?.bindRoomGift(view, wrapper)

        // Unlike underlined, enabled2 is refreshed on every bind.
        tagBinder?.enabled2 = isTagDebugSwitchOn()
        tagBinder?.fillTags(view?.findViewById<ParagraphLayoutViewGroup>(1007026504), wrapper)

        tagLabelHelper?.bindRoomTags(view, wrapper)
        defectBinder?.bindGuaranteeTip(view, wrapper)
        defectBinder?.bindDefectInfo(view, wrapper)
        defectBinder?.updateDefectVisibility(view)

        tagRenderer?.setUseExtraRoomInfo(useExtraRoomInfo)
        tagRenderer?.bindTagViews(view, wrapper)

        bindMarketLabels(view, wrapper)
        bindBookButton(view, wrapper)
        bindNoPriceView(view, wrapper)
        bindPayTypeText(view, wrapper)
        bindMultiQtyPrice(wrapper, view)
        bindRoomView(view, wrapper, position)
        bindLowPriceTip(view, wrapper)
        bindRecommendPanel(view, wrapper, position)
        bindGlobalLayoutListener(view)

        // Without extra room info the divider shows on every row but the last: with count 5,
        // positions 0 to 3 show it and 4 hides it. With extra info it shows only while the
        // shopping cart is not showing.
        if (!useExtraRoomInfo) {
            view?.findViewById<View>(2131296937)?.visibility = if (position != count - 1) View.VISIBLE else View.GONE
        } else {
            if (!detailWrapper.shoppingCartViewModel.getCartState().isShowing()) {
                view?.findViewById<View>(2131296937)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<View>(2131296937)?.visibility = View.GONE
            }
        }

        // setBackgroundColor replaces whatever drawable the row had with a flat color: #fafafa for
        // a viewed room, white otherwise.
        bindBackground(view, wrapper)
        bindPriceTags(view, wrapper)
    }

    private fun bindBackground(view: View?, wrapper: HotelRoomInfoWrapper?) {
        view?.setBackgroundColor(Color.parseColor(if (isViewed(wrapper)) "#fafafa" else "#ffffff"))
        val cartLayout = view?.findViewById<View>(1007026668)
        updateCartBackground(cartLayout, wrapper)
    }

    /**
     * The panel is hidden first. It is shown only when showFullRoomInfo is set and the position
     * equals maxRoomCount. The recommend response must also be present. The hotel must not be a
     * universal coupon or live calendar one, the start room must be bookable, and the version C
     * data must be valid.
     */
    private fun bindRecommendPanel(view: View?, wrapper: HotelRoomInfoWrapper?, position: Int) {
        if (view == null || wrapper == null) return

        val layout = view.findViewById<LinearLayout>(1007026671)
        HotelUtils.setViewVisiblity(layout, false)
        if (layout == null) return
        if (!showFullRoomInfo) return

        if (context == null || detailWrapper == null ||
            detailWrapper.recommendRoomListResponse == null || position != maxRoomCount) {
            HotelUtils.setViewVisiblity(layout, false)
            return
        }

        if (detailWrapper.isUniversalCouponHotel) {
            HotelUtils.setViewVisiblity(layout, false)
            return
        }
        if (detailWrapper.isLiveCalendarRoom) {
            HotelUtils.setViewVisiblity(layout, false)
            return
        }
        if (detailWrapper.isStartRoomBookable) {
            if (detailWrapper.isRoomRecommendDataValidVersionC) {
                layout.visibility = View.VISIBLE
                layout.removeAllViews()
                // Created once with the first matching row's view, wrapper and position and reused
                // afterwards; a new panel view is added after the old children are removed.
                if (recommendPanel == null) {
                    recommendPanel = RecommendRoomPanel(context, fragment, detailWrapper, headerState, view, wrapper, position)
                }
                val panelView = recommendPanel?.createView()
                if (panelView != null) layout.addView(panelView)
            }
        }
    }

    private fun bindBookButton(view: View?, wrapper: HotelRoomInfoWrapper?) {
        val buttonContainer = view?.findViewById<RelativeLayout>(906560560)
        val bookButton = view?.findViewById<TextView>(906560561)
        if (view == null || bookButton == null || buttonContainer == null) return

        // The pay label with price and cart logic is used when prices show; otherwise the plain
        // select text is used.
        bookButton.text = if (shouldShowPrice()) getPayButtonLabel(wrapper) else getSelectButtonText(wrapper)
        val clickable = view.findViewById<android.view.View>(906560563)
        // The clickable area carries the wrapper so the shared defaultClickListener can tell which
        // room was tapped.
        clickable?.tag = wrapper
        clickable?.setOnClickListener(defaultClickListener)
        clickable?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    // The room is reported as selected already on touch down; returning false lets
                    // the click listener fire as well.
                    roomBookListener.onRoomSelected(wrapper)
                }
                return false
            }
        })

        // First match wins: a cart-selectable room gets the orange gradient even at a universal
        // coupon hotel, and a disabled room gets the solid drawable even if it is a super-value
        // one.
        if (shouldShowPrice()) {
            val background = when {
                isCartSelectable(wrapper) -> createOrangeGradientDrawable()
                detailWrapper.isUniversalCouponHotel -> createOrangeGradientDrawableAlt()
                isRoomDisabled(wrapper) -> createSolidDrawable()
                wrapper != null && wrapper.isCouponReceiveAndBook -> createOrangeGradientDrawable()
                wrapper != null && wrapper.isSuperValueLowPriceRoom() -> createRedGradientDrawable()
                else -> createOrangeGradientDrawable()
            }
            buttonContainer.background = background
        } else {
            // Without prices, send-room-card mode fixes its own white, bold, 14sp text; the other
            // branches only change the container background.
            if (detailWrapper.isSendRoomCardType) {
                buttonContainer.setBackgroundResource(1006764037)
                bookButton.setTextColor(HotelColorCompat.parseColor("#ffffff"))
                bookButton.setTypeface(null, Typeface.BOLD)
                bookButton.textSize = 14f
            } else if (detailWrapper.isUniversalCouponHotel) {
                buttonContainer.setBackground(createOrangeGradientDrawableAlt())
            } else if (wrapper != null && wrapper.isSuperValueLowPriceRoom()) {
                buttonContainer.setBackground(createRedGradientDrawable())
            } else if (!isRoomDisabled(wrapper)) {
                buttonContainer.setBackgroundResource(
                    if (wrapper != null && !wrapper.isGeneralBookable) {
                        if (wrapper.isSelected()) 906101459 else 2131232743
                    } else if (clickableFlag) 906101027 else 1006764037
                )
            } else {
                buttonContainer.setBackgroundResource(1006764034)
            }
        }
    }

    override fun getPayButtonLabel(wrapper: HotelRoomInfoWrapper?): CharSequence {
        val highlight = SpannableStringBuilder("")
        val detail = SpannableStringBuilder("解锁")

        // A null wrapper yields empty text with no span.
        if (wrapper == null) return highlight

        // Non-empty cart count text replaces the action verb; otherwise the first matching
        // condition below picks the verb.
        val countText = getCartCountText(wrapper)
        if (!TextUtils.isEmpty(countText)) {
            highlight.append(countText)
        } else {
            when {
                detailWrapper.isSendRoomCardType -> highlight.append("发送")
                isInCart(wrapper) -> highlight.append("已选")
                detailWrapper.isUniversalCouponHotel -> highlight.append("预约")
                detailWrapper.isChangeMultiNightRoom -> highlight.append("选择")
                detailWrapper.isLiveCalendarRoom -> highlight.append("抢")
                detailWrapper.isLongRent && wrapper.isLongRentAutoCoveredRoomApply() -> highlight.append("申请")
                wrapper.isCouponReceiveAndBook -> highlight.append("领券订")
                wrapper.isSuperValueLowPriceRoom() -> highlight.append("抢")
                wrapper.isFullRoomApply() -> highlight.append("申请")
                wrapper.isDisabled -> highlight.append("订完")
                else -> highlight.append("订")
            }
        }

        // Chosen separately from the verb, again first match wins: rooms not in the cart always
        // get the highlight style, before any coupon or disabled check.
        val style = when {
            isNotInCart(wrapper) -> bookHighlightTextSpan
            isCartQualityUnmet(wrapper) -> bookCouponTextSpan
            detailWrapper.isUniversalCouponHotel -> bookHighlightTextSpan
            wrapper.isCouponReceiveAndBook -> bookCouponTextSpan
            wrapper.isDisabled -> bookDisabledTextSpan
            else -> bookTextSpan
        }

        // In force-login version B, and only with no cart count text, the fixed unlock text in
        // highlight style is returned instead. The flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        return if (HotelUtils.isForceLoginVersionB() && TextUtils.isEmpty(countText)) {
            detail.setSpan(bookHighlightTextSpan, 0, detail.length, 17)
            detail
        } else {
            highlight.setSpan(style, 0, highlight.length, 17)
            highlight
        }
    }

    override fun bindPayButton(view: TextView, wrapper: HotelRoomInfoWrapper?) {
        // The superclass binds first; only the background is replaced afterwards.
        super.bindPayButton(view, wrapper)
        if (shouldShowPrice()) {
            val background = when {
                isRoomDisabled(wrapper) -> createStrokeDrawable()
                isCartSelectable(wrapper) -> createOrangeStrokeDrawable()
                wrapper != null && wrapper.isCouponReceiveAndBook -> createOrangeStrokeDrawable()
                wrapper != null && wrapper.isSuperValueLowPriceRoom() -> createRedStrokeDrawable()
                else -> createOrangeStrokeDrawable()
            }
            view.background = background
        } else {
            val res = when {
                wrapper != null && wrapper.isSendRoomCardType -> 1006764036
                // Super-value rooms get a stroke drawable rather than a resource id, so the method
                // returns here, before setBackgroundResource.
                wrapper != null && wrapper.isSuperValueLowPriceRoom() -> {
                    view.background = createRedStrokeDrawable()
                    return
                }
                isRoomDisabled(wrapper) -> 1006764035
                clickableFlag -> 906101026
                else -> 1006764036
            }
            view.setBackgroundResource(res)
        }
    }

    private fun bindPayTypeText(view: View?, wrapper: HotelRoomInfoWrapper?) {
        view?.findViewById<TextView>(906560562)?.apply {
            bindPayButton(this, wrapper)
        }
    }

    private fun bindMultiQtyPrice(wrapper: HotelRoomInfoWrapper?, view: View?) {
        // The container is hidden before any check, so a recycled row never keeps an earlier
        // room's total. It is shown only when needsMultiQtyPrice passes and both text views exist.
        if (view == null || detailWrapper == null) return

        val container = view.findViewById<View>(1007026629)
        HotelUtils.setViewVisiblity(container, false)
        if (wrapper == null || !needsMultiQtyPrice(wrapper) || container == null) return

        val tipView = container.findViewById<TextView>(1007026609)
        val priceView = container.findViewById<TextView>(1007026610)
        if (tipView == null || priceView == null) return

        val tipText = StringBuilder("")
        val priceText = StringBuilder("")
        fillMultiQtyText(wrapper, tipText, priceText)
        tipView.text = tipText
        priceView.text = priceText
        tipView.textSize = 10f
        priceView.textSize = 10f
        HotelUtils.setViewVisiblity(container, true)
    }

    // Whether the room has a multi-room total amount worth showing
    private fun needsMultiQtyPrice(wrapper: HotelRoomInfoWrapper?): Boolean {
        // Needs extra room info mode, cart disabled, the price refresh service flag and extra
        // price info on the room. The multi-night version or single-night price mode then require
        // a positive multi-night total; otherwise the single-night version requires a positive
        // single-night total.
        if (wrapper != null && detailWrapper != null && useExtraRoomInfo && !isCartEnabled()) {
            if (!detailWrapper.isShouldSendRoomListPriceRefreshService) {
                return false
            }
            if (!wrapper.isHasExtraPriceInfoRoomInfo) {
                return false
            }
            if (!HotelUtils.isMultiQtyMultiNightVersion(detailWrapper.isOverseaHotel) && !shouldUseSingleNightPrice()) {
                if (HotelUtils.isMultiQtySingleNightVersion(detailWrapper.isOverseaHotel) &&
                    wrapper.multiQtySingleNightTotalAmount.priceValue > 0L) {
                    return true
                }
            } else if (wrapper.multiQtyMultiNightTotalAmount.priceValue > 0L) {
                return true
            }
        }
        return false
    }

    private fun fillMultiQtyText(wrapper: HotelRoomInfoWrapper?, tipText: StringBuilder?, priceText: StringBuilder?) {
        if (wrapper == null || tipText == null || priceText == null || detailWrapper == null) return

        // Mirrors needsMultiQtyPrice's branch choice. With quantity 2 and 3 nights a domestic
        // hotel gets "2间3晚总价"; an overseas one gets the tax suffix, with "不" inserted when
        // totalTaxPrice is not positive.
        val priceModel = if (HotelUtils.isMultiQtyMultiNightVersion(detailWrapper.isOverseaHotel) || shouldUseSingleNightPrice()) {
            val format = if (detailWrapper.isOverseaHotel) {
                "%d间%d晚" + (if (wrapper.totalTaxPrice.priceValue > 0) "" else "不") + "含税/费"
            } else {
                "%d间%d晚总价"
            }
            tipText.append(String.format(Locale.CHINESE, format, detailWrapper.quantity, detailWrapper.night))
            HotelRoomPriceUtil.getMultiQtyMultiNightTotalAmount(wrapper)
        } else if (HotelUtils.isMultiQtySingleNightVersion(detailWrapper.isOverseaHotel)) {
            val format = if (detailWrapper.isOverseaHotel) {
                "%d间1晚" + (if (wrapper.totalTaxPrice.priceValue > 0) "" else "不") + "含税/费"
            } else {
                "%d间1晚总价"
            }
            tipText.append(String.format(Locale.CHINESE, format, detailWrapper.quantity))
            HotelRoomPriceUtil.getMultiQtySingleNightTotalAmount(wrapper)
        } else {
            null
        }

        // The price text is the currency followed by the value; with no version match it stays
        // empty.
        priceModel?.let {
            priceText.append(it.currency)
            priceText.append(it.value)
        }
    }

    private fun shouldUseSingleNightPrice(): Boolean {
        // True only when the room is overseas, or the look-total switch is on for an HMT city; it
        // also needs the single-night version and enableTaxSwitch.
        val forcedByLookTotalSwitch = HotelUtils.getHMTHotelLookTotalPriceSwitch() &&
                HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.hotelCityId))
        return (forcedByLookTotalSwitch || detailWrapper.isOverseaHotel) &&
                HotelUtils.isMultiQtySingleNightVersion(detailWrapper.isOverseaHotel) &&
                BaseRoomAdapter.enableTaxSwitch
    }

    private fun bindGlobalLayoutListener(view: View?) {
        val rightLayout = view?.findViewById<View>(1007026494)
        val contentLayout = view?.findViewById<View>(2131298114)
        if (view == null || contentLayout == null) return
        val observer = contentLayout?.viewTreeObserver
        // A new listener is added on every bind; each removes itself after its first callback.
        observer?.addOnGlobalLayoutListener(HeightAdjustListener(contentLayout, rightLayout, view))
    }

    /**
     * Does nothing here, though createItemView still calls it for every row.
     */
    override fun initItemView(view: View?) {
    }

    private fun bindNoPriceView(view: View?, wrapper: HotelRoomInfoWrapper?) {
        if (view == null) return
        val container = view.findViewById<View>(906560558)
        // The no-price container shows only when the cart is disabled.
        if (isCartEnabled()) {
            HotelUtils.setViewVisiblity(container, false)
        } else {
            HotelUtils.setViewVisiblity(container, true)
        }
    }

    private fun bindPriceTags(view: View?, wrapper: HotelRoomInfoWrapper?) {
        if (view == null || wrapper == null) return

        val priceTag = view.findViewById<TextView>(1007026616)
        val countTag = view.findViewById<TextView>(1007026627)

        // Both tags are hidden first and shown again only in cart mode.
        HotelUtils.setViewVisiblity(priceTag, false)
        HotelUtils.setViewVisiblity(countTag, false)
        if (!isCartEnabled()) return

        bindPriceTagText(priceTag, wrapper)
        bindMultiQtyCount(countTag, wrapper)
    }

    private fun bindPriceTagText(view: TextView?, wrapper: HotelRoomInfoWrapper?) {
        if (view == null) return
        // Hidden while the text is set, then shown unconditionally.
        HotelUtils.setViewVisiblity(view, false)
        view.text = getPayTypeText(wrapper)
        HotelUtils.setViewVisiblity(view, true)
    }

    private fun bindMultiQtyCount(view: TextView?, wrapper: HotelRoomInfoWrapper?) {
        HotelUtils.setViewVisiblity(view, false)
        // With a default quantity of 2 the tag reads "2间"; a missing roomInfo or booking rule
        // leaves it hidden.
        if (view != null && wrapper != null && wrapper.roomInfo != null && wrapper.roomInfo.bookingRule != null) {
            view.text = wrapper.roomInfo.bookingRule.multiQtyRecommendDefaultQty.toString() + "间"
            HotelUtils.setViewVisiblity(view, true)
        }
    }

    /**
     * heightView is found by the same id that RoomCellBinder loads the room image into.
     */
    class HeightAdjustListener(private val measuredView: View, private val heightView: View?, private val layoutView: View) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (ASMUtils.getInterface("153529dfa3ee0c9ea3d2ad3013fd1ed4", 1) != null) {
                ASMUtils.getInterface("153529dfa3ee0c9ea3d2ad3013fd1ed4", 1).accessFunc(1, arrayOf<Any?>(), this)
                return
            }
            // Removing itself first makes the adjustment run only once per registration.
            measuredView.getViewTreeObserver().removeOnGlobalLayoutListener(this)

            //自适应高度
            val lp: ViewGroup.LayoutParams?
            val h = measuredView.measuredHeight - DeviceUtil.getPixelFromDip(18f)
            // h is the content height minus 18dp, clamped to 90 to 160 dp. At density 2, measured
            // 400px gives h 364, capped to 320px; 200px gives 164, raised to 180px; 250px gives
            // 214, kept. A non-positive h or missing view changes nothing.
            if (h > 0 && heightView != null) {
                lp = heightView.layoutParams
                if (lp != null) {
                    if (h <= DeviceUtil.getPixelFromDip(90f)) {
                        lp.height = DeviceUtil.getPixelFromDip(90f)
                    } else if (h <= DeviceUtil.getPixelFromDip(160f)) {
                        lp.height = h
                    } else {
                        lp.height = DeviceUtil.getPixelFromDip(160f)
                    }
                    heightView.layoutParams = lp
                }
            }
            // Called whether or not a height was changed.
            layoutView.requestLayout()
        }
    }
}
