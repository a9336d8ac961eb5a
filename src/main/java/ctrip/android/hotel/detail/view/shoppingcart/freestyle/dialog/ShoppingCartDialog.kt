/*
 * Shows the rooms in a free-style hotel shopping cart as a fragment dialog. Each room gets one
 * item view with its image, name, price lines, discount tags and quantity buttons. The whole list
 * is rebuilt from the current model on view creation and on every `refreshWithNewData` call. User
 * actions are not applied here: quantity changes and removals go to the host through
 * `ShoppingCartCallback`. The host then pushes new data back with `refreshWithNewData`. The host
 * is also told when this fragment resumes or is destroyed.
 */
package ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ctrip.android.hotel.R
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelPayTypeEnum
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.HotelBaseFragment
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.base.component.dialog.CtripDialogCallBackContainer
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.RoundParams
import ctrip.business.util.CheckDoubleClick
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

import kotlin.math.floor

/**
 * 国内酒店自由行 -- 购物车弹窗
 */
class ShoppingCartDialog : HotelBaseFragment() {

    // 数据Model
    private var mRequestModel: ShoppingCartInfo? = null

    // 窗口视图
    private var rootView: View? = null
    /**
     * Holds one inflated item per room. It is emptied and refilled on every `populateRoomList`
     * call, so item views never outlive a refresh.
     */
    private var roomListContainer: LinearLayout? = null

    // 弹窗接口
    interface ShoppingCartCallback {
        /**
         * 点击房间数量减少
         */
        fun decreaseRoomCount(roomInfo: HotelRoomInfoWrapper)

        /**
         * 点击房间数量增加
         */
        fun increaseRoomCount(roomInfo: HotelRoomInfoWrapper)

        /**
         * 点击移除房间
         */
        fun removeRoom(roomInfo: HotelRoomInfoWrapper?, flag: Int)

        /**
         * 获取房间最大数量
         */
        fun getMaxRoomQuantity(hotelRoomInfo: HotelRoomInfoWrapper): Int

        /**
         * 宿主已销毁
         */
        fun onHostDestroyed()

        /**
         * 宿主已恢复
         */
        fun onHostResumed()
    }

    /**
     * Set by the host after `newInstance`. While it is null, the quantity and remove actions do
     * nothing, and the maximum quantity reads as 0, which leaves every plus button disabled.
     */
    var dialogInterface: ShoppingCartCallback? = null

    // 创建实例
    companion object {
        // 税费 文字样式Span
        private val taxTextAppearanceSpanAVersion = TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_font_Arial_13_Red)
        /**
         * Companion-level spans built once from the application context and shared by every
         * instance. The same span object is attached to each tax text that uses this style.
         */
        private val taxTextAppearanceSpanIVersion = TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_font_Arial_13_Gray)

        /**
         * Puts the model straight into a field rather than into fragment arguments, so only the
         * instance returned here carries it.
         */
        fun newInstance(requestModel: ShoppingCartInfo): ShoppingCartDialog {
            val fragment = ShoppingCartDialog()
            fragment.mRequestModel = requestModel
            return fragment
        }
    }

    // 默认图片
    private val emptyImageRes = R.drawable.ih_default_hotel_picture
    /**
     * The empty, failed and loading states all point at the same default picture; `imageOptions`
     * reads all three.
     */
    private val failImageRes = R.drawable.ih_default_hotel_picture
    private val loadingImageRes = R.drawable.ih_default_hotel_picture

    // Tag
    private val roomDeleteDialogTag = "deleteRoomDialogTag"

    /**
     * Inflates the layout without a parent, finds the list container and wires the close button.
     * `onViewCreated` depends on `rootView` and `roomListContainer` being set here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // 布局填充
        rootView = View.inflate(activity, R.layout.ih_shopping_cart_free_style_dialog_layout, null)

        roomListContainer = rootView?.findViewById(R.id.ll_room_list)

        // 处理最顶部和状态栏之间的间距
        if (Build.VERSION.SDK_INT >= 23) {
            // Only on API 23 and above, the spacer's top margin is set to the status bar height.
            // If the activity is gone or finishing, 15dp is used instead. Below API 23 the
            // layout's own margin stays.
            val space = rootView?.findViewById<View>(R.id.shopping_cart_top_status_bar_space)
            val spaceLayoutParams = space?.layoutParams as ViewGroup.MarginLayoutParams?
            var paddingTop = DeviceUtil.getPixelFromDip(15f)
            if (activity != null && activity?.isFinishing == false) {
                paddingTop = HotelUtils.getStatusBarHeight(activity)
            }
            spaceLayoutParams?.topMargin = paddingTop
        }

        // 顶部关闭按钮
        rootView?.findViewById<View>(R.id.iv_btn_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismissSelf()
            }
        })

        return rootView
    }

    /**
     * Fills the list only once the views from `onCreateView` exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        populateRoomList()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not just the first, so the host may receive it several times.
        dialogInterface?.onHostResumed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the host drop its reference or state tied to this dialog once the fragment is gone.
        dialogInterface?.onHostDestroyed()
    }

    /**
     * 更新数据 并刷新界面
     */
    fun refreshWithNewData(requestModel: ShoppingCartInfo) {
        // Replaces the model and rebuilds all items. This is how the host reflects count changes
        // after a `ShoppingCartCallback` call.
        this.mRequestModel = requestModel
        populateRoomList()
    }

    /**
     * 更新底部间距
     */
    private fun updateFooterMargin() {
        // Nothing changes when there is no view, no model, a disabled model, or a total price of 0
        // or less.
        if (rootView == null)
            return
        if (mRequestModel == null || mRequestModel?.isEnabled == false)
            return

        val totalPrice = mRequestModel?.totalPrice ?: 0.0
        if (totalPrice <= 0) {
            return
        }

        val totalPriceFloor = floor(totalPrice)
        if (rootView?.layoutParams is FrameLayout.LayoutParams) {
            (rootView?.layoutParams as FrameLayout.LayoutParams).bottomMargin = DeviceUtil.getPixelFromDip(totalPriceFloor.toFloat())
        }
    }

    /**
     * 绘制 房间列表
     */
    private fun populateRoomList() {
        // The title is bound first, then old items are removed before new ones are added, so a
        // refresh never duplicates rows. Items are spaced by giving every item after the first an
        // 8dp top margin. For three rooms the margins are 0, 8dp and 8dp.
        bindTitle()
        roomListContainer?.removeAllViews()
        // 房间列表
        mRequestModel?.rooms?.forEachIndexed { index, roomInfo ->
            val itemView = View.inflate(activity, R.layout.ih_layout_view_shopping_cart_item, null)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (index > 0) {
                layoutParams.topMargin = DeviceUtil.getPixelFromDip(8f)
            }
            roomListContainer?.addView(itemView, layoutParams)
            this.bindItem(itemView, roomInfo)
        }
        // Runs after the list is rebuilt so the margin follows the model just applied.
        updateFooterMargin()
    }

    /***
     * Title
     */
    private fun bindTitle() {
        // A missing subtitle becomes an empty title rather than leaving the previous text.
        val titleView = rootView?.findViewById<View>(R.id.tv_cart_dialog_title)
        (titleView as? TextView)?.text = this.mRequestModel?.subtitle ?: ""
    }

    /***
     * 绑定数据
     */
    private fun bindItem(view: View?, data: HotelRoomInfoWrapper?) {
        // A null view or room skips the whole item, which then keeps its layout defaults.
        view ?: return
        data ?: return
        // 图片
        bindImage(view, data)
        // 房型名称
        bindRoomName(view, data)
        // 早 | 宽
        bindLiveInfo(view, data)
        // 价格变化
        bindPriceChangeTip(view, data)
        // 均正
        bindAveragePrice(view, data)
        // 本列表总价
        bindTotalPrice(view, data)
        // 需另含税
        bindTaxText(view, data)
        // 立减 满减
        bindRefundTags(view, data)
        // 加减数量按钮
        bindQuantityControls(view, data)
    }

    /**
     * 绑定 图片
     */
    private fun bindImage(view: View, data: HotelRoomInfoWrapper?) {
        val imageView = view.findViewById<ImageView>(R.id.iv_room_cover)
        imageView?.let {
            // A null image URL is passed as an empty string, so the loader shows the empty-URI
            // picture.
            CtripImageLoader.getInstance().displayImage(data?.imageUrl
                    ?: "", it, imageOptions)
        }
    }

    /**
     * 绑定 房型名称
     */
    private fun bindRoomName(view: View, data: HotelRoomInfoWrapper?) {
        view.findViewById<TextView>(R.id.room_name)?.text = data?.roomNameTextTile
    }

    /**
     * 绑定 宽早 支付说明
     */
    private fun bindLiveInfo(view: View, data: HotelRoomInfoWrapper?) {
        val liveInfoView = view.findViewById<TextView>(R.id.live_info)
        liveInfoView?.let {
            // Joins the room's live info and the pay-type label. For example, "A" and "B" become
            // "A | B". An empty live info leaves just the pay label.
            val liveInfo = data?.liveInfo
            val payText = payTypeText(data)
            val tips = StringBuilder("")
            appendSegment(tips, liveInfo)
            appendSegment(tips, payText)
            it.text = tips
        }
    }

    /**
     * 绑定 价格变化说明
     */
    private fun bindPriceChangeTip(view: View, data: HotelRoomInfoWrapper?) {
        // The tip is hidden first and shown only when the room yields a non-empty tip, so a null
        // or empty result leaves it hidden.
        val priceChangeTipView = view.findViewById<TextView>(R.id.price_change_info) ?: return

        HotelUtils.setViewVisiblity(priceChangeTipView, false)
        val priceChangeTip = data?.getPriceChangeTipForShoppingCartFreeStyleRoom()
        if (priceChangeTip.isNullOrEmpty()) {
            return
        } else {
            priceChangeTipView.text = priceChangeTip
            HotelUtils.setViewVisiblity(priceChangeTipView, true)
        }
    }

    /**
     * 绑定 计算均正
     */
    private fun bindAveragePrice(view: View, data: HotelRoomInfoWrapper?) {
        val averagePrice = view.findViewById<TextView>(R.id.price_average_day_discount)
        averagePrice?.let {
            // The average price line has three styled runs: a gray label, then the currency, then
            // the value in bold red. Each span covers exactly the text just appended, from the
            // length before the append to the length after it.
            val priceObject = HotelRoomPriceUtil.getSubRoomPrice(data, false)
            val currency = priceObject.currency
            val value = priceObject.value

            val averageExtenderText = "均  "

            val result = SpannableStringBuilder("")
            var start = result.length
            result.append(averageExtenderText)
            result.setSpan(TextAppearanceSpan(view.context, R.style.text_12_gray), start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            start = result.length
            result.append(currency)
            result.setSpan(TextAppearanceSpan(view.context, R.style.text_main_800), start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            start = result.length
            result.append(value)
            result.setSpan(TextAppearanceSpan(view.context, R.style.text_font_Arial_13_Red_Bold), start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            it.text = result
        }
    }

    /**
     * 绑定 总价
     */
    private fun bindTotalPrice(view: View, roomInfoWrapper: HotelRoomInfoWrapper?) {
        val priceTotal = view.findViewById<TextView>(R.id.price_total)
        priceTotal?.let {
            // The total line has the same three-run layout, using the total price from
            // `HotelRoomPriceUtil` and a larger bold red style for the value.
            val priceObject = HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(roomInfoWrapper)
            val currency = priceObject.currency
            val value = priceObject.value

            // The label prefixes the model's `count` before the night-total text.
            val totalExtenderText = "${mRequestModel?.count}晚共  "

            val result = SpannableStringBuilder("")
            var start = result.length
            result.append(totalExtenderText)
            result.setSpan(TextAppearanceSpan(view.context, R.style.text_12_gray), start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            start = result.length
            result.append(currency)
            result.setSpan(TextAppearanceSpan(view.context, R.style.text_main_800), start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            start = result.length
            result.append(value)
            result.setSpan(TextAppearanceSpan(view.context, R.style.text_font_Arial_15_Red_Bold), start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            it.text = result
        }
    }

    /**
     * 绑定 立减 满减
     */
    private fun bindRefundTags(view: View, roomInfoWrapper: HotelRoomInfoWrapper?) {
        val refundContainer = view.findViewById<ParagraphLayoutViewGroup>(R.id.refunds_and_tax_container)

        refundContainer?.let {
            // In forced-login version B, no discount tags are added at all.
            if (HotelUtils.isForceLoginVersionB()) {
                return
            }
            // The coupon tag is added before the full-minus tag. Each one appears only if its
            // model has a non-empty description, so a room can show zero, one or two tags.
            val couponRefundsModel = roomInfoWrapper?.getDiscountTotalValueRefundModel(true)
            val fullMinusRefundModel = roomInfoWrapper?.getRefundTotalValueRefundModel(true)
            addRefundTag(it, couponRefundsModel)
            addRefundTag(it, fullMinusRefundModel)
        }
    }

    /**
     * 绑定 加减数量按钮
     */
    private fun bindQuantityControls(view: View, roomInfoWrapper: HotelRoomInfoWrapper) {
        val reduceBg = view.findViewById<View>(R.id.cut_day)
        val plus = view.findViewById<View>(R.id.plus)
        val count = view.findViewById<TextView>(R.id.cart_dialog_item_day_count)

        // If any of the three views is missing, the whole control row is left unbound.
        if (reduceBg == null || plus == null || count == null) {
            return
        }

        count.text = roomInfoWrapper.shoppingCartRoomInfoModel.selectRoomQuantity.toString()

        val currentCount = roomInfoWrapper.shoppingCartRoomInfoModel.selectRoomQuantity

        // A null callback yields 0, and since any count is at least 0, the plus button then always
        // shows as disabled.
        val maxQuantity = this.dialogInterface?.getMaxRoomQuantity(roomInfoWrapper) ?: 0

        val minQuality = roomInfoWrapper.minQuality

        // At or below the room's minimum, minus does not decrease. It asks to remove the room
        // outright. For example, with a minimum of 2 and a current count of 2, tapping minus opens
        // the removal confirm.
        if (currentCount <= minQuality) {
            reduceBg.setBackgroundResource(R.drawable.ih_shopping_cart_free_style_cut_button)
            reduceBg.setOnClickListener {
                // Fast repeated taps are dropped so one press sends at most one action to the
                // host.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                showRemoveConfirm(roomInfoWrapper, minQuality)
            }
        } else {
            reduceBg.setBackgroundResource(R.drawable.ih_shopping_cart_free_style_cut_button)
            reduceBg.setOnClickListener {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                dialogInterface?.decreaseRoomCount(roomInfoWrapper)
            }
        }

        // At the maximum, for example a current count of 3 with a maximum of 3, plus gets the
        // disabled background and no click listener is attached in this call.
        if (currentCount >= maxQuantity) {
            plus.setBackgroundResource(R.drawable.ih_shopping_cart_free_style_add_button_disable)
        } else {
            plus.setBackgroundResource(R.drawable.ih_shopping_cart_free_style_add_button_enable)
            plus.setOnClickListener {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                dialogInterface?.increaseRoomCount(roomInfoWrapper)
            }
        }
    }

    /**
     * 绑定 需另含税
     */
    private fun bindTaxText(view: View, roomInfoWrapper: HotelRoomInfoWrapper) {
        val taxTextView = view.findViewById<TextView>(R.id.price_tax)
        taxTextView?.let {
            HotelUtils.setViewVisiblity(it, false)

            // Prefers the first extra-info tax model and falls back to the tax refund model only
            // when that is null.
            val taxRefundModel = roomInfoWrapper.getTaxRefundModel(true)
            var tax = roomInfoWrapper.getTaxExtraInfoTypeFirstModel(true)
            if (tax == null) {
                tax = taxRefundModel
            }

            // With no description the view stays hidden from the step above.
            if (StringUtil.emptyOrNull(tax?.description)) {
                return
            }
            var taxText = SpannableStringBuilder(tax?.description)
            // The model's `isVisible` flag picks the gray span; otherwise the red span is used.
            if (mRequestModel != null && mRequestModel!!.isVisible) {
                taxText.setSpan(taxTextAppearanceSpanIVersion, 0, taxText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                taxText.setSpan(taxTextAppearanceSpanAVersion, 0, taxText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // In forced-login version B, whatever was built above is replaced by a fixed text with
            // the gray span.
            if (HotelUtils.isForceLoginVersionB()) {
                taxText = SpannableStringBuilder("需另付税/费")
                taxText.setSpan(taxTextAppearanceSpanIVersion, 0, taxText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            it.text = taxText
            HotelUtils.setViewVisiblity(it, true)
        }

    }

    // 绘制 立减 满减 标签
    private fun addRefundTag(container: ParagraphLayoutViewGroup?, refundModel: HotelRoomCouponRefunds?) {
        // Tags without a description add no view.
        if (StringUtil.emptyOrNull(refundModel?.description)) {
            return
        }

        container?.let {
            val textView = TextView(it.getContext())
            // A 2dp padding on all sides keeps the text off the stroke of the rounded background.
            textView.setPadding(DeviceUtil.getPixelFromDip(2f), DeviceUtil.getPixelFromDip(2f), DeviceUtil.getPixelFromDip(2f), DeviceUtil.getPixelFromDip(2f))
            textView.setTextAppearance(it.getContext(), R.style.text_font_Arial_13_Red)
            textView.setText(refundModel?.description)
            textView.setBackground(createTagBackground())
            it.addView(textView)
        }

    }

    /**
     * 拼接字符串
     */
    private fun appendSegment(builder: StringBuilder, text: CharSequence?) {
        // Empty or null segments are skipped, and the separator is written only between two
        // non-empty segments. This way no leading or doubled separators appear.
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (builder.length > 0) {
            builder.append(" | ")
        }
        builder.append(text)
    }

    /**
     * 样式定义 橙色领券酒店
     */
    private fun createTagBackground(): Drawable {
        // Builds a white fill with a 1-unit stroke in the given color and a 2dp radius on all four
        // corners. A new drawable is created for every tag, so tags never share one background.
        val builder = DrawableFactory.ShapeDrawableBuilder()
        builder.setStrokeColor(Color.parseColor("#FF7700"))
        builder.setStrokeWidth(1)
        builder.setSolidColor(Color.parseColor("#ffffff"))

        val radius: Int = DeviceUtil.getPixelFromDip(2f)
        builder.setTopLeftRadius(radius)
        builder.setTopRightRadius(radius)
        builder.setBottomRightRadius(radius)
        builder.setBottomLeftRadius(radius)
        return builder.build()
    }

    private fun showRemoveConfirm(data: HotelRoomInfoWrapper?, minQuality: Int) {
        if (data == null) {
            return
        }

        // Confirming calls `removeRoom` with flag 0. Cancelling only closes the dialog. The
        // message embeds the room's minimum count through `%d`.
        val callback = CtripDialogCallBackContainer()
        callback.positiveClickCallBack = object : CtripDialogHandleEvent {
            override fun callBack() {
                dialogInterface?.removeRoom(data, 0)
            }
        }
        callback.negativeClickCallBack = CtripDialogHandleEvent { }
        val msg: String = java.lang.String.format("该房型将被移出购物车\n(此房型最少选%d间)", minQuality)
        // Shown under a fixed tag with the cancel label, the confirm label and the message. The
        // dialog is hosted by this fragment's activity.
        HotelUtils.showExcuteDialog(roomDeleteDialogTag,
                "再看看",
                "是，移出",
                msg,
                "", true, true, callback,
                activity
        )
    }

    // 默认显示方式
    private val imageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(emptyImageRes)
            .showImageOnFail(failImageRes)
            .showImageOnLoading(loadingImageRes)
            .setRoundParams(RoundParams(DeviceUtil.getPixelFromDip(2f), 0f, 0))
            .build()

    /**
     * Returns an empty label when there is no room info, which `appendSegment` then skips. A
     * prepay type gives the online-pay label. Any other type gives the pay-at-hotel label, with a
     * guarantee note when `isGuarantee()` is true.
     */
    private fun payTypeText(roomInfoWrapper: HotelRoomInfoWrapper?): String {
        if (roomInfoWrapper == null || roomInfoWrapper.roomInfo == null) {
            return ""
        }

        if (roomInfoWrapper.roomInfo.payType == HotelPayTypeEnum.PP.value) {
            return "在线付"
        } else {
            if (roomInfoWrapper.isGuarantee()) {
                return "到店付需担保"
            } else {
                return "到店付"
            }
        }
    }

    /**
     * Left empty, so nothing runs in this hook; list binding happens in `onViewCreated` instead.
     */
    override fun onViewCreateCompleted() {
    }

}
