/*
 * Binds one basic room model onto a room card view on the hotel detail page: its image, name, tags
 * and footer, and most of all its price block. Callers set the context, detail wrapper and style
 * flags first, then call bindRootView, then bindRoomModel. bindRoomModel creates its helper
 * binders on its first call and reuses them on later calls. renderRoomPrice either shows a
 * hidden-price text and stops, or builds the prefix, discount row, veil text, original price,
 * current price, discount and tax row, and promotion tags, then reflows the line if it is too
 * wide. Tapping a tagged discount or tax view opens a price description dialog for that room.
 */
package ctrip.android.hotel.detail.view.roomprice

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ctrip.android.basebusiness.eventbus.CtripEventBus
import ctrip.android.basebusiness.ui.svg.SVGImageView
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.common.pricedescriptiondialog.PriceDescriptionDialog
import ctrip.android.hotel.common.pricedescriptiondialog.RequestModel
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.contract.model.HotelRoomTagInfo
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState
import ctrip.android.hotel.detail.view.room3.BasicRoomInfoHolder
import ctrip.android.hotel.detail.view.room3.RoomTagBinder
import ctrip.android.hotel.detail.view.room.label.RoomCellBinder
import ctrip.android.hotel.detail.view.room.label.RoomTagRenderer
import ctrip.android.hotel.detail.view.room.name.RoomNameBinder
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.HotelPromotionPrice5View
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel
import ctrip.android.hotel.viewmodel.PriceDescriptionDialogEvent
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.business.util.CollectionUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class RoomPriceBinder {
    /**
     * Holds the hotel-level flags: oversea, city id, night count, total-price display and
     * room-card type. Most render methods return at once while this is null.
     */
    private var detailWrapper: HotelDetailWrapper? = null
    private var context: Context? = null
    private var rootView: View? = null
    private var compactMode: Boolean = false
    private var detailPanel: HotelDetailHeaderState? = null
    /**
     * Passed as the last argument to every setRefundStyle call in the discount and tax renderers.
     */
    private var highlighted: Boolean = false
    /**
     * Read only when a helper binder is first created in bindRoomModel. Changing it after the
     * first bind does not reach helpers that already exist.
     */
    private var couponStyle: Boolean = false
    private var positionIndex: Int = 0
    private var priceLabel: String? = ""
    /**
     * Turns on the hidden-price path and the back-amount text, stops the discount tag from
     * showing, and picks other text styles across the price spans.
     */
    private var flagShipStyle: Boolean = false
    /**
     * Created lazily on the first bindRoomModel, using whatever context and wrapper are set at
     * that moment.
     */
    private var priceView: RoomCellBinder? = null
    private var promotionView: RoomNameBinder? = null
    private var paragraphView: RoomTagBinder? = null
    private var tagView: RoomTagRenderer? = null
    private var footerView: BasicRoomInfoHolder? = null
    /**
     * Handed to paragraphView again on every bindRoomModel, so a recycler set later still takes
     * effect.
     */
    private var textViewRecycler: TextViewRecycler? = null
    /**
     * Written by renderDiscountTag and read later in the same pass by renderDiscountAndTaxAlt.
     * renderDiscountTag must therefore run first. If it returns before its reset line, the value
     * from the previous bind stays.
     */
    private var discountLabelRemoved: Boolean = false
    /**
     * Looked up in bindRootView and hidden there.
     */
    private var svgIcon: SVGImageView? = null
    /**
     * Looked up in bindRootView and made visible there.
     */
    private var statusIcon: ImageView? = null

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setDetailWrapper(detailWrapper: HotelDetailWrapper?) {
        this.detailWrapper = detailWrapper
    }

    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
    }

    fun setDetailPanel(detailPanel: HotelDetailHeaderState?) {
        this.detailPanel = detailPanel
    }

    /**
     * Picks one of four drawables from the compactMode argument, which shadows the field, and from
     * visible. For example, compactMode true and visible false gives 906100941. The icon is made
     * visible in every case. Nothing happens if rootView is unset or has no such view.
     */
    fun updateStatusIcon(visible: Boolean, compactMode: Boolean) {
        val root = rootView
        val icon = root?.findViewById<ImageView>(1007026653)
        if (icon != null) {
            val drawableRes = if (compactMode) {
                if (visible) 906100943 else 906100941
            } else {
                if (visible) 906100942 else 906100940
            }
            icon.setImageDrawable(context?.getDrawable(drawableRes))
            icon.visibility = View.VISIBLE
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    fun setCouponStyle(couponStyle: Boolean) {
        this.couponStyle = couponStyle
    }

    fun setPositionIndex(position: Int) {
        this.positionIndex = position
    }

    fun setPriceLabel(label: String?) {
        this.priceLabel = label
    }

    fun setFlagShipStyle(flagShip: Boolean) {
        this.flagShipStyle = flagShip
    }

    /**
     * Must run before bindRoomModel, because every lookup in the bind path goes through rootView.
     * The last three parameters are not read here.
     */
    fun bindRootView(root: View?, textColor: Boolean, boldText: Boolean, density: Int) {
        this.rootView = root
        statusIcon = root?.findViewById(1007026653)
        statusIcon?.visibility = View.VISIBLE
        svgIcon = root?.findViewById(1007026493)
        svgIcon?.visibility = View.GONE
    }

    fun setTextViewRecycler(recycler: TextViewRecycler?) {
        this.textViewRecycler = recycler
    }

    /**
     * The order below matters for the price block. renderRoomPrice sets discountLabelRemoved and
     * the discount views before footerView binds. isSelected is not read.
     */
    fun bindRoomModel(model: HotelBasicRoomViewModel?, isSelected: Boolean) {
        if (priceView == null) {
            priceView = RoomCellBinder(null, context, detailWrapper, couponStyle)
        }
        if (promotionView == null) {
            promotionView = RoomNameBinder(context, detailWrapper, couponStyle)
        }
        if (paragraphView == null) {
            paragraphView = RoomTagBinder(null, context, detailWrapper, couponStyle)
        }
        if (tagView == null) {
            tagView = RoomTagRenderer(null, context, detailWrapper, couponStyle)
        }
        if (footerView == null) {
            footerView = BasicRoomInfoHolder(context, detailWrapper, couponStyle)
        }
        // The image, the image count and the image label all come from the same priceView, driven
        // by the model and by the represented sub-room's room info.
        priceView?.loadRoomImage(rootView, model)
        priceView?.bindImageCount(rootView, model)
        priceView?.updateImageLabel(rootView, model?.representSubRoom?.roomInfo)
        promotionView?.bindRoomName(model, rootView?.findViewById<TextView>(1007026363))
        // The recycler is set before fillTags so that the tag views are drawn from the current
        // recycler.
        paragraphView?.textViewRecycler = textViewRecycler
        paragraphView?.fillTags(rootView?.findViewById<ParagraphLayoutViewGroup>(1007026504), model)
        tagView?.bindTagViews(rootView, model)
        renderRoomPrice(rootView, model)
        footerView?.bindRoom(rootView, model)
    }

    private fun renderRoomPrice(root: View?, model: HotelBasicRoomViewModel?) {
        // All three must be present. Without the wrapper, the price rules that depend on it cannot
        // be chosen, so the whole price block is left as it was.
        if (root == null || model == null || detailWrapper == null) {
            return
        }
        // isFull drives every muted style choice below. It is passed down as showVD.
        val showVD = model.isFull
        val vdPriceView = root.findViewById<View>(1007026614)
        val discountedPriceText = root.findViewById<TextView>(1007026491)
        // Hidden first so that hidden-price text from an earlier bind of the same root does not
        // stay on screen.
        HotelUtils.setViewVisiblity(discountedPriceText, false)
        updateVisibilityBadge(root, model)
        renderBackAmount(root, model)
        var hiddenText = ""
        if (model.representSubRoom != null) {
            hiddenText = model.representSubRoom.getHiddenPriceText()
        }
        // The hidden-price path needs four things: the text view, a represented sub-room marked as
        // hidden price, flagship style and a non-empty hidden text. It then replaces the whole
        // price block.
        if (discountedPriceText != null && model.representSubRoom != null && model.representSubRoom.isHiddenPrice && flagShipStyle && !StringUtil.emptyOrNull(hiddenText)) {
            discountedPriceText.text = hiddenText
            HotelUtils.setViewVisiblity(discountedPriceText, true)
            HotelUtils.setViewVisiblity(vdPriceView, false)
            return
        }
        HotelUtils.setViewVisiblity(vdPriceView, true)
        renderPricePrefix(vdPriceView, model.representSubRoom, showVD)
        val slot = root.findViewById<LinearLayout>(1007026621)
        // The slot is cleared and a fresh discount layout is inflated on each bind, so repeated
        // binds do not stack copies.
        slot.removeAllViews()
        val discountInfo = LayoutInflater.from(context).inflate(1006829700, slot, true) as LinearLayout
        renderDiscountTag(discountInfo, model)
        renderVeilDiscountText(vdPriceView, discountInfo, model.representSubRoom, showVD)
        renderOriginalPriceText(vdPriceView, discountInfo, model.representSubRoom)
        renderPriceTextView(vdPriceView, model)
        // This flag picks one of two discount-and-tax layouts. Each layout hides the other one's
        // container.
        val isOverseaEnabled = HotelUtils.isInPriceContainsTaxAbTestVD(detailWrapper?.isOverseaHotel == true, detailWrapper?.hotelCityId ?: 0)
        if (isOverseaEnabled) {
            renderDiscountAndTax(vdPriceView, model)
        } else {
            renderDiscountAndTaxAlt(vdPriceView, model)
        }
        // Runs after both discount renderers, so these four views end hidden under vdPriceView
        // whatever the earlier steps set.
        hideDiscountViews(vdPriceView)
        renderPromotionTags(vdPriceView, model)
        // Must come last, because it measures the texts set by the steps above.
        adjustPriceLayout(vdPriceView, model)
    }

    /**
     * Promotion tags come from the sub-room's price5RoomTagList. A null list counts as empty.
     */
    private fun renderPromotionTags(vdPriceView: View?, model: HotelBasicRoomViewModel?) {
        var tags = ArrayList<HotelRoomTagInfo>()
        var isLoginExp = false
        if (model?.representSubRoom?.roomInfo != null) {
            val list = model.representSubRoom.roomInfo.price5RoomTagList
            tags = list ?: ArrayList<HotelRoomTagInfo>()
        }
        if (CollectionUtil.isNotEmpty(tags)) {
            isLoginExp = true
        }
        val promoWrapper = vdPriceView?.findViewById<LinearLayout>(906560807)
        // Hidden first. It is shown again only inside renderPromotionPrice5 when tags exist.
        HotelUtils.setViewVisiblity(promoWrapper, false)
        if (isLoginExp) {
            renderPromotionPrice5(promoWrapper, model, tags)
            // When promotion tags show, the divider and discount container are hidden so the two
            // do not appear together.
            hidePromotionViews(vdPriceView)
        }
        // The force-login B variant always hides the promotion wrapper, even after it has been
        // rendered.
        if (HotelUtils.isForceLoginVersionB()) {
            HotelUtils.setViewVisiblity(promoWrapper, false)
        }
    }

    /**
     * Converts the raw tags into tag models through BaseRoomAdapter, then caps the view width at
     * priceMaxWidth minus 2dp.
     */
    private fun renderPromotionPrice5(promoWrapper: View?, model: HotelBasicRoomViewModel?, tags: List<HotelRoomTagInfo>?) {
        if (promoWrapper == null || detailWrapper == null) {
            return
        }
        val promoView = HotelPromotionPrice5View()
        val models = ArrayList<Any>()
        val modelList: List<HotelPromotionPrice5TagModel> = BaseRoomAdapter.buildPromotionTags(tags, detailWrapper)
        HotelUtils.setViewVisiblity(promoWrapper, true)
        promoView.setShowArrowIndicator(false)
        promoView.setMaxWidth(BaseRoomAdapter.priceMaxWidth - DeviceUtil.getPixelFromDip(2f))
        promoView.setPromotionPriceData(promoWrapper, modelList, model?.isFull ?: false, detailWrapper?.isOverseaHotel ?: false)
    }

    private fun hidePromotionViews(vdPriceView: View?) {
        val basePriceView = vdPriceView ?: return
        val promoDivider = basePriceView.findViewById<View>(1007026635)
        val discountContainer = basePriceView.findViewById<View>(1007026354)
        HotelUtils.setViewVisiblity(promoDivider, false)
        HotelUtils.setViewVisiblity(discountContainer, false)
    }

    /**
     * The prefix view is hidden first and shown only when the built span has text. With a null
     * room, it stays hidden.
     */
    private fun renderPricePrefix(vdPriceView: View?, room: HotelRoomInfoWrapper?, showVD: Boolean) {
        val prefixText = vdPriceView?.findViewById<TextView>(1007026624)
        HotelUtils.setViewVisiblity(prefixText, false)
        if (prefixText == null || room == null) {
            return
        }
        val prefixSpan = buildPricePrefixSpan(prefixText.context, room, showVD, false)
        if (TextUtils.isEmpty(prefixSpan)) {
            return
        }
        prefixText.text = prefixSpan
        HotelUtils.setViewVisiblity(prefixText, true)
    }

    /**
     * Returns an empty builder when the sub-room has no prefix text. Otherwise the whole prefix
     * takes one text appearance, chosen by inFlagShip and then showVD. The only caller passes
     * inFlagShip false.
     */
    private fun buildPricePrefixSpan(context: Context, room: HotelRoomInfoWrapper, showVD: Boolean, inFlagShip: Boolean): CharSequence {
        val result = SpannableStringBuilder("")
        val prefixText = room.getPricePrefixTextRefundModel(shouldShowTotalPrice(), true)
        if (StringUtil.isEmpty(prefixText)) {
            return result
        }
        result.append(prefixText)
        val colorRes = when {
            inFlagShip -> if (showVD) 906690882 else 906690843
            else -> if (showVD) 906690882 else 906690881
        }
        result.setSpan(TextAppearanceSpan(context, colorRes), 0, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Returns true only when the wrapper asks for total room price and the hotel is oversea or
     * HMT. HMT is checked only while the HMT total-price switch is on. For example, if the wrapper
     * shows the total, the hotel is not oversea and the switch is off, the result is false. The
     * same rule is written out inline in several methods below, so a change here must be copied
     * there.
     */
    private fun shouldShowTotalPrice(): Boolean {
        if (detailWrapper == null) {
            return false
        }
        var isHMT = false
        if (HotelUtils.getHMTHotelLookTotalPriceSwitch()) {
            val cityModel = HotelDBUtils.getCityModelByCityId(detailWrapper?.hotelCityId ?: 0)
            isHMT = HotelUtils.isHMTHotelByCityModel(cityModel)
        }
        val show = detailWrapper?.isDisplayTotalRoomPrice == true
        return show && (isHMT || detailWrapper?.isOverseaHotel == true)
    }

    /**
     * The badge is shown only for a full room model and hidden otherwise.
     */
    private fun updateVisibilityBadge(root: View?, model: HotelBasicRoomViewModel?) {
        val badge = root?.findViewById<TextView>(1007026490) ?: return
        badge.visibility = View.GONE
        if (model?.isFull == true) {
            badge.visibility = View.VISIBLE
        }
    }

    /**
     * Shown only in flagship style, when a represented sub-room with room info exists and it has a
     * non-empty back-amount string. A full model picks the muted appearance.
     */
    private fun renderBackAmount(root: View?, model: HotelBasicRoomViewModel?) {
        val amountView = root?.findViewById<TextView>(1007026492) ?: return
        HotelUtils.setViewVisiblity(amountView, false)
        if (!hasRepresentRoomInfo(model)) {
            return
        }
        val backAmount = model?.representSubRoom?.getBackAmountStrV2()
        if (TextUtils.isEmpty(backAmount)) {
            return
        }
        val textAppearance = if (model?.isFull == true) 906690982 else 906690981
        val spanBuilder = SpannableStringBuilder("")
        val span = TextAppearanceSpan(amountView.context, textAppearance)
        spanBuilder.append(backAmount)
        spanBuilder.setSpan(span, 0, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        amountView.text = spanBuilder
        HotelUtils.setViewVisiblity(amountView, true)
    }

    private fun hasRepresentRoomInfo(model: HotelBasicRoomViewModel?): Boolean {
        return model?.representSubRoom != null && model.representSubRoom.getRoomInfo() != null && flagShipStyle
    }

    /**
     * Decides whether the reduction tag shows. It is hidden and the flag is cleared first. Then
     * the tag needs a discount or refund total model, no flagship style, and a passing
     * discount-label A/B test. Only non-full models get the click target.
     */
    private fun renderDiscountTag(root: View?, model: HotelBasicRoomViewModel?) {
        if (root == null || model == null || detailWrapper == null) {
            return
        }
        val discountTag = root.findViewById<View>(1007026631)
        if (discountTag == null) {
            return
        }
        HotelUtils.setViewVisiblity(discountTag, false)
        discountLabelRemoved = false
        var isHMT = false
        if (HotelUtils.getHMTHotelLookTotalPriceSwitch()) {
            val cityModel = HotelDBUtils.getCityModelByCityId(detailWrapper?.hotelCityId ?: 0)
            isHMT = HotelUtils.isHMTHotelByCityModel(cityModel)
        }
        val hotel = model.representSubRoom
        // Same total-price rule as shouldShowTotalPrice, written out inline.
        val showTotalPrice = if (detailWrapper?.isDisplayTotalRoomPrice == true) {
            isHMT || detailWrapper?.isOverseaHotel == true
        } else {
            false
        }
        val discountRefundModel = hotel.getDiscountTotalValueRefundModel(showTotalPrice)
        val refundRefundModel = hotel.getRefundTotalValueRefundModel(showTotalPrice)
        // With neither a discount nor a refund amount there is nothing to explain, so the tag
        // stays hidden and the flag stays false.
        if (discountRefundModel == null && refundRefundModel == null) {
            return
        }
        if (flagShipStyle) {
            return
        }
        // The flag is set from the A/B test only past this point, so flagship and no-discount
        // rooms always leave it false.
        discountLabelRemoved = HotelUtils.isDiscountLabelRemoveABTest(detailWrapper?.isOverseaHotel == true)
        if (!discountLabelRemoved) {
            return
        }
        discountTag.visibility = View.VISIBLE
        if (!model.isFull) {
            // The click listener reads its model back from the view's tag, so the tag must be set
            // before the listener can act.
            root.tag = model
            root.setOnClickListener(clickListener)
        }
    }

    /**
     * Each lookup is null-safe, so a layout without one of these views is skipped quietly.
     */
    private fun hideDiscountViews(root: View?) {
        root?.findViewById<View>(1007026631)?.visibility = View.GONE
        root?.findViewById<View>(1007026642)?.visibility = View.GONE
        root?.findViewById<View>(906560551)?.visibility = View.GONE
        root?.findViewById<View>(906560554)?.visibility = View.GONE
    }

    /**
     * Builds the currency followed by the display amount, each part with its own appearance. It
     * returns an empty string when there is no room or no original-price model, and callers treat
     * that empty string as nothing to show.
     */
    private fun buildOriginalPriceSpan(context: Context?, room: HotelRoomInfoWrapper?, showVD: Boolean, inFlagShip: Boolean): CharSequence {
        if (room == null) {
            return ""
        }
        val priceModel = room.getOriginalPriceInfoModel(shouldShowTotalPrice()) ?: return ""
        val span = SpannableStringBuilder("")
        // Both colour helpers map inFlagShip and showVD to a style. showVD wins in both branches.
        val colorA = TextAppearanceSpan(context, getPriceColorResA(showVD, inFlagShip))
        span.append(HotelUtil.getFormatCurrency(room.currency))
        span.setSpan(colorA, 0, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        var rangeStart = span.length
        val colorB = TextAppearanceSpan(context, getPriceColorResB(showVD, inFlagShip))
        span.append(priceModel.amount.priceValueForDisplay)
        span.setSpan(colorB, rangeStart, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        rangeStart = span.length
        // The style depends on whether the room is generally bookable.
        val bookableStyle = if (!room.isGeneralBookable) 906690637 else 906690802
        span.setSpan(TextAppearanceSpan(context, bookableStyle), rangeStart, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Style for the currency part of the original price. The showVD style is the same whether or
     * not inFlagShip is set.
     */
    private fun getPriceColorResA(showVD: Boolean, inFlagShip: Boolean): Int {
        return when {
            inFlagShip -> if (showVD) 906690857 else 906690843
            else -> if (showVD) 906690857 else 906690881
        }
    }

    /**
     * Style for the amount part of the original price. It gives the same mapping as
     * getPriceColorResA.
     */
    private fun getPriceColorResB(showVD: Boolean, inFlagShip: Boolean): Int {
        return when {
            inFlagShip -> if (showVD) 906690857 else 906690843
            else -> if (showVD) 906690857 else 906690881
        }
    }

    /**
     * Used only by the click listener for the dialog's prefix. It asks the sub-room with false as
     * the second argument, unlike buildPricePrefixSpan, and does not check for empty text. The
     * caller checks instead. Its non-flagship styles differ from buildPricePrefixSpan.
     */
    private fun buildPricePrefixSpanAlt(context: Context, room: HotelRoomInfoWrapper, showVD: Boolean, inFlagShip: Boolean): CharSequence {
        val result = SpannableStringBuilder("")
        result.append(room.getPricePrefixTextRefundModel(shouldShowTotalPrice(), false))
        val colorRes = when {
            inFlagShip -> if (showVD) 906690882 else 906690843
            else -> if (showVD) 906690961 else 906690802
        }
        result.setSpan(TextAppearanceSpan(context, colorRes), 0, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

    private fun renderVeilDiscountText(vdPriceView: View?, discountInfo: View?, room: HotelRoomInfoWrapper?, showVD: Boolean) {
        // Returns when the view under this id is missing or is not a TextView, so a layout without
        // the veil text is skipped.
        if (discountInfo == null || discountInfo.findViewById<View>(1007026632) !is TextView) {
            return
        }
        val veilDiscountText = discountInfo.findViewById<TextView>(1007026632)
        HotelUtils.setViewVisiblity(veilDiscountText, false)
        if (veilDiscountText == null || veilDiscountText.context == null) {
            return
        }
        // The span is built from this view's own context, with inFlagShip false.
        val veilSpan = buildVeilDiscountSpan(veilDiscountText.context, room, showVD, false)
        if (TextUtils.isEmpty(veilSpan)) {
            return
        }
        veilDiscountText.text = veilSpan
        HotelUtils.setViewVisiblity(veilDiscountText, true)
        // The same span is copied into the compact second-line view, so that adjustPriceLayout can
        // swap to it when the first line overflows.
        val compactVeilText = vdPriceView?.findViewById<View>(1007026648) as? TextView
        if (compactVeilText != null) {
            compactVeilText.text = veilSpan
        }
    }

    /**
     * Returns an empty string when there is no veil model or its description is empty. Otherwise
     * the whole description takes one style from getVeilColorRes.
     */
    private fun buildVeilDiscountSpan(context: Context, room: HotelRoomInfoWrapper?, showVD: Boolean, inFlagShip: Boolean): CharSequence {
        val veilModel = room?.getVeilDiscountInfoModel(shouldShowTotalPrice())
        if (veilModel == null || StringUtil.emptyOrNull(veilModel.description)) {
            return ""
        }
        val span = SpannableStringBuilder("")
        val colorRes = getVeilColorRes(showVD, inFlagShip)
        val colorSpan = TextAppearanceSpan(context, colorRes)
        span.append(veilModel.description)
        span.setSpan(colorSpan, 0, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    private fun getVeilColorRes(showVD: Boolean, inFlagShip: Boolean): Int {
        return when {
            inFlagShip -> if (showVD) 906690882 else 906690843
            else -> if (showVD) 906690882 else 906690881
        }
    }

    /**
     * Shows the struck-through original price and colours its line. The whole group stays hidden
     * when the room, its inner views or the span are missing.
     */
    private fun renderOriginalPriceText(vdPriceView: View, discountInfo: View?, room: HotelRoomInfoWrapper?) {
        val originalPrice = discountInfo?.findViewById<View>(1007026352)
        HotelUtils.setViewVisiblity(originalPrice, false)
        if (originalPrice == null || room == null) {
            return
        }
        val originalText = originalPrice.findViewById<TextView>(2131298046)
        val underline = originalPrice.findViewById<View>(906560857)
        if (originalText == null || underline == null) {
            return
        }
        // Here the muted state comes from the room not being generally bookable, not from the
        // model being full as elsewhere.
        val showVD = !room.isGeneralBookable
        val originalSpan = buildOriginalPriceSpan(originalText.context, room, showVD, false)
        val lineColor = if (showVD) "#999999" else "#333333"
        if (TextUtils.isEmpty(originalSpan)) {
            return
        }
        if (showVD) {
            underline.setBackgroundColor(Color.parseColor("#999999"))
        } else {
            underline.setBackgroundColor(Color.parseColor("#333333"))
        }
        originalText.text = originalSpan
        if (!room.isGeneralBookable) {
            underline.setBackgroundColor(Color.parseColor("#999999"))
        }
        HotelUtils.setViewVisiblity(originalPrice, true)
        // When the compact second line exists, it gets the same span. Its underline is lighter
        // when muted and otherwise matches the main line colour.
        if (vdPriceView.findViewById<View>(1007026649) != null) {
            val compactOriginalText = vdPriceView.findViewById<View>(1007026650) as? TextView
            val compactUnderline = vdPriceView.findViewById<View>(1007026651) as? View
            compactUnderline?.setBackgroundColor(Color.parseColor(if (showVD) "#cccccc" else lineColor))
            compactOriginalText?.text = originalSpan
            if (!room.isGeneralBookable) {
                compactOriginalText?.setTextColor(Color.parseColor("#999999"))
            }
        }
    }

    /**
     * The current price text is built with inFlagShip false and then either total or per-night
     * pricing.
     */
    private fun renderPriceTextView(vdPriceView: View, model: HotelBasicRoomViewModel?) {
        val priceTextView = vdPriceView.findViewById<View>(1007026353) as TextView
        priceTextView.text = getRoomPriceText(vdPriceView.context, model, false)
    }

    /**
     * Measures the first line and moves the veil text and original price to the second line when
     * they do not fit. Available width is the screen width minus 125dp. Required width is price,
     * veil, original price plus 4dp, tag icon 12dp if visible, plus 2dp. For example, on a 1080px
     * screen at density 3: available is 705. Price 300, veil 250, strike 162, no icon and 6 add up
     * to 718, so the second line is used.
     */
    private fun adjustPriceLayout(vdPriceView: View, model: HotelBasicRoomViewModel?) {
        val discountContainer = vdPriceView.findViewById<View>(1007026621)
        val currentPriceView = vdPriceView.findViewById<View>(1007026353) as TextView
        val veilTextView = vdPriceView.findViewById<TextView>(1007026632)
        val reductionTagIcon = vdPriceView.findViewById<View>(1007026631)
        val originalStrikeView = vdPriceView.findViewById<ViewGroup>(1007026352).findViewById<TextView>(2131298046)
        val secondLineView = vdPriceView.findViewById<View>(1007026619)
        val compactVeilText = vdPriceView.findViewById<View>(1007026648)
        val compactOriginalPrice = vdPriceView.findViewById<View>(1007026649)
        // A missing paint is counted as zero width.
        val priceWidth = currentPriceView.paint?.measureText(currentPriceView.text, 0, currentPriceView.text.length) ?: 0f
        var tagWidth = 0f
        if (veilTextView != null && StringUtil.isNotEmpty(veilTextView.text.toString())) {
            tagWidth = veilTextView.paint.measureText(veilTextView.text, 0, veilTextView.text.length)
        }
        var strikeWidth = 0f
        if (originalStrikeView != null && StringUtil.isNotEmpty(originalStrikeView.text.toString())) {
            strikeWidth = originalStrikeView.paint.measureText(originalStrikeView.text, 0, originalStrikeView.text.length) + DeviceUtil.getPixelFromDip(4f)
        }
        // The icon counts only if it is visible at this point. hideDiscountViews has already run
        // on the same root before this.
        val tagIconWidth = if (reductionTagIcon != null && reductionTagIcon.visibility == View.VISIBLE) DeviceUtil.getPixelFromDip(12f).toFloat() else 0f
        val availableWidth = DeviceUtil.getScreenWidth().toFloat() - DeviceUtil.getPixelFromDip(125f).toFloat()
        val requiredWidth = tagWidth + strikeWidth + tagIconWidth + priceWidth + DeviceUtil.getPixelFromDip(2f)
        // When the first line is too narrow, the veil text and original price move to the second line.
        if (availableWidth < requiredWidth) {
            HotelUtils.setViewVisiblity(secondLineView, true)
            if (veilTextView.visibility == View.VISIBLE) {
                HotelUtils.setViewVisiblity(veilTextView, false)
                HotelUtils.setViewVisiblity(compactVeilText, true)
            }
            if (originalStrikeView.visibility == View.VISIBLE) {
                HotelUtils.setViewVisiblity(originalStrikeView, false)
                HotelUtils.setViewVisiblity(compactOriginalPrice, true)
            }
            // The discount container is hidden whenever the second line is used.
            HotelUtils.setViewVisiblity(discountContainer, false)
        } else {
            // When everything fits, the second line is hidden. The first-line views keep the
            // visibility set earlier.
            HotelUtils.setViewVisiblity(secondLineView, false)
        }
    }

    /**
     * Uses the same total-price rule as shouldShowTotalPrice, written inline. It picks total text
     * when that rule holds and per-night text otherwise.
     */
    private fun getRoomPriceText(context: Context?, model: HotelBasicRoomViewModel?, inFlagShip: Boolean): CharSequence {
        var isHMT = false
        if (HotelUtils.getHMTHotelLookTotalPriceSwitch()) {
            val cityModel = HotelDBUtils.getCityModelByCityId(detailWrapper?.hotelCityId ?: 0)
            isHMT = HotelUtils.isHMTHotelByCityModel(cityModel)
        }
        val shouldShowTotalPrice = detailWrapper?.isDisplayTotalRoomPrice == true && (isHMT || detailWrapper?.isOverseaHotel == true)
        return if (shouldShowTotalPrice) {
            buildTotalPriceText(context, model, inFlagShip)
        } else {
            buildAveragePriceText(context, model, inFlagShip)
        }
    }

    /**
     * The price comes from getBasicRoomPrice, called with only the wrapper's display-total flag.
     * The literal suffix 起 is appended after the currency and value, styled by
     * getPriceTextAppearance.
     */
    private fun buildTotalPriceText(context: Context?, model: HotelBasicRoomViewModel?, inFlagShip: Boolean): CharSequence {
        val showTotal = detailWrapper?.isDisplayTotalRoomPrice == true
        val price = HotelRoomPriceUtil.getBasicRoomPrice(model, showTotal)
        val currency = price.currency
        val value = price.value
        val builder = SpannableStringBuilder("")
        builder.append(buildPriceValueSpan(context, currency, value, model, inFlagShip))
        // index marks where the suffix starts, so its span covers only the appended suffix.
        var index = builder.length
        val suffix = TextAppearanceSpan(context, getPriceTextAppearance(model, inFlagShip))
        builder.append("起")
        builder.setSpan(suffix, index, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * The currency and value are concatenated. The currency takes range zero to currency length,
     * and the value takes the rest. For example, currency ¥ and value 388 give spans 0 to 1 and 1
     * to 4. Full models take their own pair of styles, chosen by inFlagShip. Otherwise
     * flagShipStyle takes priority over inFlagShip, and the defaults apply when neither is set.
     */
    private fun buildPriceValueSpan(context: Context?, currency: CharSequence, value: CharSequence, model: HotelBasicRoomViewModel?, inFlagShip: Boolean): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(currency).append(value)
        if (model?.isFull == true) {
            if (inFlagShip) {
                builder.setSpan(TextAppearanceSpan(context, 906690945), 0, currency.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(TextAppearanceSpan(context, 906690931), currency.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                builder.setSpan(TextAppearanceSpan(context, 906690944), 0, currency.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(TextAppearanceSpan(context, 906690929), currency.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            var cc = 906690933
            var ec = 906690926
            if (flagShipStyle) {
                ec = 906690941
                cc = 906690934
            } else if (inFlagShip) {
                ec = 906690954
                cc = 906690974
            }
            builder.setSpan(TextAppearanceSpan(context, cc), 0, currency.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(TextAppearanceSpan(context, ec), currency.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * First match wins: a full model, then flagship style, then a prime user, then the default.
     * The inFlagShip argument does not change the result.
     */
    private fun getPriceTextAppearance(model: HotelBasicRoomViewModel?, inFlagShip: Boolean): Int {
        return when {
            model?.isFull == true -> 906690943
            flagShipStyle -> 906690649
            model?.isPrimeUser == true -> 906690937
            else -> 906690843
        }
    }

    /**
     * The night text from appendNightSuffix goes before the price, followed by the currency, value
     * and 起. When reached from getRoomPriceText, showTotal is false, because the same rule sent
     * control to this branch.
     */
    private fun buildAveragePriceText(context: Context?, model: HotelBasicRoomViewModel?, inFlagShip: Boolean): CharSequence {
        val showTotal = shouldShowTotalPrice()
        val price = HotelRoomPriceUtil.getBasicRoomPrice(model, showTotal)
        val currency = price.currency
        val value = price.value
        val builder = SpannableStringBuilder("")
        appendNightSuffix(context, model, builder, inFlagShip)
        builder.append(buildPriceValueSpan(context, currency, value, model, inFlagShip))
        var index = builder.length
        val suffix = TextAppearanceSpan(context, getPriceTextAppearance(model, inFlagShip))
        builder.append("起")
        builder.setSpan(suffix, index, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Adds the night string only for stays longer than one night. It does nothing when the
     * context, builder or wrapper is missing.
     */
    private fun appendNightSuffix(context: Context?, model: HotelBasicRoomViewModel?, builder: SpannableStringBuilder?, inFlagShip: Boolean) {
        if (context == null || builder == null || detailWrapper == null || (detailWrapper?.night ?: 0) <= 1) {
            return
        }
        // Later assignments win. For example, with 3 nights, flagship style, a non-full model and
        // inFlagShip false, the result is 906690979. A full model overrides that, and the
        // inFlagShip branch overrides both.
        var colorRes = 906690974
        if (flagShipStyle) {
            colorRes = 906690979
        }
        if (model?.isFull == true) {
            colorRes = 906690982
        }
        if (inFlagShip) {
            colorRes = if (flagShipStyle) 906690979 else 906690647
            if (model?.isFull == true) {
                colorRes = 906690882
            }
        }
        // The span starts at the builder's current end, so only the appended night text is styled.
        var index = builder.length
        val span = TextAppearanceSpan(context, colorRes)
        builder.append(HotelUtils.getString(906625201))
        builder.setSpan(span, index, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Layout used when the price-contains-tax test is on. It shows its own container, hides the
     * compact row, then fills the discount texts and the tax text.
     */
    private fun renderDiscountAndTax(root: View?, model: HotelBasicRoomViewModel?) {
        if (root == null || model == null || detailWrapper == null) {
            return
        }
        val discountInfo = root.findViewById<View>(1007026626)
        HotelUtils.setViewVisiblity(discountInfo, true)
        val compactWrapper = root.findViewById<View>(1007026625)
        HotelUtils.setViewVisiblity(compactWrapper, false)
        var isHMT = false
        if (HotelUtils.getHMTHotelLookTotalPriceSwitch()) {
            val cityModel = HotelDBUtils.getCityModelByCityId(detailWrapper?.hotelCityId ?: 0)
            isHMT = HotelUtils.isHMTHotelByCityModel(cityModel)
        }
        val discountContainer = root.findViewById<View>(1007026635)
        val discountText1 = root.findViewById<TextView>(1007026636)
        val discountText2 = root.findViewById<TextView>(1007026638)
        val taxText = root.findViewById<TextView>(1007026634)
        val discountIcon2 = root.findViewById<ImageView>(906560554)
        val discountIcon1 = root.findViewById<ImageView>(906560551)
        // Without all four core views, the layout cannot be filled, so it is left as it is.
        if (discountContainer == null || discountText1 == null || discountText2 == null || taxText == null) {
            return
        }
        // The container, first text, tax text and icon1 are hidden first. discountText2 and icon2
        // are left as they are.
        HotelUtils.setViewVisiblity(discountContainer, false)
        HotelUtils.setViewVisiblity(discountText1, false)
        HotelUtils.setViewVisiblity(taxText, false)
        HotelUtils.setViewVisiblity(discountIcon1, false)
        val hotel = model.representSubRoom
        val showTotalPrice = if (detailWrapper?.isDisplayTotalRoomPrice == true) {
            isHMT || detailWrapper?.isOverseaHotel == true
        } else {
            false
        }
        val discountRefundModel = hotel.getDiscountTotalValueRefundModel(showTotalPrice)
        val refundRefundModel = hotel.getRefundTotalValueRefundModel(showTotalPrice)
        val taxRefundModel = hotel.getTaxRefundModel(showTotalPrice)
        // The first tax extra info model is preferred. The plain tax refund model is the fallback.
        val midTaxExtraInfoModel = hotel.getTaxExtraInfoTypeFirstModel(showTotalPrice)
        val taxExtraInfoTypeFirstModel = midTaxExtraInfoModel
            ?: taxRefundModel
        val showPositive = model.isFull
        var hasDiscountedAmount: Boolean = false
        var hasTaxExtraInfo: Boolean = false
        // With both amounts, the discount goes in text1 and the refund in text2. With only one, it
        // goes in text2 and text1 stays hidden.
        if (discountRefundModel != null && refundRefundModel != null) {
            HotelDetailViewUtils.setRefundStyle(discountText1, discountRefundModel, showPositive, false, highlighted)
            HotelDetailViewUtils.setRefundStyle(discountText2, refundRefundModel, showPositive, false, highlighted)
            hasDiscountedAmount = true
            HotelUtils.setViewVisiblity(discountContainer, true)
            HotelUtils.setViewVisiblity(discountText1, true)
        } else if (discountRefundModel != null) {
            HotelDetailViewUtils.setRefundStyle(discountText2, discountRefundModel, showPositive, false, highlighted)
            hasDiscountedAmount = true
            HotelUtils.setViewVisiblity(discountContainer, true)
        } else if (refundRefundModel != null) {
            HotelDetailViewUtils.setRefundStyle(discountText2, refundRefundModel, showPositive, false, highlighted)
            hasDiscountedAmount = true
            HotelUtils.setViewVisiblity(discountContainer, true)
        }
        if (taxExtraInfoTypeFirstModel != null) {
            if (flagShipStyle) {
                // Flagship style hands the description, or an empty string if there is none, to
                // setStyleForFlagShipTax. Otherwise a dark colour is set, switched to the muted
                // appearance for full models.
                HotelUtils.setStyleForFlagShipTax(taxText, if (StringUtil.emptyOrNull(taxExtraInfoTypeFirstModel.description)) "" else taxExtraInfoTypeFirstModel.description, showPositive)
            } else {
                taxText.text = taxExtraInfoTypeFirstModel.description
                taxText.setTextColor(Color.parseColor("#333333"))
                if (showPositive) {
                    taxText.setTextAppearance(taxText.context, 906690857)
                }
            }
            HotelUtils.setViewVisiblity(taxText, true)
            hasTaxExtraInfo = true
        }
        // Tax info takes icon1 only when there is no discount. Any discount uses icon2. With
        // neither, icon1 stays hidden and icon2 is not touched.
        if (hasTaxExtraInfo && hasDiscountedAmount) {
            discountIcon1?.visibility = View.GONE
            discountIcon2?.visibility = View.VISIBLE
        } else if (hasTaxExtraInfo) {
            discountIcon1?.visibility = View.VISIBLE
            discountIcon2?.visibility = View.GONE
        } else if (hasDiscountedAmount) {
            discountIcon1?.visibility = View.GONE
            discountIcon2?.visibility = View.VISIBLE
        }
        // Only non-full rooms become tappable. The listener reads the model from this tag.
        if (!model.isFull) {
            discountInfo.tag = model
            discountInfo.setOnClickListener(clickListener)
        }
    }

    /**
     * Layout used when the price-contains-tax test is off. It hides the other layout's container
     * and inflates a fresh row into the combined row on each bind.
     */
    private fun renderDiscountAndTaxAlt(root: View?, model: HotelBasicRoomViewModel?) {
        if (root == null || model == null || detailWrapper == null) {
            return
        }
        HotelUtils.setViewVisiblity(root.findViewById<View>(1007026626), false)
        val combinedRow = root.findViewById<LinearLayout>(1007026625)
        combinedRow.removeAllViews()
        val rowView = LayoutInflater.from(context).inflate(1006829703, combinedRow, true)
        HotelUtils.setViewVisiblity(rowView, true)
        var isHMT = false
        if (HotelUtils.getHMTHotelLookTotalPriceSwitch()) {
            val cityModel = HotelDBUtils.getCityModelByCityId(detailWrapper?.hotelCityId ?: 0)
            isHMT = HotelUtils.isHMTHotelByCityModel(cityModel)
        }
        val hotel = model.representSubRoom
        val taxColumn = root.findViewById<View>(1007026354)
        val discountText1 = root.findViewById<TextView>(1007026641)
        val discountText2 = root.findViewById<TextView>(1007026643)
        val servicePrice = root.findViewById<TextView>(1007026640)
        val taxMode = root.findViewById<ImageView>(1007026642)
        // Without these four views, the row stays inflated but unfilled.
        if (taxColumn == null || discountText1 == null || discountText2 == null || servicePrice == null) {
            return
        }
        HotelUtils.setViewVisiblity(taxColumn, false)
        HotelUtils.setViewVisiblity(discountText2, false)
        HotelUtils.setViewVisiblity(servicePrice, false)
        HotelUtils.setViewVisiblity(taxMode, false)
        val showTotalPrice = if (detailWrapper?.isDisplayTotalRoomPrice == true) {
            isHMT || detailWrapper?.isOverseaHotel == true
        } else {
            false
        }
        val discountRefundModel = hotel.getDiscountTotalValueRefundModel(showTotalPrice)
        val refundRefundModel = hotel.getRefundTotalValueRefundModel(showTotalPrice)
        val taxRefundModel = hotel.getTaxRefundModel(showTotalPrice)
        val midTaxExtraInfoModel = hotel.getTaxExtraInfoTypeFirstModel(showTotalPrice)
        val taxExtraInfoTypeFirstModel = midTaxExtraInfoModel
            ?: taxRefundModel
        val showPositive = model.isFull
        var hasDiscountInfo: Boolean
        // Opposite to renderDiscountAndTax, a single discount or refund amount goes in text1 here.
        // The column, the second text and the tax mode icon show only while discountLabelRemoved
        // is false.
        if (discountRefundModel != null && refundRefundModel != null) {
            hasDiscountInfo = true
            HotelDetailViewUtils.setRefundStyle(discountText1, discountRefundModel, showPositive, false, highlighted)
            HotelDetailViewUtils.setRefundStyle(discountText2, refundRefundModel, showPositive, false, highlighted)
            HotelUtils.setViewVisiblity(taxColumn, !discountLabelRemoved)
            HotelUtils.setViewVisiblity(discountText2, !discountLabelRemoved)
            HotelUtils.setViewVisiblity(taxMode, !discountLabelRemoved)
        } else if (discountRefundModel != null) {
            hasDiscountInfo = true
            HotelDetailViewUtils.setRefundStyle(discountText1, discountRefundModel, showPositive, false, highlighted)
            HotelUtils.setViewVisiblity(taxColumn, !discountLabelRemoved)
            HotelUtils.setViewVisiblity(taxMode, !discountLabelRemoved)
        } else if (refundRefundModel != null) {
            hasDiscountInfo = true
            HotelDetailViewUtils.setRefundStyle(discountText1, refundRefundModel, showPositive, false, highlighted)
            HotelUtils.setViewVisiblity(taxColumn, !discountLabelRemoved)
            HotelUtils.setViewVisiblity(taxMode, !discountLabelRemoved)
        } else {
            hasDiscountInfo = false
        }
        if (taxExtraInfoTypeFirstModel != null) {
            // Flagship style uses setStyleForFlagShipTax with the description. Otherwise
            // setRefundStyle is used and the size is forced to 10, in sp units, after it.
            val taxDesc = if (StringUtil.emptyOrNull(taxExtraInfoTypeFirstModel.description)) "" else taxExtraInfoTypeFirstModel.description
            if (flagShipStyle) {
                HotelUtils.setStyleForFlagShipTax(servicePrice, taxDesc, showPositive)
            } else {
                HotelDetailViewUtils.setRefundStyle(servicePrice, taxExtraInfoTypeFirstModel, showPositive, false, highlighted)
                servicePrice.textSize = 10f
            }
            // The force-login B variant replaces whatever tax text was set with a fixed string.
            if (HotelUtils.isForceLoginVersionB()) {
                servicePrice.text = "需另付税/费"
            }
            HotelUtils.setViewVisiblity(servicePrice, true)
        }
        // Only the column gets the listener. The visible child views receive the model tag as
        // well.
        if (hasDiscountInfo && !model.isFull && !discountLabelRemoved) {
            taxColumn.tag = model
            taxColumn.setOnClickListener(clickListener)
            if (taxMode?.visibility == View.VISIBLE) {
                taxMode.tag = model
            }
            if (discountText1.visibility == View.VISIBLE) {
                discountText1.tag = model
            }
            if (discountText2.visibility == View.VISIBLE) {
                discountText2.tag = model
            }
        }
    }

    // Toggles the price description dialog for the room model stored in the clicked view's tag.
    private val clickListener = View.OnClickListener {
        // Does nothing unless the context is a FragmentActivity, the tapped view carries a room
        // model and a wrapper is set.
        if (context is FragmentActivity) {
            val model = it.tag as? HotelBasicRoomViewModel ?: return@OnClickListener
            val wrapper = detailWrapper ?: return@OnClickListener
            var isHMT = false
            if (HotelUtils.getHMTHotelLookTotalPriceSwitch()) {
                val cityModel = HotelDBUtils.getCityModelByCityId(wrapper.hotelCityId)
                isHMT = HotelUtils.isHMTHotelByCityModel(cityModel)
            }
            var showTotal = false
            // Same total-price rule as shouldShowTotalPrice, computed from the local wrapper.
            if (wrapper.isDisplayTotalRoomPrice && (isHMT || wrapper.isOverseaHotel)) {
                showTotal = true
            }
            val showVD = model.isFull
            val inPriceContainsTaxAbTestVD = HotelUtils.isInPriceContainsTaxAbTestVD(wrapper.isOverseaHotel, wrapper.hotelCityId)
            // The title covers one room per night unless total pricing is on and the stay is
            // longer than one night. In that case the night count is inserted. The tax test flag
            // picks between the detail wording and the discount wording.
            val title = if (!showTotal) {
                if (inPriceContainsTaxAbTestVD) "每间每晚明细" else "每间每晚优惠说明"
            } else {
                if (wrapper.night <= 1) {
                    if (inPriceContainsTaxAbTestVD) "每间每晚明细" else "每间每晚优惠说明"
                } else {
                    if (inPriceContainsTaxAbTestVD) "每间${wrapper.night}晚明细" else "每间${wrapper.night}晚优惠说明"
                }
            }
            val requestModel = RequestModel()
            requestModel.pageTitle = title
            val veilDiscountInfoModel = model.representSubRoom.getVeilDiscountInfoModel(showTotal)
            if (veilDiscountInfoModel != null && !StringUtil.emptyOrNull(veilDiscountInfoModel.description)) {
                requestModel.veilText = veilDiscountInfoModel.description
            }
            val originPrice = buildOriginalPriceSpan(context, model.representSubRoom, showVD, false)
            // The original price is sent only when the tax test is off.
            if (!TextUtils.isEmpty(originPrice) && !inPriceContainsTaxAbTestVD) {
                requestModel.originalPrice = originPrice.toString()
            }
            requestModel.everyDayDetailItemList = model.representSubRoom.getEveryDayDetailItemListShowOnDialog()
            requestModel.discountList = model.representSubRoom.getDiscountListShowOnDialog(showTotal)
            // The tip is built from the refund name, the formatted currency and the display
            // amount, skipping empty parts.
            val allCheckNightsTotalPrice = model.representSubRoom.allCheckNightsTotalPrice
            if (allCheckNightsTotalPrice != null) {
                val roomPriceStrBuilder = StringBuilder("")
                if (!StringUtil.emptyOrNull(allCheckNightsTotalPrice.refundName)) {
                    roomPriceStrBuilder.append(allCheckNightsTotalPrice.refundName)
                }
                val currencyText = HotelUtil.getFormatCurrency(model.representSubRoom.currency)
                if (!StringUtil.emptyOrNull(currencyText)) {
                    roomPriceStrBuilder.append(currencyText)
                }
                roomPriceStrBuilder.append(allCheckNightsTotalPrice.amount.priceValueForDisplay)
                requestModel.totalPriceExcludeTaxTip = roomPriceStrBuilder.toString()
            }
            val allCheckNightsAveragePriceInfo = model.representSubRoom.allCheckNightsAveragePrice
            // The all-nights average price is used when present. Otherwise the dialog falls back
            // to the alternate prefix and the sub-room price, with a currency formatted from RMB
            // when the price gives none.
            if (allCheckNightsAveragePriceInfo != null) {
                requestModel.currency = HotelUtil.getFormatCurrency(model.representSubRoom.currency)
                requestModel.pricePreText = allCheckNightsAveragePriceInfo.refundName
                requestModel.roomPrice = allCheckNightsAveragePriceInfo.amount.priceValueForDisplay
            } else {
                val prefix = buildPricePrefixSpanAlt(context as Context, model.representSubRoom, showVD, false)
                if (!TextUtils.isEmpty(prefix)) {
                    requestModel.pricePreText = prefix.toString()
                }
                val price = HotelRoomPriceUtil.getSubRoomPrice(model.representSubRoom, showTotal)
                if (price != null && !TextUtils.isEmpty(price.currency)) {
                    requestModel.currency = price.currency.toString()
                } else {
                    requestModel.currency = HotelUtil.getFormatCurrency("RMB")
                }
                if (price != null && !TextUtils.isEmpty(price.value)) {
                    requestModel.roomPrice = price.value.toString()
                }
            }
            // The tax text is added only for per-night pricing, and its model is always requested
            // with false.
            if (!showTotal) {
                val taxRefundModel = model.representSubRoom.getTaxRefundModel(false)
                if (taxRefundModel != null && !StringUtil.emptyOrNull(taxRefundModel.description)) {
                    requestModel.taxText = taxRefundModel.description
                }
            }
            requestModel.taxFeeAddInDisplayPrice = model.representSubRoom.getTaxFeeAddInDisplayPrice(context)
            val couponRefunds = model.representSubRoom.getTaxExtraInfoTypeSecondModel(showTotal)
            val bigPromotionRefund = model.representSubRoom.getTaxExtraInfoTypeThirdModel(showTotal)
            // Holds the second and third tax extra models, skipping nulls. The list may be empty.
            val taxExtraFee = arrayListOf<HotelRoomCouponRefunds>()
            couponRefunds?.let { taxExtraFee.add(it) }
            bigPromotionRefund?.let { taxExtraFee.add(it) }
            requestModel.taxExtraFee = taxExtraFee
            val allCheckNightsTotalPriceIncludeTax = model.representSubRoom.allCheckNightsTotalPriceIncludeTax
            // This assignment comes after the one above, so when both totals exist the
            // tax-inclusive text replaces the earlier tip. Here the currency is used raw rather
            // than formatted.
            if (allCheckNightsTotalPriceIncludeTax != null) {
                val roomPriceStrBuilder = StringBuilder("")
                if (!StringUtil.emptyOrNull(allCheckNightsTotalPriceIncludeTax.refundName)) {
                    roomPriceStrBuilder.append(allCheckNightsTotalPriceIncludeTax.refundName)
                }
                val currencyText = model.representSubRoom.currency
                if (!StringUtil.emptyOrNull(currencyText)) {
                    roomPriceStrBuilder.append(currencyText)
                }
                roomPriceStrBuilder.append(allCheckNightsTotalPriceIncludeTax.amount.priceValueForDisplay)
                requestModel.totalPriceExcludeTaxTip = roomPriceStrBuilder.toString()
            }
            requestModel.taxDesc = model.representSubRoom.getTaxDescBelowPrice()
            requestModel.checkInDateText = model.representSubRoom.getPropertyValueText(702)
            requestModel.roomName = if (model.representSubRoom.getRoomNameTextTile() == null) "" else model.representSubRoom.getRoomNameTextTile().toString()
            requestModel.encryptedRoomId = model.representSubRoom.getEncryptedRoomId()
            // The count of rate plans comes from subRoomList, with null or empty counted as 0.
            // Room-card-type pages clear the bar text.
            val ratePlanSize = if (model.subRoomList == null || model.subRoomList.isEmpty()) 0 else model.subRoomList.size
            requestModel.bottomBarText = if (ratePlanSize > 0) String.format("查看全部%d个价格", ratePlanSize) else String.format("查看全部", ratePlanSize)
            if (true == detailWrapper?.isSendRoomCardType) {
                requestModel.bottomBarText = ""
            }
            requestModel.bottomBarClickListener = PriceDialogClickListener(model)
            // The class name is the fragment tag. It is used to find an open dialog and to name
            // the back stack entry.
            val dialogTag: String = PriceDescriptionDialog::class.java!!.getName()
            val fragmentActivity = context as FragmentActivity
            val dialogFragment = PriceDescriptionDialog.newInstance(requestModel)
            val fragmentManager = fragmentActivity.getSupportFragmentManager()
            // If a fragment with this tag exists, it is removed. Otherwise a new one is added over
            // the content view and pushed to the back stack. commitAllowingStateLoss lets the
            // commit go through even after the activity has saved its state.
            if (fragmentManager.findFragmentByTag(dialogTag) is Fragment) {
                val priceDialogFragment = fragmentManager.findFragmentByTag(dialogTag) as Fragment?
                fragmentManager.beginTransaction().remove(priceDialogFragment!!).commitAllowingStateLoss()
            } else {
                fragmentManager.beginTransaction().add(android.R.id.content, dialogFragment as Fragment, dialogTag).addToBackStack(dialogTag).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Handles the dialog's bottom bar. It posts a PriceDescriptionDialogEvent carrying the outer
     * context and the room model on CtripEventBus. It does nothing if either is null at click
     * time.
     */
    private inner class PriceDialogClickListener(private val basicRoomViewModel: HotelBasicRoomViewModel?) : View.OnClickListener {

        override fun onClick(v: View) {
            basicRoomViewModel ?: return
            context ?: return

            val priceDescriptionDialogEvent = PriceDescriptionDialogEvent()
            priceDescriptionDialogEvent.context = context
            priceDescriptionDialogEvent.basicRoomViewModel = basicRoomViewModel
            CtripEventBus.post(priceDescriptionDialogEvent)
        }
    }
}
