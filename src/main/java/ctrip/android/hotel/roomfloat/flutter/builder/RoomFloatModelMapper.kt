/*
 * Turns the room data held by HotelRoomInfoWrapper and RoomDisplayInfo into the view models for
 * the room float panel. Each public function builds fresh destination objects for one section:
 * facility chips, meal info, house-type table, cost policy, special facilities, and the combined
 * more-facilities list. The object keeps no state between calls, so the functions can be called in
 * any order. Wherever a source offers two icon ids, the second is used only when
 * HotelDetailViewUtils.isFloatNewStyleEnabled returns true for the hotel's oversea flag and that
 * second id is non-empty. getMoreFacilities calls buildFeePolicyItem, so the fee summary is placed
 * ahead of the per-facility entries.
 */
package ctrip.android.hotel.roomfloat.flutter.builder

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelFacilityDicItem
import ctrip.android.hotel.contract.model.HouseTypeInfo
import ctrip.android.hotel.contract.model.MealDetailInfo
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatCostPolicyViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatDailyMealDescViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatDailyMealInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatFacilityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatHouseTypeTableViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatHouseTypeViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatMealInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatMoreFacilityItemShowViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatMoreFacilityItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatMoreFacilityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatSpecialFacilitiesViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatSpecialFacilityItemShowViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatSpecialFacilityItemViewModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.foundation.util.StringUtil

object RoomFloatModelMapper {

    /**
     * Joins an icon id with the shared icon path prefix and a .png suffix. An id that
     * StringUtil.emptyOrNull flags is replaced by an empty name, so this always returns a string
     * and never null.
     */
    private fun buildIconUrl(iconId: String): String {
        val bracketIcon = if (StringUtil.emptyOrNull(iconId)) "" else iconId
        return "https://pages.c-ctrip.com/wireless-app/icons/$bracketIcon.png"
    }

    fun getFacilities(
        wrapper: HotelDetailWrapper?,
        roomDisplayInfo: RoomDisplayInfo?,
    ): ArrayList<HotelRoomFloatFacilityViewModel> {
        // Chips are appended in the fixed order of the blocks below, and that order is the order
        // of the returned list. The function returns an empty list, never null, when every block
        // is skipped.
        val facilities = ArrayList<HotelRoomFloatFacilityViewModel>()

        // 面积
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.areaInfo != null) {
            val areaInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.areaInfo
            if (!areaInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                // A null wrapper makes the oversea argument false. The iconId2 variant is used
                // only when the new style is enabled and iconId2 is non-empty; otherwise iconId is
                // used, even if it is empty.
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(areaInfo.iconId2)) {
                    facility.icon = buildIconUrl(areaInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(areaInfo.iconId)
                }

                // Only the area chip changes its value: the square-metre sign is appended, so an
                // itemValue of 25 becomes 25㎡. Every other chip copies itemValue unchanged.
                facility.content = areaInfo.itemValue + "㎡"
                facility.type = "area"
                facilities.add(facility)
            }
        }

        // 楼层
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.floorInfo != null) {
            val floorInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.floorInfo
            if (!floorInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(floorInfo.iconId2)) {
                    facility.icon = buildIconUrl(floorInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(floorInfo.iconId)
                }
                facility.content = floorInfo.itemValue
                facility.type = "floor"
                facilities.add(facility)
            }
        }

        // 窗户
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.windowDiscription != null) {
            val windowInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.windowDiscription
            if (!windowInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(windowInfo.iconId2)) {
                    facility.icon = buildIconUrl(windowInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(windowInfo.iconId)
                }
                facility.content = windowInfo.itemValue
                facility.type = "window"
                facilities.add(facility)
            }
        }

        // 带厨房
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.kitchenDescription != null) {
            val kitchenInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.kitchenDescription
            if (!kitchenInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(kitchenInfo.iconId2)) {
                    facility.icon = buildIconUrl(kitchenInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(kitchenInfo.iconId)
                }
                facility.content = kitchenInfo.itemValue
                facility.type = "kitchen"
                facilities.add(facility)
            }
        }

        // Wi-Fi
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.wifiInfo != null) {
            val wifiInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.wifiInfo
            if (!wifiInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(wifiInfo.iconId2)) {
                    facility.icon = buildIconUrl(wifiInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(wifiInfo.iconId)
                }
                facility.content = wifiInfo.itemValue
                facility.type = "wifi"
                facilities.add(facility)
            }
        }

        // 宽带
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.broadbandInfo != null) {
            val broadbandInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.broadbandInfo
            if (!broadbandInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(broadbandInfo.iconId2)) {
                    facility.icon = buildIconUrl(broadbandInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(broadbandInfo.iconId)
                }
                facility.content = broadbandInfo.itemValue
                facility.type = "broadbandInfo"
                facilities.add(facility)
            }
        }

        // 无烟房
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.noSmokeExInfo != null) {
            val noSmokeExInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.noSmokeExInfo
            if (!noSmokeExInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(noSmokeExInfo.iconId2)) {
                    facility.icon = buildIconUrl(noSmokeExInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(noSmokeExInfo.iconId)
                }
                facility.content = noSmokeExInfo.itemValue
                facility.type = "smoke"
                facilities.add(facility)
            }
        }

        // 可入住人数
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.liveInfo != null) {
            val liveInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.liveInfo
            if (!liveInfo.itemValue.isNullOrEmpty()) {
                // Cuts off everything after the first 人 when that character is neither the first
                // nor the last one. For example, "2人（含儿童）" has 人 at index 1, and 1 + 1 < 7, so the
                // value becomes "2人". A value such as "2人" has nothing after 人 and stays as it is.
                if (liveInfo.itemValue.indexOf("人") > 0 && liveInfo.itemValue.indexOf("人") + 1 < liveInfo.itemValue.length) {
                    // The trimmed text is written back into liveInfo.itemValue on the source
                    // object, not only into the chip. Later readers of the same RoomDisplayInfo
                    // see the shortened value, and a repeated call finds nothing left to trim.
                    liveInfo.itemValue = liveInfo.itemValue.substring(0, liveInfo.itemValue.indexOf("人") + 1)
                }
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(liveInfo.iconId2)) {
                    facility.icon = buildIconUrl(liveInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(liveInfo.iconId)
                }
                facility.content = liveInfo.itemValue
                facility.type = "maxGuestNum"
                facilities.add(facility)
            }
        }

        // 早餐信息
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.breakfastInfoList != null) {
            val breakfastInfoList = roomDisplayInfo.roomInfo.roomDialogWrapper.breakfastInfoList
            // The null check is already done above, so this only rejects an empty list. Only
            // element 0 feeds the chip; any further breakfast entries are ignored. The content is
            // not checked for emptiness the way the other blocks check it.
            if (!breakfastInfoList.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(breakfastInfoList[0].iconId2)) {
                    facility.icon = buildIconUrl(breakfastInfoList[0].iconId2)
                } else {
                    facility.icon = buildIconUrl(breakfastInfoList[0].iconId)
                }
                facility.content = breakfastInfoList[0].itemValue
                facility.type = "single_breakfast"
                facilities.add(facility)
            }
        }

        // 床型
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.bedWidthInfo != null) {
            val bedWidthInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.bedWidthInfo
            if (!bedWidthInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(bedWidthInfo.iconId2)) {
                    facility.icon = buildIconUrl(bedWidthInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(bedWidthInfo.iconId)
                }
                facility.content = bedWidthInfo.itemValue
                facility.type = "bedType"
                facilities.add(facility)
            }
        }

        // 床相关信息
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.bedReminderInfo != null) {
            val bedReminderInfo = roomDisplayInfo.roomInfo.roomDialogWrapper.bedReminderInfo
            if (!bedReminderInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(bedReminderInfo.iconId2)) {
                    facility.icon = buildIconUrl(bedReminderInfo.iconId2)
                } else {
                    facility.icon = buildIconUrl(bedReminderInfo.iconId)
                }
                facility.content = bedReminderInfo.itemValue
                facility.type = "bedTypeDesc"
                facilities.add(facility)
            }
        }

        // 房型
        if (roomDisplayInfo?.roomInfo?.houseTypeInfoViewModel != null) {
            // Unlike the other chips, this source is read from roomInfo directly rather than from
            // roomDialogWrapper.
            val houseTypeInfo = roomDisplayInfo.roomInfo.houseTypeInfoViewModel
            if (!houseTypeInfo.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                // Content is set in both branches here because the new-style branch may replace it
                // with the sharing text below.
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(houseTypeInfo.iconId2)) {
                    facility.icon = buildIconUrl(houseTypeInfo.iconId2)
                    facility.content = houseTypeInfo.itemValue
                    // 合住逻辑
                    if (StringUtil.isNotEmpty(roomDisplayInfo.roomInfo.chummageTypeCharSequence?.toString())) {
                        if (roomDisplayInfo.roomInfo.chummageTypeCharSequence?.toString()?.contains("合住") == true) {
                            facility.content = houseTypeInfo.itemValue + "与房东或其他客人合住"
                        }
                    }
                } else {
                    facility.icon = buildIconUrl(houseTypeInfo.iconId)
                    facility.content = houseTypeInfo.itemValue
                }

                facility.type = "houseType"
                facilities.add(facility)
            }
        }

        // 特殊设施
        if (roomDisplayInfo?.roomInfo?.roomDialogWrapper?.specialFacilities != null) {
            // This chip shows the summary itemValue only; the itemised list of special facilities
            // is built separately by getSpecialFacilities.
            val specialFacilities = roomDisplayInfo.roomInfo.roomDialogWrapper.specialFacilities
            if (!specialFacilities.itemValue.isNullOrEmpty()) {
                val facility = HotelRoomFloatFacilityViewModel()
                if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(specialFacilities.iconId2)) {
                    facility.icon = buildIconUrl(specialFacilities.iconId2)
                } else {
                    facility.icon = buildIconUrl(specialFacilities.iconId)
                }
                facility.content = specialFacilities.itemValue
                facility.type = "specialFacilities"
                facilities.add(facility)
            }
        }
        
        return facilities
    }

    /**
     * Mapping: [MealDetailInfo] -> [HotelRoomFloatMealInfoViewModel]
     */
    fun getMealInfo(
        wrapper: HotelDetailWrapper?,
        room: HotelRoomInfoWrapper
    ): HotelRoomFloatMealInfoViewModel {
        // room.getMealDetailInfo() is used without a null check, and so are its dailyMealInfoList
        // and each entry's mealDesc. The caller must make sure they are present.
        val destination = HotelRoomFloatMealInfoViewModel()
        val source = room.getMealDetailInfo()

        destination.setTitle(source.title)
        destination.setExtraDesc(source.extraDesc)
        // Icon choice follows the same new-style rule as the facility chips. Here the value is the
        // raw id, not a URL built by buildIconUrl.
        if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel == true) && StringUtil.isNotEmpty(source.iConId2)) {
            destination.setIConId(source.iConId2)
        } else {
            destination.setIConId(source.iConId)
        }

        val dailyMealInfoList = ArrayList<HotelRoomFloatDailyMealInfoViewModel>()
        // One daily view model is created for each source entry, in the same order. An empty
        // source list yields an empty list, not null.
        for (dailyMealInfo in source.dailyMealInfoList) {
            val dailyMeal = HotelRoomFloatDailyMealInfoViewModel()
            dailyMeal.date = dailyMealInfo.date

            val mealDesc = HotelRoomFloatDailyMealDescViewModel()
            mealDesc.breakfastDesc = dailyMealInfo.mealDesc.breakfastDesc
            mealDesc.dinnerDesc = dailyMealInfo.mealDesc.dinnerDesc
            mealDesc.halfMealDesc = dailyMealInfo.mealDesc.halfMealDesc
            mealDesc.lunchDesc = dailyMealInfo.mealDesc.lunchDesc
            // The source field rewardBreadfast is mapped to rewardBreakfast; the other meal fields
            // keep the same names on both sides.
            mealDesc.rewardBreakfast = dailyMealInfo.mealDesc.rewardBreadfast
            mealDesc.breakfastStyle = dailyMealInfo.mealDesc.breakfastStyle
            mealDesc.rewardBreakfastStyle = dailyMealInfo.mealDesc.rewardBreakfastStyle
            dailyMeal.mealDesc = mealDesc

            dailyMealInfoList.add(dailyMeal)
        }
        // The list is set only after it is fully built, together with the tip text that sits
        // outside the daily entries.
        destination.setDailyMealInfoList(dailyMealInfoList)
        destination.setMealTip(source.mealInfoTip)

        return destination
    }

    /**
     * Mapping: [HouseTypeInfo] -> [HotelRoomFloatHouseTypeTableViewModel]
     */
    fun getHouseTypeTable(room: HotelRoomInfoWrapper): HotelRoomFloatHouseTypeTableViewModel {
        val destination = HotelRoomFloatHouseTypeTableViewModel()
        val source = room.houseTypeInfo
        // A null houseTypeInfo gives a null table, while an empty one gives an empty list. Callers
        // can therefore tell "no data" apart from "no rows".
        val typeTable: ArrayList<HotelRoomFloatHouseTypeViewModel>? = if (source != null) {
            val tempList = ArrayList<HotelRoomFloatHouseTypeViewModel>()
            for (houseTypeInfo in source) {
                val houseTypeInfoViewModel = HotelRoomFloatHouseTypeViewModel()
                // Each row copies the bedroom name and hands over the bed and bath lists as they
                // are, without converting them.
                houseTypeInfoViewModel.roomName = houseTypeInfo.bedRoomName
                houseTypeInfoViewModel.bedType = houseTypeInfo.bedTypeInfoList
                houseTypeInfoViewModel.bathType = houseTypeInfo.bathRoomInfoList
                tempList.add(houseTypeInfoViewModel)
            }

            tempList
        } else {
            null
        }
        destination.houseTypeTable = typeTable
        return destination
    }

    /**
     * Mapping: [HotelRoomInfoWrapper.RoomDialogWrapper] -> [HotelRoomFloatCostPolicyViewModel]
     */
    fun getCostPolicy(room: HotelRoomInfoWrapper): HotelRoomFloatCostPolicyViewModel {
        val destination = HotelRoomFloatCostPolicyViewModel()
        val source = room.roomDialogWrapper

        // All four info objects on roomDialogWrapper are dereferenced without checks.
        // buildFeePolicyItem reads the same four values, but it builds one combined text instead
        // of separate fields.
        destination.parking = source.parkingInfo.itemValue
        destination.addBed = source.addBedInfo.itemValue
        destination.deposit = source.depositInfo.itemValue
        destination.breakfast = source.addBreakfastInfo.itemValue

        return destination
    }

    /**
     * Mapping: [HotelFacilityDicItem] -> [HotelRoomFloatSpecialFacilitiesViewModel]
     */
    fun getSpecialFacilities(room: HotelRoomInfoWrapper): HotelRoomFloatSpecialFacilitiesViewModel {
        val destination = HotelRoomFloatSpecialFacilitiesViewModel()
        val source = room.roomDialogWrapper.convertedSpecialFacilities
        // As in getHouseTypeTable, a null convertedSpecialFacilities is passed on as null data,
        // while an empty one becomes an empty list.
        val tempDestination = if (source != null) {
            val tempList = ArrayList<HotelRoomFloatSpecialFacilityItemViewModel>()

            for (item in source) {
                val specialFacilityItemViewModel = HotelRoomFloatSpecialFacilityItemViewModel()
                specialFacilityItemViewModel.title = item.itemTitle
                if (StringUtil.isNotEmpty(item.itemIconUrl)) {
                    // This URL is built inline rather than through buildIconUrl, and only when
                    // itemIconUrl is non-empty. Items without an icon id therefore leave icon
                    // unset instead of getting a URL with an empty name.
                    specialFacilityItemViewModel.icon = "https://pages.c-ctrip.com/wireless-app/icons/" + item.itemIconUrl + ".png"
                }
                // 关键值拼接处理后内容
                specialFacilityItemViewModel.content = HotelBasicRoomViewModel.getFacilityDescWithAllRoom(item.itemKeys)

                // itemShowModel is iterated without a null check. Each entry becomes one show view
                // model carrying its name and normal-show flag.
                val facilityShowModelList = item.itemShowModel

                val specialFacilityItemShowViewModelList = ArrayList<HotelRoomFloatSpecialFacilityItemShowViewModel>()
                for (facilityShowModel in facilityShowModelList) {
                    val itemShowViewModel = HotelRoomFloatSpecialFacilityItemShowViewModel()
                    itemShowViewModel.setFacilityName(facilityShowModel.facilityName)
                    itemShowViewModel.setNormalShow(facilityShowModel.isNormalShow)
                    specialFacilityItemShowViewModelList.add(itemShowViewModel)
                }
                specialFacilityItemViewModel.itemShowModel = specialFacilityItemShowViewModelList

                tempList.add(specialFacilityItemViewModel)
            }
            tempList

        } else {
            null
        }
        // setData may receive null here, which happens when the source list is null.
        destination.setData(tempDestination)
        return destination
    }

    fun getMoreFacilities(room: HotelRoomInfoWrapper): HotelRoomFloatMoreFacilityViewModel {
        val destination = HotelRoomFloatMoreFacilityViewModel()
        val tempData = ArrayList<HotelRoomFloatMoreFacilityItemViewModel>()

        // 房间信息，设施类（费用政策）
        val baseRoomInfo = room.getBaseRoomInfo()
        // The fee-policy entry is added only when the base room info exists and its
        // specialRoomFacilities list is non-empty. The entry's text, however, comes from
        // roomDialogWrapper, not from that list.
        if (baseRoomInfo != null) {
            val extraFacilityViewModelBeans = baseRoomInfo.specialRoomFacilities
            if (extraFacilityViewModelBeans != null && extraFacilityViewModelBeans.isNotEmpty()) {
                // 费用政策
                val feePolicyItem = buildFeePolicyItem(room)
                // buildFeePolicyItem returns null when all four fee tips are empty; in that case
                // nothing is added.
                if (feePolicyItem != null) {
                    tempData.add(feePolicyItem)
                }
            }
        }

        // 房间信息内逐个设施
        if (room.roomDialogWrapper.convertedFacilities != null) {
            // The converted facilities are mapped the same way as in getSpecialFacilities, except
            // that the setter methods of the more-facility view models are used.
            val source = room.roomDialogWrapper.convertedFacilities
            val tempDestination = ArrayList<HotelRoomFloatMoreFacilityItemViewModel>()

            for (item in source) {
                val moreFacilityItemViewModel = HotelRoomFloatMoreFacilityItemViewModel()
                moreFacilityItemViewModel.setTitle(item.itemTitle)
                if (StringUtil.isNotEmpty(item.itemIconUrl)) {
                    moreFacilityItemViewModel.setIcon("https://pages.c-ctrip.com/wireless-app/icons/" + item.itemIconUrl + ".png")
                }
                // 关键值拼接处理后内容
                moreFacilityItemViewModel.setContent(HotelBasicRoomViewModel.getFacilityDescWithAllRoom(item.itemKeys))

                val facilityShowModelList = item.itemShowModel

                val moreFacilityItemShowViewModelList = ArrayList<HotelRoomFloatMoreFacilityItemShowViewModel>()
                for (facilityShowModel in facilityShowModelList) {
                    val itemShowViewModel = HotelRoomFloatMoreFacilityItemShowViewModel()
                    itemShowViewModel.setFacilityName(facilityShowModel.facilityName)
                    itemShowViewModel.setNormalShow(facilityShowModel.isNormalShow)
                    moreFacilityItemShowViewModelList.add(itemShowViewModel)
                }
                moreFacilityItemViewModel.setItemShowModel(moreFacilityItemShowViewModelList)

                tempDestination.add(moreFacilityItemViewModel)
            }
            // The per-facility entries go after the optional fee-policy entry, so the fee summary,
            // when present, is always first.
            tempData.addAll(tempDestination)
        }
        destination.setData(tempData)

        // hasMore is true whenever at least one entry exists, whether it is the fee item or a
        // converted facility.
        destination.setHasMore(!destination.getData().isNullOrEmpty())

        // 房间信息内提示
        val partDestination = ArrayList<String>()
        // This is a second pass over the same converted facilities. This time
        // getFacilityDescWitSubRoom is used instead of getFacilityDescWithAllRoom, and its results
        // are collected as flat strings.
        if (room.roomDialogWrapper.convertedFacilities != null) {
            val source = room.roomDialogWrapper.convertedFacilities

            for (item in source) {
                // Results are concatenated in item order, and duplicate strings across items are
                // kept.
                partDestination.addAll(HotelBasicRoomViewModel.getFacilityDescWitSubRoom(item.itemKeys))
            }
        }

        destination.setPartData(partDestination)
        // hasPart mirrors hasMore: it is true only when at least one partial description was
        // collected.
        destination.setHasPart(!destination.getPartData().isNullOrEmpty())

        return destination
    }

    /**
     * Combines the four fee tips into a single "费用政策" entry, or returns null when there is nothing
     * to show. getMoreFacilities uses this function for its leading entry, and the function is
     * public so it can also be called on its own.
     */
    fun buildFeePolicyItem(room: HotelRoomInfoWrapper): HotelRoomFloatMoreFacilityItemViewModel? {
        val roomDialogWrapper = room.getRoomDialogWrapper()
        // 加床
        val addBedTips = roomDialogWrapper.addBedInfo.itemValue
        // 加早
        val breakfastTips = roomDialogWrapper.addBreakfastInfo.itemValue
        // 停车场
        val parkingTips = roomDialogWrapper.parkingInfo.itemValue
        // 押金
        val depositTips = roomDialogWrapper.depositInfo.itemValue

        // The fixed display order is breakfast, extra bed, parking, then deposit. A newline goes
        // only between entries, so there is no leading or trailing break. For example, with only
        // breakfast "X" and deposit "Y", the content is "加早:X\n押金:Y".
        val contentBuilder = StringBuilder()
        if (breakfastTips.isNotEmpty()) {
            if (contentBuilder.isNotEmpty()) {
                contentBuilder.append("\n")
            }
            contentBuilder.append("加早:")
            contentBuilder.append(breakfastTips)
        }
        if (addBedTips.isNotEmpty()) {
            if (contentBuilder.isNotEmpty()) {
                contentBuilder.append("\n")
            }
            contentBuilder.append("加床:")
            contentBuilder.append(addBedTips)
        }
        if (parkingTips.isNotEmpty()) {
            if (contentBuilder.isNotEmpty()) {
                contentBuilder.append("\n")
            }
            contentBuilder.append("停车场:")
            contentBuilder.append(parkingTips)
        }
        if (depositTips.isNotEmpty()) {
            if (contentBuilder.isNotEmpty()) {
                contentBuilder.append("\n")
            }
            contentBuilder.append("押金:")
            contentBuilder.append(depositTips)
        }

        // The builder is non-empty only if at least one tip was appended, which is what decides
        // between returning an item and returning null.
        if (contentBuilder.isNotEmpty()) {
            val moreFacilityItemViewModel = HotelRoomFloatMoreFacilityItemViewModel()
            moreFacilityItemViewModel.setTitle("费用政策")
            moreFacilityItemViewModel.setContent(contentBuilder.toString())
            return moreFacilityItemViewModel
        }

        return null
    }
}
