/*
 * Turns the detail wrapper's special rooms into a FeeDialogInfo and then shows or closes a
 * FeeDialog in the host activity. onAction fills the header from the first special room and the
 * coupon check. It adds one DiscountInfo per non-null room with its fee text, prices, tax and
 * refund notes and discounts, then builds a footer from the shopping cart's empty-room price. Both
 * the dialog's click listener and the private sendCouponEvent post MSG_COUPON_CLICK_BOOK. The
 * helpers read only the wrapper and room they are given and keep no state, and every method first
 * defers to an ASMUtils accessFunc when one exists for its index.
 */
package ctrip.android.hotel.detail.flutter.booking.action

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.detail.flutter.present.DetailPagePresenter
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.shoppingcart.recommendroom.feedialog.FeeDialog
import ctrip.android.hotel.detail.view.shoppingcart.recommendroom.feedialog.FeeDialogInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.StringUtil

import org.json.JSONObject

class FeeDialogListener : ActionListener {
    override fun onAction(actionContext: ActionContext?) {
        if (ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 1) != null) {
            ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 1)
                .accessFunc(1, arrayOf<Any?>(actionContext), this)
            return
        }
        val feeDialogInfo = FeeDialogInfo()
        feeDialogInfo.setTitle("费用明细")
        var description: String? = null
        val specialRoomModel = actionContext?.getDetailWrapper()?.specialRoomList
        // Only the first room's property text sets the dialog description. A null or empty list,
        // or one that starts with null, leaves the description unset.
        if (specialRoomModel != null && specialRoomModel.isNotEmpty() && specialRoomModel[0] != null) {
            val hotelRoomInfoWrapper = specialRoomModel[0]
            description = hotelRoomInfoWrapper.getPropertyValueText(702)
            feeDialogInfo.setDescription(description)
        }
        // The subtitle switches to the coupon-receive wording when any special room is flagged
        // isCouponReceiveAndBook, and otherwise uses the plain booking wording.
        val hasReceive = hasCouponReceiveAndBook(actionContext?.getDetailWrapper())
        feeDialogInfo.setSubtitle(if (hasReceive) "领券订" else "去预订")
        val modelList: MutableList<HotelRoomInfoWrapper?> = ArrayList<HotelRoomInfoWrapper?>()
        // A null wrapper or null list yields an empty copy, so the loop below adds no items.
        var _sReturnList = actionContext?.getDetailWrapper()?.specialRoomList ?: ArrayList()
        modelList.addAll(_sReturnList)
        for (model in modelList) {
            // Null entries are skipped, so the dialog can have fewer items than the list has
            // entries.
            if(model == null){
                continue
            }
            val item = FeeDialogInfo.DiscountInfo()
            item.setTitle(if (model.roomNameTextTile != null) model.roomNameTextTile.toString() else "")
            item.setSubtitle(model.encryptedRoomId)
            // The detail is set as price text only when non-empty. buildRoomFeeDetail returns an
            // empty string when the room lacks room info or a booking rule.
            val detail = buildRoomFeeDetail(actionContext?.getDetailWrapper(), model)
            if (!TextUtils.isEmpty(detail)) {
                item.setPriceText(detail.toString())
            }
            val price: HotelRoomPriceUtil.RoomPriceUIModel? =
                HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(model)
            // The unit falls back to the formatted RMB currency when there is no total price or
            // its currency is empty. The note is set only when a value is present.
            if (price == null || TextUtils.isEmpty(price.currency)) {
                item.setUnit(HotelUtil.getFormatCurrency("RMB"))
            } else {
                item.setUnit(price.currency.toString())
            }
            if (price != null && !TextUtils.isEmpty(price.value)) {
                item.setNote(price.value.toString())
            }
            // getTaxRefundModel(true) is the default, and getTaxExtraInfoTypeFirstModel(true)
            // replaces it whenever it is non-null. The footer is set even when the description is
            // empty.
            var taxRefundModel = model.getTaxRefundModel(true)
            val tmpRefundModel =
                model.getTaxExtraInfoTypeFirstModel(true)
            if (tmpRefundModel != null) {
                taxRefundModel = tmpRefundModel
            }
            if (taxRefundModel != null) {
                item.setFooter(taxRefundModel.description)
            }
            item.setRightText("房费")
            // The per-room-night remark appears only for stays of more than one night, and a
            // missing wrapper counts as 0 nights.
            val night = actionContext?.getDetailWrapper()?.night ?: 0
            if (night > 1) {
                item.setRemark("1间1晚 均")
            }
            // Uses the same fallback as the total price above, but for getSubRoomPrice with false,
            // and fills badge and extra instead of unit and note.
            val roomPrice: HotelRoomPriceUtil.RoomPriceUIModel? =
                HotelRoomPriceUtil.getSubRoomPrice(model, false)
            if (roomPrice == null || TextUtils.isEmpty(roomPrice.currency)) {
                item.setBadge(HotelUtil.getFormatCurrency("RMB"))
            } else {
                item.setBadge(roomPrice.currency.toString())
            }
            if (roomPrice != null && !TextUtils.isEmpty(roomPrice.value)) {
                item.setExtra(roomPrice.value.toString())
            }
            // Uses the same override order with false. Unlike the footer, the rule text is set
            // only when the description is non-empty.
            var taxRefundRoomPriceModel = model.getTaxRefundModel(false)
            val tmpModel = model.getTaxExtraInfoTypeFirstModel(false)
            if (tmpModel != null) {
                taxRefundRoomPriceModel = tmpModel
            }
            if (taxRefundRoomPriceModel != null && !StringUtil.emptyOrNull(taxRefundRoomPriceModel.description)) {
                item.setRuleText(taxRefundRoomPriceModel.description)
            }
            // The veil discount model's description goes into the icon URL field, but only when it
            // is non-empty.
            val veilDiscountInfo = model.getVeilDiscountInfoModel(false)
            if (veilDiscountInfo != null && !StringUtil.emptyOrNull(veilDiscountInfo.description)) {
                item.setIconUrl(veilDiscountInfo.description)
            }
            val originalPriceInfo =
                model.getOriginalPriceInfoModel(false)
            // The original-price fields are filled only when the amount is positive, and a null
            // amount counts as 0. For example, a priceValue of 0 leaves both description and tag
            // text unset.
            if (originalPriceInfo != null && (originalPriceInfo.amount?.priceValue ?: 0L) > 0L) {
                // An empty room currency is passed to getFormatCurrency as an empty string.
                val tg = model.currency
                item.setDescription(
                    HotelUtil.getFormatCurrency(
                        if (StringUtil.emptyOrNull(tg)) "" else tg
                    )
                )
                item.setTagText(
                    if (originalPriceInfo.amount?.getPriceValueForDisplay() == null) "" else originalPriceInfo.amount?.getPriceValueForDisplay()
                )
            }
            val item2List =
                model.getDiscountListShowOnDialog(false)
            item.addDiscounts(item2List)
            // The second- and third-type tax extra models, whichever are non-null, become the
            // refund items in that order. When both are null, an empty list is added.
            val first =
                model.getTaxExtraInfoTypeSecondModel(false)
            val second = model.getTaxExtraInfoTypeThirdModel(false)
            val items: MutableList<HotelRoomCouponRefunds> = java.util.ArrayList()
            if (first != null) {
                items.add(first)
            }
            if (second != null) {
                items.add(second)
            }
            item.addRefundItems(items)
            // Each finished item is appended to the dialog's list, so item order follows
            // specialRoomList.
            feeDialogInfo.getDiscountItems().add(item)
        }
        // The footer summary comes from the shopping cart's emptyRoomInfo, not from the special
        // rooms above.
        val model = actionContext?.getDetailWrapper()?.shoppingCartViewModel?.shoppingCartRoomModel
        val roomInfo = model?.emptyRoomInfo
        val subtotal = HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(roomInfo)
        val priceUnit = subtotal.currency
        val priceValue = subtotal.value
        // The price note is the quantity and night text. For example, quantity 2 and night 3 give
        // "2间3晚 共".
        val priceNotes = buildQuantityNightText(actionContext?.getDetailWrapper())
        feeDialogInfo.setPriceNote(priceNotes)
        feeDialogInfo.setRightText(priceUnit?.toString())
        feeDialogInfo.setTagText(priceValue?.toString())
        // Applies the same override order as the per-room footer, and the result becomes the
        // dialog's action text.
        var roomRefundModel = roomInfo?.getTaxRefundModel(true)
        val tmpTaxRefundModel =
            roomInfo?.getTaxExtraInfoTypeFirstModel(true)
        if (tmpTaxRefundModel != null) {
            roomRefundModel = tmpTaxRefundModel
        }
        if (roomRefundModel != null) {
            feeDialogInfo.setActionText(roomRefundModel.description)
        }
        // Clicking the dialog's action posts the same coupon-click event as sendCouponEvent.
        feeDialogInfo.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ASMUtils.getInterface("3c69971e3ef6909cce4f90e82dcd7f1a", 1) != null) {
                    ASMUtils.getInterface("3c69971e3ef6909cce4f90e82dcd7f1a", 1)
                        .accessFunc(1, arrayOf<Any?>(v), this)
                    return
                }
                sendCouponEvent()
            }
        })
        val info = feeDialogInfo
        // The class name serves as both the fragment tag and the back stack name, so a later
        // action finds the dialog added here.
        val fragmentTag = FeeDialog::class.java.name
        val dialog = FeeDialog.create(info)
        // With a null activity, every transaction call is skipped and nothing is shown or removed.
        val activity = actionContext?.getActivity()
        val fragment: Fragment? =
            activity?.supportFragmentManager?.findFragmentByTag(fragmentTag)
        // An already shown fee dialog is closed instead of being added again.
        if (fragment is Fragment) {
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.remove(fragment)
                ?.commitAllowingStateLoss()
        } else {
            // The dialog is added over android.R.id.content with a back stack entry, so Back
            // removes it. commitAllowingStateLoss lets the commit run even after state has been
            // saved.
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(android.R.id.content, dialog, fragmentTag)
                ?.addToBackStack(fragmentTag)
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * Posts MSG_COUPON_CLICK_BOOK with an empty JSONObject, and is called from the dialog's click
     * listener.
     */
    private fun sendCouponEvent() {
        if (ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 2) != null) {
            ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 2)
                .accessFunc(2, arrayOf<Any?>(), this)
            return
        }
        val json = JSONObject()
        CtripEventCenter.getInstance().sendMessage(
            DetailPagePresenter.MSG_COUPON_CLICK_BOOK, json
        )
    }


    /**
     * Returns true at the first non-null special room flagged isCouponReceiveAndBook. A null
     * wrapper, a null list or no flagged room gives false.
     */
    private fun hasCouponReceiveAndBook(wrapper: HotelDetailWrapper?): Boolean {
        if (ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 3) != null) {
            return ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 3)
                .accessFunc(3, arrayOf<Any?>(wrapper), this) as Boolean
        }
        if (wrapper == null) {
            return false
        }
        val modelList = wrapper.specialRoomList
        if (modelList != null) {
            for (model in modelList) {
                if (model != null && model.isCouponReceiveAndBook) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds the footer note from the wrapper's quantity and night count. For example, quantity 1
     * and night 2 give "1间2晚 共".
     */
    private fun buildQuantityNightText(wrapper: HotelDetailWrapper?): String? {
        if (ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 4) != null) {
            return ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 4)
                .accessFunc(4, arrayOf<Any?>(wrapper), this) as String?
        }
        val hmtTotalPriceVisible = HotelDetailViewUtils.isHmtTotalPriceVisible(wrapper)
        val roomNumText = wrapper?.quantity.toString() + "间" + wrapper?.night + "晚" + " "
        return if (hmtTotalPriceVisible) {
            roomNumText + "共"
        } else {
            roomNumText + "共"
        }
    }

    /**
     * Builds per-room text from the booking rule's multiQtyRecommendDefaultQty and the wrapper's
     * night count, so 2 and 1 give "2间1晚 共". It returns an empty string when the wrapper, room,
     * room info or booking rule is missing, which makes onAction skip setPriceText.
     */
    private fun buildRoomFeeDetail(
        wrapper: HotelDetailWrapper?,
        roomModel: HotelRoomInfoWrapper?
    ): String? {
        if (ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 5) != null) {
            return ASMUtils.getInterface("fe2ecf72afcd1f2e69b179e8ee3c1eda", 5)
                .accessFunc(5, arrayOf<Any?>(wrapper, roomModel), this) as String?
        }
        if (wrapper == null || roomModel == null || roomModel.getRoomInfo() == null || roomModel.getRoomInfo().bookingRule == null) {
            return ""
        }
        val hmtTotalPriceVisible = HotelDetailViewUtils.isHmtTotalPriceVisible(wrapper)
        val roomNumText =
            roomModel.getRoomInfo().bookingRule.multiQtyRecommendDefaultQty.toString() + "间" + wrapper.night + "晚" + " "
        return if (hmtTotalPriceVisible) {
           roomNumText + "共"
        } else {
            roomNumText + "共"
        }
    }
}
