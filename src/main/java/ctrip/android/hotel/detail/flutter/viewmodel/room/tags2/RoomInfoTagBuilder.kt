/*
 * Builds the tag list for a HotelRoomInfoWrapper, switching to its extraRoomInfoWrapper when
 * BaseRoomAdapter.hasExtraRoomInfo says so. buildTags creates an empty HotelTagsEntity and fills
 * it from buildFilteredTags. It marks the entity disabled when the chosen wrapper is not generally
 * bookable. buildFilteredTags takes the sale tags from HotelDetailRoomTagUtil, maps each one with
 * TagEntityMapper and skips certain tag ids. It sorts the remaining tags into member-strengthen
 * tags or restyled display tags and returns one of the two lists. Each method defers to an
 * ASMUtils handler when one is registered for its index.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.tags2

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.view.common.tools.HotelDetailRoomTagUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper

/**
 * 负责 HotelRoomInfoWrapper 的标签查询与构建
 */
object RoomInfoTagBuilder {

    /**
     * With the defaults, a bare call keeps tag 21001 and returns the display list rather than the
     * member-strengthen list.
     */
    @JvmName("buildTags")
    fun buildTags(
        roomInfoWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        forDisable: Boolean = true,
        showMemberTags: Boolean = true,
        hotelDetail: Boolean = false,
        fromClickSchedule: Boolean= false,
        returnMemberStrengthen: Boolean= false
    ): HotelTagsEntity? {
        // A registered handler for index 1 receives all seven arguments, with Booleans as bytes,
        // and its result replaces the local build.
        if (ASMUtils.getInterface("0d897867312c6a0b0ff49336f05e16b9", 1) != null) {
            return ASMUtils.getInterface("0d897867312c6a0b0ff49336f05e16b9", 1)
                .accessFunc(
                    1,
                    arrayOf(
                        roomInfoWrapper,
                        detailWrapper,
                        if (forDisable) 1.toByte() else 0.toByte(),
                        if (showMemberTags) 1.toByte() else 0.toByte(),
                        if (hotelDetail) 1.toByte() else 0.toByte(),
                        if (fromClickSchedule) 1.toByte() else 0.toByte(),
                        if (returnMemberStrengthen) 1.toByte() else 0.toByte()
                    ),
                    this
                ) as HotelTagsEntity?
        }
        // 有附加房型信息时改用附加房型构建标签
        var targetRoomInfoWrapper = roomInfoWrapper
        // When the extra wrapper is chosen, both the tags and disabledStyle below come from it
        // rather than from the outer wrapper.
        if(BaseRoomAdapter.hasExtraRoomInfo(roomInfoWrapper, hotelDetail)){
            targetRoomInfoWrapper = roomInfoWrapper?.extraRoomInfoWrapper
        }

        val tagsEntity = HotelTagsEntity()
        tagsEntity.tags = ArrayList()

        // 构建基础标签
        buildFilteredTags(targetRoomInfoWrapper, detailWrapper, fromClickSchedule, showMemberTags, returnMemberStrengthen)?.let {
            tagsEntity.tags?.addAll(it)
        }

        // 不可订时置为禁用样式
        tagsEntity.disabledStyle = targetRoomInfoWrapper != null && !targetRoomInfoWrapper.isGeneralBookable
        // A null target wrapper leaves disabledStyle false, because the check above needs a
        // non-null wrapper that is not bookable.
        return tagsEntity
    }


    /**
     * Maps the sale tags to entities and splits them into two lists; on the local path the result
     * is never null.
     */
    private fun buildFilteredTags(
        roomInfoWrapper: HotelRoomInfoWrapper?,
        detailWrapper: HotelDetailWrapper?,
        fromClickSchedule: Boolean,
        showMemberTags: Boolean,
        returnMemberStrengthen: Boolean
    ): MutableList<HotelTagEntity>? {
        if (ASMUtils.getInterface("0d897867312c6a0b0ff49336f05e16b9", 2) != null) {
            return ASMUtils.getInterface("0d897867312c6a0b0ff49336f05e16b9", 2)
                .accessFunc(
                    2,
                    arrayOf(
                        roomInfoWrapper,
                        detailWrapper,
                        if (fromClickSchedule) 1.toByte() else 0.toByte(),
                        if (showMemberTags) 1.toByte() else 0.toByte(),
                        if (returnMemberStrengthen) 1.toByte() else 0.toByte()
                    ),
                    this
                ) as MutableList<HotelTagEntity>?
        }
        val cutEntity = mutableListOf<HotelTagEntity>()
        val memberStrengthEntities = mutableListOf<HotelTagEntity>()
        // 通用券酒店不展示标签
        if (detailWrapper != null && detailWrapper.isUniversalCouponHotel){
            // This early return gives the empty display list even when returnMemberStrengthen is
            // true.
            return cutEntity
        }
        
        // The result is cast to ArrayList<HotelTagViewModel>, so buildSaleTags must return that
        // type here.
        val tags: ArrayList<HotelTagViewModel> =
            HotelDetailRoomTagUtil.buildSaleTags(
                roomInfoWrapper, false,
                fromClickSchedule
            ) as ArrayList<HotelTagViewModel>
        val isChildCell = HotelUtils.findChildSceneTag(tags)
        // memberStrengthenList is null when detailWrapper is null, which sends every tag to the
        // display branches below.
        val memberStrengthenList = detailWrapper?.memberStrengthenIds
        tags.forEach {
            // Tag id 10222 is skipped before mapping, so it appears in neither list.
            if (it?.tagId == 10222) {
                return@forEach
            }
            // The unbookable flag passed to the mapper is the same condition buildTags uses for
            // disabledStyle.
            val target = TagEntityMapper.toTagEntity(it, roomInfoWrapper != null && !roomInfoWrapper.isGeneralBookable)
            if (it.itemStyleID == 20111){
                // 默认态
                target?.icon = "https://pages.cdn.example/wireless-app/icons/hotel_inquire/hotel_today_before_dawn_tag_icon_normal.png"
                // 售罄态
                if (roomInfoWrapper != null && !roomInfoWrapper.isGeneralBookable){
                    target?.icon = "https://pages.cdn.example/wireless-app/icons/hotel_inquire/hotel_today_before_dawn_tag_icon_full.png"
                }
            }
            // 满足实验条件时排除 10050 标签
            val isGetTag10050 = it.tagId == 10050 && detailWrapper?.isCanHitRoomListRedV2ABTest == true && HotelDetailViewUtils.isRoomListRedesignEnabled(detailWrapper.isOverseaHotel)
            // 会员标签，排除不满足展示条件的
            val isGetTag21001 = it.tagId == 21001 && !showMemberTags
            // Skipped tags are left out of both lists, including the strengthen list.
            if (isGetTag10050 || isGetTag21001) {
                return@forEach
            }
            // A tag whose styleID is a strengthen id never reaches the 10650 or 30222 branches,
            // even when the child-scene check keeps it out of the strengthen list.
            if (memberStrengthenList != null && memberStrengthenList.isNotEmpty() && memberStrengthenList.contains(target?.styleID)) {
                // 会员加强按逻辑显示
                if (target != null &&!isChildCell) {
                    // 没有子场景时才可以展示会员加强
                   memberStrengthEntities.add(target)
                }
            }  else if (target?.itemID == "10650") {
                // 10650 标签使用 confirmTagRed 样式
                target.icon = ""
                target.styleID = "confirmTagRed"
                cutEntity.add(target)
            }
            else {
                // 其余标签统一使用 30222 样式
                target?.icon = ""
                // Unlike the basic-room builder, every remaining mapped tag is added to the
                // display list here, not only member-reward tags.
                target?.styleID = "30222"
                target?.let { cutEntity.add(it) }
            }
        }
        // 返回会员加强标签
        if (returnMemberStrengthen) {
            // Example: with tag A whose styleID is a strengthen id, tag B with itemID 10650 and no
            // child-scene tag, true returns [A], while false returns [B] styled confirmTagRed.
            return memberStrengthEntities
        }
        return cutEntity
    }
}
