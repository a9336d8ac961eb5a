/*
 * Turns the showing tags of a HotelBasicRoomViewModel into HotelTagEntity objects for a room card.
 * It keeps either the member-reward tags or the member-strengthen tags, not both. buildTags makes
 * an empty HotelTagsEntity, fills its list from buildMemberTags and sets disabledStyle from the
 * model's isFull flag. Each method first asks ASMUtils.getInterface for a handler under its own
 * index. If one is registered, the method returns that handler's accessFunc result instead, with
 * Boolean arguments passed as 1 or 0 bytes.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.tags2

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper

/**
 * 负责 HotelBasicRoomViewModel 的会员等标签构建。
 */
object BasicRoomTagBuilder {

    /**
     * 构建 Basic 房型的标签（当前支持会员标签）。
     */
    @JvmName("buildTags")
    fun buildTags(
        basicRoomViewModel: HotelBasicRoomViewModel?,
        detailWrapper: HotelDetailWrapper?,
        forDisable: Boolean = true,
        showAll: Boolean = false,
        returnMemberTags: Boolean = false
    ): HotelTagsEntity? {
        // When a handler exists for index 1, its result is cast and returned as is, and none of
        // the local building below runs.
        if (ASMUtils.getInterface("2984f0cfc790826ecfe1bff77bdfa1ac", 1) != null) {
            return ASMUtils.getInterface("2984f0cfc790826ecfe1bff77bdfa1ac", 1)
                .accessFunc(
                    1,
                    arrayOf(
                        basicRoomViewModel,
                        detailWrapper,
                        if (forDisable) 1.toByte() else 0.toByte(),
                        if (showAll) 1.toByte() else 0.toByte(),
                        if (returnMemberTags) 1.toByte() else 0.toByte()
                    ),
                    this
                ) as HotelTagsEntity?
        }
        // The tags list is set to a new ArrayList before filling, so the local path always returns
        // a non-null entity whose list may be empty.
        val tagsEntity = HotelTagsEntity()
        tagsEntity.tags = ArrayList()

        // 会员标签（含会员加强）
        buildMemberTags(
            basicRoomViewModel = basicRoomViewModel,
            detailWrapper = detailWrapper,
            showAll = showAll,
            returnMemberStrengthen = returnMemberTags
        )?.let { tagsEntity.tags?.addAll(it) }

        // disabledStyle is true only for a non-null model whose isFull is true; a null model gives
        // false.
        tagsEntity.disabledStyle = basicRoomViewModel?.isFull == true
        return tagsEntity
    }

    /**
     * 构建会员标签列表；当 returnMemberStrengthen=true 时返回会员加强标签列表。
     */
    private fun buildMemberTags(
        basicRoomViewModel: HotelBasicRoomViewModel?,
        detailWrapper: HotelDetailWrapper?,
        showAll: Boolean,
        returnMemberStrengthen: Boolean
    ): MutableList<HotelTagEntity>? {
        // Index 2 delegates the same way, and the handler's result is cast to a nullable mutable
        // list.
        if (ASMUtils.getInterface("2984f0cfc790826ecfe1bff77bdfa1ac", 2) != null) {
            return ASMUtils.getInterface("2984f0cfc790826ecfe1bff77bdfa1ac", 2)
                .accessFunc(
                    2,
                    arrayOf(
                        basicRoomViewModel,
                        detailWrapper,
                        if (showAll) 1.toByte() else 0.toByte(),
                        if (returnMemberStrengthen) 1.toByte() else 0.toByte()
                    ),
                    this
                ) as MutableList<HotelTagEntity>?
        }
        // Both lists are filled in one pass over the tags, but only the one chosen by
        // returnMemberStrengthen is returned.
        val cutEntities = mutableListOf<HotelTagEntity>()
        val memberStrengthEntities = mutableListOf<HotelTagEntity>()
        // A null model or wrapper yields an empty list, whichever list was asked for.
        if (basicRoomViewModel == null) {
            return cutEntities
        }
        detailWrapper ?: return cutEntities

        val tags = basicRoomViewModel.getShowingTagList(showAll)
        val memberStrengthenList = detailWrapper.memberStrengthenIds
        // When a child-scene tag is present, every member-strengthen tag is dropped below.
        val isChildCell = HotelUtils.findChildSceneTag(tags)

        tags.forEach { tag ->
            val target = TagEntityMapper.toTagEntity(tag, basicRoomViewModel.isFull)
            // For itemStyleID 20111, the normal icon is set first and then overwritten by the
            // full-state icon when the room is full.
            if (tag.itemStyleID == 20111) {
                // 默认态/售罄态分别替换熬夜复位图标
                target?.icon =
                    "https://pages.cdn.example/wireless-app/icons/hotel_inquire/hotel_today_before_dawn_tag_icon_normal.png"
                if (basicRoomViewModel.isFull) {
                    target?.icon =
                        "https://pages.cdn.example/wireless-app/icons/hotel_inquire/hotel_today_before_dawn_tag_icon_full.png"
                }
            }
            target?.let {
                when {
                    // This check runs before the reward check. A reward tag whose styleID is also
                    // a strengthen id goes to the strengthen list, or is dropped in a child cell,
                    // and never reaches cutEntities.
                    memberStrengthenList.isNotEmpty() && memberStrengthenList.contains(it.styleID) -> {
                        if (!isChildCell) {
                            memberStrengthEntities.add(it)
                        }
                    }
                    // The icon and styleID are changed on the mapped entity itself, and that same
                    // object is the one added to the list.
                    tag.isMemberReward || tag.tagId == 21001 -> {
                        // 会员奖励类标签：强制使用会员样式
                        it.icon = ""
                        it.styleID = "30222"
                        cutEntities.add(it)
                    }
                    else -> {
                        // 非会员类不在此处追加
                    }
                }
            }
        }
        // Example: for a tag whose styleID is a strengthen id and no child-scene tag, true returns
        // that tag, while false returns only the reward tags.
        return if (returnMemberStrengthen) {
            memberStrengthEntities
        } else {
            cutEntities
        }
    }
}
