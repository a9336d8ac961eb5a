/*
 * Turns a RoomDisplayInfo into the view models for a room's facility float. There are two outputs:
 * a flat list of icon-and-text facility entries, and a more-facility model with titled sections
 * plus per-sub-room descriptions. buildFacilityList and buildMoreFacilityModel are the public
 * entry points. The latter calls the private helpers in a fixed order, then sets its has-more and
 * has-part flags from what it collected. Every method first asks ASMUtils.getInterface for a
 * handler under its own index and, if one exists, returns that handler's accessFunc result instead
 * of running its body. The object keeps no state, so calls may come in any order.
 */
package ctrip.android.hotel.roomfloat.flutter.builder

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatFacilityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatMoreFacilityItemShowViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatMoreFacilityItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatMoreFacilityViewModel
import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.foundation.util.StringUtil

/**
 * Builder for facility lists and more-facility models.
 */
object FacilityListBuilder {

    /**
     * Puts the id into the fixed icon address template as the file name. When
     * StringUtil.emptyOrNull flags the id, the name part is left blank instead of interpolating
     * the id.
     */
    private fun buildIconUrl(iconId: String): String {
        // Each of the seven methods uses its own index, 1 to 7, under the same key. The handler
        // receives the arguments packed into an array plus this object, and its result is cast to
        // the method's return type.
        if (ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 1) != null) {
            return ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 1).accessFunc(1, arrayOf<Any?>(iconId), 
                this) as String
        }
        val iconPath = if (StringUtil.emptyOrNull(iconId)) "" else iconId
        return "https://pages.icons.example/wireless-app/icons/$iconPath.png"
    }

    /**
     * Returns a new list with at most ten entries, always in this order: house type, area, floor,
     * window, bed infos under keys 136 and 135, kitchen, dialog bed info, bed info under key 140,
     * and special facilities on top. A null roomInfo or basicRoom gives an empty list, never null.
     */
    fun buildFacilityList(roomInfo: RoomDisplayInfo?): ArrayList<HotelRoomFloatFacilityViewModel> {
        if (ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 2) != null) {
            return ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 2).accessFunc(2, arrayOf<Any?>(roomInfo), 
                this) as ArrayList<HotelRoomFloatFacilityViewModel>
        }
        val list = ArrayList<HotelRoomFloatFacilityViewModel>()
        
        // House type
        roomInfo?.basicRoom?.houseTypeInfoViewModel?.let {
            // A source that is null or has a null or empty itemValue is skipped, so no entry has
            // blank content. The type string records which source each entry came from.
            if (!it.itemValue.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iconId)
                item.content = it.itemValue
                item.type = "houseType"
                list.add(item)
            }
        }
        
        // Room area
        roomInfo?.basicRoom?.getAreaInfo()?.let {
            if (!it.itemValue.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iconId)
                // The square-metre sign is appended to the raw value, so an itemValue of "25"
                // becomes "25㎡".
                item.content = it.itemValue + "㎡"
                item.type = "area"
                list.add(item)
            }
        }
        
        // Floor
        roomInfo?.basicRoom?.floorInfo?.let {
            if (!it.itemValue.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iconId)
                item.content = it.itemValue
                item.type = "floor"
                list.add(item)
            }
        }
        
        // Window
        roomInfo?.basicRoom?.windowDescription?.let {
            if (!it.itemValue.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iconId)
                item.content = it.itemValue
                item.type = "window"
                list.add(item)
            }
        }
        
        // WiFi
        roomInfo?.basicRoom?.getBasicRoomBedInfo(136)?.let {
            // Bed-info entries read value and iConId instead of itemValue and iconId. The number
            // passed to getBasicRoomBedInfo selects which bed info is read, and a null result adds
            // nothing.
            if (!it.value.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iConId)
                item.content = it.value
                item.type = "wifi"
                list.add(item)
            }
        }
        
        // Broadband
        roomInfo?.basicRoom?.getBasicRoomBedInfo(135)?.let {
            if (!it.value.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iConId)
                item.content = it.value
                item.type = "broadbandInfo"
                list.add(item)
            }
        }
        
        // Kitchen
        roomInfo?.basicRoom?.kitchenDescription?.let {
            if (!it.itemValue.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iconId)
                item.content = it.itemValue
                item.type = "kitchen"
                list.add(item)
            }
        }
        
        // Bed type
        roomInfo?.basicRoom?.basicRoomBedInfoForDialog?.let {
            // This entry reads basicRoomBedInfoForDialog directly rather than by key, and the
            // keyed entry under 140 is placed right after it.
            if (!it.value.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iConId)
                item.content = it.value
                item.type = "bedType"
                list.add(item)
            }
        }
        
        // Bed type description
        roomInfo?.basicRoom?.getBasicRoomBedInfo(140)?.let {
            if (!it.value.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iConId)
                item.content = it.value
                item.type = "bedTypeDesc"
                list.add(item)
            }
        }
        
        // Special facilities
        roomInfo?.basicRoom?.specialFacilitiesOnTop?.let {
            if (!it.itemValue.isNullOrEmpty()) {
                val item = HotelRoomFloatFacilityViewModel()
                item.icon = buildIconUrl(it.iconId)
                item.content = it.itemValue
                item.type = "specialFacilities"
                list.add(item)
            }
        }
        
        return list
    }
    
    /**
     * Collects sections in display order: special facilities, fee policy, room description, then
     * regular facilities. A helper that returns null adds nothing, so a null roomInfo leaves data
     * and part data empty and both flags false.
     */
    fun buildMoreFacilityModel(roomInfo: RoomDisplayInfo?): HotelRoomFloatMoreFacilityViewModel {
        if (ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 3) != null) {
            return ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 3).accessFunc(3, arrayOf<Any?>(roomInfo), 
                this) as HotelRoomFloatMoreFacilityViewModel
        }
        val model = HotelRoomFloatMoreFacilityViewModel()
        val dataList = ArrayList<HotelRoomFloatMoreFacilityItemViewModel>()
        
        // Special facilities first
        val specialItems = roomInfo?.let { buildSpecialFacilityItems(it) }
        specialItems?.let { dataList.addAll(it) }
        
        // Fee policy
        roomInfo?.let { buildFeePolicyItem(it) }?.let { dataList.add(it) }
        
        // Room description
        roomInfo?.let { buildRoomDescriptionItem(it) }?.let { dataList.add(it) }
        
        // Regular facilities
        val facilityItems = roomInfo?.let { buildFacilityItems(it) }
        facilityItems?.let { dataList.addAll(it) }
        
        model.setData(dataList)
        // hasMore is read back from getData after setData. A room whose only section is a fee
        // policy gives one item and hasMore true.
        model.setHasMore(!model.getData().isNullOrEmpty())
        
        // Part data: facility descriptions per sub room
        val partDataList = ArrayList<String>()
        // Part data flattens each facility's per-sub-room descriptions into one string list, in
        // facility order. It uses getFacilityDescWitSubRoom, while the sections use
        // getFacilityDescWithAllRoom.
        roomInfo?.basicRoom?.facilities?.forEach { facility ->
            partDataList.addAll(HotelBasicRoomViewModel.getFacilityDescWitSubRoom(facility.itemKeys))
        }
        model.setPartData(partDataList)
        // hasPart follows the same rule as hasMore, applied to the part list.
        model.setHasPart(!model.getPartData().isNullOrEmpty())
        
        return model
    }
    
    /**
     * Joins up to four labelled lines, one per non-empty fee field of the representative sub room,
     * into one section titled 费用政策. Returns null when representSubRoom is missing or all four
     * fields are empty.
     */
    private fun buildFeePolicyItem(roomInfo: RoomDisplayInfo?): HotelRoomFloatMoreFacilityItemViewModel? {
        if (ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 4) != null) {
            return ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 4).accessFunc(4, arrayOf<Any?>(roomInfo), 
                this) as HotelRoomFloatMoreFacilityItemViewModel?
        }
        val representSubRoom = roomInfo?.basicRoom?.representSubRoom
        if (representSubRoom != null) {
            // Only representSubRoom is null-checked. Once it exists, these chained reads expect
            // roomDialogWrapper and its four info objects to be present.
            val addBedInfoStr = representSubRoom.roomDialogWrapper.addBedInfo.itemValue
            val addBreakfastInfoStr = representSubRoom.roomDialogWrapper.addBreakfastInfo.itemValue
            val parkingInfoStr = representSubRoom.roomDialogWrapper.parkingInfo.itemValue
            val addDepositInfoStr = representSubRoom.roomDialogWrapper.depositInfo.itemValue
            
            val contentBuilder = StringBuilder()
            // Output order is breakfast, bed, parking, deposit, whatever the read order above. A
            // newline goes in only when text already precedes it. With breakfast "x" and parking
            // "y" set, the content is two lines, 加早:x then 停车场:y, with no leading or trailing
            // break.
            if (addBreakfastInfoStr.isNotEmpty()) {
                if (contentBuilder.isNotEmpty()) contentBuilder.append("\n")
                contentBuilder.append("加早:").append(addBreakfastInfoStr)
            }
            if (addBedInfoStr.isNotEmpty()) {
                if (contentBuilder.isNotEmpty()) contentBuilder.append("\n")
                contentBuilder.append("加床:").append(addBedInfoStr)
            }
            if (parkingInfoStr.isNotEmpty()) {
                if (contentBuilder.isNotEmpty()) contentBuilder.append("\n")
                contentBuilder.append("停车场:").append(parkingInfoStr)
            }
            if (addDepositInfoStr.isNotEmpty()) {
                if (contentBuilder.isNotEmpty()) contentBuilder.append("\n")
                contentBuilder.append("押金:").append(addDepositInfoStr)
            }
            
            // An empty builder means every field was empty, so no section is made and null is
            // returned below.
            if (contentBuilder.isNotEmpty()) {
                val item = HotelRoomFloatMoreFacilityItemViewModel()
                item.setTitle("费用政策")
                item.setContent(contentBuilder.toString())
                return item
            }
        }
        return null
    }
    
    /**
     * Builds the 房型说明 section from the property model under key 180. Returns null when that model
     * is missing or its value is null or empty.
     */
    private fun buildRoomDescriptionItem(roomInfo: RoomDisplayInfo?): HotelRoomFloatMoreFacilityItemViewModel? {
        if (ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 5) != null) {
            return ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 5).accessFunc(5, arrayOf<Any?>(roomInfo), 
                this) as HotelRoomFloatMoreFacilityItemViewModel?
        }
        val model = roomInfo?.basicRoom?.getBasicRoomPropertyModel(180)
        if (model != null && !model.value.isNullOrEmpty()) {
            val item = HotelRoomFloatMoreFacilityItemViewModel()
            item.setTitle("房型说明")
            item.setContent(model.value)
            return item
        }
        return null
    }
    
    /**
     * Maps each entry of basicRoom.facilities to one titled section. It returns null rather than
     * an empty list when there is no facilities list, and the caller then adds nothing.
     */
    private fun buildFacilityItems(roomInfo: RoomDisplayInfo?): List<HotelRoomFloatMoreFacilityItemViewModel>? {
        if (ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 6) != null) {
            return ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 6).accessFunc(6, arrayOf<Any?>(roomInfo), 
                this) as List<HotelRoomFloatMoreFacilityItemViewModel>?
        }
        val facilityList = roomInfo?.basicRoom?.facilities ?: return null
        val newItems = ArrayList<HotelRoomFloatMoreFacilityItemViewModel>()
        facilityList.forEach { facility ->
            val item = HotelRoomFloatMoreFacilityItemViewModel()
            item.setTitle(facility.itemTitle)
            // The icon uses the same address template as buildIconUrl but does not go through it.
            // It is set only for a non-empty itemIconUrl and left unset otherwise.
            if (StringUtil.isNotEmpty(facility.itemIconUrl)) {
                item.setIcon("https://pages.icons.example/wireless-app/icons/${facility.itemIconUrl}.png")
            }
            // The section body is the all-room description of the facility's itemKeys.
            // Per-sub-room text is built separately as part data by buildMoreFacilityModel.
            item.setContent(HotelBasicRoomViewModel.getFacilityDescWithAllRoom(facility.itemKeys))
            val itemShowModelViewModels = ArrayList<HotelRoomFloatMoreFacilityItemShowViewModel>()
            // Each show model is copied field by field, name and isNormalShow, into a new show
            // view model, keeping the source order.
            facility.itemShowModel.forEach { model ->
                val facilityModel = HotelRoomFloatMoreFacilityItemShowViewModel()
                facilityModel.setFacilityName(model.facilityName)
                facilityModel.setNormalShow(model.isNormalShow)
                itemShowModelViewModels.add(facilityModel)
            }
            item.setItemShowModel(itemShowModelViewModels)
            newItems.add(item)
        }
        return newItems
    }
    
    /**
     * Same mapping as buildFacilityItems, applied to specialFacilities. buildMoreFacilityModel
     * places its output ahead of every other section.
     */
    private fun buildSpecialFacilityItems(roomInfo: RoomDisplayInfo?): List<HotelRoomFloatMoreFacilityItemViewModel>? {
        if (ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 7) != null) {
            return ASMUtils.getInterface("68db4d7a2bb52448eb49ccf0549ec519", 7).accessFunc(7, arrayOf<Any?>(roomInfo), 
                this) as List<HotelRoomFloatMoreFacilityItemViewModel>?
        }
        val facilityList = roomInfo?.basicRoom?.specialFacilities ?: return null
        val newItems = ArrayList<HotelRoomFloatMoreFacilityItemViewModel>()
        facilityList.forEach { facility ->
            val item = HotelRoomFloatMoreFacilityItemViewModel()
            item.setTitle(facility.itemTitle)
            if (StringUtil.isNotEmpty(facility.itemIconUrl)) {
                item.setIcon("https://pages.icons.example/wireless-app/icons/${facility.itemIconUrl}.png")
            }
            item.setContent(HotelBasicRoomViewModel.getFacilityDescWithAllRoom(facility.itemKeys))
            val itemShowModelViewModels = ArrayList<HotelRoomFloatMoreFacilityItemShowViewModel>()
            facility.itemShowModel.forEach { model ->
                val facilityModel = HotelRoomFloatMoreFacilityItemShowViewModel()
                facilityModel.setFacilityName(model.facilityName)
                facilityModel.setNormalShow(model.isNormalShow)
                itemShowModelViewModels.add(facilityModel)
            }
            item.setItemShowModel(itemShowModelViewModels)
            newItems.add(item)
        }
        return newItems
    }
}
