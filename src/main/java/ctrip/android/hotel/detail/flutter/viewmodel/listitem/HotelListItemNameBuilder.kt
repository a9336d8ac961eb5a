/*
 * Builds the name area of a hotel list item from a WiseHotelInfoViewModel: the display name, an
 * optional English subtitle and up to four tag groups (ad, pre, last and UrlId tags).
 * buildListItemName fills a new HotelListItemNameViewModel in a fixed order, so later steps can
 * override earlier ones; for example, isHiddenHotelSubName clears an English name that was set
 * just before. findNonStandardTag supplies at most one tag for the pre-tag group. Tag models taken
 * from the input have their titles and icons changed before TagEntityMapper converts them, so the
 * caller's model is altered as a side effect.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import android.text.TextUtils
import ctrip.android.basebusiness.env.Package
import ctrip.android.hotel.detail.flutter.contract.HotelListItemNameViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.hotel.viewmodel.utils.HotelTagBehindHotelNameData
import ctrip.foundation.util.StringUtil

object HotelListItemNameBuilder {

    /**
     * 构建列表项名称、英文名、标签等数据
     */
    fun buildListItemName(
        model: WiseHotelInfoViewModel?,
        cityId: Int,
        ishide: Boolean
    ): HotelListItemNameViewModel? {
        val viewModel = HotelListItemNameViewModel()
        // A null model yields an empty view model, not null, so callers always get an object to
        // render.
        if (model == null) {
            return viewModel
        }
        val basicInfo = model.hotelBasicInfo
        val isZhongTest = model.isZhongTest
        // The predicate trims spaces and control characters at both ends; a null hotelName becomes
        // "".
        var hotelName = model.hotelName?.trim { it <= ' ' } ?: ""
        val cnName = if (!TextUtils.isEmpty(basicInfo.resourceCNName)) basicInfo.resourceCNName.trim { it <= ' ' } else ""
        // Only when isZhongTest is set and a non-blank cnName exists does cnName replace the name;
        // with an empty cnName the trimmed hotelName stays.
        if (isZhongTest && !TextUtils.isEmpty(cnName)) {
            hotelName = cnName
        }
        // 非 MCD 正式包且 ishide 时以酒店 ID 作为名称
        if (!Package.isMCDReleasePackage() && ishide) {
            viewModel.setName(basicInfo.hotelID.toString())
        } else {
            viewModel.setName(hotelName)
        }
        // 英文名
        if (basicInfo?.hotelDataType == 2 || HotelUtils.isHMTHotelByCityId(cityId)) {
            // The English name is set only when both the English and the trimmed Chinese names are
            // non-empty; otherwise the view model's default is kept.
            if (!TextUtils.isEmpty(basicInfo?.hotelENName) && !TextUtils.isEmpty(cnName)) {
                viewModel.setEnglishName(basicInfo?.hotelENName)
            }
        }
        // 隐藏副标题
        if (model.isHiddenHotelSubName) {
            // This runs after the English-name step, so it wins over it and forces an empty
            // subtitle.
            viewModel.setEnglishName("")
        }
        // 广告标签
        model.createAdTag()?.let { adTag ->
            TagEntityMapper.toTagEntity(adTag)?.let { adTagEntity ->
                viewModel.setAdTags(HotelTagsEntity())
                // adTags is created only when the mapper returns an entity; if createAdTag or the
                // mapping gives null, adTags is never set.
                viewModel.getAdTags()?.tags?.add(adTagEntity)
            }
        }
        // 超级明星
        viewModel.setSuperStar(model.hotelActiveInfoModel.superStar > 0)
        // 前置标签(包含非标准标签)
        viewModel.setPreTags(HotelTagsEntity())
        // 标题标签类型优化开关
        val isOptimizeTag = HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_title_tag_type_optimize") == "1"
        // isOptimizeTag is on only when the remark value is exactly "1". At most one non-standard
        // tag goes into preTags, and preTags stays empty when none is found.
        findNonStandardTag(model)?.let { tag ->
            if (model.isHitlbgfg) {
                TagEntityMapper.toTagEntity(tag)?.let { entity ->
                    if (!isOptimizeTag) {
                        // With the switch off, the style depends on full-room state; with it on,
                        // the style from the mapper is kept.
                        entity.setStyleID(
                            if (model.isFullRoom) "fullRoomListCellNonStandandStyle" else "listCellNonStandandStyle"
                        )
                    }
                    viewModel.getPreTags()?.tags?.add(entity)
                    // disabledStyle follows isFullRoom only on this branch; the other branch
                    // leaves it at its default.
                    viewModel.getPreTags()?.disabledStyle = model.isFullRoom
                }
            } else {
                // The icon URL depends on imageUrlId and full-room state, and it is written into
                // the tag before mapping so the entity carries it.
                val nonStandardIconUrl = HotelTagBehindHotelNameData.getUrl(tag.imageUrlId, model.isFullRoom)
                tag.styleViewModel?.mainTagViewModel?.tagIcon = nonStandardIconUrl
                TagEntityMapper.toTagEntity(tag)?.let { entity ->
                    if (!nonStandardIconUrl.isNullOrEmpty()) {
                        // Clearing item id, style and title leaves an icon-only entity. It is
                        // added only when the icon URL is non-empty, so a tag with no icon adds
                        // nothing.
                        entity.setItemID("")
                        entity.setStyleID("")
                        entity.setTitle("")
                        viewModel.getPreTags()?.tags?.add(entity)
                    }
                }

            }
        }
        // 后置标签列表
        viewModel.setLastTags(HotelTagsEntity())
        val tagListLastTags: ArrayList<HotelTagViewModel> = model.tagListLastTags
        for (lastTagModel in tagListLastTags) {
            val iconUrl = HotelTagBehindHotelNameData.getUrl(lastTagModel.imageUrlId, model.isFullRoom)
            // When an icon exists, both titles are blanked so the tag shows as an icon only. The
            // icon is assigned below even when empty.
            if (!StringUtil.isEmpty(iconUrl)) {
                lastTagModel.styleViewModel?.mainTagViewModel?.tagTitle = ""
                lastTagModel.styleViewModel?.subTagViewModel?.tagTitle = ""
            }
            lastTagModel.styleViewModel.mainTagViewModel.tagIcon = iconUrl
            TagEntityMapper.toTagEntity(lastTagModel)?.let { entity ->
                viewModel.getLastTags()?.tags?.add(entity)
            }
        }
        // Quick-pass tags are appended to the same lastTags after the tagListLastTags entries,
        // with the same icon and title handling, so their order follows the two lists.
        val hotelQuickPassTagList: ArrayList<HotelTagViewModel> = model.hotelQuickPassTagList
        for (quickPassTag in hotelQuickPassTagList) {
            val iconUrl = HotelTagBehindHotelNameData.getUrl(quickPassTag.imageUrlId, model.isFullRoom)
            if (!StringUtil.isEmpty(iconUrl)) {
                quickPassTag.styleViewModel?.mainTagViewModel?.tagTitle = ""
                quickPassTag.styleViewModel?.subTagViewModel?.tagTitle = ""
            }
            quickPassTag.styleViewModel.mainTagViewModel.tagIcon = iconUrl
            TagEntityMapper.toTagEntity(quickPassTag)?.let { entity ->
                viewModel.getLastTags()?.tags?.add(entity)
            }
        }


        // UrlId标签
        if (model.isHitlbgfg) {
            // urlIdTags is created only when isHitlbgfg is set; otherwise it is left unset.
            viewModel.setUrlIdTags(HotelTagsEntity())
            val rankAndMedalTagList: ArrayList<HotelTagViewModel> = model.hotelRankAndMedalTagList
            for (rankTag in rankAndMedalTagList) {
                TagEntityMapper.toTagEntity(rankTag)?.let { entity ->
                    viewModel.getUrlIdTags()?.tags?.add(entity)
                }
            }
        }

        return viewModel
    }

    /**
     * Returns the first tag in tagListAfterHotelName whose tagId is 10990 or that either model
     * check accepts; it returns null for a null model or when no tag matches.
     */
    private fun findNonStandardTag(model: WiseHotelInfoViewModel?): HotelTagViewModel? {
        if (model == null) return null
        var nonStandardTag: HotelTagViewModel? = null
        val list: ArrayList<HotelTagViewModel> = model.tagListAfterHotelName
        for (tag in list) {
            if (tag.tagId == 10990 || model.isNonStandardTag(tag) || model.isOtherSpecail(tag)) {
                nonStandardTag = tag
                break
            }
        }
        return nonStandardTag
    }
}
