/*
 * Builds the hotel detail page's header block that recommends alternative multi-night stays,
 * packaged as an AdapterInfo for a grouped list. buildRoomAdapterInfo must run first: it keeps the
 * recommended room list and registers a header whose creation calls createView. createView fills a
 * title and price strip from the wrapper's response and binds up to two room cards. Each card
 * picks one of two price layouts and routes clicks to either the multi-night booking page or a
 * per-stay recommendation, while the "more" view opens a tip fragment. The cached views and
 * adapters are shared state; refreshAdapters later clears the block's show flag while the
 * recommendation request is loading.
 */
package ctrip.android.hotel.detail.view.room2

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ctrip.android.hotel.R
import ctrip.android.hotel.contract.RecommendRoomListResponse
import ctrip.android.hotel.contract.model.RecommendRoomItem
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment
import ctrip.android.hotel.detail.view.fragment.HotelRecommendRoomTipFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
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
 * Every collaborator is nullable. The title, tips and price strip come from the wrapper's response
 * as it stands when the header view is created, while the cards come from the list captured in
 * buildRoomAdapterInfo.
 */
class RecommendRoomSection(
    private val detailWrapper: HotelDetailWrapper?,
    private val detailFragment: HotelDetailBaseFragment?,
    private val context: Context?,
    private val externalAdapter: GroupListAdapter?,
    private val businessModule: HotelDetailHeaderState?
) {
    /**
     * Passed as the initial show flag of recommendAdapterInfo; nothing here changes it from false.
     */
    private var showByDefault: Boolean = false

    /**
     * Outer group holding the header entry followed by the empty recommendAdapter entry; it is
     * rebuilt on each successful buildRoomAdapterInfo call.
     */
    private var roomGroupAdapter: GroupListAdapter? = null
    private var recommendAdapterInfo: AdapterInfo? = null
    /**
     * The entry returned to the caller, wrapping roomGroupAdapter; refreshAdapters narrows its
     * mShow flag.
     */
    private var roomListAdapterInfo: AdapterInfo? = null
    /**
     * Set in buildRoomAdapterInfo and read later by createView and by the click handlers, which
     * pass the whole list to the booking page.
     */
    private var currentRoomList: ArrayList<RecommendRoomItem>? = null
    private var roomContainer: LinearLayout? = null
    /**
     * This and the following view fields stay null until createView runs, so they are only
     * meaningful after the header has been created.
     */
    private var priceTextView: TextView? = null

    //多晚特惠对应的价格
    private var totalPriceView: TextView? = null
    private var dividerView: View? = null
    private var moreView: View? = null
    private var tagView: TextView? = null

    fun getDetailWrapper(): HotelDetailWrapper? = detailWrapper
    fun getDetailFragment(): HotelDetailBaseFragment? = detailFragment

    /**
     * Returns null unless the wrapper exists, reports valid version-C recommendation data, reports
     * a bookable starting room, and has a response with a non-null room list. Otherwise it returns
     * an outer entry that is shown by default and wraps a header entry plus an empty inner entry.
     */
    fun buildRoomAdapterInfo(): AdapterInfo? {
        if (getDetailWrapper() != null && getDetailWrapper()!!.isRoomRecommendDataValidVersionC()) {

            //如果房型出错
            if (detailWrapper?.isStartRoomBookable() != true) {
                return null
            }

            val hotelRecommendRoomListResponse = detailWrapper?.recommendRoomListResponse
            if (hotelRecommendRoomListResponse != null && hotelRecommendRoomListResponse.recommendRoomList != null) {
                currentRoomList = hotelRecommendRoomListResponse.recommendRoomList
                val recommendAdapter = GroupListAdapter()
                roomGroupAdapter = GroupListAdapter()
                // The header view is produced lazily by the list. Each onCreateHeaderView call
                // logs an exposure and builds a fresh view through createView, so the show log
                // follows view creation and not this build call.
                val headerAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(
                    context,
                    object :
                        AdapterInfo.HeaderCreator("recommendHeaderInfo") {
                        override fun handleHeader(adapterInfo: AdapterInfo?) {
                        }

                        public override fun onCreateHeaderView(): View {
                            HotelDetailViewUtils.logRoomCompensateShow(getDetailWrapper())
                            return createView()
                        }

                        public override fun onCreatePinnedHeaderView(): View? {
                            return null
                        }
                    }, false
                )
                // The header is added before the inner entry, so it sits at the top of the group.
                roomGroupAdapter!!.addAdapterInfo(headerAdapterInfo)

                recommendAdapter.notifyDataSetChanged()
                // The inner adapter never receives items here; the visible content comes entirely
                // from the header view.
                recommendAdapterInfo = AdapterInfo.Builder().buildAdapter(recommendAdapter)
                    .buildShowByDefault(showByDefault).buildHasHeader(false).build()
                roomGroupAdapter!!.addAdapterInfo(recommendAdapterInfo)
                roomGroupAdapter!!.notifyDataSetChanged()

                // The caller gets this wrapper rather than roomGroupAdapter itself, so visibility
                // can be toggled through one flag in refreshAdapters.
                roomListAdapterInfo = AdapterInfo.Builder().buildAdapter(roomGroupAdapter)
                    .buildShowByDefault(true)
                    .buildHasHeader(false).build()
                return roomListAdapterInfo
            }
        }
        return null
    }

    /**
     * Inflates and fills the header layout. It caches child views into fields, then clears and
     * refills roomContainer. This order matters because bindRoomItem adds to roomContainer and
     * bindMoreButton reads moreView.
     */
    private fun createView(): View {
        val view = View.inflate(context, R.layout.c_hotel_detail_recommend_three_room, null)
        // Without the new-page flag the header itself has no click action; only the cards and the
        // "more" view respond.
        if (getDetailWrapper() != null && getDetailWrapper()!!.mIsJumpNewMultiNightDiscountPage) {
            view.setOnClickListener {
                HotelDetailViewUtils.showMultiNightBooking(
                    getDetailFragment(), getDetailWrapper(),
                    currentRoomList
                )
            }
        }

        val riskTip = view.findViewById<View>(R.id.tv_recommend_risk_tip) as? TextView
        if (riskTip != null) {
            val hotelRecommendRoomListResponse = detailWrapper?.recommendRoomListResponse
            riskTip.text = hotelRecommendRoomListResponse?.riskTip
        }
        val icon = view.findViewById<View>(R.id.iv_icon) as? ImageView
        icon?.setImageResource(R.drawable.icon_common_progress_reload_tip)
        val tipTag = view.findViewById<View>(R.id.tv_recommend_tip) as? TextView
        tipTag?.background = DrawableFactory.getDrawableStyle29()
        if (tipTag != null) {
            val hotelRecommendRoomListResponse = detailWrapper?.recommendRoomListResponse
            tipTag.text = hotelRecommendRoomListResponse?.tipTag
        }
        val response = detailWrapper?.recommendRoomListResponse
        // A null or empty tipTag hides the tag, so its background is only visible when there is
        // text.
        if (StringUtil.emptyOrNull(response?.tipTag)) {
            tipTag?.visibility = View.GONE
        } else {
            tipTag?.visibility = View.VISIBLE
        }

        view.findViewById<View>(R.id.price_desc_container)?.visibility = View.GONE
        view.findViewById<View>(R.id.total_price_container)?.visibility = View.GONE
        view.findViewById<View>(R.id.recommed_bonus_point_info)?.visibility = View.GONE


        view.findViewById<View>(R.id.tv_separate)?.apply {
            this.setBackgroundColor(HotelColorCompat.parseColor("#F4F4F4"))
            layoutParams?.height = DeviceUtil.getPixelFromDip(2f)
            requestLayout()
        }

        priceTextView = view.findViewById<View>(R.id.total_price_title) as? TextView
        totalPriceView = view.findViewById<View>(R.id.total_price_price) as? TextView
        moreView = view.findViewById<View>(R.id.cv_more)
        tagView = view.findViewById<View>(R.id.tv_more) as? TextView

        // Unlike the safe casts around it, this cast requires the layout to contain
        // rl_three_item_container as a LinearLayout, or the call fails.
        roomContainer = view.findViewById<View>(R.id.rl_three_item_container) as LinearLayout

        // The margin copy keeps the title's existing width and height and only adds a 4dp bottom
        // gap above the price.
        val priceLayoutParams = LinearLayout.LayoutParams(priceTextView?.layoutParams).apply {
            setMargins(0, 0, 0, DeviceUtil.getPixelFromDip(4f))
        }
        priceTextView?.layoutParams = priceLayoutParams

        dividerView = view.findViewById<View>(R.id.divider_view)
        val dividerLayoutParams = LinearLayout.LayoutParams(dividerView?.layoutParams).apply {
            setMargins(0, DeviceUtil.getPixelFromDip(8f), 0, DeviceUtil.getPixelFromDip(8f))
        }
        dividerView?.layoutParams = dividerLayoutParams
        // The two corner radii are zero and the two middle ones are 2f, so only some corners of
        // the tag are rounded.
        tagView?.background =
            HotelDrawableUtils.build_solid_radius("#ff6600", 0f, 2f, 2f, 0f)
        tagView?.layoutParams?.let {
            if (it is RelativeLayout.LayoutParams) {
                it.setMargins(
                    DeviceUtil.getPixelFromDip(12f),
                    DeviceUtil.getPixelFromDip(15f),
                    0,
                    DeviceUtil.getPixelFromDip(8f)
                )
                tagView?.layoutParams = it
            }
        }

        var price = ""
        var rebatePrice = ""
        var superPrice = ""
        //推荐标题按¥拆分为标题和价格
        val isTotal = getDetailWrapper()?.isDisplayTotalRoomPrice ?: false
        val originPrice = response?.recommendTitle
        // The title is split at the yen sign into a label and an amount. For example, a title made
        // of a label, one ¥ and 1200 puts the label in priceTextView and masks 1200 into price
        // through hidePriceString with "?".
        if(originPrice?.isNotEmpty() == true && originPrice.contains("¥")){
            val priceInfo = originPrice.split("¥")
            // A title with more than one yen sign splits into three or more parts and is skipped,
            // leaving price empty and the title view unchanged.
            if(priceInfo.size == 2){
                if(priceInfo[0]?.isNotEmpty() == true){
                    priceTextView?.text = priceInfo[0]
                }
                if(priceInfo[1]?.isNotEmpty() == true){
                    price = HotelUtils.hidePriceString(priceInfo[1], "?")
                }
            }
        }

        //¥符号+价格
        rebatePrice = " " + "\u00A5"
        superPrice = price
        // The strip reads as a small 11-size " ¥" followed by the price at size 20, both in
        // #FF6600. When the title could not be split, only the sign appears.
        val bedPriceContainer: Spannable =
            HotelUtil.getSpannable(rebatePrice, 11, "#FF6600", false)
        val totalPriceContainer: Spannable =
            HotelUtil.getSpannable(superPrice, 20, "#FF6600", true)
        totalPriceView?.text = SpannableStringBuilder().append(bedPriceContainer)
            .append(totalPriceContainer)

        showRoomItems(response)

        // Clearing first keeps cards from piling up when the header view is created again.
        roomContainer?.removeAllViews()
        refreshPriceDesc(response)
        // Only indexes 0 and 1 bind cards, so any further items are ignored. An empty or null list
        // gives the range 0..-1 and binds nothing.
        for (idx in 0..(currentRoomList?.size ?: 0) - 1) {
            if (idx == 0) {
                // Each card receives the other card's dates as its companion stay. Card 0 uses
                // item 1's dates, or empty strings when there is only one item.
                bindRoomItem(
                    0,
                    currentRoomList?.get(0)!!,
                    currentRoomList?.getOrNull(1)?.checkInDate ?: "",
                    currentRoomList?.getOrNull(1)?.checkOutDate ?: ""
                )
            } else if (idx == 1) {
                // Card 1 always has an item 0, so its companion dates come straight from the first
                // entry.
                bindRoomItem(
                    1,
                    currentRoomList?.get(1)!!,
                    currentRoomList?.get(0)?.checkInDate ?: "",
                    currentRoomList?.get(0)?.checkOutDate ?: ""
                )
            }
        }

        bindMoreButton()
        return view
    }

    /**
     * Inflates one card against roomContainer without attaching it, sizes it, fills its name,
     * nights and dates, chooses a price layout, then adds it and wires its click.
     */
    private fun bindRoomItem(
        index: Int,
        recommedItem: RecommendRoomItem,
        checkinDateOther: String,
        checkOutDateOther: String
    ) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.c_hotel_detail_three_room_item, roomContainer, false)

        //设置margin
        val itemWidth = (DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(44f)) / 2
        // Each card gets half of the screen width minus 44dp. On a 1080px screen at density 3,
        // 44dp is 132px, so each card is (1080 - 132) / 2 = 474px wide.
        val layoutParam = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        //是否展示总价
        val isTotal = getDetailWrapper()?.isDisplayTotalRoomPrice ?: false

        // Only the first card gets the 8dp right margin, which forms the gap between the two
        // cards.
        if(index == 0){
            layoutParam.setMargins(0, 0, DeviceUtil.getPixelFromDip(8f), 0);
        }
        itemView.layoutParams = layoutParam
        itemView.background = HotelDrawableUtils.build_solid_stroke_radius(
            "#ffffff",
            0.5f, "#E5E5E5",
            4f
        )
        val roomName = itemView.findViewById<View>(R.id.tv_destination) as TextView
        val nightInfo = itemView.findViewById<View>(R.id.tv_check_in_out) as TextView
        val tvNight = itemView.findViewById<View>(R.id.tv_night) as TextView

        val checkin = HotelDateUtil.formatTimeStr(recommedItem.checkInDate, "M月d日")
        val checkout = HotelDateUtil.formatTimeStr(recommedItem.checkOutDate, "M月d日")
        // A stay from the 1st to the 4th gives day = 3. The card then shows "•3晚" and a date range
        // built from the two "M月d日" strings joined by a dash.
        val day: Int = HotelUtil.getDayCount(recommedItem.checkInDate, recommedItem.checkOutDate, false)

        roomName.text = recommedItem.roomName
        nightInfo.text = "•" + day + "晚"
        tvNight.text = String.format("%s-%s", checkin, checkout)

        //不含税费的AB实验
        val isOverseaHotel = getDetailWrapper()?.isOverseaHotel ?: false
        val hotelCityId = getDetailWrapper()?.hotelCityId ?: 0
        // Cards in the tax A/B test always use the not-including-fee layout and ignore the
        // total-price setting.
        if (HotelUtils.isInPriceContainsTaxAbTest(
                isOverseaHotel,
                hotelCityId
            )
        ) {
            bindNotIncludeFee(itemView, recommedItem, day)
        } else {
            bindRoomPrice(itemView, isTotal, recommedItem, day)
        }

        roomContainer?.addView(itemView)
        // The new-page flag is checked at click time, not bind time. Either way, the click is
        // logged after the navigation call.
        itemView.setOnClickListener {
            if (getDetailWrapper()?.mIsJumpNewMultiNightDiscountPage == true) {
                HotelDetailViewUtils.showMultiNightBooking(
                    getDetailFragment(), getDetailWrapper(),
                    currentRoomList
                )
            } else {
                HotelDetailViewUtils.openMultiNightRecommend(
                    getDetailFragment(),
                    getDetailWrapper(),
                    recommedItem.checkInDate,
                    recommedItem.checkOutDate,
                    checkinDateOther,
                    checkOutDateOther,
                    HotelUtils.getCheckInAndOutStrings(
                        recommedItem.checkInDate,
                        recommedItem.checkOutDate
                    )
                )
            }
            HotelDetailViewUtils.logRoomCompensateClick(getDetailWrapper(), recommedItem)
        }
    }

    /**
     * Fills the price area for the tax-test layout: the cash-back price, masked with "?", plus a
     * description taken from notIncludeFeeDesc or a fixed text.
     */
    private fun bindNotIncludeFee(
        itemView: View,
        recommedItem: RecommendRoomItem,
        day: Int
    ) {
        val priceTV = itemView.findViewById<View>(R.id.tv_price) as TextView
        val priceDesc = itemView.findViewById<View>(R.id.tv_price_desc) as TextView
        val tvOriginPrice = itemView.findViewById<View>(R.id.tv_origin_price) as TextView
        // The origin-price line appears only for stays longer than one night.
        if (day > 1) {
            tvOriginPrice.visibility = View.VISIBLE
        } else {
            tvOriginPrice.visibility = View.GONE
        }

        tvOriginPrice.setTextColor(Color.parseColor("#FF6600"))
        //房间价格
        priceTV.text =
            HotelUtils.hidePriceString(recommedItem.cashBackPrice?.priceValueForDisplay, "?")
        //多晚不含税费提示
        val priceDescStr = recommedItem.notIncludeFeeDesc
        // Visibility depends on notIncludeFeeDesc even when the fixed text is used below. For
        // example, under version B with an empty description, the fixed text is set but stays
        // hidden.
        if (priceDescStr.isEmpty()) {
            priceDesc.visibility = View.GONE;
        } else {
            priceDesc.visibility = View.VISIBLE;
        }
        priceDesc.setTextColor(Color.parseColor("#666666"))
        priceDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        //房间不含税费提示
        if (HotelUtils.isForceLoginVersionB()) {
            priceDesc.text = "需另付税/费"
        } else {
            priceDesc.text = recommedItem.notIncludeFeeDesc
        }
        priceDesc.gravity = Gravity.CENTER
    }

    /**
     * In total mode the card shows the discounted total including tax and optional totalPriceDesc,
     * regardless of the night count. Otherwise it shows the cash-back price and a tax note when
     * tax is due.
     */
    private fun bindRoomPrice(
        itemView: View,
        isTotal: Boolean,
        recommedItem: RecommendRoomItem,
        day: Int
    ) {
        val priceTV = itemView.findViewById<View>(R.id.tv_price) as TextView
        val priceDesc = itemView.findViewById<View>(R.id.tv_price_desc) as TextView
        val tvOriginPrice = itemView.findViewById<View>(R.id.tv_origin_price) as TextView
        if (isTotal) {
            tvOriginPrice.visibility = View.GONE
            priceTV.text = HotelUtils.hidePriceString(
                recommedItem.totalPriceAfterDiscountIncludeTax,
                "?"
            )
            val totalPriceDesc = recommedItem.totalPriceDesc
            if (!totalPriceDesc.isNullOrEmpty()) {
                priceDesc.text = recommedItem.totalPriceDesc
                priceDesc.visibility = View.VISIBLE
            } else {
                priceDesc.visibility = View.GONE
            }
        } else {
            if (day > 1) {
                tvOriginPrice.visibility = View.VISIBLE
            } else {
                tvOriginPrice.visibility = View.GONE
            }

            priceTV.text = HotelUtils.hidePriceString(recommedItem.cashBackPrice?.priceValueForDisplay, "?")

            val taxPrice = recommedItem.taxFeePrice
            // A tax value of zero or less hides the description. A positive value shows either the
            // fixed text or "另付税/费¥" followed by the display value.
            if (taxPrice.priceValue > 0) {
                if (HotelUtils.isForceLoginVersionB()) {
                    priceDesc.text = "需另付税/费"
                } else {
                    priceDesc.text = String.format("另付税/费¥%s", recommedItem.taxFeePrice?.priceValueForDisplay)
                }
                priceDesc.visibility = View.VISIBLE
            } else {
                priceDesc.visibility = View.GONE
            }
        }
    }

    /**
     * Must run after createView has cached moreView; before that there is nothing to wire.
     */
    private fun bindMoreButton() {
        if (moreView != null) {
            moreView?.setOnClickListener { showRoomTipFragment() }
        }
    }

    /**
     * Narrows the visibility of the block and notifies both the inner group and the page's adapter
     * so the list redraws.
     */
    fun refreshAdapters() {
        roomListAdapterInfo?.let {
            // The flag can only stay true or turn false here. Once a loading pass clears it, this
            // method never sets it back to true.
            it.mShow = it.mShow && !(getDetailWrapper()?.isRecommendRoomListServiceLoading
                ?: false)
        }
        roomGroupAdapter?.notifyDataSetChanged()

        externalAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the tip fragment on top of the activity content. It does nothing when the fragment,
     * its activity or its fragment manager is missing, or when the activity is finishing.
     */
    private fun showRoomTipFragment() {
        val fragment = getDetailFragment() ?: return
        val fm = fragment.fragmentManager
        if (fragment.activity != null && fragment.activity?.isFinishing != true) {
            val tipFragment = HotelRecommendRoomTipFragment()
            if (fm == null) {
                return
            }
            val transaction = fm.beginTransaction() ?: return
            // Adding the fragment to android.R.id.content places it over the whole activity layout
            // rather than inside the detail fragment's own views.
            transaction.add(android.R.id.content, tipFragment, "hotel_recommend_room_tip")
            // The back-stack entry lets the Back key remove the tip fragment again.
            transaction.addToBackStack("hotel_recommend_room_tip")
            transaction.show(tipFragment)
            // Unlike commit, commitAllowingStateLoss does not throw if the activity state has
            // already been saved; in that case the transaction may be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun refreshPriceDesc(response: RecommendRoomListResponse?) {
        if (dividerView != null) {
            if (response != null) {
                val isTotal = getDetailWrapper()?.isDisplayTotalRoomPrice ?: false

                for (recommendItem in response.recommendRoomList) {
                    if (recommendItem.taxFeePrice.priceValue > 0) {
                        return
                    }
                    if (!recommendItem.totalPriceDesc.isNullOrEmpty() && isTotal) {
                        break
                    }
                }
            }
        }
    }

    private fun showRoomItems(response: RecommendRoomListResponse?) {
    }

}
