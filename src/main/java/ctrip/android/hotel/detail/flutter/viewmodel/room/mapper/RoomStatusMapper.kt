/*
 * Builds a room-status view model for one room by running a fixed sequence of apply steps. Each
 * step reads the room wrapper, the hotel wrapper or the caller's flags, and writes its results
 * into the same shared model. Most steps copy or combine booleans. applyPayType turns the pay type
 * into a numeric code, applyRoomAttribute nests the model built by RoomAttributeMapper, and
 * applyAddBuyProductModules rebuilds the add-on product tree as contract objects. Inside
 * applyGoFlutterRoomFloat several checks call the same setter, so the later checks override the
 * earlier ones.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.mapper

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelPayTypeEnum
import ctrip.android.hotel.detail.flutter.contract.HotelAddBuyFoodSpecialInfo
import ctrip.android.hotel.detail.flutter.contract.HotelAddBuyProductInfo
import ctrip.android.hotel.detail.flutter.contract.HotelAddBuyProductModuleInfo
import ctrip.android.hotel.detail.flutter.contract.HotelAddBuyProductPriceInfo
import ctrip.android.hotel.detail.flutter.contract.HotelAddBuyProductTagInfo
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomStatusViewModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.StringUtil

import java.util.ArrayList

object RoomStatusMapper {
    fun buildRoomStatus(
        roomInfoWrapper: HotelRoomInfoWrapper?,
        hotelDetailWrapper: HotelDetailWrapper?,
        isHourSceneryMode: Boolean = false,
        isRecRoomContinuePush: Boolean = false,
        traceId: Int = 0
    ): HotelDetailRoomStatusViewModel {
        val vm = HotelDetailRoomStatusViewModel()

        // Both wrappers are required; if either is null, the caller gets a default model with no
        // step applied.
        if (roomInfoWrapper == null || hotelDetailWrapper == null) {
            return vm
        }

        // All steps below receive non-null wrappers because of the guard above.
        applySoldOut(vm, roomInfoWrapper, hotelDetailWrapper)
        applyFlagShip(vm, roomInfoWrapper, hotelDetailWrapper)
        applyPayType(vm, roomInfoWrapper, hotelDetailWrapper)
        applyUniversalCoupon(vm, roomInfoWrapper, hotelDetailWrapper)
        applyCouponReceiveAndBook(vm, roomInfoWrapper, hotelDetailWrapper)
        applySuperValueLowPrice(vm, roomInfoWrapper, hotelDetailWrapper)
        applySendRoomCardType(vm, roomInfoWrapper, hotelDetailWrapper)
        applyRoomAttribute(vm, roomInfoWrapper, hotelDetailWrapper)
        applyRecommendRoom(vm, roomInfoWrapper, hotelDetailWrapper, isHourSceneryMode)
        applyRoomSceneryType(vm, roomInfoWrapper, hotelDetailWrapper, isHourSceneryMode, isRecRoomContinuePush, traceId)
        applyAddBuyProductModules(vm, roomInfoWrapper)
        applyGoFlutterRoomFloat(vm, roomInfoWrapper, hotelDetailWrapper)
        applyOrderModificationMode(vm, hotelDetailWrapper)
        applyTraceid(vm, roomInfoWrapper)
        applyRecDispatchid(vm, roomInfoWrapper)
        applyChildScene(vm, roomInfoWrapper)

        return vm
    }

    private fun applyOrderModificationMode(vm: HotelDetailRoomStatusViewModel, hotelDetailWrapper: HotelDetailWrapper) {
        vm.isNewOrderModificationMode = hotelDetailWrapper.isOrderModifyPageScene
    }

    private fun applySoldOut(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        // Sold out is simply the inverse of the room's general bookability.
        vm.isSoldOut = !roomInfoWrapper.isGeneralBookable
    }

    private fun applyFlagShip(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        vm.isFlagShip = hotelDetailWrapper.isFlagShipStoreHotel
    }

    private fun applyPayType(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        val payType = roomInfoWrapper.payType
        // Prepay maps to 0. Any other pay type becomes 2 if the room is guaranteed, otherwise 1.
        // For example, a non-PP room with isGuarantee = true gives 2.
        vm.payType = when (payType) {
            HotelPayTypeEnum.PP.value -> 0
            else -> {
                if (roomInfoWrapper.isGuarantee) 2 else 1
            }
        }
    }

    private fun applyUniversalCoupon(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        vm.isUniversalCoupon = hotelDetailWrapper.isUniversalCouponHotel
    }

    private fun applyCouponReceiveAndBook(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        vm.couponReceiveAndBook = roomInfoWrapper.isCouponReceiveAndBook
    }

    private fun applySuperValueLowPrice(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        // True if either the room is flagged as super-value low price or the hotel marks a
        // hot-sale product.
        vm.isSuperValueLowPriceRoom =
            roomInfoWrapper.isSuperValueLowPriceRoom || hotelDetailWrapper.isHotSaleProduct
    }

    private fun applySendRoomCardType(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        vm.sendRoomCardType = roomInfoWrapper.isSendRoomCardType
    }

    private fun applyRecommendRoom(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper,
        isHourSceneryMode: Boolean
    ) {
        // Only the caller's isHourSceneryMode is passed on; the wrappers are not read here.
        vm.setRecommendRoom(isHourSceneryMode)
    }

    private fun applyRoomAttribute(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper
    ) {
        // Both wrappers are non-null at this point, so RoomAttributeMapper's empty-model shortcut
        // for a null room is never taken from here.
        vm.roomAttribute = RoomAttributeMapper.toAttributeViewModel(roomInfoWrapper, hotelDetailWrapper)
    }

    private fun applyRoomSceneryType(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper,
        isHourSceneryMode: Boolean,
        isRecRoomContinuePush: Boolean,
        traceId: Int
    ) {
        // Only traceId reaches the model; the other flags passed to this step are not read.
        vm.setRoomSceneryType(traceId)
    }

    private fun applyAddBuyProductModules(vm: HotelDetailRoomStatusViewModel, roomInfoWrapper: HotelRoomInfoWrapper) {
        val moduleList = roomInfoWrapper.addBuyProductModuleInfoList
        if (moduleList != null) {
            // Each source module, product, price info, food info and tag is rebuilt as a new
            // contract object, and every mapped level is collected into an ArrayList.
            vm.addBuyProductModuleInfos = moduleList.map { src ->
                HotelAddBuyProductModuleInfo().also { module ->
                    module.moduleType = src.moduleType
                    module.addBuyProductInfos = src.addBuyProductInfos.map { product ->
                        HotelAddBuyProductInfo().also { p ->
                            p.productId = product.productId
                            p.productName = product.productName
                            p.productType = product.productType
                            p.productPriceInfo = HotelAddBuyProductPriceInfo().also { priceInfo ->
                                priceInfo.originalPrice = product.productPriceInfo.originalPrice
                                priceInfo.salePrice = product.productPriceInfo.salePrice
                                priceInfo.discountAmount = product.productPriceInfo.discountAmount
                            }
                            p.url = product.url
                            p.addBuyFoodSpecialInfo = HotelAddBuyFoodSpecialInfo().also { foodInfo ->
                                foodInfo.commentScore = product.addBuyFoodSpecialInfo.commentScore.toString()
                                foodInfo.invoiceText = product.addBuyFoodSpecialInfo.invoiceText
                                foodInfo.buyLimitText = product.addBuyFoodSpecialInfo.buyLimitText
                                foodInfo.minBuyNum = product.addBuyFoodSpecialInfo.minBuyNum
                                foodInfo.maxBuyNum = product.addBuyFoodSpecialInfo.maxBuyNum
                                foodInfo.cuisineNames = product.addBuyFoodSpecialInfo.cuisineNames
                                foodInfo.gourmetListName = product.addBuyFoodSpecialInfo.gourmetListName
                                foodInfo.tags =
                                    product.addBuyFoodSpecialInfo.tags.map { tag ->
                                        HotelAddBuyProductTagInfo().also { t ->
                                            t.tagId = tag.tagId
                                            t.tagType = tag.tagType
                                            t.tagName = tag.tagName
                                        }
                                    }.toCollection(ArrayList())
                                foodInfo.appointmentTips = product.addBuyFoodSpecialInfo.appointmentTips
                                foodInfo.foodTypes = product.addBuyFoodSpecialInfo.foodTypes
                            }
                        }
                    }.toCollection(ArrayList())
                }
            }.toCollection(ArrayList())
        } else {
            // A null source list becomes an empty list, so the model never carries null here.
            vm.addBuyProductModuleInfos = ArrayList()
        }
    }

    // 按城市、日历浮层版本及房型决定是否进入 Flutter 房型浮层
    private fun applyGoFlutterRoomFloat(
        vm: HotelDetailRoomStatusViewModel,
        roomInfoWrapper: HotelRoomInfoWrapper,
        hotelDetailWrapper: HotelDetailWrapper?
    ) {
        // A missing wrapper or cityId passes an empty string to the city switch check.
        val cityId = hotelDetailWrapper?.cityId?.toString() ?: ""
        // Checks run in order and each may overwrite the previous result. If none matches, the
        // model keeps its default.
        if (HotelDetailViewUtils.isRoomFloatFlutterOn(cityId)) {
            vm.setGoFlutterRoomFloatPage(true)
        }
        if (hotelDetailWrapper != null && hotelDetailWrapper.isNewVersionRoomFloatCalendar &&
            HotelDetailViewUtils.hasCalendarRoomContent(roomInfoWrapper)
        ) {
            vm.setGoFlutterRoomFloatPage(true)
        }
        // With the old calendar version, calendar-room content turns the flag back off even if the
        // city switch turned it on. Example: city switch on, old calendar, calendar content
        // present, not a new PK room gives false.
        if (hotelDetailWrapper != null && !hotelDetailWrapper.isNewVersionRoomFloatCalendar &&
            HotelDetailViewUtils.hasCalendarRoomContent(roomInfoWrapper)
        ) {
            vm.setGoFlutterRoomFloatPage(false)
        }
        // The new-PK-room check runs last, so it decides the outcome for such rooms whenever it
        // applies. The style switch is keyed on whether the hotel is overseas, with a null wrapper
        // treated as not overseas.
        if (HotelDetailViewUtils.isNewPkRoom(roomInfoWrapper) &&
            HotelDetailViewUtils.isFloatNewStyleEnabled(hotelDetailWrapper != null && hotelDetailWrapper.isOverseaHotel)
        ) {
            vm.setGoFlutterRoomFloatPage(true)
        } else if (HotelDetailViewUtils.isNewPkRoom(roomInfoWrapper)) {
            vm.setGoFlutterRoomFloatPage(false)
        }
    }

    private fun applyTraceid(vm: HotelDetailRoomStatusViewModel, roomInfoWrapper: HotelRoomInfoWrapper) {
        vm.traceid = roomInfoWrapper.traceId
    }

    private fun applyRecDispatchid(vm: HotelDetailRoomStatusViewModel, roomInfoWrapper: HotelRoomInfoWrapper) {
        // A missing roomInfo or dispatchid yields an empty string.
        vm.recDispatchid = roomInfoWrapper.roomInfo?.dispatchid ?: ""
    }

    private fun applyChildScene(vm: HotelDetailRoomStatusViewModel, roomInfoWrapper: HotelRoomInfoWrapper) {
        val baseRoomInfo = roomInfoWrapper.baseRoomInfo
        val atmosphereImage = baseRoomInfo?.atmosphereImage
        // Child scene is true only when StringUtil.emptyOrNull rejects the atmosphere image. A
        // missing baseRoomInfo sends null into that check.
        vm.isChildScene = !StringUtil.emptyOrNull(atmosphereImage)
    }
}
