/*
 * Holds the data for a fee dialog: a set of header texts and a click listener, plus a list of
 * DiscountInfo entries. Each DiscountInfo carries its own texts and two lists of DiscountModel
 * built from HotelRoomCouponRefunds. Callers fill the outer object through its setters. They add
 * DiscountInfo entries straight into the list returned by getDiscountItems, since the class has no
 * add method of its own. Inside each DiscountInfo, addDiscounts and addRefundItems append to their
 * lists and keep earlier entries, so calling either twice with the same input duplicates models.
 */
package ctrip.android.hotel.detail.view.shoppingcart.recommendroom.feedialog

import android.view.View
import ctrip.android.hotel.common.pricedescriptiondialog.DiscountModel
import ctrip.android.hotel.common.pricedescriptiondialog.DiscountModelType
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.StringUtil

class FeeDialogInfo {
    private var clickListener: View.OnClickListener? = null
    private var title: String? = ""
    private var subtitle: String? = ""
    private var description: String? = ""
    private val discountItems: ArrayList<DiscountInfo> = ArrayList<DiscountInfo>()
    private var priceNote: String? = ""

    private var rightText: String? = ""
    private var tagText: String? = ""
    private var actionText: String? = ""

    /**
     * One entry of discountItems. Its text fields are set one by one, while its two model lists
     * are filled only by the add methods below.
     */
    class DiscountInfo {
        private var title: String? = ""
        private var subtitle: String? = ""
        private var iconUrl: String? = ""
        private var description: String? = ""
        private var tagText: String? = ""
        /**
         * Filled only by addDiscounts. The getter exposes it as a read-only List, although the
         * backing list here stays mutable.
         */
        private val discountList: MutableList<DiscountModel> = ArrayList()

        private var priceText: String? = ""
        private var unit: String? = ""
        private var note: String? = ""
        private var footer: String? = ""
        private var rightText: String? = ""

        private var remark: String? = ""
        private var badge: String? = ""
        private var extra: String? = ""
        private var ruleText: String? = ""
        /**
         * Filled by addRefundItems. getRefundList returns this mutable list itself, so outside
         * code can also add to or clear it.
         */
        private val refundList: MutableList<DiscountModel> = ArrayList()
        private var highlightText: CharSequence? = ""

        fun getTitle(): String? {
            return title
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setSubtitle(subtitle: String?) {
            this.subtitle = subtitle
        }

        fun setIconUrl(iconUrl: String?) {
            this.iconUrl = iconUrl
        }

        fun getDescription(): String? {
            return description
        }

        fun setDescription(description: String?) {
            this.description = description
        }

        fun getTagText(): String? {
            return tagText
        }

        fun setTagText(tagText: String?) {
            this.tagText = tagText
        }

        fun getDiscountList(): List<DiscountModel> {
            return discountList
        }

        fun getPriceText(): String? {
            return priceText
        }

        fun setPriceText(priceText: String?) {
            this.priceText = priceText
        }

        fun getUnit(): String? {
            return unit
        }

        fun setUnit(unit: String?) {
            this.unit = unit
        }

        fun getNote(): String? {
            return note
        }

        fun setNote(note: String?) {
            this.note = note
        }

        fun getFooter(): String? {
            return footer
        }

        fun setFooter(footer: String?) {
            this.footer = footer
        }

        fun getRightText(): String? {
            return rightText
        }

        fun setRightText(rightText: String?) {
            this.rightText = rightText
        }

        fun getRemark(): String? {
            return remark
        }

        fun setRemark(remark: String?) {
            this.remark = remark
        }

        fun getBadge(): String? {
            return badge
        }

        fun setBadge(badge: String?) {
            this.badge = badge
        }

        fun getExtra(): String? {
            return extra
        }

        fun setExtra(extra: String?) {
            this.extra = extra
        }

        fun getRuleText(): String? {
            return ruleText
        }

        fun setRuleText(ruleText: String?) {
            this.ruleText = ruleText
        }

        fun getRefundList(): MutableList<DiscountModel> {
            return refundList
        }

        fun getHighlightText(): CharSequence? {
            return highlightText
        }

        /**
         * Turns each usable refund into a DiscountModel whose description is a signed price, and
         * appends it to discountList.
         */
        fun addDiscounts(discountInfoTextList: List<HotelRoomCouponRefunds?>) {
            for (refunds in discountInfoTextList) {
                // Skips null entries, unnamed entries and entries whose amount is zero or
                // negative. The amount itself is asserted non-null, so a named refund with a null
                // amount throws NullPointerException instead of being skipped.
                if (refunds == null || StringUtil.emptyOrNull(refunds.refundName) || refunds.amount!!.priceValue <= 0L) {
                    continue
                }
                val model = DiscountModel()
                model.setTitle(refunds.refundName)
                model.setStyleFlag(refunds.styleFlag)
                val builder = StringBuilder("")
                // promotionType picks the prefix: 1 gives "-", 2 gives the Chinese wording for a
                // return after check-out, 3 gives "+", and any other value gives no prefix. For
                // example, type 1 with a display value of 50 becomes "-" followed by HotelUtil's
                // RMB currency text and "50".
                if (refunds.promotionType == 1) {
                    builder.append("-")
                } else if (refunds.promotionType == 2) {
                    builder.append("离店后返")
                } else if (refunds.promotionType == 3) {
                    builder.append("+")
                }
                // The text shows getPriceValueForDisplay, not the raw priceValue that the filter
                // above compares against zero.
                builder.append(HotelUtil.getFormatCurrency("RMB")).append(refunds.amount!!.getPriceValueForDisplay())
                model.setDescription(builder.toString())
                model.setShortDescTitel(refunds.shortDescTitle)
                model.setShortDesc(refunds.shortDesc)
                discountList.add(model)
            }
        }

        /**
         * Works like addDiscounts but fills refundList. It keeps entries with a zero or negative
         * amount, adds no sign prefix and sets no shortDescTitle.
         */
        fun addRefundItems(discountInfoTextList: List<HotelRoomCouponRefunds?>) {
            for (refunds in discountInfoTextList) {
                // Only null or unnamed entries are skipped here. A named entry with a null amount
                // still throws at the assertion below.
                if (refunds == null || StringUtil.emptyOrNull(refunds.refundName)) {
                    continue
                }
                val model = DiscountModel()
                model.setTitle(refunds.refundName)
                model.setStyleFlag(refunds.styleFlag)
                // The description is set only for a positive amount. For example, a priceValue of
                // 0 leaves the model's description at whatever DiscountModel starts with.
                if (refunds.amount!!.priceValue > 0) {
                    val builder = StringBuilder()
                    builder.append(HotelUtil.getFormatCurrency("RMB"))
                    builder.append(refunds.amount!!.getPriceValueForDisplay())
                    model.setDescription(builder.toString())
                }
                // Refund types 133 and 134 are given the first DiscountModelType. Every other
                // refund type keeps the model's default type.
                if (refunds.refundType == 133 || refunds.refundType == 134) {
                    model.setType(DiscountModelType.getDiscountModelTypeFirst())
                }
                model.setShortDesc(refunds.shortDesc)
                refundList.add(model)
            }
        }
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    /**
     * Returns the live list rather than a copy, so entries added or removed through it change this
     * object directly.
     */
    fun getDiscountItems(): ArrayList<DiscountInfo> {
        return discountItems
    }

    fun getPriceNote(): String? {
        return priceNote
    }

    fun setPriceNote(priceNote: String?) {
        this.priceNote = priceNote
    }

    fun getRightText(): String? {
        return rightText
    }

    fun setRightText(rightText: String?) {
        this.rightText = rightText
    }

    fun getTagText(): String? {
        return tagText
    }

    fun setTagText(tagText: String?) {
        this.tagText = tagText
    }

    fun getActionText(): String? {
        return actionText
    }

    fun setActionText(actionText: String?) {
        this.actionText = actionText
    }

    fun getClickListener(): View.OnClickListener? {
        return clickListener
    }

    /**
     * Only stored. This class never calls the listener; it is just handed back by
     * getClickListener.
     */
    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }
}
