/*
 * Assembles the complete list-card view model for one hotel. The same WiseHotelInfoViewModel is
 * passed to a series of section builders, and each result is stored in its own field of
 * HotelListItemViewModel. The shared model is also written to: its isHitlbgfg flag is set from
 * configuration key 22 before any section builder runs. Several call flags reach the section
 * builders under other parameter names.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.model.HotelConfiguration
import ctrip.android.hotel.detail.flutter.contract.HotelListItemViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.location.CTGeoAddress

object HotelListItemBuilder {
    /**
     * fitId has no default and comes after parameters that have defaults. Callers must therefore
     * pass it by name, or pass every earlier argument by position.
     */
    fun build(
        model: WiseHotelInfoViewModel?,
        hotelConfigurationList: ArrayList<HotelConfiguration>?,
        isShowVideoTag: Boolean,
        position: Int,
        keepTwoCharAfterPoint: Boolean = false,
        singleMineTypeWorldPriceDot: Boolean = false,
        selectedDay: Int = 1,
        switchMapSuitFlutter: Boolean = false,
        isInMapList: Boolean = false,
        goldenEntrance_Operate_B: Boolean = false,
        hourRoomType: Int = 0,
        isInMultiNightList: Boolean = false,
        deletedGeoAddress: CTGeoAddress? = null,
        browseSet: Set<String> = setOf(),
        fitId: Int,
        enableNewRealtimeDistance: Boolean = false
    ): HotelListItemViewModel? {
        // If a handler is registered for this key, all sixteen arguments are handed to it in
        // declaration order, with each Boolean turned into the byte 1 or 0. The builders below are
        // then never called.
        if (ASMUtils.getInterface("3fc7362262012b0048b3fce6dc12039c", 1) != null) return ASMUtils.getInterface(
            "3fc7362262012b0048b3fce6dc12039c",
            1
        ).accessFunc(
            1,
            arrayOf<Any?>(
                model,
                hotelConfigurationList,
                (if (isShowVideoTag) 1 else 0).toByte(),
                position,
                (if (keepTwoCharAfterPoint) 1 else 0).toByte(),
                (if (singleMineTypeWorldPriceDot) 1 else 0).toByte(),
                selectedDay,
                (if (switchMapSuitFlutter) 1 else 0).toByte(),
                (if (isInMapList) 1 else 0).toByte(),
                (if (goldenEntrance_Operate_B) 1 else 0).toByte(),
                hourRoomType,
                (if (isInMultiNightList) 1 else 0).toByte(),
                deletedGeoAddress,
                browseSet,
                fitId,
                (if (enableNewRealtimeDistance) 1 else 0).toByte()
            ),
            this
        ) as HotelListItemViewModel?

        val item = HotelListItemViewModel()
        //是否命中lbgf_B
        hotelConfigurationList?.forEach { config ->

            if (config.configKey == 22) {
                // Nothing is set when the model is null. When there are several key-22 entries,
                // the last one wins. The value lives on the model, so builders that run afterward
                // read it from there.
                model?.isHitlbgfg = config.configValue == 2
            }
        }

        // BasicInfoBuilder scans the same configuration list for key 22 again. That scan stays
        // consistent with the value written just above.
        item.baseInfo = BasicInfoBuilder.buildBasicInfo(
            model,
            hotelConfigurationList,
            hourRoomType
        )
        item.image = ImageViewModelBuilder.buildImage(model, isShowVideoTag, position)
        item.name = HotelListItemNameBuilder.buildListItemName(
            model,
            position,
            isInMultiNightList
        )
        // browseSet is passed through unchanged for the status section.
        item.status = HotelListItemStatusBuilder.buildStatus(model, browseSet)
        // selectedDay, switchMapSuitFlutter and deletedGeoAddress are used only by this section
        // and by the price and incentive sections.
        item.distance = HotelDistanceBuilder.buildDistance(
            model,
            hotelConfigurationList,
            isShowVideoTag,
            selectedDay,
            switchMapSuitFlutter,
            deletedGeoAddress
        )
        item.comment = CommentBuilder.buildComment(model, isShowVideoTag)
        item.tags = HotelTagsBuilder.buildTags(model, keepTwoCharAfterPoint)
        item.primeTags =
            HotelPositionTagsBuilder.buildPositionTags(model, keepTwoCharAfterPoint)
        // Here goldenEntrance_Operate_B becomes simpleMode, fitId becomes floatSummaryIndex and
        // enableNewRealtimeDistance becomes floatSummaryExtra. Renaming a parameter on one side
        // does not rename it on the other.
        item.price = HotelListItemPriceFactory.createPriceViewModel(
            model,
            singleMineTypeWorldPriceDot,
            isShowVideoTag,
            keepTwoCharAfterPoint,
            selectedDay,
            isInMapList,
            position,
            simpleMode = goldenEntrance_Operate_B,
            floatSummaryIndex = fitId,
            floatSummaryExtra = enableNewRealtimeDistance
        )
        // The incentive section receives the configuration list as well, so changes to
        // configuration entries can affect it too.
        item.incentive = IncentiveItemBuilder.buildIncentiveItem(
            model,
            isShowVideoTag,
            selectedDay,
            hotelConfigurationList,
            keepTwoCharAfterPoint
        )
        item.favoriteHotelInfo = FavoriteInfoBuilder.buildFavoriteInfo(model)
        item.coverTopTags =
            OnImageTagsBuilder.buildOnImageTags(model)  // position 232 tags
        item.flashSale = OtherListMapper.buildFlashSale(model)
        // hourRoomType is passed to this section and, earlier, to the basic info, so both see the
        // same value.
        item.hourRoom = HourRoomItemBuilder.buildHourRoomItem(model, hourRoomType)
        item.multiNightRecommendModel = HotelMultiNightRecommendBuilder.buildMultiNightRecommend(
            model,
            isShowVideoTag,
            position,
            singleMineTypeWorldPriceDot
        )
        item.sellingPointSentence = SellingPointMapper.toSellingPointSentence(model)
        return item
    }
}
