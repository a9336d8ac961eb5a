/*
 * Builds the recommended-rooms block on the hotel detail page: a header view with a title, a
 * price, a tip tag and at most two room cards, placed in the page's grouped list. attachAdapter
 * checks canAttach and stores the response's room list. It then adds a toggle entry to the page
 * adapter; that entry wraps an inner GroupListAdapter whose header view is only built when
 * createView is called. createView caches child views in fields, which reset later uses. Each
 * card's click opens either the multi-night booking page or the multi-night recommend page, chosen
 * by a wrapper flag, while refresh can only hide the toggle entry, never show it again.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ctrip.android.hotel.contract.RecommendRoomListResponse
import ctrip.android.hotel.contract.model.RecommendRoomItem
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.fragment.HotelRecommendRoomTipFragment
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * Reads detailWrapper, activity2, fragment and pageContext, which are not declared here and so
 * come from HotelDetailModule or an outer scope.
 */
class RecommendRoomModule : HotelDetailModule() {
    /**
     * Inner adapter holding the header entry and defaultAdapterInfo; a new one is made on each
     * attachAdapter, and refresh notifies it.
     */
    private var groupAdapter: GroupListAdapter? = null
    /**
     * Set by createView; addRoomItemView appends cards to it, and it is emptied before each
     * rebuild and by reset.
     */
    private var roomListContainer: LinearLayout? = null

    /**
     * Taken from the response in attachAdapter and read by the card loop and the click handlers;
     * after reset sets it to null, the loop adds no cards and the handlers pass null on.
     */
    private var currentRoomList :ArrayList<RecommendRoomItem>? = null
    /**
     * These view fields stay null until createView runs, so code that reads them before then skips
     * its work through the safe calls.
     */
    private var recommendRoomTitle:TextView? = null
    private var priceView:TextView? = null
    private var dividerView:View? = null
    private var moreButton:View? = null
    private var hiddenView:View? = null
    private var tipBannerView:View? = null
    private var discountView:TextView? = null

    // 展示原始样式
    private var defaultAdapterInfo: AdapterInfo? = null
    // 外层入口，显示状态由refresh()控制
    private var toggleAdapterInfo: AdapterInfo? = null
    // 是否默认就要展示
    private var showDefault = false

    /**
     * False for GHI, grouped display, or when the special room list is not the minimum price;
     * otherwise all three wrapper flags must be true.
     */
    override fun canAttach(): Boolean {
        return if (detailWrapper.isGHI || detailWrapper.isShowAsGroup || !detailWrapper.isSpecialRoomListMinPrice) {
            false
        } else detailWrapper.let {
            null != it &&
                    it.isRoomRecommendDataValidVersionC &&
                    it.isSpecialRoomModuleCanBind &&
                    it.isStartRoomBookable
        }
    }

    override fun onPageBound() {
    }

    /**
     * Returns without adding anything when canAttach is false or the response or its list is null;
     * refresh and reset then work on null fields and do nothing.
     */
    override fun attachAdapter(adapter: GroupListAdapter?) {
        if (!canAttach()) {
            return
        }
        val response: RecommendRoomListResponse? = detailWrapper.recommendRoomListResponse
        if(response == null) {
            return
        }
        if(response.recommendRoomList == null) {
            return
        }
        currentRoomList = response.recommendRoomList

        // Left empty and wrapped by defaultAdapterInfo with showDefault, which stays false in this
        // class, so this entry starts hidden.
        val inner = GroupListAdapter() // 内部多晚推荐
        groupAdapter = GroupListAdapter()
        // The header view is built lazily: each onCreateHeaderView call logs a show event and
        // inflates a fresh view through createView, and no pinned header is offered.
        val head: AdapterInfo = AdapterInfo.buildEmptyAdapterInfo(activity2, object : AdapterInfo.HeaderCreator("recommendHeaderInfo") {
            override fun onCreateHeaderView(): View {
                HotelDetailViewUtils.logRoomCompensateShow(detailWrapper)
                return createView()
            }

            override fun handleHeader(adapterInfo: AdapterInfo?) {}
            override fun onCreatePinnedHeaderView(): View? {
                return null
            }
        }, false)
        groupAdapter?.addAdapterInfo(head)
        inner.notifyDataSetChanged()
        defaultAdapterInfo = AdapterInfo.Builder().buildAdapter(inner).buildShowByDefault(showDefault).buildHasHeader(false).build()

        groupAdapter?.addAdapterInfo(defaultAdapterInfo)
        groupAdapter?.notifyDataSetChanged()

        // 一定返回一个主动展示的toggle元素，用于刷新
        toggleAdapterInfo = AdapterInfo.Builder().buildAdapter(groupAdapter).buildShowByDefault(true).buildHasHeader(false).build()
        // When the page adapter is null, the module is still set up but nothing appears in the
        // list.
        adapter?.addAdapterInfo(toggleAdapterInfo)
    }

    /**
     * Inflates and fills the header; it also assigns the cached view fields, so bindMoreClick and
     * the card loop must come after those assignments.
     */
    private fun createView(): View {
        val listRecommendRoomView: View = View.inflate(activity2, R.layout.hotel_detail_list_recommend_room, null)
        if(null != detailWrapper &&
            detailWrapper.mIsJumpNewMultiNightDiscountPage) {
            // With the flag on, a tap anywhere on the block opens multi-night booking; with it
            // off, only the cards and the more button respond.
            listRecommendRoomView.setOnClickListener(View.OnClickListener {
                HotelDetailViewUtils.showMultiNightBooking(
                    fragment,
                    detailWrapper,
                    currentRoomList
                )
            })
        }
        val riskTipView = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_recommend_room_risk_tip) as? TextView
        riskTipView?.text = detailWrapper?.recommendRoomListResponse?.riskTip

        val riskMaskImageView =
            listRecommendRoomView.findViewById<View>(R.id.hotel_detail_recommend_star_img) as? ImageView
        riskMaskImageView?.let {
            it.setImageResource(R.drawable.hotel_ghi_img_hotel_risk_mask)
        }
        val modifyTags = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_recommend_range_tag) as? TextView
        modifyTags?.let {
            it.setBackground(DrawableFactory.getDrawableStyle29())
        }
        modifyTags?.text = detailWrapper?.recommendRoomListResponse?.tipTag
        val tags = detailWrapper?.recommendRoomListResponse?.tipTag
        // The tag shows only when tipTag is neither null nor empty.
        if (StringUtil.emptyOrNull(tags)) {
            modifyTags?.visibility = View.GONE
        } else {
            modifyTags?.visibility = View.VISIBLE
        }
        recommendRoomTitle = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_recommend_room_title) as? TextView
        priceView = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_recommend_room_price) as? TextView
        moreButton = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_recommend_room_more_rooms)
        discountView = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_recommend_room_total_price_discount) as? TextView

        // hiddenView always ends up GONE; the tip banner is hidden and then shown again below, so
        // it ends up VISIBLE.
        hiddenView = listRecommendRoomView.findViewById(R.id.hotel_detail_recommend_room_hidden_view)
        hiddenView?.visibility = View.GONE
        tipBannerView = listRecommendRoomView.findViewById(R.id.hotel_detail_recommend_room_tip_banner)
        tipBannerView?.let {
            it.visibility = View.GONE
        }
        listRecommendRoomView.setBackgroundColor(Color.parseColor("#f8f8f8"))

        tipBannerView?.let {
            it.visibility = View.VISIBLE
        }

        dividerView = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_room_recommend_divider)
        // Copies the divider's current params into LinearLayout params so that right and bottom
        // margins of 8dp can be set.
        val params = LinearLayout.LayoutParams(dividerView?.layoutParams)
        params.setMargins(0, 0, DeviceUtil.getPixelFromDip(8f), DeviceUtil.getPixelFromDip(8f))
        dividerView?.layoutParams = params

        listRecommendRoomView.findViewById<View>(906559867)?.background =
            HotelDrawableUtils.build_solid_radius("#ffffff", 4f, 4f, 4f, 4f)

        detailWrapper?.isDisplayTotalRoomPrice
        discountView?.background = if (showDefault) {
            HotelDrawableUtils.build_solid_radius("#ff6600", 0f, 2f, 2f, 0f)
        } else {
            HotelDrawableUtils.build_solid_radius("#ff6600", 0f, 2f, 2f, 0f)
        }


        // This cast has no null-safe form, so the layout must contain a LinearLayout with this id.
        roomListContainer = listRecommendRoomView.findViewById<View>(R.id.hotel_detail_room_recommend_room_container) as LinearLayout

        val recommendTitle = detailWrapper?.recommendRoomListResponse?.recommendTitle
        val str = "¥"
        var title: String? = ""
        // The title is split on "¥" only when it has exactly one, e.g. "连住优惠¥120" gives "连住优惠" for
        // the title view and "120" for the price; with no "¥" or more than one, the price text
        // stays "" and the title view keeps its layout text.
        if (null != recommendTitle && recommendTitle.isNotEmpty() && recommendTitle.contains(str)) {
            val temps = recommendTitle.split(str)
            if (temps.size == 2) {
                if (temps[0].isNotEmpty()) {
                    recommendRoomTitle?.text = temps[0]
                }
                title = if (temps[1].isNotEmpty()) {
                    HotelUtils.hidePriceString(temps[1], "?")
                } else {
                    ""
                }
            }
        }
        // The price is a size-11 " ¥" followed by the size-20 title text, both in #FF6600.
        val icon = HotelUtil.getSpannable(" ¥", 11, "#FF6600", false)
        val text = HotelUtil.getSpannable(title, 20, "#FF6600", true)
        priceView?.text = SpannableStringBuilder().append(icon).append(text)
        updateHeader(detailWrapper?.recommendRoomListResponse)
        roomListContainer?.removeAllViews()
        updateTotalPriceDesc(detailWrapper?.recommendRoomListResponse)
        // Only the first two items get a card, and each card is handed the other item's check-in
        // and check-out dates. Card 0 reads item 1 when it exists, otherwise it gets empty dates.
        for (i in 0..((currentRoomList?.size ?: 0) - 1)) {
            if (0 == i) {
                addRoomItemView(
                    0,
                    currentRoomList!!.get(0),
                    currentRoomList!!.getOrNull(1)?.checkInDate?:"",
                    currentRoomList!!.getOrNull(1)?.checkOutDate?:""
                )
            } else if (1 == i) {
                addRoomItemView(
                    1,
                    currentRoomList!!.get(1),
                    currentRoomList!!.get(0).checkInDate?:"",
                    currentRoomList!!.get(0).checkOutDate?:""
                )
            }
        }
        bindMoreClick()
        return listRecommendRoomView
    }

    /**
     * Because mShow is only ANDed, a hidden entry stays hidden here; if loading is in progress, a
     * shown entry is hidden.
     */
    fun refresh() {
        toggleAdapterInfo?.apply {
            // 仅在已展示且推荐房型列表不在加载中时保持展示
            mShow = mShow && detailWrapper?.isRecommendRoomListServiceLoading != true
        }
        groupAdapter?.notifyDataSetChanged()
        // Notifies the page-level list as well, since the toggle entry sits in that adapter and
        // not in groupAdapter.
        pageContext.businessHandler.groupAdapter?.notifyDataSetChanged()
    }

    /**
     * checkIn and checkOut are the other card's dates; they are used only as extra arguments to
     * openMultiNightRecommend in the click handler.
     */
    private fun addRoomItemView(position:Int, item: RecommendRoomItem,  checkIn: String, checkOut: String) {
        val isPriceTotal = detailWrapper?.isDisplayTotalRoomPrice ?: false
        val roomView = LayoutInflater.from(activity2).inflate(R.layout.hotel_detail_recommend_room_item, roomListContainer, false)
        // Two cards share the screen width minus 52dp, e.g. 1080px with 52dp = 156px at density 3
        // gives (1080 - 156) / 2 = 462px each.
        val width: Int = (DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(52f)) / 2
        val params: ViewGroup.LayoutParams? = roomView.layoutParams
        if(params is android.view.ViewGroup.LayoutParams) {
            params.width = width
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            roomView.layoutParams = params
        }
        // The first card gets an 8dp right margin as the gap between cards; inflating with
        // roomListContainer as parent is what yields LinearLayout.LayoutParams here.
        if(position == 0 && params is LinearLayout.LayoutParams) {
            params.setMargins(0, 0, DeviceUtil.getPixelFromDip(8f), 0)
            roomView.layoutParams = params
        }

        roomView.background = HotelDrawableUtils.build_solid_stroke_radius("#ffffff", 0.5f, "#E5E5E5", 4.0f)

        val roomTitle = roomView.findViewById<View>(R.id.hotel_detail_recommend_room_item_title) as TextView
        val durationView = roomView.findViewById<View>(R.id.hotel_detail_recommend_room_item_duration) as TextView
        val dateRange = roomView.findViewById<View>(R.id.hotel_detail_recommend_room_item_date_range) as TextView
        val unit1 = "M月d日"
        val checkInFormat = HotelDateUtil.formatTimeStr(item.checkInDate, unit1)
        val checkOutFormat = HotelDateUtil.formatTimeStr(item.checkOutDate, unit1)
        // dayCount feeds both the "•N晚" label and the price binders, which hide the change-num
        // view when it is 1 or less.
        val dayCount = HotelUtil.getDayCount(item.checkInDate, item.checkOutDate, false)
        roomTitle.text = item.roomName
        durationView.text = "•" + dayCount + "晚"
        val wrapper = detailWrapper
        val isOversea = wrapper != null && wrapper.isOverseaHotel
        // The AB test uses the oversea flag and the city id (0 when there is no wrapper) to pick
        // the cash-back layout or the regular price layout.
        if(HotelUtils.isInPriceContainsTaxAbTest(isOversea, detailWrapper?.hotelCityId?:0)) {
            bindCashBackView(roomView, item ,dayCount)
        } else {
            bindRoomPriceView(roomView ,isPriceTotal, item, dayCount)
        }

        // The date range is shown as "M月d日-M月d日", built from the item's own dates.
        dateRange.setText(String.format("%s-%s", checkInFormat, checkOutFormat))
        roomListContainer?.addView(roomView)
        // Each click also logs a compensate-click event for this item, whichever page is opened.
        roomView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(null != detailWrapper &&
                    detailWrapper.mIsJumpNewMultiNightDiscountPage) {
                    HotelDetailViewUtils.showMultiNightBooking(
                        fragment,
                        detailWrapper,
                        currentRoomList
                    )
                } else {
                    HotelDetailViewUtils.openMultiNightRecommend(
                            fragment, detailWrapper,
                            item.checkInDate,
                            item.checkOutDate,
                            checkIn,
                            checkOut,
                            HotelUtils.getCheckInAndOutStrings(item.checkInDate, item.checkOutDate))
                }
                HotelDetailViewUtils.logRoomCompensateClick(detailWrapper, item)
            }
        })
    }

    /**
     * Always shows the cash-back price; the tip shows notIncludeFeeDesc, or fixed text for the
     * force-login B variant, and is hidden when that description is empty.
     */
    private fun bindCashBackView(view: View, item: RecommendRoomItem, count: Int) {
        val priceNumView:TextView = view.findViewById<View>(R.id.hotel_detail_recommend_room_item_price_num) as TextView
        val tipView:TextView = view.findViewById<View>(R.id.hotel_detail_recommend_room_item_tip) as TextView
        val changeNumView:TextView = view.findViewById<View>(R.id.hotel_detail_recommend_room_item_change_num) as TextView
        changeNumView.visibility = if (count <= 1) View.GONE else View.VISIBLE
        changeNumView.setTextColor(Color.parseColor("#ff6600"))
        priceNumView.text = HotelUtils.hidePriceString(item.cashBackPrice?.priceValueForDisplay, "?")
        tipView.visibility = if (item.notIncludeFeeDesc.isEmpty()) View.GONE else View.VISIBLE
        tipView.setTextColor(Color.parseColor("#666666"))
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
        if (HotelUtils.isForceLoginVersionB()) {
            tipView.text = "需另付税/费"
        } else {
            tipView.text = item.notIncludeFeeDesc
        }
        tipView.gravity = Gravity.CENTER
    }

    /**
     * In total mode, shows the tax-inclusive total after discount and totalPriceDesc; otherwise
     * shows the cash-back price plus a tax note only when the tax fee value is above 0, so a null
     * or 0 tax fee hides the tip.
     */
    private fun bindRoomPriceView(view: View, isTotal:Boolean, item: RecommendRoomItem, count: Int) {
        val priceNumView:TextView = view.findViewById<View>(R.id.hotel_detail_recommend_room_item_price_num) as TextView
        val tipView:TextView = view.findViewById<View>(R.id.hotel_detail_recommend_room_item_tip) as TextView
        val changeNumView:TextView = view.findViewById<View>(R.id.hotel_detail_recommend_room_item_change_num) as TextView
        if (isTotal) {
            changeNumView.visibility = View.GONE
            priceNumView.text =
                    HotelUtils.hidePriceString(item.totalPriceAfterDiscountIncludeTax, "?")
            if(item.totalPriceDesc.isNullOrEmpty()) {
                tipView.visibility = View.GONE
            } else {
                tipView.text = item.totalPriceDesc
                tipView.visibility = View.VISIBLE
            }
        } else {
            changeNumView.visibility = if (count <= 1) View.GONE else View.VISIBLE
            priceNumView.text = HotelUtils.hidePriceString(item.cashBackPrice?.priceValueForDisplay, "?")
            if ((item.taxFeePrice?.priceValue ?: 0L) > 0) {
                if (HotelUtils.isForceLoginVersionB()) {
                    tipView.text = "需另付税/费"
                } else {
                    // Shows the fee's display value after "另付税/费¥".
                    tipView.text = String.format("另付税/费¥%s", item.taxFeePrice.priceValueForDisplay)
                }
                tipView.visibility = View.VISIBLE
            } else {
                tipView.visibility = View.GONE
            }
        }
    }

    /**
     * The more button opens the tip fragment; this must run after createView has set moreButton.
     */
    private fun bindMoreClick() {
        moreButton?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showTipFragment()
                }
            })
        }
    }

    /**
     * Does nothing without a fragment, an activity, or a fragment manager, or while the activity
     * is finishing.
     */
    private fun showTipFragment() {
        if (null == fragment) {
            return
        }
        val fragmentManager = fragment.fragmentManager
        if (null != fragment.activity && (null == fragment.activity || !(fragment.activity != null && fragment?.activity!!.isFinishing))) {
            val tipFragment = HotelRecommendRoomTipFragment()
            if (null != fragmentManager) {
                val transaction = fragmentManager.beginTransaction()
                if (transaction != null) {
                    // Added over android.R.id.content with a back-stack entry, so the back key
                    // removes it; commitAllowingStateLoss avoids an exception if the state has
                    // already been saved.
                    transaction.add(android.R.id.content, tipFragment, "hotel_recommend_room_tip")
                    transaction.addToBackStack("hotel_recommend_room_tip")
                    transaction.show(tipFragment)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Returns at once until the header is built or when the response is null; otherwise it stops
     * at the first item with a positive tax fee, or with a total-price description while total
     * prices are shown.
     */
    private fun updateTotalPriceDesc(response: RecommendRoomListResponse?) {
        if (null == dividerView || null == response) {
            return
        }
        val isPriceTotal: Boolean = detailWrapper?.isDisplayTotalRoomPrice?:false
        for (item in response.recommendRoomList) {
            if ((item.taxFeePrice?.priceValue ?: 0L) > 0) {
                break
            }
            if (!item.totalPriceDesc.isNullOrEmpty() && isPriceTotal) {
                break
            }
        }
    }

    private fun updateHeader(response: RecommendRoomListResponse?) {
    }
    /** Drops the shown recommended rooms (the page's recommend views are being reset), then refreshes the toggle. */
    fun reset() {
        // The view cards are removed at once, but the header text and price keep their last values
        // until createView runs again.
        currentRoomList = null
        roomListContainer?.removeAllViews()
        refresh()
    }
}
