/*
 * Builds the tags drawn on a list card's cover image. Each tag in hotelOnTheImageTagList whose
 * tagPosition is 232 is mapped through TagEntityMapper and added to one HotelTagsEntity, and
 * disabledStyle is then copied from the model's full-room flag.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

object OnImageTagsBuilder {
    fun buildOnImageTags(model: WiseHotelInfoViewModel?): HotelTagsEntity? {
        if (ASMUtils.getInterface("d398becd113c1b9fe1714388c763cce4", 1) != null) return ASMUtils.getInterface("d398becd113c1b9fe1714388c763cce4", 1).accessFunc(1, arrayOf<Any?>(model), this) as HotelTagsEntity?
        val entity = HotelTagsEntity()
        // A null model returns an entity with no tags, and its disabledStyle is left at the
        // default.
        if (null == model) return entity
        for (tag in model?.hotelOnTheImageTagList as ArrayList<HotelTagViewModel>) {
            // only tags at position 232 go on the image cover
            if (232 == tag.tagPosition) {
                val tagInfoEntity =TagEntityMapper.toTagEntity(tag)
                // Tags for which the mapper returns null are dropped. For example, three
                // position-232 tags with one unmappable tag give two entries.
                tagInfoEntity?.let {
                    entity.tags?.add(it)
                }
            }
        }

        // This runs after the loop, so the tags collected above are kept whatever value this flag
        // has.
        entity.disabledStyle = model.isFullRoom
        return entity
    }
}
