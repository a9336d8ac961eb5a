/*
 * Turns one room's defect text and its chummageTypeCharSequence text into display tags, wrapped in
 * a HotelTagsEntity whose disabled style follows the room's general bookability. buildRoomTags is
 * the entry point and delegates the list itself to buildTagList. That method returns an empty list
 * for universal-coupon or live-calendar hotels, or when either input is null. Otherwise it splits
 * the defect string on spaces into one inline-styled tag per non-empty piece. It then appends a
 * style-ID tag for the chummage text.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.tags

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.StringUtil

object RoomTagBuilder {

    fun buildRoomTags(
        roomInfoWrapper: HotelRoomInfoWrapper?,
        wrapper: HotelDetailWrapper?,
        discardRoom: Boolean,
        isRegularRqs: Boolean
    ): HotelTagsEntity? {

        val tagEntity = HotelTagsEntity()
        tagEntity.tags = buildTagList(roomInfoWrapper, wrapper, isRegularRqs)
        // The style is disabled only when a room is present and not generally bookable, so a null
        // room gives false.
        tagEntity.disabledStyle = roomInfoWrapper != null && !roomInfoWrapper.isGeneralBookable
        return tagEntity

    }


    private fun buildTagList(
        roomInfoWrapper: HotelRoomInfoWrapper?,
        wrapper: HotelDetailWrapper?,
        isRegularRqs: Boolean
    ): ArrayList<HotelTagEntity> {

        val tags = arrayListOf<HotelTagEntity>()

        // These hotel checks run before the null check, so such hotels get an empty list even when
        // the room is null.
        if (wrapper?.isUniversalCouponHotel == true) {
            return tags
        }
        if (wrapper?.isLiveCalendarRoom == true) {
            return tags
        }
        if (roomInfoWrapper == null || wrapper == null) return tags


        // Past the early returns, both the room and the wrapper are non-null.
        val defectInfo = roomInfoWrapper.getDefectValue(wrapper.isViewTotalPrice)
        // For example, "A B" gives two tags titled A and B. An empty defect string leaves the
        // array null and skips the loop.
        var defectInfoArr = if (StringUtil.emptyOrNull(defectInfo)) null else defectInfo.split(" ").toTypedArray()
        if (defectInfoArr.isNullOrEmpty().not()) {
            val defectInfoUnderlineIndex: Array<String>? = roomInfoWrapper.defectInfoUnderlineIndex
            for (i in defectInfoArr!!.indices) {
                val defect = defectInfoArr[i]
                // Pieces left empty by repeated spaces are skipped but still advance i, so "A  B"
                // yields A at index 0 and B at index 2.
                if (StringUtil.isEmpty(defect)) continue
                if (defectInfoUnderlineIndex != null && defectInfoUnderlineIndex.isNotEmpty()) {
                    var j = 0
                    while (j < defectInfoUnderlineIndex.size && (i + 1).toString() != defectInfoUnderlineIndex[j]) {
                        j++
                    }
                }
                val tag = HotelTagEntity()
                // Only index 0 gets the 12 by 12 icon slot. If that piece was empty and skipped,
                // no tag gets it.
                if (i == 0) {
                    tag.icon = ""
                    tag.iconWidth = 12.0
                    tag.iconHeight = 12.0
                }
                tag.title = defect
                tag.styleEntity = HotelTagStyleEntity()
                tag.styleEntity?.fontSize = "12"
                tag.styleEntity?.color = "#333333"
                tag.styleEntity?.fontSize = "12"
                tags.add(tag)
            }
        }
        // This tag is added whenever the text is non-empty, independent of the defect tags. It is
        // styled through the hotelRoomInfo style ID rather than inline values.
        if (StringUtil.isNotEmpty(roomInfoWrapper.chummageTypeCharSequence.toString())) {
            val defectInfo404Tag = HotelTagEntity()
            defectInfo404Tag.title = roomInfoWrapper.chummageTypeCharSequence.toString()
            defectInfo404Tag.styleEntity = HotelTagStyleEntity()
            defectInfo404Tag.styleID = "hotelRoomInfo"
            tags.add(defectInfo404Tag)
        }
        return tags
    }
}
