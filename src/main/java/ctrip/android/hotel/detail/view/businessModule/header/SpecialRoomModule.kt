/*
 * Builds the special-room section of the hotel detail list and adds it to a GroupListAdapter as
 * three entries in a row: a shopping-cart header, a room list adapter filled from
 * detailWrapper.specialRoomList, and a coupon and price summary header. Each header is a
 * FrameLayout created on first use and cached in a field. On each handleHeader call the header is
 * emptied and refilled from the cart state in detailWrapper. The coupon header picks one
 * tax/discount sub-layout, binds refund and discount models into it, and wires clicks that open a
 * FeeDialog listing every special room. The book button and the dialog action both go through
 * selectSpecialRoomsIfAny, which books one room directly or starts cart booking for several.
 */
package ctrip.android.hotel.detail.view.businessModule.header

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.R
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter
import ctrip.android.hotel.detail.view.shoppingcart.recommendroom.feedialog.FeeDialog
import ctrip.android.hotel.detail.view.shoppingcart.recommendroom.feedialog.FeeDialogInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.business.util.CheckDoubleClick
import ctrip.foundation.util.StringUtil

/**
 * 特价房模块
 */
class SpecialRoomModule : HotelDetailModule() {

    /**
     * FrameLayout returned as the cart header view; created on the first onCreateHeaderView call
     * and reused afterwards. fillDiscountHeader also requires it to be non-null, so the coupon
     * header stays empty until the cart header view exists.
     */
    private var headerContainer: ViewGroup? = null

    /**
     * Inflated cart header content, kept between refills. It is replaced only when null or still
     * attached to some parent, so one instance is never added to two containers.
     */
    private var shoppingCartHeaderView: View? = null

    /**
     * FrameLayout used as the coupon header view, created on first use. fillDiscountHeader returns
     * early while it is null.
     */
    private var discountContainer: ViewGroup? = null

    /**
     * Inflated coupon header content, cached under the same rule as shoppingCartHeaderView:
     * inflate again when it is null or already has a parent.
     */
    private var couponHeaderView: View? = null

    /**
     * 点击事件
     */
    private val roomSelectListener: BaseRoomAdapter.RoomSelectListener = object : BaseRoomAdapter.RoomSelectListener {
        // The show argument is not used: the page's room callback receives true every time, and
        // only when a wrapper is given. A fast double click drops the event before the callback or
        // the dev trace runs.
        override fun onRoomStateChanged(wrapper: HotelRoomInfoWrapper?, show: Boolean) {
            if (CheckDoubleClick.isFastDoubleClick()) {
                return
            }
            // The run block runs only when both fragmentCallback and roomCallback are non-null.
            // Inside it, onRoomStateChanged resolves to the callback's method, not this
            // listener's.
            pageContext.fragmentCallback?.roomCallback?.run {
                if (wrapper != null) {
                    onRoomStateChanged(wrapper, true)
                    HotelActionLogUtil.logDevTrace("c_book_specialroom", null)
                }
            }
        }

        // Forwards a selection to the page's room callback. Unlike state changes, it has no
        // double-click guard and no trace log.
        override fun onRoomSelected(wrapper: HotelRoomInfoWrapper?) {
            pageContext.fragmentCallback?.roomCallback?.run {
                if (wrapper != null) {
                    onRoomSelected(wrapper)
                }
            }
        }
    }

    /**
     * These spans are created once per module and reused each time the price and book-button texts
     * are rebuilt.
     */
    private val currencySpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690933)

    private val priceSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690926)

    private val highlightPriceSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690954)

    private val couponActionSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691014)

    private val bookActionSpan = TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690877)

    /**
     * 添加特价模块
     * 顺序：购物车header+特价房列表+优惠header
     */
    override fun attachAdapter(adapter: GroupListAdapter?) {
        // Nothing is added unless an adapter is given and canAttach() holds. The order of the
        // three calls below sets the on-screen order: cart header, then room list, then coupon
        // header.
        if (adapter != null && canAttach()) {
            // pageContext must be present, because createRoomListAdapter dereferences it for the
            // recycler, cache manager and callbacks.
            pageContext?:return
            addShoppingCartHeaderInfo(adapter)
            addRoomListInfo(adapter)
            addDiscountHeaderInfo(adapter)
        }
    }

    /**
     * 添加特价房列表
     */
    private fun addRoomListInfo(adapter: GroupListAdapter?) {
        // adapterInfo is the module's inherited field. It is overwritten on each attach, so it
        // points to the room list entry from the latest attach.
        val roomAdapter = createRoomListAdapter()
        adapterInfo = AdapterInfo.Builder()
            .buildHasHeader(false)
            .buildShowByDefault(true)
            .buildAdapter(roomAdapter)
            .build()
        adapter?.addAdapterInfo(adapterInfo)
    }

    /**
     * Flagship-store hotels get a HotelRoomItemAdapter, other hotels a CommonRoomAdapter. Both are
     * set up the same way: show-only, filter enabled, special, not collapsed, and expanded only
     * for flagship stores.
     */
    private fun createRoomListAdapter(): BaseRoomAdapter {
        val roomAdapter: BaseRoomAdapter = if (!detailWrapper.isFlagShipStoreHotel) {
            CommonRoomAdapter()
        } else {
            HotelRoomItemAdapter()
        }
        // Three business listeners are registered in turn: the cache manager, the page context,
        // and this module's roomSelectListener, which forwards to the page's room callback.
        roomAdapter.setTextViewRecycler(pageContext.getRecycler())
        roomAdapter.setBusinessListener(pageContext.cacheManager)
        roomAdapter.setBusinessListener(pageContext)
        roomAdapter.setBusinessListener(roomSelectListener)
        roomAdapter.setItemListener(pageContext.fragmentCallback.priceCallback)
        roomAdapter.setShowOnly(true)
        roomAdapter.setFilterEnabled(true)
        roomAdapter.setSpecial(true)
        roomAdapter.setCollapsed(false)
        roomAdapter.setExpanded(detailWrapper?.isFlagShipStoreHotel ?: false)
        roomAdapter.setProductFlag(detailWrapper.isShowRoomId)
        roomAdapter.detailWrapper = detailWrapper
        // Cart mode is read once here from cartState.isCartShown, at the time the adapter is
        // created.
        roomAdapter.setInCartMode(
            detailWrapper != null && detailWrapper.shoppingCartViewModel.cartState.isCartShown)
        roomAdapter.setContext(activity)
        roomAdapter.setExpanded(detailWrapper.isFlagShipStoreHotel)
        roomAdapter.setSelectedCount(detailWrapper.hotelId)
        roomAdapter.setDisplayText(detailWrapper.hotelName.toString())
        roomAdapter.allowSelect = detailWrapper.isShowPreferentialTipOnSubRoom
        // The rooms come from specialRoomList, the same list that the book button and the fee
        // dialog read.
        roomAdapter.setRooms(detailWrapper.specialRoomList)
        // The day count is computed from the string forms of the check-in and check-out dates plus
        // the before-dawn flag. It is passed together with the room quantity to setDisplayMode.
        val checkInDate = detailWrapper.checkInDate.toString()
        val checkOutDate = detailWrapper.checkOutDate.toString()
        val dayCount =
            HotelUtil.getDayCount(checkInDate, checkOutDate, detailWrapper.isOrderBeforeDawn)
        roomAdapter.setDisplayMode(dayCount, detailWrapper.quantity)
        return roomAdapter
    }

    /**
     * 购物车Header
     */
    private fun addShoppingCartHeaderInfo(adapter: GroupListAdapter?) {
        // This entry holds only a header and no rows. Its content is built in handleHeader, not in
        // onCreateHeaderView, so each refill can reflect the current cart state.
        val info: AdapterInfo =
            AdapterInfo.buildEmptyAdapterInfo(activity, object : AdapterInfo.HeaderCreator("") {
                override fun onCreateHeaderView(): View {
                    // The container is created on the first call and the same instance is returned
                    // on later calls.
                    if (headerContainer == null) {
                        headerContainer = FrameLayout(activity)
                    }
                    return headerContainer!!
                }

                override fun handleHeader(info: AdapterInfo?) {
                    info?.let {
                        fillShoppingCartHeader(it)
                    }
                }

                // This entry has no pinned header, so handlePinnedHeader below has nothing to do.
                override fun onCreatePinnedHeaderView(): Nothing? {
                    return null
                }

                override fun handlePinnedHeader(info: AdapterInfo?) {
                }
            }, false)
        adapter?.addAdapterInfo(info)
    }

    /**
     * The container is cleared first. When both title and subtitle are empty, the header is left
     * blank instead of showing stale text.
     */
    private fun fillShoppingCartHeader(info: AdapterInfo) {
        val container: FrameLayout? = info.mHeaderView as? FrameLayout
        container?.removeAllViews()
        val title: String? =
            detailWrapper.shoppingCartViewModel.cartState.titleText
        val subTitle: String? =
            detailWrapper.shoppingCartViewModel.cartState.subtitleText
        if (StringUtil.emptyOrNull(title) && StringUtil.emptyOrNull(
                subTitle
            )) {
            return
        }
        // A view can have only one parent. The cart header is cleared just above, so this
        // reinflates only when the cached view is still attached to some other parent, or when
        // none exists yet.
        if (shoppingCartHeaderView == null || shoppingCartHeaderView!!.parent != null) {
            shoppingCartHeaderView =
                View.inflate(
                    info.mHeaderView?.context,
                    R.layout.layout_module_shopping_cart_header,
                    null
                )
        }
        val view = shoppingCartHeaderView
        val firstTv: TextView? = view?.findViewById(R.id.item_shoppingcart_stick_tv_first)
        val secondTv: TextView? = view?.findViewById(R.id.item_shoppingcart_stick_tv_second)
        // Each text view is shown only if it was found and its text is non-empty; otherwise it is
        // hidden. Example: title "A" and subtitle null show the first line and hide the second.
        if (firstTv != null && !StringUtil.emptyOrNull(title)) {
            firstTv.text = title
            HotelUtils.setViewVisiblity(firstTv, true)
        } else {
            HotelUtils.setViewVisiblity(
                firstTv,
                false
            )
        }
        if (secondTv != null && !StringUtil.emptyOrNull(subTitle)) {
            secondTv.text = subTitle
            HotelUtils.setViewVisiblity(secondTv, true)
        } else {
            HotelUtils.setViewVisiblity(
                secondTv,
                false
            )
        }
        // If mHeaderView is not a FrameLayout, the cast gives null and nothing is added.
        val headerView: FrameLayout? = info.mHeaderView as? FrameLayout
        headerView?.addView(shoppingCartHeaderView)
    }

    /**
     * 添加优惠header
     */
    private fun addDiscountHeaderInfo(adapter: GroupListAdapter?) {
        // Same header-only pattern as the cart header, backed by discountContainer. It is added
        // after the room list, so it appears below the rooms.
        val info: AdapterInfo =
            AdapterInfo.buildEmptyAdapterInfo(activity, object : AdapterInfo.HeaderCreator("") {
                override fun onCreateHeaderView(): View {
                    if (discountContainer == null) {
                        discountContainer = FrameLayout(activity)
                    }
                    return discountContainer!!
                }

                override fun handleHeader(info: AdapterInfo?) {
                    info?.let {
                        fillDiscountHeader(it)
                    }
                }

                override fun onCreatePinnedHeaderView(): Nothing? {
                    return null
                }

                override fun handlePinnedHeader(info: AdapterInfo?) {
                }
            }, false)
        adapter?.addAdapterInfo(info)
    }

    /**
     * The container is cleared first and then left empty unless both header containers exist,
     * detailWrapper is non-null and the cart is shown.
     */
    private fun fillDiscountHeader(info: AdapterInfo) {
        val container = info.mHeaderView as? FrameLayout
        container?.removeAllViews()
        if (discountContainer == null || headerContainer == null || detailWrapper == null || !detailWrapper.shoppingCartViewModel.cartState.isCartShown) {
            return
        }
        if (couponHeaderView == null || couponHeaderView!!.parent != null) {
            couponHeaderView =
                View.inflate(
                    info.mHeaderView?.context,
                    R.layout.layout_module_coupon_header,
                    null
                )
        }
        // All binders work on the same inflated coupon view. The price builders below use !! on
        // the cart state, so the checks above are what guard them.
        setupDashLine(couponHeaderView)
        bindSummaryText(couponHeaderView, detailWrapper)
        bindTotalPrice(couponHeaderView, detailWrapper)
        bindCouponRefund(couponHeaderView, detailWrapper)
        bindTaxDiscount(couponHeaderView, detailWrapper)
        bindBookButton(couponHeaderView, detailWrapper)
        val headerView = info.mHeaderView as? FrameLayout
        headerView?.addView(couponHeaderView)
    }

    /**
     * Puts the dash-line view on a software layer and then sets the dash drawable as its
     * background; does nothing if the view is missing.
     */
    private fun setupDashLine(rootView: View?) {
        val dashLine = rootView?.findViewById<View>(R.id.module_coupons_dash_line)
        if (dashLine != null) {
            dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            dashLine.background = DrawableFactory.getDashLineStyle3()
        }
    }

    /**
     * Writes the room quantity summary into the left text. The built text is never empty, so it is
     * written as built.
     */
    private fun bindSummaryText(rootView: View?, wrapper: HotelDetailWrapper?) {
        val summaryView = rootView?.findViewById<TextView>(R.id.module_coupons_left_text)
        if (summaryView != null) {
            val countText = buildRoomQuantityText(wrapper)
            summaryView.text = if (StringUtil.emptyOrNull(countText)) "" else countText
        }
    }

    /**
     * The text is quantity, "间", nights, "晚 ", then "总价". Example: quantity 2 and night 3 give
     * "2间3晚 总价". wrapper must be non-null because of the !!.
     */
    private fun buildRoomQuantityText(wrapper: HotelDetailWrapper?): String {
        val isHmt = HotelDetailViewUtils.isHmtTotalPriceVisible(wrapper)
        val builder = StringBuilder()
        builder.append(wrapper!!.quantity.toString()).append("间").append(wrapper.night)
            .append("晚 ")
        if (isHmt) {
            builder.append("总价")
        } else {
            builder.append("总价")
        }
        return builder.toString()
    }

    /**
     * Same shape as the quantity text but ends with "共". Example: quantity 1 and night 2 give
     * "1间2晚 共". The fee dialog uses it as its price note.
     */
    private fun buildTotalCountText(wrapper: HotelDetailWrapper?): String {
        val isHmt = HotelDetailViewUtils.isHmtTotalPriceVisible(wrapper)
        val builder = StringBuilder()
        builder.append(wrapper!!.quantity.toString()).append("间").append(wrapper.night)
            .append("晚 ")
        if (isHmt) {
            builder.append("共")
        } else {
            builder.append("共")
        }
        return builder.toString()
    }

    /**
     * Per-room version for the fee dialog. It uses the room's
     * bookingRule.multiQtyRecommendDefaultQty instead of the page quantity, and returns "" when
     * the wrapper, the room, its roomInfo or the booking rule is missing.
     */
    private fun buildRoomCountText(wrapper: HotelDetailWrapper?, roomWrapper: HotelRoomInfoWrapper?): String {
        if (wrapper == null || roomWrapper == null || roomWrapper.roomInfo == null || roomWrapper.roomInfo.bookingRule == null) {
            return ""
        }

        val isHmt = HotelDetailViewUtils.isHmtTotalPriceVisible(wrapper)
        val builder = StringBuilder()
        builder.append(roomWrapper.roomInfo.bookingRule.multiQtyRecommendDefaultQty.toString()).append("间").append(wrapper.night)
            .append("晚 ")
        if (isHmt) {
            builder.append("共")
        } else {
            builder.append("共")
        }
        return builder.toString()
    }

    /**
     * Shows the cart total price, excluding tax, in the total view if the view exists.
     */
    private fun bindTotalPrice(rootView: View?, wrapper: HotelDetailWrapper?) {
        val totalView = rootView?.findViewById<TextView>(R.id.module_coupons_total_price)
        if (totalView != null) {
            totalView.text = buildPriceText(wrapper)
        }
    }

    /**
     * The price comes from the cart state's roomInfoWrapper. Every link in that chain must be
     * non-null or the !! throws.
     */
    private fun buildPriceText(wrapper: HotelDetailWrapper?): CharSequence {
        val priceModel =
            HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(wrapper!!.shoppingCartViewModel!!.cartState!!.roomInfoWrapper)
        val currency = priceModel.currency
        val price = priceModel.value
        val builder: SpannableStringBuilder = SpannableStringBuilder("")
        builder.append(currency)
        // At this point the builder holds only the currency, so this span covers exactly the
        // currency. start marks where the price begins. Example: "¥" plus "580" gives currency
        // span [0,1) and price span [1,4).
        builder.setSpan(currencySpan, 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val start = builder.length
        builder.append(price)
        // The highlight style is used when isMinLengthText(price) is true, the normal price style
        // otherwise.
        val style = if (HotelDetailViewUtils.isMinLengthText(price)) highlightPriceSpan else priceSpan
        builder.setSpan(style, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * The refund container is hidden first and shown again only when the cart room's
     * original-price model has a non-empty description. A missing view or model leaves it hidden.
     */
    private fun bindCouponRefund(rootView: View?, wrapper: HotelDetailWrapper?) {
        val couponRefundContainer = rootView?.findViewById<View>(R.id.module_coupons_refund_price_container)
        val couponRefundView = couponRefundContainer?.findViewById<TextView>(R.id.item_shopping_cart_bottom_refund_tv)
        HotelUtils.setViewVisiblity(
            couponRefundContainer,
            false
        )
        if (couponRefundView == null) {
            return
        }
        val couponRefund = wrapper!!.shoppingCartViewModel!!.cartState!!.roomInfoWrapper!!.getOriginalPriceInfoModel(true)
        if (couponRefund != null && !StringUtil.emptyOrNull(couponRefund.description)) {
            val builder: SpannableStringBuilder = SpannableStringBuilder(couponRefund.description)
            // This span is created on every bind, unlike the shared spans held in fields.
            val span =
                TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690802)
            builder.setSpan(span, 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            couponRefundView.text = builder
            HotelUtils.setViewVisiblity(
                couponRefundContainer,
                true
            )
        }
    }

    /**
     * inflateDiscountView chooses the sub-layout, and the root id of the view it returns decides
     * which binders run. A view with any other id is hidden.
     */
    private fun bindTaxDiscount(rootView: View?, wrapper: HotelDetailWrapper?) {
        if (rootView == null || wrapper == null) {
            return
        }
        val taxDiscountContainer = rootView.findViewById<ViewGroup>(R.id.module_coupons_tax_discount_container)
        val taxDiscountView = inflateDiscountView(wrapper, taxDiscountContainer)
        if (taxDiscountView != null) {
            HotelUtils.setViewVisiblity(
                taxDiscountView,
                true
            )
            // bindTaxRefund must run before bindDiscountRefundAction, because the latter reads the
            // visibility of module_coupons_tax_right_view to pick its container.
            if (taxDiscountView.id == R.id.module_coupons_discount_refund_info_view_vd) {
                bindTaxRefund(taxDiscountView, wrapper)
                bindDiscountRefundAction(taxDiscountView, wrapper)
            } else if (taxDiscountView.id == R.id.module_coupons_fee_mode_info_view_vd) {
                bindTaxRefund(taxDiscountView, wrapper)
                bindDiscountAndRefund(taxDiscountView, wrapper)
            } else if (taxDiscountView.id == R.id.module_coupons_discount_total_info_view_vd) {
                // The total-info layout is bound from the cart state's room wrapper, which can
                // hold discount, refund and tax models together.
                bindDiscountInfo(
                    taxDiscountView,
                    wrapper.shoppingCartViewModel!!.cartState.roomInfoWrapper,
                    wrapper
                )
            } else {
                HotelUtils.setViewVisiblity(
                    taxDiscountView,
                    false
                )
            }
        }
    }

    /**
     * The click listener and both containers are reset first. When the cart room has neither a
     * discount nor a refund total, the method returns and they stay hidden with no click handler.
     */
    private fun bindDiscountRefundAction(rootView: View, wrapper: HotelDetailWrapper) {
        val tvActionRefund = rootView.findViewById<View>(R.id.module_coupons_discount_refund_right_view)
        tvActionRefund?.setOnClickListener(null)
        HotelUtils.setViewVisiblity(
            rootView.findViewById<View>(R.id.module_coupons_tax_discount_container),
            false
        )
        val vgContainer =
            rootView.findViewById<View>(R.id.module_coupons_discount_refund_discount_container)
        val vgContainer2 =
            rootView.findViewById<View>(R.id.module_coupons_discount_refund_refund_container_vd)
        HotelUtils.setViewVisiblity(vgContainer, false)
        HotelUtils.setViewVisiblity(
            vgContainer2,
            false
        )
        // The cart state's roomInfoWrapper must be non-null here; the !! throws otherwise.
        val roomInfo = wrapper.shoppingCartViewModel!!.cartState.roomInfoWrapper!!
        val discount: HotelRoomCouponRefunds? =
            roomInfo.getDiscountTotalValueRefundModel(true)
        val refund: HotelRoomCouponRefunds? = roomInfo.getRefundTotalValueRefundModel(true)
        if (discount == null && refund == null) {
            return
        }
        val taxView = rootView.findViewById<View>(R.id.module_coupons_tax_right_view)
        // Only one container is shown. The second is used when the tax view was made visible by
        // bindTaxRefund, the first otherwise. Example: tax refund shown gives the second
        // container.
        if (taxView != null && taxView.visibility == View.VISIBLE) {
            HotelUtils.setViewVisiblity(
                vgContainer2,
                true
            )
        } else {
            HotelUtils.setViewVisiblity(
                vgContainer,
                true
            )
        }
        // The click opens the fee detail dialog through FeeDetailClickListener, using the context
        // of the clicked view.
        if (tvActionRefund != null) {
            val context = tvActionRefund.context
            tvActionRefund.setOnClickListener(
                FeeDetailClickListener(
                    wrapper,
                    context
                )
            )
        }
    }

    /**
     * Hides the tax text, then shows it styled from the first extra tax info model, or from the
     * plain tax refund model when that one is missing. If both are null, it stays hidden.
     */
    private fun bindTaxRefund(feeView: View, wrapper: HotelDetailWrapper) {
        val leftRefundView = feeView.findViewById<TextView>(R.id.module_coupons_tax_right_view)
        leftRefundView?.let {
            HotelUtils.setViewVisiblity(
                it,
                false
            )
            val roomInfo = wrapper.shoppingCartViewModel!!.cartState.roomInfoWrapper!!
            var taxRefund = roomInfo.getTaxRefundModel(true)
            val secondRefund = roomInfo.getTaxExtraInfoTypeFirstModel(true)
            if (secondRefund != null) {
                taxRefund = secondRefund
            }
            if (taxRefund != null) {
                HotelDetailViewUtils.setRefundStyle(
                    leftRefundView,
                    taxRefund,
                    false,
                    false,
                    wrapper.isOverseaHotel
                )
                HotelUtils.setViewVisiblity(
                    leftRefundView,
                    true
                )
            }
        }
    }

    /**
     * All four views are hidden first, and the method returns if any of them is missing, so a
     * partial layout shows nothing.
     */
    private fun bindDiscountAndRefund(dicsuonView: View, wrapper: HotelDetailWrapper) {
        val totalInfoView =
            dicsuonView.findViewById<View>(R.id.module_coupons_tax_discount_container)
        val tvDiscountValue =
            dicsuonView.findViewById<TextView>(R.id.module_coupons_discount_value)
        val tvDiscountValueRefund =
            dicsuonView.findViewById<TextView>(R.id.module_coupons_discount_refund_value)
        val layoutDiscountAndRefundActionIcon =
            dicsuonView.findViewById<View>(R.id.module_coupons_discount_and_refund_right_view)
        HotelUtils.setViewVisiblity(totalInfoView, false)
        HotelUtils.setViewVisiblity(tvDiscountValue, false)
        HotelUtils.setViewVisiblity(tvDiscountValueRefund, false)
        HotelUtils.setViewVisiblity(
            layoutDiscountAndRefundActionIcon,
            false
        )
        if (tvDiscountValue == null || tvDiscountValueRefund == null || totalInfoView == null || layoutDiscountAndRefundActionIcon == null) {
            return
        }
        val roomInfo = wrapper.shoppingCartViewModel!!.cartState.roomInfoWrapper!!
        val discount: HotelRoomCouponRefunds? =
            roomInfo.getDiscountTotalValueRefundModel(true)
        val refund: HotelRoomCouponRefunds? = roomInfo.getRefundTotalValueRefundModel(true)
        // When both models exist they fill two separate values. When only one exists, the discount
        // or the refund goes into tvDiscountValue and the refund value view stays hidden.
        if (discount != null && refund != null) {
            HotelDetailViewUtils.setRefundStyle(
                tvDiscountValue,
                discount,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelDetailViewUtils.setRefundStyle(
                tvDiscountValueRefund,
                refund,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelUtils.setViewVisiblity(totalInfoView, true)
            HotelUtils.setViewVisiblity(tvDiscountValue, true)
            HotelUtils.setViewVisiblity(tvDiscountValueRefund, true)
            HotelUtils.setViewVisiblity(
                layoutDiscountAndRefundActionIcon,
                true
            )
        } else if (discount != null) {
            HotelDetailViewUtils.setRefundStyle(
                tvDiscountValue,
                discount,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelUtils.setViewVisiblity(totalInfoView, true)
            HotelUtils.setViewVisiblity(tvDiscountValue, true)
            HotelUtils.setViewVisiblity(
                layoutDiscountAndRefundActionIcon,
                true
            )
        } else if (refund != null) {
            HotelDetailViewUtils.setRefundStyle(
                tvDiscountValue,
                refund,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelUtils.setViewVisiblity(tvDiscountValue, true)
            HotelUtils.setViewVisiblity(totalInfoView, true)
            HotelUtils.setViewVisiblity(
                layoutDiscountAndRefundActionIcon,
                true
            )
        } else {
            // With neither model present, the method returns before the click listener is set.
            return
        }
        val context = totalInfoView.context
        // The whole total-info row opens the fee detail dialog.
        totalInfoView.setOnClickListener(FeeDetailClickListener(wrapper, context))
    }

    /**
     * Returns when the room wrapper, the detail wrapper or the view's context is missing, or when
     * any of the four required child views is not found. The two icon views are not part of that
     * check.
     */
    private fun bindDiscountInfo(discountView: View, roomWrapper: HotelRoomInfoWrapper?, wrapper: HotelDetailWrapper?) {
        roomWrapper?: return
        wrapper ?: return
        discountView.context ?: return
        val ivDiscountTaxRefundIcon =
            discountView.findViewById<View>(R.id.module_coupons_discount_total_info_view_icon)
        val leftTvDiscountValue =
            discountView.findViewById<TextView>(R.id.module_coupons_discount_total_info_view_left_discount_value)
        val rightTvDiscountValue =
            discountView.findViewById<TextView>(R.id.module_coupons_discount_total_info_view_right_discount_value)
        val rightActionIcon =
            discountView.findViewById<TextView>(R.id.module_coupons_discount_total_info_view_right_text)
        val rightTipsIcon =
            discountView.findViewById<ImageView>(R.id.module_coupons_discount_total_info_view_discount_icon)
        val discountViewIcon =
            discountView.findViewById<ImageView>(R.id.module_coupons_discount_total_info_view_discount_tax_refund_icon)
        if (ivDiscountTaxRefundIcon == null || leftTvDiscountValue == null || rightTvDiscountValue == null || rightActionIcon == null) {
            return
        }
        // Visibility is reset before binding, so a rebind with fewer models does not leave old
        // items showing.
        HotelUtils.setViewVisiblity(ivDiscountTaxRefundIcon, false)
        HotelUtils.setViewVisiblity(leftTvDiscountValue, false)
        HotelUtils.setViewVisiblity(rightActionIcon, false)
        HotelUtils.setViewVisiblity(discountViewIcon, false)
        val discount: HotelRoomCouponRefunds? =
            roomWrapper.getDiscountTotalValueRefundModel(true)
        val refund: HotelRoomCouponRefunds? = roomWrapper.getRefundTotalValueRefundModel(true)
        val taxRefund: HotelRoomCouponRefunds? = roomWrapper.getTaxRefundModel(true)
        val taxRefund2: HotelRoomCouponRefunds? =
            roomWrapper.getTaxExtraInfoTypeFirstModel(true)
        // The first extra tax info model takes priority over the plain tax refund model, matching
        // bindTaxRefund and the fee dialog.
        val taxRefundModel = taxRefund2 ?: taxRefund
        var hasDiscountInfoShow = false
        var hasDiscountInfoShow2 = false
        // Discount and refund together put the discount on the left and the refund on the right. A
        // single model goes only to the right-hand value.
        if (discount != null && refund != null) {
            hasDiscountInfoShow = true
            HotelDetailViewUtils.setRefundStyle(
                leftTvDiscountValue,
                discount,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelDetailViewUtils.setRefundStyle(
                rightTvDiscountValue,
                refund,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelUtils.setViewVisiblity(leftTvDiscountValue, true)
            HotelUtils.setViewVisiblity(
                ivDiscountTaxRefundIcon,
                true
            )
        } else if (discount != null) {
            hasDiscountInfoShow = true
            HotelDetailViewUtils.setRefundStyle(
                rightTvDiscountValue,
                discount,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelUtils.setViewVisiblity(ivDiscountTaxRefundIcon, true)
        } else if (refund != null) {
            hasDiscountInfoShow = true
            HotelDetailViewUtils.setRefundStyle(
                rightTvDiscountValue,
                refund,
                false,
                false,
                wrapper.isOverseaHotel
            )
            HotelUtils.setViewVisiblity(ivDiscountTaxRefundIcon, true)
        }
        // Any tax model sets the right text to its description in a fixed text color and marks the
        // second flag.
        if (taxRefundModel != null) {
            hasDiscountInfoShow2 = true
            rightActionIcon.text = taxRefundModel.description
            rightActionIcon.setTextColor(Color.parseColor("#333333"))
            HotelUtils.setViewVisiblity(
                rightActionIcon,
                true
            )
        }
        // Icon choice by flags. Example: a discount plus a tax model set both flags, so the tips
        // icon is shown and the discount icon hidden. A tax model alone shows the discount icon
        // instead.
        if (hasDiscountInfoShow && hasDiscountInfoShow2) {
            discountViewIcon.visibility = View.GONE
            rightTipsIcon.visibility = View.VISIBLE
        } else if (hasDiscountInfoShow2) {
            discountViewIcon.visibility = View.VISIBLE
            rightTipsIcon.visibility = View.GONE
        } else if (hasDiscountInfoShow) {
            discountViewIcon.visibility = View.GONE
            rightTipsIcon.visibility = View.VISIBLE
        }
        // The row is clickable only when at least one discount, refund or tax item was shown;
        // otherwise its listener is cleared.
        if (!hasDiscountInfoShow && !hasDiscountInfoShow2) {
            discountView.setOnClickListener(null)
        } else {
            discountView.setOnClickListener(FeeDetailClickListener(wrapper, ivDiscountTaxRefundIcon.context))
        }
    }

    /**
     * The label depends on whether any special room is coupon-receive-and-book. With the
     * force-login B variant it is "解锁" in both cases; otherwise it is "领券订" or "订". The span
     * follows the coupon case either way.
     */
    private fun bindBookButton(rootView: View?, wrapper: HotelDetailWrapper?) {
        val actionView = rootView?.findViewById<TextView>(R.id.module_coupons_book_btn)
        if (actionView != null) {
            if (hasCouponReceiveAndBook(wrapper)) {
                val actionBuilder = if (HotelUtils.isForceLoginVersionB()) {
                    SpannableStringBuilder("解锁")
                } else {
                    SpannableStringBuilder("领券订")
                }
                actionBuilder.setSpan(
                    couponActionSpan,
                    0,
                    actionBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                actionView.text = actionBuilder
            } else {
                val actionBuilder = if (HotelUtils.isForceLoginVersionB()) {
                    SpannableStringBuilder("解锁")
                } else {
                    SpannableStringBuilder("订")
                }
                actionBuilder.setSpan(
                    bookActionSpan,
                    0,
                    actionBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                actionView.text = actionBuilder
            }
            // The click uses the wrapper captured when the button was bound, not one read at click
            // time.
            actionView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    selectSpecialRoomsIfAny(wrapper)
                }
            })
        }
    }

    /**
     * Returns silently when there is no callback, no wrapper or no special rooms. Example: one
     * room goes to startBook2 with that room; three rooms go to startCartBook(true).
     */
    private fun selectSpecialRoomsIfAny(wrapper: HotelDetailWrapper?) {
        val callback = pageContext?.fragmentCallback ?: return
        if (wrapper == null) {
            return
        }

        val specialRoomList = wrapper.specialRoomList
        if (specialRoomList == null || specialRoomList.isEmpty()) {
            return
        }

        if (specialRoomList.size == 1) {
            callback.startBook2(specialRoomList[0], true)
            return
        }

        callback.startCartBook(true)
    }

    /**
     * Returns true as soon as any non-null room has isCouponReceiveAndBook set. A null list or no
     * such room gives false.
     */
    private fun hasCouponReceiveAndBook(wrapper: HotelDetailWrapper?): Boolean {
        if (wrapper == null) {
            return false
        }
        val specialRoomList = wrapper.specialRoomList
        if (specialRoomList != null) {
            for (roomWrapper in specialRoomList) {
                if (roomWrapper != null && roomWrapper.isCouponReceiveAndBook) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The branches are checked in priority order. Price-includes-tax uses the new tax-discount
     * layout, fee mode uses the fee-refund layout, and any other case uses the discount-refund
     * layout. A null container or context gives null, and bindTaxDiscount then does nothing.
     */
    private fun inflateDiscountView(wrapper: HotelDetailWrapper?, container: ViewGroup?): View? {
        if (container == null || container.context == null) {
            return null
        }
        if (HotelDetailViewUtils.isInPriceContainsTaxVD(wrapper)) {
            // When the container already holds exactly one child with the expected id, that child
            // is reused instead of reinflated on every header refresh.
            if (container.childCount == 1 && container.getChildAt(0) != null && container.getChildAt(
                    0
                ).id == R.id.module_coupons_discount_total_info_view_vd
            ) {
                return container.getChildAt(0)
            }
            // Any other content is removed before the new layout is added, so the container never
            // holds two sub-layouts.
            container.removeAllViews()
            val infoLayout: View?
            infoLayout = View.inflate(
                container.context,
                R.layout.module_shopping_cart_bottom_coupon_info_item_tax_discount_new,
                null
            )
            container.addView(infoLayout)
            return infoLayout
        }
        if (isFeeModeRoom(wrapper)) {
            if (container.childCount == 1 && container.getChildAt(0) != null && container.getChildAt(
                    0
                ).id == R.id.module_coupons_fee_mode_info_view_vd
            ) {
                return container.getChildAt(0)
            }
            container.removeAllViews()
            val feeLayout = View.inflate(
                container.context,
                R.layout.module_shopping_cart_bottom_coupon_info_fee_refund_item,
                null
            )
            container.addView(feeLayout)
            return feeLayout
        }
        if (container.childCount == 1 && container.getChildAt(0) != null && container.getChildAt(
                0
            ).id == R.id.module_coupons_fee_mode_info_view_vd
        ) {
            return container.getChildAt(0)
        }
        // Clears the container and inflates the discount-refund layout for the remaining case.
        container.removeAllViews()
        val discountLayout: View?
        discountLayout = View.inflate(
            container.context,
            R.layout.module_shopping_cart_bottom_coupon_info_discount_refund_item,
            null
        )
        container.addView(discountLayout)
        return discountLayout
    }

    private fun isFeeModeRoom(wrapper: HotelDetailWrapper?): Boolean {
        return false
    }

    /**
     * Click handler that builds a FeeDialogInfo from the special rooms and the cart total, then
     * toggles a FeeDialog fragment on top of android.R.id.content.
     */
    private inner class FeeDetailClickListener(
        private val wrapper: HotelDetailWrapper?,
        private val mContext: Context
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // A FragmentManager is needed to show the dialog, so the click does nothing unless the
            // context is a FragmentActivity and a wrapper is present.
            if (mContext !is FragmentActivity || wrapper == null) {
                return
            }
            val dialogInfo = FeeDialogInfo().apply {
                setTitle("费用明细")
                val specialRoomList = wrapper.specialRoomList
                // The dialog description comes only from the first room, and only when the list is
                // non-empty and that room is non-null.
                if (specialRoomList != null && specialRoomList.isNotEmpty() && specialRoomList[0] != null) {
                    setDescription(specialRoomList[0].getPropertyValueText(702))
                }
                setSubtitle(
                    if (hasCouponReceiveAndBook(wrapper)) "领券订" else "去预订")
            }
            // The rooms are copied into a local list, and one DiscountInfo item is built for each
            // of them.
            val roomWrappers = ArrayList<HotelRoomInfoWrapper>()
            roomWrappers.addAll(wrapper.specialRoomList)
            for (roomWrapper in roomWrappers) {
                val item: FeeDialogInfo.DiscountInfo =
                    FeeDialogInfo.DiscountInfo().apply {
                        setTitle(
                            if (roomWrapper.roomNameTextTile != null) roomWrapper.roomNameTextTile
                                .toString() else "")
                        setSubtitle(roomWrapper.encryptedRoomId)
                        // The price text is set only when buildRoomCountText returns something
                        // non-empty, that is, when the room has booking rule data.
                        val priceText = buildRoomCountText(wrapper, roomWrapper)
                        if (!TextUtils.isEmpty(priceText)) {
                            setPriceText(priceText.toString())
                        }
                        val priceModel =
                            HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(
                                roomWrapper
                            )
                        // When the price model or its currency is missing, the unit falls back to
                        // the formatted "RMB" currency. The badge below uses the same fallback.
                        if (priceModel != null && !TextUtils.isEmpty(priceModel.currency)) {
                            setUnit(priceModel.currency.toString())
                        } else {
                            setUnit(HotelUtil.getFormatCurrency("RMB"))
                        }
                        if (priceModel != null && !TextUtils.isEmpty(priceModel.value)) {
                            setNote(priceModel.value.toString())
                        }
                        // The total-price tax text prefers the first extra tax info model. The
                        // badge block below does the same with the false variants of the getters.
                        var taxRefund = roomWrapper.getTaxRefundModel(true)
                        val taxRefund2 = roomWrapper.getTaxExtraInfoTypeFirstModel(true)
                        if (taxRefund2 != null) {
                            taxRefund = taxRefund2
                        }
                        if (taxRefund != null) {
                            setFooter(taxRefund.description)
                        }
                        setRightText("房费")
                        // The per-night remark appears only for stays longer than one night.
                        // Example: night 2 sets "1间1晚 均", while night 1 sets nothing.
                        if (wrapper.night > 1) {
                            setRemark("1间1晚 均")
                        }
                        val badgePriceModel =
                            HotelRoomPriceUtil.getSubRoomPrice(
                                roomWrapper,
                                false
                            )
                        if (badgePriceModel != null && !TextUtils.isEmpty(badgePriceModel.currency)) {
                            setBadge(badgePriceModel.currency.toString())
                        } else {
                            setBadge(HotelUtil.getFormatCurrency("RMB"))
                        }
                        if (badgePriceModel != null && !TextUtils.isEmpty(badgePriceModel.value)) {
                            setExtra(badgePriceModel.value.toString())
                        }
                        var badgeTaxRefund = roomWrapper.getTaxRefundModel(false)
                        val badgeTaxRefund2 = roomWrapper.getTaxExtraInfoTypeFirstModel(false)
                        if (badgeTaxRefund2 != null) {
                            badgeTaxRefund = badgeTaxRefund2
                        }
                        if (badgeTaxRefund != null &&
                            !StringUtil.emptyOrNull(badgeTaxRefund.description)
                        ) {
                            setRuleText(badgeTaxRefund.description)
                        }
                        val veilDiscount = roomWrapper.getVeilDiscountInfoModel(false)
                        if (veilDiscount != null &&
                            !StringUtil.emptyOrNull(veilDiscount.description)
                        ) {
                            setIconUrl(veilDiscount.description)
                        }
                        // The original price is shown only when its amount is above zero. A null
                        // or empty room currency becomes "" before formatting.
                        val originalModel = roomWrapper.getOriginalPriceInfoModel(false)
                        if (originalModel != null && originalModel.amount.priceValue > 0) {
                            var currencyCode = roomWrapper.currency
                            if (StringUtil.emptyOrNull(currencyCode)) {
                                currencyCode = ""
                            }
                            setDescription(HotelUtil.getFormatCurrency(currencyCode))
                            setTagText(originalModel.amount.priceValueForDisplay)
                        }
                        val discountList = roomWrapper.getDiscountListShowOnDialog(false)
                        addDiscounts(discountList)
                        // The refund list collects the second and third extra tax info models in
                        // that order, skipping nulls, so it may be empty.
                        val refundItem2 = roomWrapper.getTaxExtraInfoTypeSecondModel(false)
                        val refundItem3 = roomWrapper.getTaxExtraInfoTypeThirdModel(false)
                        val refundList = ArrayList<HotelRoomCouponRefunds>()
                        if (refundItem2 != null) {
                            refundList.add(refundItem2)
                        }
                        if (refundItem3 != null) {
                            refundList.add(refundItem3)
                        }
                        addRefundItems(refundList)
                    }
                dialogInfo.getDiscountItems().add(item)
            }

            // The dialog totals come from the cart state's room wrapper, which must be non-null.
            val totalRoomInfo = wrapper.shoppingCartViewModel!!.cartState.roomInfoWrapper!!
            val priceModel =
                HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(totalRoomInfo)
            val unit = priceModel.currency
            val price = priceModel.value
            dialogInfo.setPriceNote(buildTotalCountText(wrapper))
            dialogInfo.setRightText(unit.toString())
            dialogInfo.setTagText(price.toString())
            // The dialog's action text uses the same preference as above: the first extra tax info
            // model over the plain tax refund.
            var taxRefund = totalRoomInfo.getTaxRefundModel(true)
            val taxRefund2 = totalRoomInfo.getTaxExtraInfoTypeFirstModel(true)
            if (taxRefund2 != null) {
                taxRefund = taxRefund2
            }
            if (taxRefund != null) {
                dialogInfo.setActionText(taxRefund.description)
            }
            // The dialog action books through the same path as the book button.
            dialogInfo.setClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    selectSpecialRoomsIfAny(wrapper)
                }
            })
            // The class name is used as the fragment tag, so a dialog already on screen can be
            // found on the next click.
            val tag = FeeDialog::class.java.name
            val feeDialog = FeeDialog.create(dialogInfo)
            val fm: FragmentManager =
                (mContext as FragmentActivity).supportFragmentManager
            // 已展示时再次点击则关闭弹窗
            if (fm.findFragmentByTag(tag) != null) {
                val dialog: Fragment? = fm.findFragmentByTag(tag)
                fm.beginTransaction().remove(dialog!!).commitAllowingStateLoss()
                return
            }
            // The dialog is added as a fragment over the activity content and put on the back
            // stack, so Back removes it. commitAllowingStateLoss lets the commit go through even
            // after the activity state has been saved.
            fm.beginTransaction().add(android.R.id.content, feeDialog, tag).addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The module attaches only when it is available and detailWrapper reports that the
     * special-room module can be bound.
     */
    protected override fun canAttach(): Boolean {
        return isAvailable && detailWrapper.isSpecialRoomModuleCanBind
    }

    override fun onDataResponse(
        rewQueryTag: Int,
        tag: String?,
        result: ResponseModel?,
        success: Boolean
    ) {
        // For request tag 11, the list's adapter is notified of a data change if it is a
        // GroupListAdapter. The superclass handler runs for every tag after that.
        if (11 == rewQueryTag) {
            val adapter = pageContext?.listView?.adapter as? GroupListAdapter
            adapter?.notifyDataSetChanged()
        }
        super.onDataResponse(rewQueryTag, tag, result, success)
    }

}
