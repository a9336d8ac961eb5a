/*
 * Takes the first tag in hotelTagList with tagPosition 202, maps it into a new HotelTagsEntity and
 * marks it disabled when the hotel is full.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

object HotelPositionTagsBuilder {

    /**
     * 构建 tagPosition 为 202 的标签
     */
    fun buildPositionTags(
        model: WiseHotelInfoViewModel?,
        isFilterTagIndepend: Boolean
    ): HotelTagsEntity? {

        val tagsEntity = HotelTagsEntity()
        model?.let {
            for (tag in it.hotelTagList) {
                if (tag.tagPosition == 202) {
                    TagEntityMapper.toTagEntity(tag)?.let { entity ->
                        tagsEntity.tags?.add(entity)
                    }
                    // The break keeps at most one position tag, even when several tags have
                    // position 202.
                    break
                }
            }
            tagsEntity.disabledStyle = it.isFullRoom
        }

        // When isFilterTagIndepend is true, the built entity is discarded and a fresh empty one is
        // returned.
        return if (isFilterTagIndepend) HotelTagsEntity() else tagsEntity
    }
}
