/*
 * Turns the first one-sentence tag of a WiseHotelInfoViewModel into a selling-point sentence. The
 * main tag's title becomes the content, and its icon string, split on "|", becomes the avatar
 * list. A null view, a null list or an empty list gives an entity with nothing set.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.detail.flutter.contract.HotelDetailSellingPointSentence
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

/**
 * 卖点句子映射器
 *
 * 负责将 Android WiseHotelInfoViewModel 中的一句话标签数据转换为 Flutter contract 实体
 */
object SellingPointMapper {

    /**
     * 将 View Model 转换为卖点句子实体
     *
     * 规则：
     * - hotelOneSentenceTagList 非空且有第一项时，读取 styleViewModel.mainTagViewModel
     * - tagIcon 非空时按 "|" 分割填入 avatarList；tagTitle 填入 content
     * - tagIcon 为空时仅填 content
     * - views 为 null 时返回空 entity
     */
    fun toSellingPointSentence(views: WiseHotelInfoViewModel?): HotelDetailSellingPointSentence {
        // 热修复补丁分发
        if (ASMUtils.getInterface("5fa1717809ae37273a008cf8de8f8bd0", 1) != null) {
            // When ASMUtils returns a dispatcher for this key, its result replaces the whole
            // mapping below.
            return ASMUtils.getInterface("5fa1717809ae37273a008cf8de8f8bd0", 1)
                .accessFunc(1, arrayOf<Any?>(views), this) as HotelDetailSellingPointSentence
        }

        // A null views or a null list counts as size 0, so the blank-entity branch handles it.
        val tagSize = views?.hotelOneSentenceTagList?.size ?: 0

        if (tagSize > 0) {
            var avatarList: ArrayList<String>? = null
            val tagIcon = views?.hotelOneSentenceTagList?.get(0)?.styleViewModel?.mainTagViewModel?.tagIcon
            // The regex escapes the pipe, so "a.png|b.png" gives ["a.png", "b.png"]. A null
            // tagIcon leaves img null.
            val img = tagIcon?.split("\\|".toRegex())?.toTypedArray()
            val tag = HotelDetailSellingPointSentence()

            // An empty tagIcon splits to [""], so the img[0] check leaves the avatar list unset.
            // An icon string that starts with "|" also skips all avatars, even when later parts
            // are non-empty.
            if (img != null && img.isNotEmpty() && img[0].isNotEmpty()) {
                avatarList = ArrayList(listOf(*img))
                tag.setAvatarList(avatarList)

                val content = views?.hotelOneSentenceTagList?.get(0)?.styleViewModel?.mainTagViewModel?.tagTitle
                tag.setContent(content)
            } else {
                // Content is set the same way in both branches; only the avatar list differs.
                val content = views?.hotelOneSentenceTagList?.get(0)?.styleViewModel?.mainTagViewModel?.tagTitle
                tag.setContent(content)
            }
            return tag
        } else {
            return HotelDetailSellingPointSentence()
        }
    }
}
