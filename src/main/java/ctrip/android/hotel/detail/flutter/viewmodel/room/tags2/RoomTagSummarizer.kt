/*
 * Folds a HotelTagsEntity into one summary HotelTagEntity. Its children are the first three tags,
 * restyled, and the third is titled with the total count. A handler from ASMUtils for index 1
 * replaces the local result when one is registered.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.tags2

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.framework.utils.CollectionUtils

object RoomTagSummarizer {

    @JvmName("buildSummaryTag")
    fun buildSummaryTag(tagsEntity: HotelTagsEntity?): HotelTagEntity? {
        if (ASMUtils.getInterface("f675bdbb0910e44b322ea2bd7bd239ab", 1) != null) {
            return ASMUtils.getInterface("f675bdbb0910e44b322ea2bd7bd239ab", 1)
                .accessFunc(1, arrayOf(tagsEntity), this) as HotelTagEntity?
        }
        var hotelTagEntity = HotelTagEntity()
        // With a null or empty list, a new entity is returned without children or arrow settings.
        if(CollectionUtils.isNotEmpty(tagsEntity?.tags)){
            hotelTagEntity = HotelTagEntity()
            var totalEntity: ArrayList<HotelTagEntity>? = ArrayList()
            tagsEntity?.tags?.let {
                // Example: with five tags, tag 0 gives its styleID to the summary, tag 1 loses its
                // icon, tag 2 is titled with a count of 5 and loses its icon, and tags 3 and 4 are
                // skipped.
                it.forEachIndexed { index, tagEntity ->
                    if (index == 0) {
                        // 汇总标签沿用首个标签的 styleID
                        hotelTagEntity.styleID = tagEntity.styleID.toString()
                    } else if (1 == index) {
                        // 无icon
                        tagEntity.icon = ""
                    } else if (2 == index) {
                        // 显示X项
                        tagEntity.title = "共" + tagsEntity?.tags?.size + "项"
                        tagEntity.icon = ""
                    } else if (index > 2) {
                        return@forEachIndexed
                    }
                    // Children are the input tag objects changed in place, so the caller's
                    // tagsEntity also sees the new icons, title and sizes.
                    tagEntity.apply {
                        // 统一定义为10
                        iconHeight = 10.0
                        iconWidth = 10.0
                    }
                    totalEntity?.add(tagEntity)
                }
            }

            hotelTagEntity.children = totalEntity
            hotelTagEntity.hasArrow = false
        }

        return hotelTagEntity
    }
}
