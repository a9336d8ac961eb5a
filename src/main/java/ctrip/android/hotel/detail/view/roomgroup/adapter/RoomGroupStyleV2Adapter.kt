/*
 * Builds the rows of a grouped room card list on top of BaseRoomAdapter. createItemView inflates a
 * row only once and places a room info view and a dynamic price view inside a
 * RoomItemAdapterLayoutViewGroup. It keeps the price view in a RoomItemViewTag, so a recycled row
 * only has its price rebound. bindRoomView then calls a fixed sequence of lazily created binders
 * and local helpers that fill tags, names, defects, the book button, click and touch handlers, the
 * divider and the row background. The button label, drawable and text style are each picked by an
 * ordered chain of checks on detailWrapper and room flags, and the first match wins. Touches on
 * the long-rent tip go through a GestureDetector driven by RoomGestureListener.
 */
package ctrip.android.hotel.detail.view.roomgroup.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ctrip.android.hotel.R
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter.RoomActionListener
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter.RoomSelectListener
import ctrip.android.hotel.detail.view.room.label.RoomTagLabelHelper
import ctrip.android.hotel.detail.view.room.label.RoomTagRenderer
import ctrip.android.hotel.detail.view.room3.RoomDefectBinder
import ctrip.android.hotel.detail.view.room3.RoomInfoBinder
import ctrip.android.hotel.detail.view.room3.RoomNameViewBinder
import ctrip.android.hotel.detail.view.room3.RoomTagBinder
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.android.hotel.view.common.view.RoomItemAdapterLayoutViewGroup
import ctrip.base.component.CtripBaseApplication
import ctrip.foundation.util.DeviceUtil

class RoomGroupStyleV2Adapter : BaseRoomAdapter() {
    /**
     * The six binders are created on the first bindRoomView call and reused for every later row.
     * Each one is given the adapter, context, detailWrapper and enableTaxSwitch only once, at
     * creation.
     */
    private var groupBinder: RoomInfoBinder? = null
    private var tagBinder: RoomTagBinder? = null
    private var subRoomBinder: RoomNameViewBinder? = null
    private var statusBinder: RoomTagLabelHelper? = null
    private var discountBinder: RoomTagRenderer? = null
    private var actionBinder: RoomDefectBinder? = null

    /**
     * Tag object that carries the row's room to clickListener. The listener ignores any view whose
     * tag is of another type.
     */
    private class ShowRoomDialogViewTag {
        var roomInfo: HotelRoomInfoWrapper? = null
    }

    /**
     * Marks a row built by this adapter. createItemView reuses a convertView only when its tag is
     * this type, and it reads priceView from it to rebind the price.
     */
    private class RoomItemViewTag {
        var priceView: View? = null
    }

    /**
     * One listener instance serves every row, because the room is read from the clicked view's
     * tag, which bindLongRentSubtitle sets. The tag type is "special_room" when useExtraRoomInfo
     * is set, and roomType otherwise.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v?.tag !is ShowRoomDialogViewTag) {
            return@OnClickListener
        }
        val tag = v.tag as ShowRoomDialogViewTag
        if (actionListener != null && tag.roomInfo != null) {
            actionListener!!.onRoomTagClick(tag.roomInfo!!, if (useExtraRoomInfo) "special_room" else roomType)
        }
    }

    /**
     * These spans are built once from the application context and shared by every label that
     * getPayButtonLabel returns. It attaches exactly one of them to each label.
     */
    private val defaultTextSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.hotel_detail_price_show_price)
    private val disabledTextSpan =
        TextAppearanceSpan(
            CtripBaseApplication.getInstance(),
            R.style.hotel_detail_price_show_finished
        )
    private val couponTextSpan =
        TextAppearanceSpan(
            CtripBaseApplication.getInstance(),
            R.style.hotel_detail_price_show_coupon
        )
    private val specialTextSpan =
        TextAppearanceSpan(
            CtripBaseApplication.getInstance(),
            R.style.hotel_detail_arh_price_show_price
        )

    override fun initItemView(view: View?) {}

    /**
     * The item at position must be a HotelRoomInfoWrapper, or the cast throws. A new row is
     * inflated with parent's context, so parent must be non-null whenever convertView cannot be
     * reused.
     */
    override fun createItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val roomInfo = getItem(position) as HotelRoomInfoWrapper
        val inflaterView = if (convertView != null && convertView.tag is RoomItemViewTag) convertView.also {
            (it.tag as RoomItemViewTag).priceView?.let { p -> bindPriceInfo(p, roomInfo) }
        }
        else {
                View.inflate(parent!!.context, R.layout.layout_room_card_group2_item, null).apply {
                    tag = RoomItemViewTag()
                    // This runs only when a view is first inflated. A recycled view has its
                    // existing price view rebound for the current room above.
                    bindSellPointView(this, roomInfo)
                }
            }
        initItemView(inflaterView)
        return inflaterView
    }

    /**
     * Builds the two children of the row's base container and wires them in. It returns at once if
     * the row is null.
     */
    private fun bindSellPointView(inflaterView: View?, roomInfo: HotelRoomInfoWrapper?) {
        inflaterView ?: return
        val base = inflaterView.findViewById<View>(R.id.hotel_room_group_item_base) as RoomItemAdapterLayoutViewGroup
        val roomInfoView = View.inflate(inflaterView.context, R.layout.layout_room_group_item_base, null)
        val dynamicPriceView = View.inflate(inflaterView.context, R.layout.order_filling_new_order_dynamic_price_view, null)
        (inflaterView.tag as? RoomItemViewTag)?.priceView = dynamicPriceView
        bindPriceInfo(dynamicPriceView, roomInfo)
        base.setChildView(roomInfoView, dynamicPriceView)
        val constrainViewIds = mutableListOf<Int>()
        // The ratio and the list of constraining views (room name and tag row) are handed to the
        // container, which uses them to size the left part of the row.
        base.constraintRatio=.75f
        constrainViewIds.add(R.id.hotel_room_group_name)
        constrainViewIds.add(R.id.ll_room_tags)
        base.leftModuleWidthConstrainViewIds = constrainViewIds
    }
    /**
     * The base class binds first, then each binder in turn. Every binder receives the same
     * convertView and roomInfo, and the order below decides which binder writes a shared view
     * last.
     */
    override fun bindRoomView(position: Int, roomInfo: HotelRoomInfoWrapper?, convertView: View?, parent: ViewGroup?) {
    super.bindRoomView(position, roomInfo, convertView, parent)
        if (groupBinder == null) {
            groupBinder = RoomInfoBinder(this, context, detailWrapper, enableTaxSwitch).apply {
                // The activity listener is registered only once, when groupBinder is first
                // created, and not on every bind.
                registerActivityListener(context)
            }
        }
        groupBinder?.bindRoomTag(convertView, roomInfo)
        groupBinder?.bindPriceTip(convertView, roomInfo)
        groupBinder?.bindSaleTimer(convertView, roomInfo)
        groupBinder?.bindEncryptedRoomId(convertView, roomInfo)

        if (tagBinder == null) {
            tagBinder = RoomTagBinder(this, context, detailWrapper, enableTaxSwitch)
        }
        // tagBinder outlives individual rows, so the adapter's current textRecycler is handed to
        // it again on every bind.
        tagBinder?.textViewRecycler = textRecycler
        tagBinder?.adjustGroupWidth(convertView)
        tagBinder?.fillTags(convertView?.findViewById<ParagraphLayoutViewGroup>(R.id.room_tag_paragraph_layout), roomInfo)


        if (subRoomBinder == null) {
            subRoomBinder = RoomNameViewBinder(this, context, detailWrapper, enableTaxSwitch)
        }
        subRoomBinder?.bindRoomName(context, convertView,
            roomInfo?.displayNameForGroupStyleSubRoom, roomInfo)

        if (statusBinder == null) {
            statusBinder = RoomTagLabelHelper(this, context, detailWrapper, enableTaxSwitch)
        }
        statusBinder?.bindRoomTags(convertView, roomInfo)
        if (actionBinder == null) {
            actionBinder = RoomDefectBinder(this, context, detailWrapper, enableTaxSwitch)
        }
        actionBinder?.bindGuaranteeTip(convertView, roomInfo)
        actionBinder?.bindDefectInfo(convertView, roomInfo)
        actionBinder?.updateDefectVisibility(convertView)
        if (discountBinder == null) {
            discountBinder = RoomTagRenderer(this, context, detailWrapper, enableTaxSwitch)
        }
        discountBinder?.setCompactMode(useExtraRoomInfo)
        discountBinder?.bindTagViews(convertView, roomInfo)
        // With a null roomInfo, the underline labels, long-rent subtitle, hour tip, back amount
        // and low price tip are skipped. The self-operated tag, the three-argument bind, the
        // divider and the background still run.
        if (roomInfo != null) {
            bindUnderlineText(convertView, roomInfo)
        }
        bindSelfOperatedTag(convertView, roomInfo)
        bindRoomView(convertView,roomInfo,position)
        if (roomInfo != null) {
            bindLongRentSubtitle(convertView,roomInfo)
        }
        roomInfo?.let {
            updateHourTipAbovePrice(convertView,it)
            bindBackAmount(convertView, it)
            bindLowPriceTip(convertView, it)
        }
        // Divider and background are set last, after every binder has run, so they depend only on
        // position and viewed state.
        updateDividerMargin(convertView,position)
        updateRowBackground(roomInfo,convertView)
    }
    /**
     * A viewed room (isViewed) gets a different row background from an unviewed one. The ll_up
     * area is then updated by updateCartBackground.
     */
    private fun updateRowBackground(roomInfo: HotelRoomInfoWrapper?, convertView: View?) {
        if (isViewed(roomInfo)) {
            convertView?.setBackgroundColor(Color.parseColor("#fafafa"))
        } else {
            convertView?.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        updateCartBackground(convertView?.findViewById<View>(R.id.ll_up), roomInfo)
    }

    /**
     * Example: with count 5, position 4 is the last row and gets the full-width 2dp divider, while
     * positions 0 to 3 get the inset 1dp one. If the divider's params are not MarginLayoutParams,
     * nothing changes except the requestLayout call.
     */
    private fun updateDividerMargin(convertView: View?, position: Int) {
        val divider = convertView?.findViewById<View?>(R.id.line_group_item_divider)
        val params = divider?.layoutParams as? ViewGroup.MarginLayoutParams
        if (position == count - 1) {
            // 最后一条：无 margin，高度设为 2dp
            params?.setMargins(0, 0, 0, 0)
            params?.height =  DeviceUtil.getPixelFromDip(2f)
        } else {
            // 非最后一条：左右 margin 12dp，高度 1dp
            params?.setMargins(DeviceUtil.getPixelFromDip(12f), 0, DeviceUtil.getPixelFromDip(12f), 0)
            params?.height =  DeviceUtil.getPixelFromDip(1f)
        }
        divider?.requestLayout()
    }

    /**
     * Only forwards to bindMarketLabels.
     */
    private fun bindUnderlineText(convertView: View?, roomInfo: HotelRoomInfoWrapper?) {
        bindMarketLabels(convertView, roomInfo)
    }
    /**
     * Binds the all-price tag, then the bottom button, then the long-rent tip touch handler. Each
     * step returns early when its view is absent from the row.
     */
    override fun bindMarketLabels(convertView: View?, roomInfo: HotelRoomInfoWrapper?) {
        bindAllTags(convertView, roomInfo)
        bindPromotionTags(convertView, roomInfo)
        bindLongRentTotalPrice(convertView, roomInfo)
    }

    private fun bindAllTags(convertView: View?, roomInfo: HotelRoomInfoWrapper?) {
        val allTag = convertView?.findViewById<TextView?>(R.id.all_price_room_tag) ?: return
        applyBottomStyle(allTag, roomInfo)

    }

    /**
     * rl_bottom_tag must be a RelativeLayout whenever tv_bottom_tag exists, or the cast throws.
     * Simple detail pages get the select button, and all others get the book button.
     */
    private fun bindPromotionTags(convertView: View?, roomInfo: HotelRoomInfoWrapper?) {
        val tvBottomTag = convertView?.findViewById<TextView?>(R.id.tv_bottom_tag) ?: return
        val rlBottomTag = convertView.findViewById<View>(R.id.rl_bottom_tag) as RelativeLayout
        if (detailWrapper?.isSimpleDetailType() == true) {
            bindSimpleDetailButton(tvBottomTag, rlBottomTag, roomInfo)
        } else {
            bindBookButton(tvBottomTag, rlBottomTag, roomInfo)
        }
    }


    private fun bindBookButton(tvBottomTag: TextView?, rlBottomTag: RelativeLayout?, roomInfo: HotelRoomInfoWrapper?) {
        if (tvBottomTag == null || rlBottomTag == null) return
        applyBookButtonStyle(tvBottomTag, rlBottomTag, roomInfo)
    }

    /**
     * When shouldShowPrice is true, roomInfo and detailWrapper must be non-null because of the !!
     * checks. The drawable comes from the first matching case: a room that is both cart-selectable
     * and disabled gets the orange gradient, because the cart check comes first.
     */
    private fun applyBookButtonStyle(tvBottomTag: TextView?, rlBottomTag: RelativeLayout?, roomInfo: HotelRoomInfoWrapper?) {
        if (tvBottomTag == null || rlBottomTag == null) return
        if (shouldShowPrice()) {
            val drawableBottom = when {
                isCartSelectable(roomInfo!!) -> createOrangeGradientDrawable()
                detailWrapper!!.isUniversalCouponHotel -> createOrangeGradientDrawableAlt()
                isRoomDisabled(roomInfo) -> createSolidDrawable()
                roomInfo.isCouponReceiveAndBook -> createOrangeGradientDrawable()
                roomInfo.isSuperValueLowPriceRoom -> createRedGradientDrawable()
                else -> createOrangeGradientDrawable()
            }
            rlBottomTag.background = drawableBottom
            tvBottomTag.text = getPayButtonLabel(roomInfo)
        } else {
            // The drawable chain and the label chain below are checked separately and in different
            // orders. Example: a selected room on a universal-coupon hotel gets the alternate
            // orange drawable, but the selected label, because isRoomSelected comes before
            // isUniversalCouponHotel in the label chain.
            val drawableBottom1 = when {
                detailWrapper!!.isSendRoomCardType -> tvBottomTag.resources.getDrawable(R.drawable.hotel_filling_button_top_bg)
                detailWrapper!!.isUniversalCouponHotel -> createOrangeGradientDrawableAlt()
                isRoomDisabled(roomInfo) -> tvBottomTag.resources.getDrawable(R.drawable.hotel_detail_book_btn_top_bg)
                roomInfo!!.isSuperValueLowPriceRoom && !roomInfo.isSendRoomCardType -> createRedGradientDrawable()
                else -> tvBottomTag.resources.getDrawable(if (clickableFlag) R.drawable.hotel_detail_rect_fff29742_fff05e3d_28_top else R.drawable.hotel_filling_button_top_bg)
            }
            when {
                detailWrapper!!.isSendRoomCardType -> {
                    tvBottomTag.text = "发送"
                    rlBottomTag.background = drawableBottom1
                }
                isRoomSelected(roomInfo!!) -> {
                    tvBottomTag.text = "已选"
                    rlBottomTag.background = drawableBottom1
                }
                detailWrapper!!.isUniversalCouponHotel -> {
                    tvBottomTag.text = "预约"
                    rlBottomTag.background = drawableBottom1
                }
                detailWrapper!!.isLiveCalendarRoom() -> {
                    tvBottomTag.text = "抢"
                    rlBottomTag.background = drawableBottom1
                }
                detailWrapper!!.isChangeMultiNightRoom -> {
                    tvBottomTag.text = "选择"
                    rlBottomTag.background = drawableBottom1
                }
                roomInfo.isSuperValueLowPriceRoom -> {
                    tvBottomTag.text = "抢"
                    rlBottomTag.background = drawableBottom1
                }
                roomInfo.isFullRoomApply -> {
                    tvBottomTag.text = "申请"
                    rlBottomTag.background = drawableBottom1
                }
                roomInfo.isDisabled -> {
                    tvBottomTag.text = "订完"
                    rlBottomTag.background = drawableBottom1
                }
                else -> {
                    tvBottomTag.text = "订"
                    rlBottomTag.background = drawableBottom1
                }
            }

            when {
                // The text style is picked only by hotel type, not by the room state that picked
                // the label.
                detailWrapper!!.isUniversalCouponHotel -> tvBottomTag.setTextAppearance(tvBottomTag.context, R.style.hotel_detail_arh_price_show_price)
                detailWrapper!!.isSendRoomCardType -> tvBottomTag.setTextAppearance(tvBottomTag.context, R.style.hotel_detail_room_fix_bottom_tag)
                else -> tvBottomTag.setTextAppearance(tvBottomTag.context, R.style.hotel_detail_price_show_book)
            }
            // This check runs after the label and the style, so when it matches it replaces both
            // of them, whatever the chains above chose.
            if (HotelUtils.isForceLoginVersionB() && !isCartSelectable(roomInfo)) {
                tvBottomTag.text = "解锁"
                tvBottomTag.setTextAppearance(tvBottomTag.context, R.style.hotel_detail_arh_price_show_price)
            }
        }
    }

    /**
     * The click listener is replaced on every bind and reads b at click time, so b must be
     * non-null when the button is tapped.
     */
    private fun bindSimpleDetailButton(tvBottomTag: TextView?, rlBottomTag: RelativeLayout?, b: HotelRoomInfoWrapper?) {
        tvBottomTag?.text = getSelectButtonText(b)
        applyLayoutBackground(tvBottomTag, rlBottomTag, b)
        tvBottomTag?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (actionListener != null) {
                    actionListener!!.onItemClick(v, b!!, "")
                }
            }
        })
    }

    /**
     * b must be non-null. A selected room gets the orange background. Otherwise the background
     * depends only on isGeneralBookable: the gray one when false, the blue one when true.
     */
    private fun applyLayoutBackground(tvBottomTag: TextView?, rlBottomTag: RelativeLayout?, b: HotelRoomInfoWrapper?) {
        val blueBg: Drawable? = HotelUtils.getDrawable(R.drawable.hotel_detail_room_more_buy_blue_bg)
        val instance = CtripBaseApplication.getInstance()
        val grayBg = instance.resources.getDrawable(R.drawable.hotel_detail_room_more_buy_gray_bg)
        if (isRoomSelected(b!!)) {
            val mInstance: CtripBaseApplication = CtripBaseApplication.getInstance()
            rlBottomTag?.background = mInstance.resources.getDrawable(R.drawable.hotel_detail_room_more_buy_orange_bg)
        } else {
            rlBottomTag?.background = if (!b!!.isGeneralBookable) {
                grayBg
            } else {
                blueBg
            }
        }
    }


    /**
     * The view's tag is set to the room, and a new touch listener replaces the previous one on
     * every bind. Its field initializers run right away, so the !! checks apply at bind time, not
     * at touch time.
     */
    private fun bindLongRentTotalPrice(convertView: View?, roomInfo: HotelRoomInfoWrapper?) {
        val btnBookView = convertView?.findViewById<View?>(R.id.long_rent_total_tip) ?: return
        btnBookView.tag = roomInfo
        btnBookView.setOnTouchListener(object : View.OnTouchListener {

            // These fields are initialized as soon as the listener object is built at bind time.
            // roomInfo, roomBookListener and actionListener must all be non-null by then.
            private val gestureListener: RoomGestureListener =
                RoomGestureListener(roomInfo!!, roomBookListener!!, actionListener!!, useExtraRoomInfo)
            private val gestureDetector: GestureDetector =
                GestureDetector(gestureListener)

            // The event goes to the view's own onTouchEvent first, so the view still handles it
            // normally. The view's location is recorded for the cart before the detector decides
            // the return value.
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                v.onTouchEvent(event)
                recordCartViewLocation(v, roomInfo)
                return gestureDetector.onTouchEvent(event)
            }
        })
    }

    /**
     * bindPayButton sets the label first, then the background is chosen. The price branch mirrors
     * applyBookButtonStyle but uses stroke drawables and skips the universal-coupon case.
     */
    private fun applyBottomStyle(allTag: TextView?, roomInfo: HotelRoomInfoWrapper?) {
        bindPayButton(allTag, roomInfo)
        if (shouldShowPrice()) {
            val drawableBottom = when {
                isCartSelectable(roomInfo!!) -> createOrangeStrokeDrawable()
                isRoomDisabled(roomInfo) -> createStrokeDrawable()
                roomInfo.isCouponReceiveAndBook -> createOrangeStrokeDrawable()
                roomInfo.isSuperValueLowPriceRoom -> createRedStrokeDrawable()
                else -> createOrangeStrokeDrawable()
            }
            allTag?.setBackground(drawableBottom)
        } else {

            // Past this first check, roomInfo must be non-null. In this chain a super-value room
            // wins over a disabled one, so a disabled super-value room gets the red stroke.
            if (roomInfo?.isSendRoomCardType == true) {
                allTag?.setBackgroundResource(R.drawable.hotel_filling_button_bg)
            } else if (roomInfo!!.isSuperValueLowPriceRoom) {
                allTag?.setBackground(createRedStrokeDrawable())
            } else if(isRoomDisabled(roomInfo)){
                allTag?.setBackgroundResource(R.drawable.hotel_detail_book_btn_bg)
            } else{
                allTag?.setBackgroundResource(if (clickableFlag) R.drawable.hotel_detail_rect_fff29742_fff05e3d_28 else R.drawable.hotel_filling_button_bg)
            }
        }
    }

    /**
     * Clears any click listener left on the whole row from earlier use, so that only the content
     * and base views react to clicks. Both views share one tag instance that carries this room.
     */
    private fun bindLongRentSubtitle(convertView: View?, roomInfo: HotelRoomInfoWrapper?) {
        convertView?.setOnClickListener(null)
        val itemContent = convertView?.findViewById<View?>(R.id.hotel_room_group_item_content)
        val itemBase = convertView?.findViewById<View?>(R.id.hotel_room_group_item_base)
        val dialogTag = ShowRoomDialogViewTag()
        dialogTag.roomInfo = roomInfo
        if (itemContent != null) {
            itemContent.tag = dialogTag
            itemContent.setOnClickListener(clickListener)
        }
        if (itemBase != null) {
            itemBase.tag = dialogTag
            itemBase.setOnClickListener(clickListener)
        }
    }

    /**
     * A null room gives an empty label. A non-empty cart count text takes priority over every
     * other label, and the remaining labels follow in a fixed order, where the first true flag
     * wins.
     */
    override fun getPayButtonLabel(roomInfo: HotelRoomInfoWrapper?): CharSequence {
        val spanBuilder = SpannableStringBuilder("")
        val spanUnLock : SpannableStringBuilder = SpannableStringBuilder("解锁")
        if (roomInfo == null) return spanBuilder
        val book = getCartCountText(roomInfo)
        if (!TextUtils.isEmpty(book)) {
            spanBuilder.append(book)
        } else if (detailWrapper!!.isSendRoomCardType) {
            spanBuilder.append("发送")
        } else if (isRoomSelected(roomInfo)) {
            spanBuilder.append("已选")
        } else if (detailWrapper!!.isUniversalCouponHotel) {
            spanBuilder.append("预约")
        } else if (detailWrapper!!.isChangeMultiNightRoom()) {
            spanBuilder.append("选择")
        } else if (detailWrapper!!.isLiveCalendarRoom()) {
            spanBuilder.append("抢")
        } else if (roomInfo.isCouponReceiveAndBook) {
            spanBuilder.append("领券订")
        } else if (roomInfo.isSuperValueLowPriceRoom) {
            spanBuilder.append("抢")
        } else if (roomInfo.isFullRoomApply) {
            spanBuilder.append("申请")
        } else if (roomInfo.isDisabled) {
            spanBuilder.append("订完")
        } else {
            spanBuilder.append("订")
        }

        // The span is chosen separately from the label. Example: a disabled room that isNotInCart
        // reports as true gets specialTextSpan, not disabledTextSpan, because the cart check comes
        // first.
        val textSpan = when {
            isNotInCart(roomInfo) -> specialTextSpan
            isCartQualityUnmet(roomInfo) -> couponTextSpan
            detailWrapper!!.isUniversalCouponHotel -> specialTextSpan
            roomInfo.isCouponReceiveAndBook -> couponTextSpan
            roomInfo.isDisabled -> disabledTextSpan
            else -> defaultTextSpan
        }
        // With a non-empty cart count, the count label is kept even when
        // HotelUtils.isForceLoginVersionB is true. Otherwise the unlock label is returned with the
        // special span instead of the one chosen above.
        if (HotelUtils.isForceLoginVersionB() && TextUtils.isEmpty(book)) {
            spanUnLock.setSpan(specialTextSpan, 0, spanUnLock.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spanUnLock
        }else{
            // SPAN_INCLUSIVE_EXCLUSIVE over the full length styles the whole label in the one
            // chosen span.
            spanBuilder.setSpan(textSpan, 0, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return spanBuilder


    }

    /**
     * Returns early without a row or a detailWrapper. When tv_back_amount exists, roomInfo must be
     * non-null.
     */
    private fun bindBackAmount(convertView: View?, roomInfo: HotelRoomInfoWrapper?) {
        convertView ?: return
        detailWrapper ?: return
        val lowestPriceTv = convertView.findViewById<View?>(R.id.tv_back_amount)
        lowestPriceTv?.let {
            // The view is shown only when all three hold: the room is a recommended room, the
            // quantity is at most 1, and HotelUtils.isHitNxhqB or isHitNxhqC is true for
            // forceShowDiscount. Example: a quantity of 2 hides it.
            if (roomInfo!!.isRecommendRoom() && detailWrapper!!.quantity <= 1 && (HotelUtils.isHitNxhqB(forceShowDiscount) || HotelUtils.isHitNxhqC(
                    forceShowDiscount))) {
                it.visibility = View.VISIBLE
                it.background = HotelDrawableUtils.build_solid_radius("#ff7700", 2f, 0f, 0f, 2f)

            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Every position reports the same view type, so any row can be recycled as any other row. This
     * is why createItemView checks the tag type before reusing a view.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Inner class, so it reads the adapter's context, roomType and cart helpers at tap time. It
     * holds the room and listeners that were passed in when the row was bound.
     */
    inner class RoomGestureListener(
        roomInfoWrapper: HotelRoomInfoWrapper,
        clickListener: RoomSelectListener,
        roomClickListener: RoomActionListener,
        specialRoom: Boolean,

        ) : GestureDetector.SimpleOnGestureListener() {
        private val roomInfo: HotelRoomInfoWrapper = roomInfoWrapper
        private val clickListener: RoomSelectListener = clickListener
        private val specialRoom: Boolean = specialRoom
        private val roomClickListener: RoomActionListener = roomClickListener

        /**
         * The cases are checked in order. Bookable but at the selection limit shows a toast.
         * Bookable with the cart quality unmet shows the dialog. Bookable or send-room-card
         * changes the room state. Anything else falls through to a tag click. Every tap returns
         * true.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (isNotInCart(roomInfo) && !canSelectMore(roomInfo) && roomInfo.isGeneralBookable
            ) {
                showMaxTypeToast()
            } else if (roomInfo.isGeneralBookable && isCartQualityUnmet(roomInfo)
            ) {
                // hostActivity stays null when context is not a FragmentActivity. It is passed to
                // showMaxSelectDialog as null in that case.
                var hostActivity: FragmentActivity? = null
                val baseContext1 = context
                if (baseContext1 is FragmentActivity) {
                    hostActivity = baseContext1
                }
                showMaxSelectDialog(
                    hostActivity,
                    roomInfo.roomNameTextTile,
                    roomInfo.shoppingCartRoomInfoModel.shareRoomShareQuantity
                )
            } else if (roomInfo.isGeneralBookable || roomInfo.isSendRoomCardType) {
                clickListener.onRoomStateChanged(roomInfo, specialRoom)
            } else {
                roomClickListener.onRoomTagClick(
                    roomInfo,
                    if (specialRoom) "special_room" else roomType
                )
            }
            return true
        }

        /**
         * Runs on every touch down, before any tap is recognized. Returning true makes onTouch
         * consume the down, so the view keeps receiving the events that let the detector report
         * onSingleTapUp.
         */
        override fun onDown(e: MotionEvent): Boolean {
            clickListener.onRoomSelected(roomInfo)
            return true
        }
    }
}
