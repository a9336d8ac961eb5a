/*
 * Builds the image section of a list card: the cover URL, at most one tag shown below the image,
 * and flags for whether a short video or VR content is present. Missing model data leaves the
 * fields at their defaults. The exception is shortVideoUrl, which is always a string.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.flutter.contract.HotelListItemImageViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.foundation.util.StringUtil

object ImageViewModelBuilder {
    fun buildImage(
        model: WiseHotelInfoViewModel?,
        isShowVideoTag: Boolean,
        position: Int
    ): HotelListItemImageViewModel? {
        // A registered handler replaces the local body, receiving the model, the video-tag flag as
        // the byte 1 or 0, and the position.
        if (ASMUtils.getInterface("ce6f282da845a2f7917548fb530f19e1", 1) != null) return ASMUtils.getInterface(
            "ce6f282da845a2f7917548fb530f19e1",
            1
        ).accessFunc(
            1,
            arrayOf<Any?>(model, (if (isShowVideoTag) 1 else 0).toByte(), position),
            this
        ) as HotelListItemImageViewModel?
        val item = HotelListItemImageViewModel()
        // url stays null when the model or its hotelBasicInfo is null.
        item.url = model?.hotelBasicInfo?.hotelURL
        // Only the first tag in belowImageHotelTagList is used, and any later ones are ignored.
        if (CollectionUtils.isNotEmpty(model?.belowImageHotelTagList) && model?.belowImageHotelTagList?.size!! > 0) {
            val belowImageHotelTagList = CollectionUtils.getElement(model?.belowImageHotelTagList, 0) as HotelTagViewModel?
            belowImageHotelTagList?.run {
                // The background icon URL is read from the source tag before mapping, then placed
                // on the mapped entity as backgroundImage. The entity's corner radius is forced to
                // "0".
                val tip = styleViewModel.mainTagViewModel.tagBackGroundIconUrl
                val entity = TagEntityMapper.toTagEntity(this)
                entity?.styleEntity?.borderCornerRadius = "0"
                entity?.backgroundImage = tip
                item.belowImageTag = entity

            }
        }
        val shortVideoUrl = model?.hotelBasicInfo?.shortVideoUrl

        // hasVideo is only ever set to true here. When there is no URL, it keeps the default from
        // HotelListItemImageViewModel.
        if (StringUtil.isNotEmpty(shortVideoUrl)) {
            item.hasVideo = true
        }
        if (CollectionUtils.isNotEmpty(model?.VRHotelPlayerList)) {
            item.hasVR = true
        }
        // An empty string stands in for a missing URL, so the consumer of this field never
        // receives null.
        item.shortVideoUrl = model?.hotelBasicInfo?.shortVideoUrl ?: ""
        return item
    }
}
