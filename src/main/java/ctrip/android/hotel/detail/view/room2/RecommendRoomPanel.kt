/*
 * Builds the recommended-rooms panel for a room on the hotel detail page, using the recommend-room
 * response held by detailWrapper. createView inflates the panel and fills its header: the risk
 * tip, the tag, and the title split into a label and a price. It keeps references to child views
 * in fields, then adds up to two room cards through addRoomCard. Each card's price area is filled
 * by bindCashBackPrice or bindPriceInfo, chosen by a tax A/B check. Clicks on the panel, a card or
 * the "more" view open booking or recommend pages, or push HotelRecommendRoomTipFragment. The view
 * fields are set only in createView, so the other methods rely on it having run first.
 */
package ctrip.android.hotel.detail.view.room2

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import ctrip.android.hotel.R
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.RecommendRoomListResponse
import ctrip.android.hotel.contract.model.RecommendRoomItem
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState
import ctrip.android.hotel.detail.view.fragment.HotelRecommendRoomTipFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * mContext, fragment and detailWrapper may be null. Without detailWrapper or its response,
 * createView returns null and nothing is built.
 */
class RecommendRoomPanel(
  private val mContext : Context?,
  val fragment: Fragment?,
  val detailWrapper: HotelDetailWrapper?,
  private val moduleHelper: HotelDetailHeaderState?,
  private val roomItemView: View,
  private val roomInfoWrapper: HotelRoomInfoWrapper,
  private val mRoomIndex: Int) {

  // 用于存储二次推房数据
  private var roomList: ArrayList<RecommendRoomItem>? = null
  // 视图组件引用
  private var container: LinearLayout? = null
  /**
   * These child views are looked up in createView with nullable casts, so each stays null until
   * createView runs, or if the layout lacks that id.
   */
  private var priceView: TextView? = null
  private var totalPriceView: TextView? = null
  private var separatorView: View? = null
  private var moreView: View? = null
  private var hintView: View? = null

  private var hideView: View? = null

  private var tagView: TextView? = null

  /**
   * Returns the inflated root view, or null when the response or its room list is missing. Inside
   * this method the local `container` is the root, not the field of the same name.
   */
  fun createView(): View? {
    // 获取二次推房数据并存储到成员变量
    val recommendRoomListResponse = detailWrapper?.recommendRoomListResponse ?: return null
    // A null recommendRoomList ends the method here, before any layout is inflated.
    this.roomList = recommendRoomListResponse.recommendRoomList ?: return null
    val container =  View.inflate(mContext, R.layout.recommend_room_panel, null)

    // The whole panel gets a click handler only when the new multi-night page flag is true.
    // Otherwise only the cards and the more view respond to taps.
    if (detailWrapper?.mIsJumpNewMultiNightDiscountPage == true) {
      container?.setOnClickListener {
        HotelDetailViewUtils.showMultiNightBooking(fragment, detailWrapper, roomList)
      }
    }

    // 风险提示文本
    (container.findViewById<View>(R.id.risk_tip_tv) as? TextView)?.let { view ->
      val riskTip = detailWrapper?.recommendRoomListResponse?.riskTip
      view.text = riskTip
    }

    (container.findViewById<View>(R.id.question_icon) as? ImageView)?.let { view ->
      view.setImageResource(R.drawable.v2_nav_shopping_detail_room_question_mark_black)
    }

    // 标签文本和背景
    (container.findViewById<View>(R.id.recommend_room_tag_tv) as? TextView)?.let { view ->
      val tipTag = detailWrapper?.recommendRoomListResponse?.tipTag
      view.background = DrawableFactory.getDrawableStyle29()
      view.text = tipTag

      view.text = tipTag

      // The tag is hidden for both a null and an empty tipTag.
      if (StringUtil.emptyOrNull(tipTag)) {
        view.visibility = View.GONE
      } else {
        view.visibility = View.VISIBLE
      }
    }

    container.background = HotelDrawableUtils.build_solid_radius("#ffffff", 4.0f, 4.0f, 4.0f, 4.0f)
    // 初始化视图组件
    priceView = container.findViewById<View>(R.id.recommend_price) as? TextView
    totalPriceView = container.findViewById<View>(R.id.recommend_total_price) as? TextView
    moreView = container.findViewById(R.id.recommend_more)
    tagView = container.findViewById<View>(R.id.recommend_room_corner_tv) as? TextView

    container.findViewById<View>(R.id.view_divide_end)?.background = HotelDrawableUtils.build_solid_radius("#ffffff", 4.0f, 4.0f, 4.0f, 4.0f)

    val isTileStyle = detailWrapper?.multiNightTileStyleIsOpen ?: false
    tagView?.background = if (isTileStyle) HotelDrawableUtils.build_solid_radius("#ff6600", 0.0f, 2.0f, 2.0f, 0.0f)
    else HotelDrawableUtils.build_solid_radius("#ff6600", 0.0f, 2.0f, 2.0f, 0.0f)

    // 布局参数为 RelativeLayout.LayoutParams 时设置上边距
    val layoutParams = tagView?.layoutParams
    // Only RelativeLayout params get the 15dp top margin. Any other parent type keeps its existing
    // margins.
    if (layoutParams is RelativeLayout.LayoutParams) {
      layoutParams.setMargins(0, DeviceUtil.getPixelFromDip(15f), 0, 0)
      tagView?.layoutParams = layoutParams
    }

    hintView = container.findViewById(R.id.bubble_view)
    hintView?.visibility = View.GONE

    hideView = container.findViewById(R.id.close_view)
    hideView?.visibility = View.GONE

    hintView?.visibility = View.VISIBLE

    // Points the field at the inner room_container, which addRoomCard uses as the parent for
    // cards. The non-null cast requires the layout to contain a LinearLayout with this id.
    this.container = container.findViewById<View>(R.id.room_container) as LinearLayout

    separatorView = container.findViewById<View?>(R.id.recommend_horizontal_bg)

    // Rebuilds the separator's params as LinearLayout params so it can have 8dp vertical margins.
    val params = LinearLayout.LayoutParams(separatorView?.getLayoutParams())
    params.setMargins(0, DeviceUtil.getPixelFromDip(8f), 0, DeviceUtil.getPixelFromDip(8f))
    separatorView?.setLayoutParams(params)

    val currentResponse = detailWrapper?.recommendRoomListResponse

    val isDisplayTotalPrice = detailWrapper?.isDisplayTotalRoomPrice ?: false
    val recommendTitle = currentResponse?.recommendTitle
    var price = ""
    // Example: a title "Stay 2 nights ¥300" splits into ["Stay 2 nights ", "300"]. The label goes
    // to priceView and "300" is passed through hidePriceString. A title with no ¥, or with more
    // than one, leaves priceView unchanged and price empty.
    if (!recommendTitle.isNullOrEmpty()) {
      if (recommendTitle.contains("¥")) {
        val split = recommendTitle.split("¥")
        if (split.size == 2) {
          if (split[0].isNotEmpty()) {
            priceView?.text = split[0]
          }

          if (split[1].isNotEmpty()) {
            // 过滤价格
            price = HotelUtils.hidePriceString(split[1], "?")
          }
        }
      }
    }

    // The total price text is the currency span followed by the price span. When price stayed
    // empty, only the " ¥" prefix is shown.
    val spannable = HotelUtil.getSpannable(" ¥", 11, "#FF6600", false)
    val priceSpannable = HotelUtil.getSpannable(price, 20, "#FF6600", true)
    totalPriceView?.text = SpannableStringBuilder().append(spannable).append(priceSpannable)

    refreshHeader(currentResponse)

    this.container?.removeAllViews()

    updateTotalPriceVisibility(currentResponse)
    // 动态计算 tips 展示条数
    val count = roomList?.size ?: 0
    // Only indices 0 and 1 produce cards; any later items are ignored. Each card receives the
    // other card's dates as iPre/iNex. Card 0 gets item 1's dates, or empty strings when there is
    // no second item, and card 1 gets item 0's dates.
    for (index in 0..count - 1) {
      // 根据 index 传递另一房间的入住、离店日期
      if (index == 0) {
        val item = roomList?.get(0)!!
        val nextItem = roomList?.getOrNull(1)
        val iPre = (
                nextItem?.checkInDate
                    ?: ""
                )
        val iNex = (
                nextItem?.checkOutDate
                    ?: ""
                )
        addRoomCard(0, item, iPre, iNex)
      } else if (index == 1) {
        val item = roomList?.get(1)!!
        val preItem = roomList?.get(0)
        val iPre = (
                preItem?.checkInDate
                    ?: ""
                )
        val iNex = (
                preItem?.checkOutDate
                    ?: ""
                )
        addRoomCard(1, item, iPre, iNex)
      }
    }

    // 查看更多按钮点击事件
    setFooterClickListener()

    // The show event is logged once for each panel that createView builds.
    HotelDetailViewUtils.logRoomCompensateShow(detailWrapper)

    return container
  }

  // 添加每个 tips 的方法
  private fun addRoomCard(
    index: Int,
    item: RecommendRoomItem,
    iPre: String,
    iNex: String,
  ) {
    val isTotalPriceDisplay = detailWrapper?.isDisplayTotalRoomPrice ?: false
    // Inflated with container as parent only to resolve layout attributes. attachToRoot is false,
    // and the view is added explicitly further down.
    val tipView = LayoutInflater.from(mContext).inflate(R.layout.recommend_room_panel_tips_view, container, false)
    val spaceSize = DeviceUtil.getPixelFromDip(47f)
    // Two cards share the screen width minus 47dp. Example: on a 1080px screen where 47dp converts
    // to 141px, each card is (1080 - 141) / 2 = 469px wide.
    val width = (DeviceUtil.getScreenWidth() - spaceSize) / 2
    val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)

    // Only the first card gets a right margin, which forms the 8dp gap between the two cards.
    if (index == 0) {
      params.setMargins(0, 0, DeviceUtil.getPixelFromDip(8f), 0)
    }

    tipView.layoutParams = params
    tipView.background = HotelDrawableUtils.build_solid_stroke_radius("#ffffff", 0.5f, "#E5E5E5", 4.0f)

    val roomNameTv: TextView = tipView.findViewById(R.id.recommend_room_name)
    val infoTv: TextView = tipView.findViewById(R.id.recommend_info)
    val timeTv: TextView = tipView.findViewById(R.id.recommend_time_stay)
    val checkInTime = HotelDateUtil.formatTimeStr(item.checkInDate, "M月d日")
    val checkOutTime = HotelDateUtil.formatTimeStr(item.checkOutDate, "M月d日")
    val nightsJulian = HotelUtil.getDayCount(item.checkInDate, item.checkOutDate, false)

    // 设置静态文本
    roomNameTv.text = item.roomName
    // The night count from getDayCount is shown as a bullet, the number, then 晚.
    infoTv.text = "•" + "$nightsJulian" + "晚"
    timeTv.text = String.format("%s-%s", checkInTime, checkOutTime)

    // 显示价格信息
    val isOversea = detailWrapper?.isOverseaHotel ?: false
    // The tax A/B check decides which binder fills the card's three price views. Both binders use
    // the same view ids, just with different sources.
    if (HotelUtils.isInPriceContainsTaxAbTest(isOversea, detailWrapper?.hotelCityId ?: 0)) {
      bindCashBackPrice(tipView, item, nightsJulian)
    } else {
      bindPriceInfo(tipView, isTotalPriceDisplay, item, nightsJulian)
    }

    container?.addView(tipView)

    // A tap either opens multi-night booking with the whole room list, or opens the recommend page
    // with this card's dates plus the other card's dates. The click is logged in both cases.
    tipView.setOnClickListener {
      if ( detailWrapper?.mIsJumpNewMultiNightDiscountPage == true) {
        HotelDetailViewUtils.showMultiNightBooking(fragment, detailWrapper, roomList)
      } else  {
        HotelDetailViewUtils.openMultiNightRecommend(
          fragment,
          detailWrapper,
          item.checkInDate,
          item.checkOutDate,
          iPre,
          iNex,
          HotelUtils.getCheckInAndOutStrings(item.checkInDate, item.checkOutDate))
      }
      HotelDetailViewUtils.logRoomCompensateClick(detailWrapper, item)
    }
  }

  //设置返现价
  private fun bindCashBackPrice(tipView: View, item: RecommendRoomItem?, nightsJulian: Int){
    val cashbackTv: TextView = tipView.findViewById(R.id.recommend_room_price_tv)
    val totalPriceDescTv: TextView = tipView.findViewById(R.id.recommend_room_total_price_tv)
    val priceTv: TextView = tipView.findViewById(R.id.recommend_price_tv)

    priceTv.visibility = if (nightsJulian > 1) View.VISIBLE else View.GONE
    priceTv.setTextColor(Color.parseColor("#ff6600"))

    cashbackTv.text = item?.cashBackPrice?.priceValueForDisplay

    if (item?.notIncludeFeeDesc.isNullOrEmpty()) {
      totalPriceDescTv.visibility = View.GONE
    } else {
      totalPriceDescTv.visibility = View.VISIBLE
    }
    totalPriceDescTv.setTextColor(Color.parseColor("#666666"))
    totalPriceDescTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
    totalPriceDescTv.text = HotelUtils.hidePriceString(item?.notIncludeFeeDesc, "?")
    totalPriceDescTv.gravity = Gravity.CENTER

  }


  // 显示价格信息
  private fun bindPriceInfo(item: View, isTotalPriceDisplay: Boolean, prop: RecommendRoomItem?, nightsJulian: Int) {
    val priceTv: TextView = item.findViewById(R.id.recommend_room_price_tv)
    val totalPriceDescTv: TextView = item.findViewById(R.id.recommend_room_total_price_tv)
    val priceTv2: TextView = item.findViewById(R.id.recommend_price_tv)

    if (isTotalPriceDisplay) {
      priceTv2.visibility = View.GONE
      priceTv.text = HotelUtils.hidePriceString(prop?.totalPriceAfterDiscountIncludeTax, "?")
      if (prop?.totalPriceDesc.isNullOrEmpty()) totalPriceDescTv.visibility = View.GONE
      else {
        totalPriceDescTv.text = prop?.totalPriceDesc
        totalPriceDescTv.visibility = View.VISIBLE
      }
    } else {
      priceTv2.visibility = if (nightsJulian > 1) View.VISIBLE else View.GONE
      priceTv.text = HotelUtils.hidePriceString(prop?.cashBackPrice?.priceValueForDisplay, "?")

      // forceLoginVersionB is true whenever the tax fee is above zero, regardless of the A/B
      // result. Example: a null fee or 0 hides the note. A fee of 50 shows either the fixed text
      // or the formatted amount, depending on HotelUtils.isForceLoginVersionB.
      val taxFeePrice = prop?.taxFeePrice?.priceValue ?: 0L
      val forceLoginVersionB = taxFeePrice > 0L
      if (forceLoginVersionB) {
        totalPriceDescTv.text = if (HotelUtils.isForceLoginVersionB()) {
          "需另付税/费"
        } else {
          String.format("另付税/费¥%s", prop?.taxFeePrice?.priceValueForDisplay)
        }
        totalPriceDescTv.visibility = View.VISIBLE
      } else {
        totalPriceDescTv.visibility = View.GONE
      }
    }
  }

  // 查看更多按钮点击事件
  private fun setFooterClickListener() {
    // Does nothing if createView has not set moreView or the layout lacks recommend_more.
    moreView?.setOnClickListener { showRecommendTipFragment() }
  }

  // 显示查看更多fragment
  private fun showRecommendTipFragment() {
    if (mContext == null) return
    val manager = fragment?.fragmentManager
    fragment?.activity?.let { activity ->
      if (activity.isFinishing) return
      val transaction = manager?.beginTransaction()
      val fragment = HotelRecommendRoomTipFragment()
      // Overlays the tip fragment on android.R.id.content under a fixed tag. Because it is added
      // to the back stack, pressing back removes it.
      transaction?.add(android.R.id.content, fragment, "hotel_recommend_room_tip")
      transaction?.addToBackStack("hotel_recommend_room_tip")

      transaction?.show(fragment)
      // commitAllowingStateLoss lets the commit proceed even after the activity has saved its
      // state.
      transaction?.commitAllowingStateLoss()
    }

  }

  private fun updateTotalPriceVisibility(prop: RecommendRoomListResponse?) {
    // Returns immediately when separatorView or the response is null.
    if (separatorView == null || prop == null) return

    // 检查是否需要显示总价
    val isDisplayTotalPrice = detailWrapper?.isDisplayTotalRoomPrice ?: false

    for (room in prop.recommendRoomList) {
      if (room.taxFeePrice.priceValue > 0) {
        return
      }
      if (!room.totalPriceDesc.isNullOrEmpty() && isDisplayTotalPrice) {
        break
      }
    }
  }

  private fun refreshHeader(recommendRoomListResponse: RecommendRoomListResponse?) {
  }
}
