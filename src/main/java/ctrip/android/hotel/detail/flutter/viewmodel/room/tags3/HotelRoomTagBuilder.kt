/*
 * Assembles the tags shown for one hotel room, in this order: limited-time-cancel tags from the
 * room's own tags, an optional room-name tag, then position-102 market tags. buildRoomTags drives
 * the flow through the private builders, which use the public predicates isLimitedTimeCancel,
 * shouldShowMarketTag and isImmediateConfirm, plus applyTagColors. Whether the room can be booked
 * shapes each step: an unbookable room gets grey colours on its tags, and the whole entity gets
 * disabledStyle. Each method first asks ASMUtils for a handler under its own index. When one
 * exists, that handler's result is used instead of the method body.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.tags3

import android.text.TextUtils
import com.ctrip.lib.speechrecognizer.utils.StringUtils
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.view.common.tools.HotelDetailRoomTagUtil
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.foundation.util.StringUtil

/**
 * 构建房型标签：
 *  - 限时取消（来自房型自身 tags 中 tagId==10580 的标签）
 *  - 房型名称（命中实验且非精简模式时展示）
 *  - 市场标签（来自位置 102）
 *  - 禁用状态（不可订时整体禁用）
 */
object HotelRoomTagBuilder {
    /**
     * 构建房型标签
     * 依次加入限时取消标签、房型名称标签、市场标签，并设置禁用状态
     *
     * @param roomInfo 房型信息
     * @param basicRoom 基础房型信息
     * @param detailWrapper 酒店详情信息
     * @param isFromList 是否来自列表
     * @param isSimplified 为 true 时不添加房型名称标签
     * @return 房型标签集合
     */
    fun buildRoomTags(roomInfo: HotelRoomInfoWrapper?, basicRoom: HotelBasicRoomViewModel?, detailWrapper: HotelDetailWrapper?, isFromList: Boolean, isSimplified: Boolean): HotelTagsEntity? {
        // When a handler exists for index 1, its accessFunc result replaces this whole method; the
        // two Boolean flags are passed as bytes, 1 for true and 0 for false.
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 1) != null) {
            return ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 1).accessFunc(1, arrayOf(roomInfo, basicRoom, detailWrapper, (if (isFromList) 1 else 0).toByte(), (if (isSimplified) 1 else 0).toByte()), this) as HotelTagsEntity?;
        }
        val hotelTagsEntity = HotelTagsEntity()
        hotelTagsEntity.tags = ArrayList<HotelTagEntity>()
        // 构建各类标签
        val limitedTimeCancelTags: List<HotelTagEntity>? = buildLimitedTimeCancelTags(roomInfo, detailWrapper)
        // Market tags are built here but added last, after the room-name tag, so the final order
        // is cancel tags, room name, then market tags.
        val marketTags: List<HotelTagEntity>? = buildMarketTags(roomInfo, detailWrapper)
        if (limitedTimeCancelTags != null && !limitedTimeCancelTags.isEmpty()) {
            hotelTagsEntity.tags?.addAll(limitedTimeCancelTags)
        }
        // The room-name tag needs the red-V2 experiment flag, the redesign switch for this hotel's
        // oversea flag, and isSimplified false; a null detailWrapper skips it.
        if (detailWrapper != null && detailWrapper.isCanHitRoomListRedV2ABTest && HotelDetailViewUtils.isRoomListRedesignEnabled(detailWrapper.isOverseaHotel) && !isSimplified) {
            val room = createRoomNameTag(roomInfo)
            hotelTagsEntity.tags?.add(room)
        }
        if (marketTags != null && !marketTags.isEmpty()) {
            hotelTagsEntity.tags?.addAll(marketTags)
        }
        // 设置禁用状态
        hotelTagsEntity.disabledStyle = roomInfo != null && !roomInfo.isGeneralBookable()
        // disabledStyle above is false for a null roomInfo, so only a known unbookable room
        // disables the set; multiline layout is always requested.
        hotelTagsEntity.multipleLine = true
        return hotelTagsEntity
    }

    /**
     * 构建限时取消标签
     */
    private fun buildLimitedTimeCancelTags(roomInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?): List<HotelTagEntity>? {
        // A handler under index 2 replaces the cancel-tag builder in the same way.
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 2) != null) {
            return ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 2).accessFunc(2, arrayOf(roomInfo, detailWrapper), this) as List<HotelTagEntity>?;
        }
        val tags = ArrayList<HotelTagEntity>()
        // Universal-coupon hotels get an empty list whatever tags the room has.
        if (detailWrapper != null && detailWrapper.isUniversalCouponHotel()) {
            return tags
        }
        if (roomInfo == null || roomInfo.getTags() == null) {
            return tags
        }
        // Only tags that pass isLimitedTimeCancel and have both a non-empty description and a main
        // tag view model produce entries; all other tags are skipped.
        for (tag in roomInfo.getTags()) {
            if (isLimitedTimeCancel(tag)) {
                val des = tag.styleViewModel.tagDescription
                if (!TextUtils.isEmpty(des) && tag.styleViewModel.mainTagViewModel != null) {
                    val isShowUnderline = tag.isShowUnderline
                    // The original font colour is read before it is overwritten below, because the
                    // bookable branch may reuse it.
                    val tagFontColor = if (tag.styleViewModel.mainTagViewModel != null) tag.styleViewModel.mainTagViewModel.tagFontColor else ""
                    // 配置 177043 为 1 时沿用标签原有字体颜色
                    val compatRemarkSpecialOfferByID = HotelDBUtils.getCompatRemarkSpecialOfferByID("177043")
                    // Config 177043 is parsed as an int and an empty value counts as 0, so the
                    // original colour survives only when the config reads exactly 1.
                    val isTagShow = if (!StringUtil.isEmpty(compatRemarkSpecialOfferByID)) StringUtil.toInt(compatRemarkSpecialOfferByID) else 0
                    tag.styleViewModel.mainTagViewModel.tagFontSize = 12f
                    // The description replaces the title, and the size is fixed at 12, on the
                    // tag's main view model before mapping, so the mapped entity carries the new
                    // text and size.
                    tag.styleViewModel.mainTagViewModel.tagTitle = des.toString()
                    if (!roomInfo.isGeneralBookable()) {
                        tag.styleViewModel.mainTagViewModel.tagFontColor = "#BBBBBB"
                    } else {
                        // Example: with config 1, original colour "#FF0000" and no underline, the
                        // tag keeps "#FF0000"; the same tag with an underline, or with config 0,
                        // gets "#00B87A".
                        tag.styleViewModel.mainTagViewModel.tagFontColor =
                                if (!StringUtils.isEmpty(tagFontColor) && isTagShow == 1 && !isShowUnderline) tagFontColor
                                else "#00B87A"
                    }
                    val tagEntity = TagEntityMapper.toTagEntity(tag)
                    // A null mapping result is dropped; any other result is typed
                    // "limitedTimeCancel".
                    tagEntity?.setType("limitedTimeCancel")
                    if (tagEntity != null) {
                        tags.add(tagEntity)
                    }
                }
            }
        }
        return tags
    }

    /**
     * 创建房型名称标签
     */
    private fun createRoomNameTag(roomInfo: HotelRoomInfoWrapper?): HotelTagEntity {
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 3) != null) {
            return ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 3).accessFunc(3, arrayOf(roomInfo), this) as HotelTagEntity;
        }
        val hotelTagEntity = HotelTagEntity()
        // With a null roomInfo the title is null and the colour falls to the grey branch below.
        hotelTagEntity.setTitle(roomInfo?.getRoomName())
        hotelTagEntity.setStyleEntity(HotelTagStyleEntity())
        hotelTagEntity.getStyleEntity()?.fontSize = "12.0"
        // Colours here are hex digits with no leading '#', unlike the '#'-prefixed values the
        // other builders set.
        hotelTagEntity.getStyleEntity()?.color = if (roomInfo != null && roomInfo.isGeneralBookable()) "666666" else "BBBBBB"
        return hotelTagEntity
    }

    /**
     * 构建市场标签
     */
    private fun buildMarketTags(roomInfo: HotelRoomInfoWrapper?, detailWrapper: HotelDetailWrapper?): List<HotelTagEntity>? {
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 4) != null) {
            return ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 4).accessFunc(4, arrayOf(roomInfo, detailWrapper), this) as List<HotelTagEntity>?;
        }
        val tags = ArrayList<HotelTagEntity>()
        // A null roomInfo or a null position-102 list ends the method with an empty list; the list
        // is fetched again below for use.
        roomInfo?.getMarketTagsByPosition(102) ?: return tags
        if (detailWrapper != null && detailWrapper.isUniversalCouponHotel()) {
            return tags
        }
        // 按可订状态统一处理标签样式
        val tagViewModels = roomInfo.getMarketTagsByPosition(102)
        // Styles are adjusted in bulk from the not-bookable flag before any tag is mapped.
        HotelDetailRoomTagUtil.filterTagStyle(!roomInfo.isGeneralBookable(), tagViewModels, false)
        val rawTags = ArrayList<HotelTagViewModel?>()
        // Copying into a list with nullable elements lets the loop skip null entries one by one.
        rawTags.addAll(tagViewModels)
        for (tag in rawTags) {
            if (tag != null) {
                // Mapping happens before the visibility check; a null entity passes through
                // applyTagColors with no effect and is never added.
                val tagEntity = TagEntityMapper.toTagEntity(tag)
                // 只显示位置 102 的标签以及限时取消标签
                if (shouldShowMarketTag(tag)) {
                    // 统一设置 icon 尺寸以及背景色
                    applyTagColors(roomInfo, tagEntity)
                    // An immediate-confirm tag is typed "immediateConfirm"; otherwise tagId 10650
                    // gives "confirmTime"; other tags get no type set here.
                    if (isImmediateConfirm(tag)) {
                        tagEntity?.setType("immediateConfirm")
                    } else if (tag.tagId == 10650 && tagEntity != null) {
                        tagEntity.setType("confirmTime")
                    }
                    if (tagEntity != null) {
                        tags.add(tagEntity)
                    }
                }
            }
        }
        return tags
    }

    /**
     * 是否为立即确认标签
     */
    fun isImmediateConfirm(tagViewModel: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 5) != null) {
            return ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 5).accessFunc(5, arrayOf(tagViewModel), this) as Boolean;
        }
        // True only for tagId 10020 whose main tag title equals "立即确认"; a missing style or main
        // view model yields false.
        return (tagViewModel.styleViewModel != null
                && tagViewModel.styleViewModel.mainTagViewModel != null
                && (tagViewModel.tagId == 10020
                && "立即确认" == tagViewModel.styleViewModel.mainTagViewModel.tagTitle))
    }

    /**
     * tag是否展示
     */
    fun shouldShowMarketTag(tagViewModel: HotelTagViewModel): Boolean {
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 6) != null) {
            return ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 6).accessFunc(6, arrayOf(tagViewModel), this) as Boolean;
        }
        // Because && binds tighter than ||, this reads (position 102 and bit 2 of ignoreScene
        // clear) or (tagId 10580 with description "限时取消"). Example: ignoreScene 3 gives 3 and 2 =
        // 2, so a position-102 tag is hidden unless the second clause holds, while ignoreScene 1
        // shows it.
        return (tagViewModel.tagPosition == 102
                && ((tagViewModel.ignoreScene and 2) != 2)
                || (tagViewModel.tagId == 10580
                && tagViewModel.styleViewModel != null
                && "限时取消" == tagViewModel.styleViewModel.tagDescription))
    }

    /**
     * 应用标签颜色
     */
    fun applyTagColors(roomInfo: HotelRoomInfoWrapper?, tagEntity: HotelTagEntity?) {
        // A handler under index 7 fully replaces the colour step, and nothing below runs.
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 7) != null) {
            ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 7).accessFunc(7, arrayOf(roomInfo, tagEntity), this);
            return;
        }
        // Every market tag that reaches here gets a 12 by 12 icon.
        tagEntity?.setIconWidth(12.0)
        // Below, an unbookable room turns both the background and the sub-background to "#BBBBBB";
        // a bookable room keeps backgroundColor and copies it into subBackgroundColor.
        tagEntity?.setIconHeight(12.0)
        // 设置背景色
        tagEntity?.getStyleEntity()?.backgroundColor =
                if (!roomInfo?.isGeneralBookable()!!) "#BBBBBB"
                else tagEntity.getStyleEntity()?.backgroundColor
        // 设置子背景色
        tagEntity?.getStyleEntity()?.subBackgroundColor =
                if (!roomInfo?.isGeneralBookable()!!) "#BBBBBB"
                else tagEntity.getStyleEntity()?.backgroundColor
    }

    /**
     * 是否为限时取消标签
     */
    fun isLimitedTimeCancel(model: HotelTagViewModel?): Boolean {
        if (ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 8) != null) {
            return ASMUtils.getInterface("c44c54306935468f2bc0239f541eeb02", 8).accessFunc(8, arrayOf(model), this) as Boolean;
        }
        // This mirrors shouldShowMarketTag: a 10580 tag counts as limited-time cancel here only
        // when its description is not "限时取消", while the market filter accepts 10580 tags only when
        // it is.
        return (model != null
                && model.tagId == 10580 && "限时取消" != model.styleViewModel.tagDescription)
    }
}
