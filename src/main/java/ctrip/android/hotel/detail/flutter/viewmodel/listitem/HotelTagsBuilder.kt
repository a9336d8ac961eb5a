package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

object HotelTagsBuilder {

    /**
     * The hotel's tags in list order, without the cover tags (232). The position tag (202) is
     * among them only when isFilterTagIndepend is set, since HotelPositionTagsBuilder then gives
     * it no place of its own. A full hotel marks the set disabled.
     */
    fun buildTags(model: WiseHotelInfoViewModel?, isFilterTagIndepend: Boolean): HotelTagsEntity? {
        val tagsEntity = HotelTagsEntity()
        model ?: return tagsEntity
        for (tag in model.hotelTagList) {
            if (tag == null || tag.tagPosition == 232 || (tag.tagPosition == 202 && !isFilterTagIndepend)) {
                continue
            }
            TagEntityMapper.toTagEntity(tag)?.let { tagsEntity.tags?.add(it) }
        }
        tagsEntity.disabledStyle = model.isFullRoom
        return tagsEntity
    }
}
