/*
 * Builds the content of a fee explanation dialog from a FeeDialogInfo. onCreateView inflates the
 * layout and wires two close controls. onViewCreated then gives the container a white background
 * with rounded top corners and a fixed 400dp height. It fills the title and subtitle, adds one
 * block per discount item, a styled price line and the action button, and finally caps the scroll
 * area's height. Each text row is built with a SpannableStringBuilder, where each
 * TextAppearanceSpan range comes from the builder's length before and after an append. Every bind
 * method reads requestModel, set by create, and rootView, set in onCreateView, so binding must
 * happen after the view is inflated.
 */
package ctrip.android.hotel.detail.view.shoppingcart.recommendroom.feedialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import ctrip.android.hotel.R
import ctrip.android.hotel.common.pricedescriptiondialog.DiscountModel
import ctrip.android.hotel.common.pricedescriptiondialog.DiscountModelType
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.HotelBaseFragment
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * A fragment whose whole view is the dialog. Both close controls and nothing else dismiss it,
 * through dismissSelf.
 */
class FeeDialog : HotelBaseFragment() {

    /**
     * 费用说明弹窗的数据模型
     */
    private var requestModel: FeeDialogInfo? = null

    /**
     * Set once in onCreateView. Every bind and add method looks its views up through it, and those
     * lookups yield null before inflation.
     */
    private var rootView: View? = null

    companion object {

        /**
         * requestModel is only assigned here. A FeeDialog made any other way binds against null,
         * and bindRoomList then adds no rooms.
         */
        fun create(requestModel: FeeDialogInfo): FeeDialog {
            val dialog = FeeDialog()
            dialog.requestModel = requestModel
            return dialog
        }

    }

    override fun onViewCreateCompleted() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the fragment's container supplies the layout params for the
        // root when it attaches it.
        rootView = View.inflate(activity, R.layout.hotel_fee_dialog_view, null)
        // 关闭弹窗
        val closeIconView = rootView?.findViewById<View>(R.id.dialog_feedetail_close_img)
        // Both the close icon and the close text dismiss the dialog the same way.
        closeIconView?.setOnClickListener {
            dismissSelf()
        }
        val closeView = rootView?.findViewById<View>(R.id.dialog_close_tv)
        closeView?.setOnClickListener {
            dismissSelf()
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same view, dialog_bg_rl, gets the background, the fixed height and, later, the
        // measurement in adjustLayout.
        val rankLayout = rootView?.findViewById<View>(R.id.dialog_bg_rl) as? View
        rankLayout?.setBackgroundDrawable(createBackground())

        val screenSize = HotelUtils.getScreenSize(rootView?.context)
        // The height is forced to 400dp whenever a positive screen height is reported. The screen
        // height only gates this step and does not feed the value.
        if (rankLayout?.layoutParams != null && screenSize.screenHeight > 0) {
            rankLayout.layoutParams.height = DeviceUtil.getPixelFromDip(400f)
        }

        // All content is bound before adjustLayout, because adjustLayout measures the filled views
        // to decide whether the list must be limited.
        bindTitle()
        bindSubtitle()
        bindRoomList()
        bindTags()
        bindActionButton()
        adjustLayout(rankLayout)
    }

    /**
     * 调整内容高度，如果超过最大高度，让内容可以滚动
     */
    private fun adjustLayout(rankLayout: View?) {
        // 计算出浮层的高度
        val screenSize = HotelUtils.getScreenSize(rankLayout?.context)
        if (screenSize != null) {
            // Measures the container at exactly the screen width and exactly 400dp, the same
            // height set in onViewCreated. The measured sizes read below then reflect the final
            // content before any layout pass.
            measureView(rankLayout, View.MeasureSpec.makeMeasureSpec(screenSize.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(400f), View.MeasureSpec.EXACTLY))

            val contentLayout = rankLayout?.findViewById<View>(R.id.titleLayout) as? View ?: return

            // 获取ScrollView
            val scrollView = rankLayout?.findViewById<View>(R.id.dialog_rl) as? View ?: return
            val scrollViewParent = scrollView.layoutParams ?: return
            // The height available to content is taken from titleLayout as it was measured inside
            // the 400dp container.
            val currentHeight = contentLayout.measuredHeight

            // 计算底部按钮的高度
            val bottomView = rankLayout?.findViewById<View>(R.id.bottom_ll) as? View ?: return
            val mlp = bottomView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            // The bottom block is measured at the screen width less 2 × 16dp, with at most 400dp
            // of height, so its own measured height is known here.
            measureView(bottomView, View.MeasureSpec.makeMeasureSpec(screenSize.screenWidth - 2 * DeviceUtil.getPixelFromDip(16f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(400f), View.MeasureSpec.AT_MOST))

            // The scroll area may use whatever the bottom block and its top margin leave. Example:
            // titleLayout 1000 px, bottom block 150 px, margin 30 px gives 820. A scroll view
            // measured at 900 is set to 820, while one at 700 keeps its height. Any early return
            // above leaves all heights untouched.
            val maxScrollViewHeight = currentHeight - (bottomView.measuredHeight + mlp.topMargin)
            if (scrollView.measuredHeight > maxScrollViewHeight) {
                scrollViewParent.height = maxScrollViewHeight
            }
        }
    }

    private fun bindTitle() {
        // 标题
        val titleView = rootView?.findViewById<View>(R.id.dialog_title_tv) as? TextView
        titleView?.apply {
            // With no model the title text is null, which the TextView shows as empty.
            text = requestModel?.getTitle()
        }
    }

    private fun bindSubtitle() {
        // 副标题
        val subtitleTV = rootView?.findViewById<View>(R.id.dialog_subtitle_tv) as? TextView
        subtitleTV?.apply {
            // A missing description falls back to an empty string, so the subtitle view stays but
            // shows no text.
            text = requestModel?.getDescription() ?: ""
        }
    }

    private fun bindRoomList() {
        // 添加房型和优惠数据
        requestModel?.getDiscountItems()?.forEach {
            addRoomView(it)
        }
    }

    /**
     * Each block is a vertical column holding, in order: the room row, the extra row, an optional
     * price row, discount rows, refund rows, an optional notice and a dash line.
     */
    private fun addRoomView(roomModel: FeeDialogInfo.DiscountInfo) {
        // Looked up again for every item. If content_fl is missing or is not a LinearLayout, the
        // block is built but never attached.
        val container = rootView?.findViewById<View>(R.id.content_fl) as? LinearLayout
        val layout = LinearLayout(rootView?.context)
        layout.orientation = LinearLayout.VERTICAL

        // 房型名称 房间配备信息
        addRoomInfo(layout, roomModel)
        // 房型名称 房间配备信息
        addExtraRoomInfo(layout, roomModel)

        // 价格描述
        addPriceDiscount(layout, roomModel)
        // 优惠描述
        addDiscounts(layout, roomModel)
        // 优惠描述
        addExtraDiscounts(layout, roomModel)
        // 提示信息
        addNotice(layout, roomModel)

        // 添加一个分割线
        addDashLine(layout)

        val rowParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        rowParams.topMargin = DeviceUtil.getPixelFromDip(10f)
        container?.addView(layout, rowParams)
    }

    private fun addRoomInfo(layout: LinearLayout, roomModel: FeeDialogInfo.DiscountInfo) {
        // Reuses the same two-TextView item layout that the extra rows and discount rows use.
        val roomLayoutView = View.inflate(rootView?.context, R.layout.hotel_feedialog_discount_item_layout, null)
        val roomTitleTV = roomLayoutView.findViewById<View>(R.id.titleTV) as? TextView
        val roomSubTitleTV = roomLayoutView.findViewById<View>(R.id.subTitleTV) as? TextView

        val title = roomModel.getTitle() ?: ""
        val priceText = roomModel.getPriceText() ?: ""
        val unitText = roomModel.getUnit() ?: ""
        val noteText = roomModel.getNote() ?: ""

        // 标题样式
        val roomTitleBuilder = SpannableStringBuilder(title)
        roomTitleBuilder.setSpan(TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_17_22_333333_m), 0, roomTitleBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        roomTitleTV?.apply {
            text = roomTitleBuilder
        }

        // 价格
        val priceBuilder = SpannableStringBuilder("")
        // start marks where the unit span begins. It stays 0 when there is no price text, so the
        // unit is then styled from the first character.
        var start = 0
        if (!StringUtil.emptyOrNull(priceText)) {
            val priceStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_12_16_ff455e_num)
            priceBuilder.append(priceText)
            priceBuilder.append(" ")
            priceBuilder.setSpan(priceStyle, 0, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Example: price "¥300" plus a space is 5 characters, so the price span covers 0..5
            // and start becomes 5. A unit "/night" then takes 5..11, and the note is styled from
            // 11.
            start = priceBuilder.length
        }

        val unitStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_10_12_fa7722_m)
        priceBuilder.append(unitText)
        priceBuilder.setSpan(unitStyle, start, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val end = priceBuilder.length
        val noteStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_10_12_999999_m)
        priceBuilder.append(noteText)
        priceBuilder.setSpan(noteStyle, end, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val end2 = priceBuilder.length

        // The footer is added only when non-empty, and always on its own line below price, unit
        // and note.
        if (!StringUtil.emptyOrNull(roomModel.getFooter())) {
            // 换行显示
            priceBuilder.append("\n")
            val footerStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_11_16_fa7722_m)
            priceBuilder.append(roomModel.getFooter())
            // end2 is taken before the newline, so the footer span also covers the line break.
            priceBuilder.setSpan(footerStyle, end2, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        roomSubTitleTV?.apply {
            text = priceBuilder
        }

        // Added with default params, so unlike the rows that follow it gets no top margin.
        layout.addView(roomLayoutView)
    }

    /**
     * Same row structure as addRoomInfo, filled from other fields: rightText as the title; remark,
     * badge and extra on the first line; ruleText on a second line. This row gets a 10dp top
     * margin.
     */
    private fun addExtraRoomInfo(layout: LinearLayout, roomModel: FeeDialogInfo.DiscountInfo) {
        val roomLayoutView = View.inflate(rootView?.context, R.layout.hotel_feedialog_discount_item_layout, null)
        val roomTitleTV = roomLayoutView.findViewById<View>(R.id.titleTV) as? TextView
        val roomSubTitleTV = roomLayoutView.findViewById<View>(R.id.subTitleTV) as? TextView

        val title = roomModel.getRightText() ?: ""
        val priceText = roomModel.getBadge() ?: ""
        val unitText = roomModel.getExtra() ?: ""
        val noteText = roomModel.getRuleText() ?: ""

        // 标题样式
        val roomTitleBuilder = SpannableStringBuilder(title)
        roomTitleBuilder.setSpan(TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_17_22_333333_m), 0, roomTitleBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        roomTitleTV?.apply {
            text = roomTitleBuilder
        }

        val priceBuilder = SpannableStringBuilder("")
        var start = 0
        // Unlike the price in addRoomInfo, no space is appended after the remark.
        if (!StringUtil.emptyOrNull(roomModel.getRemark())) {
            val priceStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_11_16_fa7722_m)
            priceBuilder.append(roomModel.getRemark())
            priceBuilder.setSpan(priceStyle, 0, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            start = priceBuilder.length
        }

        val unitStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_10_12_fa7722_m)
        priceBuilder.append(priceText)
        priceBuilder.setSpan(unitStyle, start, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val end = priceBuilder.length
        val noteStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_10_12_999999_m)
        priceBuilder.append(unitText)
        priceBuilder.setSpan(noteStyle, end, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val end2 = priceBuilder.length

        // ruleText goes on its own line and is skipped when empty.
        if (!StringUtil.emptyOrNull(noteText)) {
            // 换行显示
            priceBuilder.append("\n")
            val footerStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_11_16_fa7722_m)
            priceBuilder.append(noteText)
            priceBuilder.setSpan(footerStyle, end2, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        roomSubTitleTV?.apply {
            text = priceBuilder
        }

        val rowParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        rowParams.topMargin = DeviceUtil.getPixelFromDip(10f)
        layout.addView(roomLayoutView, rowParams)
    }

    private fun addPriceDiscount(layout: LinearLayout, roomModel: FeeDialogInfo.DiscountInfo) {
        // The price row appears only when both the description and the tag text are non-empty.
        if (StringUtil.emptyOrNull(roomModel.getDescription()) || StringUtil.emptyOrNull(roomModel.getTagText())) {
            return
        }

        val model = DiscountModel()
        model.setTitle("客房价格")
        // The two values are joined with no separator between them.
        model.setDescription("${roomModel.getDescription()}${roomModel.getTagText()}")
        addDiscountItem(layout, model, 0)
    }

    private fun addDiscounts(layout: LinearLayout, roomModel: FeeDialogInfo.DiscountInfo) {
        // Indexes restart at 0 for each list, and the refund list below does the same.
        roomModel.getDiscountList().forEachIndexed { index, discountModel ->
            addDiscountItem(layout, discountModel, index)
        }
    }

    private fun addExtraDiscounts(layout: LinearLayout, roomModel: FeeDialogInfo.DiscountInfo) {
        roomModel.getRefundList().forEachIndexed { index, discountModel ->
            addDiscountItem(layout, discountModel, index)
        }
    }

    /**
     * Builds one row. The left text is the title in one style, followed by shortDesc on a new line
     * when that is present. The right text is the description.
     */
    private fun addDiscountItem(layout: LinearLayout, discountModel: DiscountModel, index: Int) {

        val roomLayoutView = View.inflate(rootView?.context, R.layout.hotel_feedialog_discount_item_layout, null)
        val titleTV = roomLayoutView.findViewById<View>(R.id.titleTV) as? TextView
        val subTitleTV = roomLayoutView.findViewById<View>(R.id.subTitleTV) as? TextView

        // 标题样式
        val titleBuilder = SpannableStringBuilder(discountModel.title)
        titleBuilder.setSpan(TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_11_16_fa7722_m), 0, titleBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val start = titleBuilder.length
        // 描述
        if (!StringUtil.emptyOrNull(discountModel.shortDesc)) {
            // 换行显示
            titleBuilder.append("\n")

            titleBuilder.append(discountModel.shortDesc)
            // Only discountModelTypeFirst gets a different text appearance for shortDesc. Every
            // other type shares the second style.
            val descStyle = when (discountModel.type) {
                DiscountModelType.discountModelTypeFirst -> TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_12_16_0086f6_m)
                else -> TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_10_12_ff455e_m)
            }

            // start was taken before the newline was appended, so the description span begins at
            // the line break.
            titleBuilder.setSpan(descStyle, start, titleBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val end = titleBuilder.length
        }
        titleTV?.text = titleBuilder

        val priceBuilder = SpannableStringBuilder("")
        val priceStyle = TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_11_16_fa7722_m)
        priceBuilder.append(discountModel.description)
        priceBuilder.setSpan(priceStyle, 0, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val start2 = priceBuilder.length

        subTitleTV?.text = priceBuilder

        val rowParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (start2 == 0) {
            rowParams.topMargin = DeviceUtil.getPixelFromDip(6f)
        } else {
            rowParams.topMargin = DeviceUtil.getPixelFromDip(6f)
        }
        layout.addView(roomLayoutView, rowParams)
    }

    private fun addDashLine(layout: LinearLayout) {
        val view = View(rootView?.context)
        // A software layer makes this view draw the dashed background drawable in software rather
        // than through hardware rendering.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        view.background = DrawableFactory.getDashLineStyle1()
        // The line is 6dp tall and spaced 10dp below the row above it.
        val rowParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.getPixelFromDip(6.0f))
        rowParams.topMargin = DeviceUtil.getPixelFromDip(10f)
        layout.addView(view, rowParams)
    }

    /**
     * A white fill with a 1px white stroke. Only the top corners are rounded, by 8dp.
     */
    private fun createBackground(): Drawable {
        val builder = DrawableFactory.ShapeDrawableBuilder()
        builder.setStrokeColor(Color.WHITE)
        builder.setStrokeWidth(1)
        builder.setSolidColor(Color.WHITE)
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(8f))
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(8f))

        return builder.build()
    }

    /**
     * Joins priceNote, rightText and tagText on one line, each in its own style, and puts
     * actionText on a new line. Example: "¥300", empty, "A" and "B" gives "¥300A", a line break,
     * then "B". Empty parts are skipped.
     */
    private fun bindTags() {
        val priceTV = rootView?.findViewById<View>(R.id.dialog_price_tv) as? TextView
        val priceBuilder = SpannableStringBuilder("")
        if (!StringUtil.emptyOrNull(requestModel?.getPriceNote())) {
            val start = priceBuilder.length
            priceBuilder.append(requestModel?.getPriceNote())
            priceBuilder.setSpan(TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_12_16_ff455e_num), start, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (!StringUtil.emptyOrNull(requestModel?.getRightText())) {
            val start = priceBuilder.length
            priceBuilder.append(requestModel?.getRightText())
            priceBuilder.setSpan(TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_10_12_fa7722_m), start, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (!StringUtil.emptyOrNull(requestModel?.getTagText())) {
            val start = priceBuilder.length
            priceBuilder.append(requestModel?.getTagText())
            priceBuilder.setSpan(TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_10_12_ffffff_m), start, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (!StringUtil.emptyOrNull(requestModel?.getActionText())) {
            // The break is added only when earlier text exists, so an actionText on its own starts
            // at position 0 with no leading blank line.
            if (priceBuilder.length > 0) {
                priceBuilder.append("\n")
            }
            val start = priceBuilder.length
            priceBuilder.append(requestModel?.getActionText())
            priceBuilder.setSpan(TextAppearanceSpan(rootView?.context, R.style.hotel_detail_text_style_11_16_fa7722_m), start, priceBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        priceTV?.text = priceBuilder
    }

    private fun bindActionButton() {
        val actionButton = rootView?.findViewById<View>(R.id.action_tv) as? TextView
        actionButton?.apply {
            // The button label comes from the model's subtitle, not from a dedicated action field.
            text = requestModel?.getSubtitle()
        }

        // The listener is attached only if one exists at bind time. A click reads it again and
        // calls it with a null view.
        if (requestModel?.getClickListener() != null) {
            actionButton?.setOnClickListener {
                requestModel?.getClickListener()?.onClick(null)
            }
        }
    }

    /**
     * A null view is ignored. A RelativeLayout with no params gets WRAP_CONTENT params before
     * measuring. If measure throws, the exception is caught, and callers read whatever measured
     * size the view already had.
     */
    private fun measureView(v: View?, widthSpec: Int, heightSpec: Int) {
        if (v == null) {
            return
        }
        try {
            if (v is RelativeLayout && v.layoutParams == null) {
                val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                v.layoutParams = lp
            }
            v.measure(widthSpec, heightSpec)
        } catch (throwable: Exception) {
        }
    }

    /**
     * Adds a right-aligned notice only for non-empty highlight text, with a 17dp top and 16dp
     * bottom margin. The notice uses the activity as its context rather than rootView's.
     */
    private fun addNotice(layout: LinearLayout, roomModel: FeeDialogInfo.DiscountInfo) {
        val text = roomModel.getHighlightText() ?: ""
        if (text.isEmpty()) {
            return
        }
        val textView = TextView(activity)
        textView.gravity = Gravity.RIGHT
        textView.text = text
        val rowParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        rowParams.topMargin = DeviceUtil.getPixelFromDip(17f)
        rowParams.bottomMargin = DeviceUtil.getPixelFromDip(16f)
        layout.addView(textView, rowParams)
    }


}
