/*
 * Builds the small text tags (title, type and style) shown on hotel room rows. The sources are
 * either a single HotelRoomInfoWrapper or a HotelBasicRoomViewModel that groups sub-rooms. Each
 * builder reads one text value and returns null when that value is null or empty. Otherwise it
 * creates a HotelTagEntity with a fresh HotelTagStyleEntity and passes it to applyStyle,
 * applyHighlightStyle or applyDefaultStyle, which set a font size and a six-digit hex colour
 * string. addTag collects non-null results into a HotelTagsEntity. The window, smoke and live-info
 * builders keep a value only when every sub-room agrees, and they also write it back into the view
 * model's ForRedd fields.
 */
package ctrip.android.hotel.detail.flutter.roomtags

import android.text.TextUtils
import ctrip.android.basebusiness.env.Package
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelDetailTileRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagsEntity
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel

/**
 * 房间 tag 构建器
 */
public abstract class HotelRoomTagBuilder {
    /**
     * Subclasses turn one room plus its hotel context into a tile view model. The defaults let
     * callers pass only the room and the hotel wrapper.
     */
    public abstract fun build(
        tag: HotelRoomInfoWrapper?,
        m: HotelDetailWrapper?,
        isMain: Boolean = true,
        isHighlight: Boolean = false,
        isFull: Boolean = false,
        isOversea: Boolean = false,
        currentRoomCount: Int = 0
    ): HotelDetailTileRoomViewModel?

    public companion object {
        /**房型名标签*/
        public fun buildHouseTypeTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            // The isNullOrEmpty check below smart-casts houseTypeName to a non-empty String. A
            // null room or null text therefore yields no tag.
            val houseTypeName = room?.houseTypeCharSequence?.toString()
            if (houseTypeName.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = houseTypeName
            // room cannot be null at this point, but the safe call still falls back to not
            // bookable. That fallback would select the grey bbbbbb colour in applyStyle.
            applyStyle(isFull, room?.isGeneralBookable() ?: false, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        /**早餐标签*/
        public fun buildBreakfastTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            val breakFastInfo = room?.breakfastInfo
            if (breakFastInfo.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = breakFastInfo.toString()
            // The room id prefix is added only outside the MCD release package and only when the
            // hotel wrapper asks for it. For example, roomId 123 with breakfast text "B" gives the
            // title "123 B".
            if (!Package.isMCDReleasePackage() && m?.isShowRoomId() == true) {
                // The `!!` cannot throw here, because breakFastInfo was read from room and found
                // non-empty above.
                tag.title = "${room!!.roomId} " + breakFastInfo.toString()
            }
            // Breakfast is the only wrapper-based tag typed "meal". The type is set before
            // styling, so both style branches keep it.
            tag.type = "meal"
            if (room!!.isBreakfastNoneString(breakFastInfo)){
                //'无早'的时候和普通标签一样展示
                applyStyle(isFull, room.isGeneralBookable(), tag, m?.isOverseaHotel() ?: false)
            }else {
                // Any breakfast text except the "none" string is shown in the highlight style:
                // green 009C67 when bookable, bbbbbb when not.
                applyHighlightStyle(isFull, room.isGeneralBookable(), tag, m?.isOverseaHotel() ?: false)
            }
            return tag
        }

        /**床型标签*/
        public fun buildBedTypeTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            val bedType = room?.bedInfo?.toString()
            if (bedType.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = bedType
            // The `!!` holds because bedType is non-empty only when room and bedInfo were
            // non-null.
            applyStyle(isFull, room!!.isGeneralBookable(), tag, m?.isOverseaHotel() ?: false)
            tag.type = "bedType"
            return tag
        }

        /**加床标签, 作为儿童景点不显示*/
        public fun buildAddBedTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            // Unlike the other wrapper builders, a null hotel wrapper suppresses this tag
            // entirely. The tag is also dropped when rooms display as child scenery.
            if (m == null || m.isRoomInfoDisplayAsChildScenery) return null
            val addBed = room?.addBedNew?.toString()
            if (addBed.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = addBed
            // m is smart-cast to non-null after the first check, so the property is read directly
            // with no false fallback.
            applyStyle(isFull, room!!.isGeneralBookable(), tag, m.isOverseaHotel)
            return tag
        }

        /**住客信息标签*/
        public fun buildLiveInfoTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            val liveInfo = room?.liveInfo?.toString()
            if (liveInfo.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = liveInfo
            applyStyle(isFull, room!!.isGeneralBookable(), tag, m?.isOverseaHotel() ?: false)
            tag.type = "liveInfo"
            return tag
        }

        /**面积标签*/
        public fun buildAreaTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            // The area tag skips applyStyle and styles itself below.
            val areaString = room?.areaInfo?.toString()
            if (areaString.isNullOrEmpty()) return null
            // The unit is appended to the raw text, so "25" becomes "25㎡". Any unit already in the
            // text would be doubled.
            val area = "$areaString㎡"
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = area
            // Unlike applyStyle, the font stays at 12 whatever isFull is, and non-bookable rooms
            // get 999999 instead of bbbbbb.
            tag.styleEntity?.fontSize = "12"

            if (room?.isGeneralBookable() == true) {
                tag.styleEntity?.color = "666666"
            } else {
                tag.styleEntity?.color = "999999"
            }
            tag.type = "area"
            return tag
        }

        /**厨房标签*/
        public fun buildKitchenTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            val kitchen = room?.kitchenCharSequence?.toString()
            if (kitchen.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = kitchen
            applyStyle(isFull, room!!.isGeneralBookable(), tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        /**吸烟标签*/
        public fun buildSmokeTag(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean = true,
            isHighlight: Boolean = false,
            isFull: Boolean = true
        ): HotelTagEntity? {
            // noSmokeDefectValue is used as-is, without toString, and it becomes the tag title
            // directly.
            val smoke = room?.noSmokeDefectValue
            if (smoke.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = smoke
            applyStyle(isFull, room!!.isGeneralBookable(), tag, m?.isOverseaHotel() ?: false)
            tag.type = "smoke"
            return tag
        }

        /**一个 tag 添加进房间的集合*/
        public fun addTag(
            tag: HotelTagEntity?,
            roomTag: HotelTagsEntity?
        ) {
            // Null tags are dropped. If roomTag or its tags list is null, the tag is silently
            // discarded too.
            if (tag == null) return
            roomTag?.tags?.add(tag)
        }

        /**一个样式覆盖*/
        public fun applyStyle(
            isFull: Boolean,
            isGeneralBookable: Boolean,
            tag: HotelTagEntity?,
            isOversea: Boolean
        ) {
            // Full-width layout uses font 12 and compact layout uses 14. A null tag or null
            // styleEntity makes every assignment here a no-op.
            if (isFull) {
                tag?.styleEntity?.fontSize = "12"
            } else {
                tag?.styleEntity?.fontSize = "14"
            }

            // The colour follows this decision table. Bookable and full gives 666666; bookable and
            // not full gives 333333; not bookable gives bbbbbb in both layouts.
            if (isGeneralBookable) {
                if (isFull) {
                    tag?.styleEntity?.color = "666666"
                } else {
                    tag?.styleEntity?.color = "333333"
                }
            } else {
                tag?.styleEntity?.color = "bbbbbb"
            }
        }

        // Same font rule as applyStyle. Bookable tags always get green 009C67, and non-bookable
        // ones get bbbbbb.
        public fun applyHighlightStyle(
            isFull: Boolean,
            isGeneralBookable: Boolean,
            tag: HotelTagEntity?,
            isOversea: Boolean
        ) {
            if (isFull) {
                tag?.styleEntity?.fontSize = "12"
            } else {
                tag?.styleEntity?.fontSize = "14"
            }

            if (isGeneralBookable) {
                if (isFull) {
                    tag?.styleEntity?.color = "009C67"
                } else {
                    tag?.styleEntity?.color = "009C67"
                }
            } else {
                tag?.styleEntity?.color = "bbbbbb"
            }
        }

        public fun buildFromViewModel(data: HotelTagViewModel?): HotelTagEntity? {
            // Three levels must all be present: the data, its style view model and the main tag
            // view model. If any is missing the result is null, not a tag with an empty title.
            if (data == null || data.styleViewModel == null || data.styleViewModel.mainTagViewModel == null) return null
            val tag = HotelTagEntity()
            tag.title = data.styleViewModel.mainTagViewModel.tagTitle
            // No HotelTagStyleEntity is attached here. Styling is carried only by the styleID
            // string, so an itemStyleID of 3 becomes "3".
            tag.styleID = data.itemStyleID.toString()
            return tag
        }

        // In the view-model builders, isFull here is the room's own full state
        // (basicRoomViewModel.isFull), not a layout width.
        public fun applyDefaultStyle(
            isFull: Boolean,
            tag: HotelTagEntity?,
            isOversea: Boolean
        ) {
            // The font is always 12. A room that is not full gets 666666, and a full room is
            // greyed to bbbbbb. This is the inverse of how applyStyle reads its isFull flag.
            tag?.styleEntity?.fontSize = "12"
            if (!isFull) {
                tag?.styleEntity?.color = "666666"
            } else {
                tag?.styleEntity?.color = "bbbbbb"
            }
        }

        public fun buildChummageTag(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            val chummage = basicRoomViewModel.getChummageTypeCharSequence(906690802)
            // A null chummage gives a null toString(), which isNullOrEmpty treats as empty, so no
            // tag is built.
            if (chummage?.toString().isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = chummage?.toString()
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildNonMinSuHouseTypeTag(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            // This builder and buildMinSuHouseTypeTag are complements. For a non-null m at most
            // one of them yields a house-type tag, and a null m yields none from either.
            if (m == null || m.isMinSuHotel()) return null
            val houseTypeName = basicRoomViewModel.getHouseTypeCharSequence(906690802)
            if (houseTypeName.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = houseTypeName.toString()
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m.isOverseaHotel())
            return tag
        }

        public fun buildMinSuHouseTypeTag(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            // A null m compares as not true, so a missing hotel wrapper returns null here as well.
            if (m?.isMinSuHotel() != true) return null
            val houseTypeName = basicRoomViewModel.getHouseTypeCharSequence(906690802)
            if (houseTypeName.isNullOrEmpty()) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = houseTypeName.toString()
            // m is already known non-null here. The safe call and the false default never take
            // effect.
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildBedTags(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): java.util.ArrayList<HotelTagEntity> {
            // The result is never null. It is an empty list when no bed text is available.
            val tags = java.util.ArrayList<HotelTagEntity>()
            val bedForDisplayList = basicRoomViewModel.getBedDisplayInfo(906690802)
            // The per-bed list is used only when it is non-empty and isBedInfoOpen is set.
            // Otherwise one combined bed string becomes a single tag.
            if (!bedForDisplayList.isNullOrEmpty() && basicRoomViewModel.isBedInfoOpen) {
                bedForDisplayList.forEach { item ->
                    val bed = item?.toString()
                    // Null or empty entries are skipped, so the list may hold fewer tags than
                    // bedForDisplayList has items.
                    if (!bed.isNullOrEmpty()) {
                        val tag = HotelTagEntity()
                        tag.styleEntity = HotelTagStyleEntity()
                        tag.title = item?.toString()
                        applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
                        tags.add(tag)
                    }
                }
            } else {
                val bedInfo = basicRoomViewModel.getBedCharSequenceInfo(906690802)
                val bed = bedInfo?.toString()
                if (!bed.isNullOrEmpty()) {
                    val tag = HotelTagEntity()
                    tag.styleEntity = HotelTagStyleEntity()
                    tag.title = bedInfo?.toString()
                    // Only the combined fallback tag is typed "bedType". The per-bed tags above
                    // leave type unset.
                    tag.type = "bedType"
                    applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
                    tags.add(tag)
                }
            }
            return tags
        }

        public fun buildAddBedTagFromModel(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            val addBed = basicRoomViewModel.getAddBedInfoNewCharSequence(906690802)
            // TextUtils.isEmpty is true for both null and zero length, so either one yields no
            // tag.
            if (TextUtils.isEmpty(addBed))
                return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()
            tag.title = addBed?.toString()
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildLiveInfoFromRooms(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            // Overseas hotels return before the sub-rooms are compared. In that case
            // liveInfoForRedd is left untouched.
            if (m?.isOverseaHotel == true)
                return null
            var liveInfo = ""
            //子房型取值不一致时不展示
            run {
                // The first sub-room seeds the value, and any later mismatch clears it. return@run
                // leaves only the run block, not the function. For example, ["2", "2"] keeps "2",
                // while ["2", "3"] ends as "". An empty subRoomList leaves "" and returns null.
                basicRoomViewModel.subRoomList.forEachIndexed { index, roomWrapper ->
                    if (index == 0) {
                        liveInfo = roomWrapper.liveInfo.toString()
                    } else {
                        if (liveInfo != roomWrapper.liveInfo.toString()) {
                            liveInfo = ""
                            return@run
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(liveInfo))
                return null
            // liveInfoForRedd is written only when a tag is built.
            basicRoomViewModel.liveInfoForRedd = liveInfo
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()

            tag.title = liveInfo
            tag.type = "liveInfo"
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildAreaFromModel(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            val areaString = basicRoomViewModel.getAreaString()?.toString()
            if (TextUtils.isEmpty(areaString)) return null
            val area = "${areaString}㎡"
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()

            tag.title = area
            tag.type = "area"
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildWindowTag(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            var windowDefect = ""
            run {
                // Uses the same agreement check as buildLiveInfoFromRooms, applied to each
                // sub-room's windowDefectValue.
                basicRoomViewModel.subRoomList.forEachIndexed { index, roomWrapper ->
                    if (index == 0) {
                        windowDefect = roomWrapper.windowDefectValue
                    } else {
                        if (windowDefect != roomWrapper.windowDefectValue) {
                            windowDefect = ""
                            return@run
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(windowDefect)) {
                // windowInfoForRedd is cleared when there is no common value, so it always
                // reflects the latest call.
                basicRoomViewModel.windowInfoForRedd = ""
                return null
            }
            basicRoomViewModel.windowInfoForRedd = windowDefect
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()

            tag.title = windowDefect
            tag.type = "window"
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildSmokeTagFromRooms(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            var smoke = ""
            run {
                // Uses the same agreement check as the window builder, applied to
                // noSmokeDefectValue.
                basicRoomViewModel.subRoomList.forEachIndexed { index, roomWrapper ->
                    if (index == 0) {
                        smoke = roomWrapper.noSmokeDefectValue
                    } else {
                        if (smoke != roomWrapper.noSmokeDefectValue) {
                            smoke = ""
                            return@run
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(smoke)) {
                // smokeInfoForRedd is cleared when there is no common value, matching the window
                // builder.
                basicRoomViewModel.smokeInfoForRedd = ""
                return null
            }
            basicRoomViewModel.smokeInfoForRedd = smoke
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()

            tag.title = smoke
            tag.type = "smoke"
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildKitchenTagFromModel(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            val kitchen = basicRoomViewModel.getKitchenCharSequence(906690802)
            if (TextUtils.isEmpty(kitchen)) return null
            val tag = HotelTagEntity()
            tag.styleEntity = HotelTagStyleEntity()

            tag.title = kitchen?.toString()
            applyDefaultStyle(basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
            return tag
        }

        public fun buildSpecialFacilitiesTag(
            basicRoomViewModel: HotelBasicRoomViewModel,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            val specialFacilities = basicRoomViewModel.getSpecialRoomFacilitiesSequence()
            if (!TextUtils.isEmpty(specialFacilities)) {
                val tag = HotelTagEntity()
                tag.styleEntity = HotelTagStyleEntity()
                tag.title = specialFacilities.toString()
                // isFull is fixed to false here, so the font is 14. Bookability is taken as "not
                // full": a room with free rooms shows green 009C67 and a full one shows bbbbbb.
                applyHighlightStyle(false, !basicRoomViewModel.isFull, tag, m?.isOverseaHotel() ?: false)
                return tag
            }
            return null
        }

        public fun buildSpecialFacilitiesTagFromWrapper(
            room: HotelRoomInfoWrapper?,
            m: HotelDetailWrapper?,
            isMain: Boolean
        ): HotelTagEntity? {
            // A non-empty result implies room was non-null, so room?.isFull below reads a real
            // value.
            val specialFacilities = room?.getSpecialRoomFacilities()
            if (!TextUtils.isEmpty(specialFacilities)) {
                val tag = HotelTagEntity()
                tag.styleEntity = HotelTagStyleEntity()
                tag.title = specialFacilities.toString()
                // Here isFull is fixed to true, so the font is 12. The tag is green only when the
                // room is explicitly not full.
                applyHighlightStyle(true, room?.isFull == false, tag, m?.isOverseaHotel() ?: false)
                return tag
            }
            return null
        }
    }


}
