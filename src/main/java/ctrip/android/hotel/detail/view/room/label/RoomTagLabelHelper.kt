/*
 * Builds the row of tag labels for one room. bindRoomTags finds the row's ParagraphLayoutViewGroup
 * and removes its old labels. It then adds the special labels, the market tags of position 102 and
 * a smoking label, in that order, and shows the container only when it has children. Each label is
 * a HotelLabelView holding one drawable, whose icon and grey state depend on the tag's id, text
 * and whether the room is generally bookable. Removed label views go into a pool kept on this
 * instance and are handed out again by obtainLabelView, so recycling has to run before anything is
 * added. Every method first offers its call to ASMUtils and runs its own body only when no
 * interface is returned.
 */
package ctrip.android.hotel.detail.view.room.label

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.ctrip.lib.speechrecognizer.utils.StringUtils
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelRoomTagInfo
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room3.RoomInfoRenderer
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.model.HotelTagBasicViewModel
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.view.common.tools.HotelDetailRoomTagUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.android.hotel.view.common.widget.label.HotelIconLabelAndTextDrawable
import ctrip.android.hotel.view.common.widget.label.HotelLabelBaseDrawable
import ctrip.android.hotel.view.common.widget.label.HotelLabelView
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder
import ctrip.business.handle.PriceType
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * context, detailWrapper and underlined are not declared in this class and are read as state
 * shared by all its methods. A non-null detailWrapper with isUniversalCouponHotel true suppresses
 * both the special and the market labels, which leaves only the smoking label.
 */
class RoomTagLabelHelper(adapter: BaseRoomAdapter, context: Context, cacheBean: HotelDetailWrapper, isAreaView: Boolean) : RoomInfoRenderer(context, cacheBean, isAreaView) {

    /**
     * Scratch list used only inside recycleLabelViews; it is cleared at the start and end of each
     * call, so it holds nothing between calls.
     */
    private val attachedLabels: ArrayList<View> = ArrayList()
    /**
     * Pool of detached label views shared by every bind on this helper; recycleLabelViews fills it
     * at the back and obtainLabelView takes from the front.
     */
    private val recycledLabels: ArrayList<View> = ArrayList()
    /**
     * Cap checked before each add to the pool; views removed while the pool is above it are not
     * kept.
     */
    private val recycleLimit: Int = 20


    /**
     * A null holder, a missing container or a null wrapper leaves the row untouched, so labels
     * from a previous bind stay attached in those cases.
     */
    fun bindRoomTags(holder: View?, wrapper: HotelRoomInfoWrapper?) {
        // When ASMUtils returns an interface for index 1, the arguments and this are passed to its
        // accessFunc and the body below is skipped; each method here opens with the same check
        // under its own index.
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 1) != null) {
            com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 1).accessFunc(1, arrayOf<Any?>(holder, wrapper), this)
            return
        }

        if (holder != null){
            // The container is looked up by a fixed numeric id; a row without that view gets no
            // labels.
            val container: ParagraphLayoutViewGroup? = holder.findViewById(1007026534)
            if (container != null && wrapper != null) {
                // Hidden first, so a bind that adds nothing leaves the container gone instead of
                // showing an empty row.
                container.visibility = View.GONE
                // Detach the label views of the previous bind so they can be reused
                recycleLabelViews(container)
                // Both spacings and the line setting are reset on every bind, in pixels converted
                // from 12dp and 3dp.
                container.setHorizionMargin(DeviceUtil.getPixelFromDip(12f))
                container.setVerticalMargin(DeviceUtil.getPixelFromDip(3f))
                container.setIsNeedChangeLine(true)
                addSpecialTagLabels(container, wrapper)
                addMarketTagLabels(container, wrapper)
                addSmokingLabel(container, wrapper)
                // childCount also counts any non-HotelLabelView children that recycling left in
                // place. Example: no matching tags and an empty smoking text, with no other
                // children, leave the count at 0 and the container GONE.
                if (container.childCount > 0){
                    HotelUtils.setViewVisiblity(container,true)
                }
            }
        }
    }

    /**
     * Adds at most one label, built from wrapper.noSmokeExInfo; its text color and its grey
     * full-room state both follow isGeneralBookable.
     */
    private fun addSmokingLabel(container: ParagraphLayoutViewGroup, wrapper: HotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 2) != null) {
            com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 2).accessFunc(2, arrayOf<Any>(container, wrapper), this)
            return
        }

        // A null context adds no smoking label. Its result is also what
        // obtainLabelView receives.
        if (context == null) return

        // The value is turned into a string first; when StringUtil.emptyOrNull accepts that
        // string, no label is added.
        val noSmokeHasNotChecked = wrapper.noSmokeExInfo.toString()
        if (!StringUtil.emptyOrNull(noSmokeHasNotChecked)) {
            val noSmokeTags = HotelTagViewModel()
            val mainTagViewModel = HotelTagBasicViewModel()
            mainTagViewModel.tagTitle = noSmokeHasNotChecked
            mainTagViewModel.tagFontSize = 12.0f
            // Bookable rooms get #333333 text and the rest #BBBBBB, the same grey passed to
            // setIsFullRoom below.
            mainTagViewModel.tagFontColor = if (wrapper.isGeneralBookable) "#333333" else "#BBBBBB"
            noSmokeTags.styleViewModel.mainTagViewModel = mainTagViewModel
            val drawable: HotelIconLabelAndTextDrawable = HotelIconLabelAndTextDrawable()
            val iconSize: Int = DeviceInfoUtil.getPixelFromDip(12f)
            val tagText: CharSequence = noSmokeHasNotChecked
            // The icon is picked by which text constant the label contains, with the first test
            // winning; text containing neither gets no refresh call, so no icon is set here.
            if (tagText.contains("\u53ef\u5438\u70df")) {
                drawable.refresh(null, "https://static.example/wireless-app/icons/smoke.png", iconSize, iconSize)
            } else if (tagText.contains("\u7981\u70df")) {
                drawable.refresh(null, "https://static.example/wireless-app/icons/nosmoke.png", iconSize, iconSize)
            }
            drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
            drawable.labelModel = noSmokeTags

            val labelDrawables: ArrayList<HotelLabelBaseDrawable> = arrayListOf(drawable)
            // The view may come from the pool, so its left must-display drawable is set to null
            // before the one-item drawable list is passed in; the list is emptied afterwards.
            val labelView = obtainLabelView(context)
            labelView.setLeftMustDiaplayDrawable(null)
            labelView.refreshLeftLabelDrawables(labelDrawables)
            labelDrawables.clear()
            container.addView(labelView)
        }
    }

    /**
     * Adds one label for each entry of wrapper.tags that isCouponTag accepts and whose
     * tagDescription is non-empty. The text comes from that tag, while style, underline flag and
     * font size come from a converted room tag.
     */
    private fun addSpecialTagLabels(container: ParagraphLayoutViewGroup, wrapper: HotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 3) != null) {
            com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 3).accessFunc(3, arrayOf<Any>(container, wrapper), this)
            return
        }

        // No special labels at all when context is null.
        if (context == null) return

        var tips: CharSequence
         // Skipped only when detailWrapper is non-null and isUniversalCouponHotel is true.
         // addMarketTagLabels and addLabelViews use the same rule.
         if (detailWrapper == null || ! detailWrapper!!.isUniversalCouponHotel ){
             // wrapper.tags is walked in order, so labels appear in the same order as the matching
             // tags.
             for (roomTag in wrapper.tags) {
                 if (isCouponTag(roomTag)) {
                     tips = roomTag.styleViewModel.tagDescription
                     if (!TextUtils.isEmpty(tips)) {
                         // The label takes its style from the first room tag 10580 that is not a limited-time cancellation
                         val filterTags = wrapper.roomInfo.roomTagList.filter { (it as HotelRoomTagInfo).tagID == 10580 && it.tagDesc != "\u9650\u65f6\u53d6\u6d88" }
                         // A new PriceType is passed to convertTags each time the loop reaches a
                         // matching tag, and the conversion is redone for every such tag.
                         val tagsOrgin = HotelRoomInfoWrapper.convertTags(filterTags, PriceType())
                         // When no room tag passes the filter, the whole method returns, so later
                         // matching entries of wrapper.tags add no label either.
                         val tips_roomTag = tagsOrgin.getOrNull(0) ?: return

                         tips_roomTag.styleViewModel.mainTagViewModel.tagTitle = tips.toString()
                         val isCanEnable = tips_roomTag.isShowUnderline
                         val tagFontColor = if (tips_roomTag.styleViewModel.mainTagViewModel != null) tips_roomTag.styleViewModel.mainTagViewModel.tagFontColor else ""
                         // op comes from a stored remark looked up under 177043; an empty remark
                         // gives 0, and op matters only when it equals 1.
                         val underLineWay_js_op = HotelDBUtils.getCompatRemarkSpecialOfferByID("177043")
                         // Worked example: a bookable room, tag color #FF6600, op 1, underlined
                         // false and isShowUnderline true keeps #FF6600. With underlined true, the
                         // first clause fails and isCanEnable is true, so the color becomes
                         // #00B87A.
                         val op = if (!StringUtil.isEmpty(underLineWay_js_op)) StringUtil.toInt(underLineWay_js_op) else 0
                         val drawable: HotelIconLabelAndTextDrawable = HotelIconLabelAndTextDrawable()
                         val tipsSize = tips_roomTag.styleViewModel.mainTagViewModel.tagFontSize
                         tips_roomTag.styleViewModel.mainTagViewModel.tagTitle = tips.toString()
                         // Color priority: not bookable gives grey. Otherwise the original color
                         // is kept when it is non-empty, op is 1 and underlined is false,
                         // or when the tag has no underline. Everything else gets #00B87A.
                         if (!wrapper.isGeneralBookable) {
                             tips_roomTag.styleViewModel.mainTagViewModel.tagFontColor = "#BBBBBB"
                         } else if ((!StringUtils.isEmpty(tagFontColor) && (op == 1) && !underlined)
                                 || !isCanEnable) {
                             tips_roomTag.styleViewModel.mainTagViewModel.tagFontColor = tagFontColor
                         } else {
                             tips_roomTag.styleViewModel.mainTagViewModel.tagFontColor = "#00B87A"
                         }
                         val iconSize: Int = DeviceInfoUtil.getPixelFromDip(12f)
                         // Icons follow the same rule as in addSmokingLabel, using other text
                         // constants tested against tips.
                         if (tips.toString().contains("\u514d\u8d39") ) {
                             drawable.refresh(null, "https://static.example/wireless-app/icons/freecancel.png", iconSize, iconSize)
                         } else if (tips.toString().contains("\u6263")) {
                             drawable.refresh(null, "https://static.example/wireless-app/icons/paycancel.png", iconSize, iconSize)
                         }
                         drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                         drawable.labelModel = tips_roomTag

                         // The underline needs both underlined and the tag's own
                         // isShowUnderline.
                         drawable.setIsShowUnderline(underlined && isCanEnable)
                         val labelDrawables: ArrayList<HotelLabelBaseDrawable> = arrayListOf(drawable)
                         val labelView = obtainLabelView(context)
                         labelView.setLeftMustDiaplayDrawable(null)
                         labelView.refreshLeftLabelDrawables(labelDrawables)
                         labelDrawables.clear()
                         container.addView(labelView)
                         // A space goes in only when the log already has content. For example, "A"
                         // followed by "B" gives "A B", and an empty log takes "B" with no leading
                         // space.
                         if (wrapper.cancelPolicyLogString.length > 0) {
                             wrapper.cancelPolicyLogString.append(" ")
                         }
                         wrapper.cancelPolicyLogString.append(tips.toString())
                     }
                 }
             }
        }
    }


    /**
     * Adds one label for each non-null market tag at position 102 that shouldShowTag accepts. The
     * first matching branch below picks the drawable, so branch order decides the icon for a tag
     * that passes several tests.
     */
    private fun addMarketTagLabels(container: ParagraphLayoutViewGroup, wrapper: HotelRoomInfoWrapper?) {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 4) != null) {
            com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 4).accessFunc(4, arrayOf<Any?>(container, wrapper), this)
            return
        }

        // Also covers a null wrapper: the safe call yields null and the method returns.
        if (wrapper?.getMarketTagsByPosition(102) == null) return

        if ( detailWrapper == null || ! detailWrapper!!.isUniversalCouponHotel) {
                val marketTags = wrapper.getMarketTagsByPosition(102)
                // filterTagStyle runs on the fetched list before the copy is made, and the copy is
                // what the loop walks.
                HotelDetailRoomTagUtil.filterTagStyle(!wrapper.isGeneralBookable, marketTags, false)
                val optimizedTags = ArrayList<HotelTagViewModel>()
                optimizedTags.addAll(marketTags)
                val labelDrawables: ArrayList<HotelLabelBaseDrawable?> = ArrayList()
                // Example of branch order: a tag with the non-cancellable title is drawn with that
                // icon even when its itemStyleID is 20112. A tag with id 10650 whose title is the
                // limited-cancel constant gets a confirm icon, because the 10650 branch comes
                // first.
                for (model in optimizedTags) {
                    if (model != null && shouldShowTag(model)) {
                        // Cancellation tags are also written to the cancel policy log
                        if (model.tagId == 10580) {
                            if (model.styleViewModel != null
                                    && model.styleViewModel.mainTagViewModel != null
                                    && !StringUtil.emptyOrNull(model.styleViewModel.mainTagViewModel.tagTitle)) {
                                if (wrapper.cancelPolicyLogString.length > 0) {
                                    wrapper.cancelPolicyLogString.append(" ")
                                }
                                wrapper.cancelPolicyLogString.append(model.styleViewModel.mainTagViewModel.tagTitle)
                            }
                        }
                        var drawable: HotelLabelBaseDrawable?
                        if (isNonCancellableTag(model)) {
                            // The non-cancellable and immediate-confirm branches load a local
                            // drawable, pick one of two resource ids by isGeneralBookable, size it
                            // to 12dp square and pass it together with an icon URL.
                            drawable = HotelIconLabelAndTextDrawable()
                            val iconSize: Int = DeviceUtil.getPixelFromDip(12f)
                            val nocanceldrawable = HotelUtils.getDrawable(if (!wrapper.isGeneralBookable) 906101375 else 906101374)
                            nocanceldrawable.setBounds(0, 0, iconSize, iconSize)
                            (drawable as HotelIconLabelAndTextDrawable).refresh(nocanceldrawable, "https://static.example/wireless-app/icons/nocancel.png", iconSize, iconSize)
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                            drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                            drawable.labelModel = model
                        } else if (isImmediateConfirmTag(model)) {
                            drawable = HotelIconLabelAndTextDrawable()
                            val iconSize = DeviceInfoUtil.getPixelFromDip(12f)
                            val immediateConfirmDrawable = HotelUtils.getDrawable(if (!wrapper.isGeneralBookable) 906101029 else 906101028)
                            immediateConfirmDrawable.setBounds(0, 0, iconSize, iconSize)
                            (drawable as HotelIconLabelAndTextDrawable).refresh(immediateConfirmDrawable, "https://static.example/wireless-app/icons/immediateconfirm.png", iconSize, iconSize)
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                            drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                            drawable.labelModel = model
                        } else if (isFreeCancelTag(model)) {
                            drawable = HotelIconLabelAndTextDrawable()
                            val iconSize: Int = DeviceInfoUtil.getPixelFromDip(12f)
                            (drawable as HotelIconLabelAndTextDrawable).refresh(null, "https://static.example/wireless-app/icons/freecancel.png", iconSize, iconSize)
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                            drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                            drawable.labelModel = model
                        } else if (model.itemStyleID == 20112) {
                            // Tag style with its own icon from the tag model
                            val logoUrl = model.styleViewModel.mainTagViewModel.tagIcon
                            val iconSize: Int = DeviceInfoUtil.getPixelFromDip(12f)
                            if (!StringUtil.emptyOrNull(logoUrl)) {
                                drawable = HotelIconLabelAndTextDrawable()
                                (drawable as HotelIconLabelAndTextDrawable).refresh(null, logoUrl, iconSize, iconSize)
                                drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                                drawable.labelModel = model
                            } else {
                                // Without a tagIcon the drawable comes from HotelSaleTagHolder;
                                // like the final fallback, this path gets no setIsFullRoom call
                                // here.
                                drawable = HotelSaleTagHolder.createLabelDrawable(container, model)
                            }
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                        } else if (isConditionalCancelTag(model)) {
                            drawable = HotelIconLabelAndTextDrawable()
                            val iconSize: Int = DeviceInfoUtil.getPixelFromDip(12f)
                            (drawable as HotelIconLabelAndTextDrawable).refresh(null, "https://static.example/wireless-app/icons/paycancel.png", iconSize, iconSize)
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                            drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                            drawable.labelModel = model
                        } else if (model.tagId == 10650) {
                            drawable = HotelIconLabelAndTextDrawable()
                            val iconSize: Int = DeviceUtil.getPixelFromDip(12f)
                            if (isFiveMinuteConfirmTag(model)) {
                                (drawable as HotelIconLabelAndTextDrawable).refresh(null, "https://static.example/wireless-app/icons/fiveminconfirm.png", iconSize, iconSize)
                            } else {
                                (drawable as HotelIconLabelAndTextDrawable).refresh(null, "https://static.example/wireless-app/icons/fifteenminconfirm.png", iconSize, iconSize)
                            }
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                            drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                            drawable.labelModel = model
                        } else if (isLimitedCancelTag(model)) {
                            drawable = HotelIconLabelAndTextDrawable()
                            val iconSize: Int = DeviceUtil.getPixelFromDip(12f)
                            (drawable as HotelIconLabelAndTextDrawable).refresh(null, "https://static.example/wireless-app/icons/limitcancel.png", iconSize, iconSize)
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                            drawable.setIsFullRoom(!wrapper.isGeneralBookable, "#BBBBBB")
                            drawable.labelModel = model
                        } else {
                            // Tags that match no earlier test are drawn by
                            // HotelSaleTagHolder.createLabelDrawable; only the underline flag is
                            // set on them here.
                            drawable = HotelSaleTagHolder.createLabelDrawable(container, model)
                            drawable.setIsShowUnderline(underlined && model.isShowUnderline)
                        }
                        // Drawables are all collected first and turned into views together by
                        // addLabelViews.
                        labelDrawables.add(drawable)
                    }
                }
                addLabelViews(container, labelDrawables)

        }

    }

    /**
     * Wraps each non-null drawable in its own label view and appends the views to the container in
     * list order.
     */
    private fun addLabelViews(container: ParagraphLayoutViewGroup, labelDrawables: ArrayList<HotelLabelBaseDrawable?>) {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 5) != null) {
            com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 5).accessFunc(5, arrayOf<Any>(container, labelDrawables), this)
            return
        }
        if (context == null) return

        if (labelDrawables.isEmpty()) return
         if (detailWrapper == null || ! detailWrapper!!.isUniversalCouponHotel) {
            // One label view per drawable
            val tmpList = ArrayList<HotelLabelBaseDrawable>()
            val labelViews = ArrayList<HotelLabelView?>()
            // tmpList is reused for every drawable: cleared, given one drawable, handed to the
            // view, then cleared again.
            for (d: HotelLabelBaseDrawable? in labelDrawables) {
                if (d != null) {
                    tmpList.clear()
                    val labelView = obtainLabelView(context)
                    tmpList.add(d)
                    labelView?.setLeftMustDiaplayDrawable(null)
                    labelView?.refreshLeftLabelDrawables(tmpList)
                    tmpList.clear()
                    labelViews.add(labelView)
                }
            }
            // Views are attached only after all are built; a list holding only nulls adds nothing.
            if (labelViews.isEmpty()) return

            for (labelView: View? in labelViews) {
                container.addView(labelView)
            }
        }


    }



    /**
     * True only when the tag id is 10020 and the main title equals the text constant; a null style
     * or main tag model gives false.
     */
    private fun isImmediateConfirmTag(roomTag: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 6) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 6).accessFunc(6, arrayOf<Any>(roomTag), this) as Boolean
        }
        if (roomTag.styleViewModel != null) {
            if (roomTag.styleViewModel.mainTagViewModel != null) {
                return roomTag.tagId == 10020 && roomTag.styleViewModel.mainTagViewModel.tagTitle == "\u7acb\u5373\u786e\u8ba4"
            }
        }
        return false
    }

    /**
     * Matches on the main title alone, whatever the tag id; a null style or main tag model gives
     * false. The four tests below have the same shape, each with its own constant.
     */
    private fun isNonCancellableTag(roomTag: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 7) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 7).accessFunc(7, arrayOf<Any>(roomTag), this) as Boolean
        }
        if (roomTag.styleViewModel != null) {
            if (roomTag.styleViewModel.mainTagViewModel != null) {
                return "\u4e0d\u53ef\u53d6\u6d88" == roomTag.styleViewModel.mainTagViewModel.tagTitle
            }
        }
        return false
    }

    private fun isConditionalCancelTag(roomTag: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 8) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 8).accessFunc(8, arrayOf<Any>(roomTag), this) as Boolean
        }
        if (roomTag.styleViewModel != null) {
            if (roomTag.styleViewModel.mainTagViewModel != null) {
                return "\u6709\u6761\u4ef6\u53d6\u6d88" == roomTag.styleViewModel.mainTagViewModel.tagTitle
            }
        }
        return false
    }

    private fun isFreeCancelTag(roomTag: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 9) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 9).accessFunc(9, arrayOf<Any>(roomTag), this) as Boolean
        }
        if (roomTag.styleViewModel != null) {
            if (roomTag.styleViewModel.mainTagViewModel != null) {
                return "\u514d\u8d39\u53d6\u6d88" == roomTag.styleViewModel.mainTagViewModel.tagTitle
            }
        }
        return false
    }

    /**
     * Uses exact equality, so a title with extra text around the constant fails and the 10650
     * branch gives it the other confirm icon.
     */
    private fun isFiveMinuteConfirmTag(roomTag: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 10) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 10).accessFunc(10, arrayOf<Any>(roomTag), this) as Boolean
        }
        if (roomTag.styleViewModel != null) {
            if (roomTag.styleViewModel.mainTagViewModel != null) {
                return "5\u5206\u949f\u786e\u8ba4" == roomTag.styleViewModel.mainTagViewModel.tagTitle
            }
        }
        return false
    }

    /**
     * The same constant is compared against tagDescription rather than the title in shouldShowTag
     * and isCouponTag, and against tagDesc in the room tag filter.
     */
    private fun isLimitedCancelTag(roomTag: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 11) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 11).accessFunc(11, arrayOf<Any>(roomTag), this) as Boolean
        }
        if (roomTag.styleViewModel != null) {
            if (roomTag.styleViewModel.mainTagViewModel != null) {
                return "\u9650\u65f6\u53d6\u6d88" == roomTag.styleViewModel.mainTagViewModel.tagTitle
            }
        }
        return false
    }

    private fun shouldShowTag(model: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 12) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 12).accessFunc(12, arrayOf<Any>(model), this) as Boolean
        }

        // The infix and binds tighter than !=, and && tighter than ||. For example, position 102
        // with ignoreScene 1 gives 1 and 2 = 0 and is shown, while ignoreScene 3 gives 2 and is
        // hidden unless the tag has id 10580 and the constant description.
        return model.tagPosition == 102 && model.ignoreScene and 2 != 2 || model.tagId == 10580 && model.styleViewModel != null && "\u9650\u65f6\u53d6\u6d88" == model.styleViewModel.tagDescription
    }

    // Removes the label views from the container and keeps detached ones for reuse
    private fun recycleLabelViews(container: ViewGroup) {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 13) != null) {
            com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 13).accessFunc(13, arrayOf<Any>(container), this)
            return
        }
        attachedLabels.clear()
        val total: Int = container.childCount
        // Children are collected first and removed in a second loop, because removing by index
        // while counting up would shift later children down and skip them.
        for (idx in 0 until total) {
            val child: View = container.getChildAt(idx) ?: continue
            if (child is HotelLabelView) {
                attachedLabels.add(child)
            }
        }
        // Only HotelLabelView children are removed; any other child stays in the container.
        for (label in attachedLabels) {
            container.removeView(label)
            if (recycledLabels.size <= recycleLimit) {
                // A view that still has a parent after removeView is not pooled.
                if (label.parent == null) {
                    recycledLabels.add(label)
                }
            }
        }
        attachedLabels.clear()
    }

    private fun obtainLabelView(context: Context?): HotelLabelView {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 14) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 14).accessFunc(14, arrayOf<Any?>(context), this) as HotelLabelView
        }
        // Takes the oldest pooled view. If that view has gained a parent since it was pooled, it
        // is dropped and a new one is made with the given context.
        val recycled: View? = if (recycledLabels.isEmpty()) null else recycledLabels.removeAt(0)
        return if (recycled is HotelLabelView && recycled.parent == null) recycled else HotelLabelView(context)
    }

    private fun isCouponTag(model: HotelTagViewModel?): Boolean {
        if (ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 15) != null) {
            return com.miderel.patchdispatcher.ASMUtils.getInterface("491d6e954be91da0a1c71ce78cb82f0b", 15).accessFunc(15, arrayOf<Any?>(model), this) as Boolean
        }
        // For tags with id 10580 this is the reverse of the second clause of shouldShowTag. A tag
        // with the constant description goes to the market path, and any other description makes
        // it a special label.
        return model != null && model.tagId == 10580 && "\u9650\u65f6\u53d6\u6d88" != model.styleViewModel.tagDescription
    }
}
