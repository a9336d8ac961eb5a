/*
 * Builds the shopping-cart view model for the hotel detail page from a HotelDetailWrapper.
 * createShoppingCartViewModel is the entry point, and the private helpers each return one piece of
 * text or a sub-model to it. It fills the recommendation flags, the combine tips, a room price
 * module and room status from the cart room model's emptyRoomInfo, and a bottom bar from the
 * cart's own room info. It then applies the guide-tip, anchor, long-press and float-button rules.
 * The wrapper is also written to: an order tip may be stored on it and its anchor base room id may
 * be reset to 0, so repeated calls can produce different tips.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.shoppingcart

import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel
import ctrip.android.hotel.contract.model.HotelRoomTagInfo
import ctrip.android.hotel.detail.flutter.contract.HotelDetailMultiQtyCombineTips
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomPriceModuleViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartBottomBarModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelShoppingCartPriceFloatSummaryViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.viewmodel.listitem.PromotionTagMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.mapper.RoomStatusMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.RoomPriceBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.RoomPriceSummaryMapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.ab.HotelABT
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.StringUtil as StringUtils

/**
 * A singleton with no fields of its own; all state lives in the wrapper passed in and the model
 * returned.
 */
object ShoppingCartViewModelFactory {

    /**
     * A null wrapper still yields a model, with most fields left null or at defaults and the tip
     * chosen on the no-anchor path. isSoldOffNeedClickable is only passed on to the float
     * summary's per-room price summaries.
     */
    fun createShoppingCartViewModel(
            detailWrapper: HotelDetailWrapper?,
            isSoldOffNeedClickable: Boolean): HotelDetailShoppingCartViewModel {

        val shoppingCartViewModel = HotelDetailShoppingCartViewModel()

        // Pure state: shopping cart recommend / free combine flags
        shoppingCartViewModel.shoppingCartRecd = detailWrapper?.shoppingCartViewModel?.shoppingCartRoomModel?.isRecommendRoom
        // The free-combine flag mirrors the float-button scene flag, which also gates showFloatBtn
        // near the end.
        shoppingCartViewModel.shoppingCartfree = detailWrapper?.isCartBtnFloatScence

        // Pure state: combine tips
        shoppingCartViewModel.freeCombineTips =
                HotelDetailMultiQtyCombineTips().apply {
                    recommendMainText = "可供您自由组合的房型"
                    // The bar text comes from the cart and the main text is a fixed literal, while
                    // the recommend tips below copy both of their texts from the cart room model.
                    shipCarBarText = detailWrapper?.shoppingCartViewModel?.roomShoppingCart?.getShipCarBarText()
                }
        shoppingCartViewModel.recdCombineTips =
                HotelDetailMultiQtyCombineTips().apply {
                    recommendMainText = detailWrapper?.shoppingCartViewModel?.shoppingCartRoomModel?.recommendMainText
                    recommendSubText = detailWrapper?.shoppingCartViewModel?.shoppingCartRoomModel?.recommendSubText
                }

        // Room price module
        val roomPriceViewModel = HotelDetailRoomPriceModuleViewModel()
        // This room info feeds the price info, price text, book button and room status below; the
        // bottom bar uses the cart's getEmptyRoomInfo instead.
        val roomInfoWrapper = detailWrapper?.shoppingCartViewModel?.shoppingCartRoomModel?.emptyRoomInfo
        roomPriceViewModel.roomPriceInfo =
                RoomPriceBuilder.buildPriceInfo(roomInfoWrapper, detailWrapper, true, true)

        // Float summary
        roomPriceViewModel.roomPriceInfo?.shoppingCartPriceFloatVM =
                buildPriceFloatSummary(detailWrapper, isSoldOffNeedClickable)

        // price text
        val subRoomPriceForTotalExcludeTax =
                HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(roomInfoWrapper)
        // Replaces whatever price text buildPriceInfo set with the total excluding tax; the text
        // becomes null when that price or its value is null.
        roomPriceViewModel.roomPriceInfo?.roomPriceText = subRoomPriceForTotalExcludeTax?.value?.toString()

        // book button info
        roomPriceViewModel.bookButtonInfo =
                RoomPriceBuilder.buildBookButtonInfo(roomInfoWrapper, detailWrapper, true)
        // These two assignments replace fields produced by buildBookButtonInfo, so they must come
        // after it.
        roomPriceViewModel.bookButtonInfo?.bookBtnText = getBookButtonText(detailWrapper)
        roomPriceViewModel.bookButtonInfo?.tipAbovePrice = buildQuantityNightText(detailWrapper)

        shoppingCartViewModel.roomPriceModuleViewModel = roomPriceViewModel

        // room status
        shoppingCartViewModel.roomStatusViewModel =
                RoomStatusMapper.buildRoomStatus(roomInfoWrapper, detailWrapper, true, false, 0)

        // Bottom bar model
        val bottomBarModel = HotelDetailShoppingCartBottomBarModel()
        // The count is kept as text on the bar and parsed back to Int later for the tip rules; a
        // null count gives null here and 0 there.
        val roomCount = detailWrapper?.shoppingCartViewModel?.roomShoppingCart?.getRoomCount()
        bottomBarModel.roomCount = roomCount?.toString()
        val bottomRoomInfoWrapper = detailWrapper?.shoppingCartViewModel?.roomShoppingCart?.getEmptyRoomInfo()
        val currencySymbol = HotelUtil.getFormatCurrency(bottomRoomInfoWrapper?.currency)
        val priceValueForDisplay = bottomRoomInfoWrapper?.totalPriceAfterDiscount?.priceValueForDisplay ?: ""
        val priceText = HotelUtils.hidePriceString(priceValueForDisplay, "?")
        bottomBarModel.priceCurrency = currencySymbol
        bottomBarModel.price = priceText
        var taxModel = bottomRoomInfoWrapper?.getTaxRefundModel(true)
        val taxModelFirst = bottomRoomInfoWrapper?.getTaxExtraInfoTypeFirstModel(true)
        // A non-null first-type tax model wins over the refund model; otherwise the refund model's
        // description, or null, is shown.
        if (taxModelFirst != null) {
            taxModel = taxModelFirst
        }
        bottomBarModel.tax = taxModel?.description
        // The coupon state here comes from the cart, while getBookButtonText and the float summary
        // check the wrapper's specialRoomList instead.
        val hasCoupon = detailWrapper?.shoppingCartViewModel?.roomShoppingCart?.hasCouponReceiveAndBook() ?: false
        if (hasCoupon) {
            bottomBarModel.buttonText = "领券订"
        } else {
            bottomBarModel.buttonText = "预订"
        }
        val discountTotal = bottomRoomInfoWrapper?.getDiscountTotalValueRefundModel(true)
        val refundTotal = bottomRoomInfoWrapper?.getRefundTotalValueRefundModel(true)
        // Each discount field is set only for a non-empty description, so an empty one leaves the
        // model's default in place.
        if (!discountTotal?.description.isNullOrEmpty()) {
            bottomBarModel.discountPreText = discountTotal?.description
        }
        if (!refundTotal?.description.isNullOrEmpty()) {
            bottomBarModel.discountPrice = refundTotal?.description
        }
        shoppingCartViewModel.bottomBarViewModel = bottomBarModel

        // Promotion tags for price module
        shoppingCartViewModel.roomPriceModuleViewModel?.roomPriceInfo?.price5Tag =
                buildPrice5Tag(detailWrapper?.shoppingCartViewModel?.shoppingCartRoomModel?.price5RoomTagList, detailWrapper)

        // -------------------- view logic --------------------
        val numberOfRoom = bottomBarModel.roomCount?.toInt() ?: 0
        // Default tip and tag; an anchor base room id above 0 switches both to the selected-room
        // pair.
        var mTip = GuideTipHelper.multiRoomTip
        var mTag = GuideTipHelper.detailTag
        if ((detailWrapper?.shoppingCartAnchorBaseRoomId ?: 0) > 0) {
            mTip = GuideTipHelper.selectedRoomTip
            mTag = GuideTipHelper.orderTag
            // Stores the selected-room tip on the wrapper only when none is stored yet, so it
            // outlives the anchor reset further down.
            if (StringUtils.isEmpty(detailWrapper?.shoppingCartTipFromOrder) && detailWrapper != null) {
                detailWrapper.shoppingCartTipFromOrder = mTip
            }
        }

        bottomBarModel.repurchaseTip = detailWrapper?.shoppingCartViewModel?.roomShoppingCart?.getDisplayNotice()

        // A guide tip is set only with at least one room and an empty repurchase notice. Example:
        // anchor id 5, no stored tip, 2 rooms, empty notice: the selected-room tip was stored
        // above and is shown here, with visibility from shouldShowTip(orderTag). Any stored tip is
        // shown with orderTag, whatever mTag is.
        if (numberOfRoom > 0) {
            if (StringUtils.isEmpty(bottomBarModel.repurchaseTip)) {
                if (StringUtil.isNotEmpty(detailWrapper?.shoppingCartTipFromOrder)) {
                    bottomBarModel.guideTip = detailWrapper?.shoppingCartTipFromOrder
                    bottomBarModel.showGuide = GuideTipHelper.shouldShowTip(GuideTipHelper.orderTag)
                } else {
                    bottomBarModel.guideTip = mTip
                    bottomBarModel.showGuide = GuideTipHelper.shouldShowTip(mTag)
                }
            }
        }

        // anchor attribute
        val anchorAttribute = HotelDetailAttributeViewModel()
        // Read before the reset below, so the returned model still carries this call's anchor.
        anchorAttribute.baseRoomID = detailWrapper?.shoppingCartAnchorBaseRoomId
        anchorAttribute.roomID = detailWrapper?.shoppingCartAnchorRoomId
        shoppingCartViewModel.anchorDetailAttributeViewModel = anchorAttribute

        // Without an order attribute view model the anchor is consumed, so the next call takes the
        // default tip path unless a tip was stored.
        if (detailWrapper?.shoppingCartAttributeViewModelFromOrder == null && detailWrapper != null) {
            detailWrapper.shoppingCartAnchorBaseRoomId = 0
        }

        shoppingCartViewModel.setShowShoppingCartTip(
                GuideTipHelper.canShowTip(GuideTipHelper.detailRoomTag))

        // Starts false. Only a logged-in user on an inland hotel takes the AB result, which is
        // null when the experiment is missing from the map; a logged-out user keeps the false set
        // here.
        var enableLongPress: Boolean? = false
        shoppingCartViewModel.setEnableLongPressAddShoppingCart(enableLongPress)
        // AB
        if (HotelUtils.isLogin()) {
            if (detailWrapper != null && detailWrapper.isInland()) {
                val abtest = HotelABTMapping.map?.get("210624_HTL_cajg") as HotelABT?
                enableLongPress = abtest?.isHitB()
            }
            shoppingCartViewModel.setEnableLongPressAddShoppingCart(enableLongPress)
        }

        // float btn
        bottomBarModel.showFloatBtn =
                ((detailWrapper?.isCartBtnFloatScence ?: false) &&
                        (detailWrapper?.roomListroomListInShoppingCartSize() ?: 0) > 0)
        // Copied before the zeroing below, so the float button keeps the real count while the bar
        // shows 0 when the float button is shown but isCartBtnFloat is false.
        bottomBarModel.floatRoomCount = bottomBarModel.roomCount
        if (bottomBarModel.showFloatBtn == true && detailWrapper != null && !detailWrapper.isCartBtnFloat) {
            bottomBarModel.roomCount = "0"
        }

        return shoppingCartViewModel
    }

    private fun buildPrice5Tag(
            arrayList: ArrayList<HotelRoomTagInfo>?,
            detailWrapper: HotelDetailWrapper?
    ): HotelTagEntity? {
        // Null when the wrapper or the tag list is null; otherwise BaseRoomAdapter builds the tags
        // and they are mapped with the hotel's oversea flag.
        return if (detailWrapper == null) {
            null
        } else {
            if (arrayList != null) {
                val roomPromotionInfoList =
                        BaseRoomAdapter.buildPromotionTags(arrayList, detailWrapper)
                PromotionTagMapper
                        .toPromotionTagEntity(roomPromotionInfoList, false, true, detailWrapper.isOverseaHotel)
            } else {
                null
            }
        }
    }

    /**
     * Example: quantity 2 and night 3 give the prefix 2间3晚 followed by a space and the total-price
     * word.
     */
    private fun buildQuantityNightText(detailWrapper: HotelDetailWrapper?): String {
        val isHidePrice = HotelDetailViewUtils.isHmtTotalPriceVisible(detailWrapper)
        var text = "${detailWrapper?.quantity?.toString()}间${detailWrapper?.night}晚 "
        if (isHidePrice) {
            text += "总价"
        } else {
            text += "总价"
        }
        return text
    }

    /**
     * When isForceLoginVersionB is true, the initial label stays whatever the coupon state;
     * otherwise the coupon state picks between the two booking labels.
     */
    private fun getBookButtonText(detailWrapper: HotelDetailWrapper?): String {
        val hasCouponReceiveAndBook = hasCouponReceiveAndBook(detailWrapper)
        var text = "解锁"
        if (hasCouponReceiveAndBook) {
            if (!HotelUtils.isForceLoginVersionB()) {
                text = "领券订"
            }
        } else {
            if (!HotelUtils.isForceLoginVersionB()) {
                text = "订"
            }
        }
        return text
    }

    /**
     * Returns true at the first special room flagged coupon-receive-and-book; a null list, null
     * rooms and an empty list all give false.
     */
    private fun hasCouponReceiveAndBook(detailWrapper: HotelDetailWrapper?): Boolean {
        if (detailWrapper == null) {
            return false
        }
        val specialRoomList = detailWrapper.specialRoomList ?: return false
        for (room in specialRoomList) {
            if (room?.isCouponReceiveAndBook == true) {
                return true
            }
        }
        return false
    }

    private fun buildPriceFloatSummary(
            wrapper: HotelDetailWrapper?,
            needClickable: Boolean
    ): HotelShoppingCartPriceFloatSummaryViewModel? {
        // Returns null unless the wrapper exists, the cart room is a recommendation and at least
        // one recommended room is collected.
        if (wrapper == null) {
            return null
        }
        val hasActivity =
                wrapper.shoppingCartViewModel?.shoppingCartRoomModel?.isRecommendRoom
        if (hasActivity != true) {
            return null
        }
        val list = wrapper.shoppingCartViewModel?.shoppingCartRoomModel?.collectRecommendRooms()
        if (list.isNullOrEmpty()) {
            return null
        }
        val priceFloatSummary = HotelShoppingCartPriceFloatSummaryViewModel()
        priceFloatSummary.title = "费用明细"
        // The subtitle is the text of property 702 of the first recommended room, or empty when
        // that text is null.
        priceFloatSummary.subTitle = list[0].getPropertyValueText(702) ?: ""
        if (hasCouponReceiveAndBook(wrapper)) {
            priceFloatSummary.bottomButtonText = "领券订"
        } else {
            priceFloatSummary.bottomButtonText = "去预订"
        }
        if (wrapper.isOverseaHotel) {
            priceFloatSummary.hotelDataType = 2 // 海外
        } else {
            priceFloatSummary.hotelDataType = 1
        }
        priceFloatSummary.nightCount = wrapper.night
        // Each recommended room becomes one price summary in list order, with its own recommended
        // default quantity. Null summaries are skipped, and nothing is added if roomList is null.
        for (detailRoomWrapper in list) {
            val priceSummary =
                    RoomPriceSummaryMapper
                            .createPriceSummary(
                                    detailRoomWrapper,
                                    needClickable,
                                    wrapper.isOverseaHotel,
                                    wrapper.isUniversalCouponHotel,
                                    2,
                                    wrapper.isLongRent,
                                    wrapper.hotelCityId,
                                    wrapper.isTodayBeforeDawn,
                                    wrapper.checkInDate,
                                    wrapper.checkOutDate,
                                    true,
                                    detailRoomWrapper?.roomInfo?.bookingRule?.multiQtyRecommendDefaultQty,
                                    true
                            )
            if (priceSummary != null) {
                priceFloatSummary.roomList?.add(priceSummary)
            }
        }

        // totalPrice
        val subRoomPriceForTotalExcludeTax =
                HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(wrapper.shoppingCartViewModel.shoppingCartRoomModel.emptyRoomInfo)
        priceFloatSummary.currency = subRoomPriceForTotalExcludeTax.currency?.toString() ?: ""
        priceFloatSummary.totalPrice = subRoomPriceForTotalExcludeTax.value?.toString() ?: ""
        priceFloatSummary.totalPricePreText = getTotalPricePreText(wrapper)
        return priceFloatSummary
    }

    /**
     * Builds the same quantity and night prefix as buildQuantityNightText, but ends with this
     * summary's own total word.
     */
    private fun getTotalPricePreText(detailWrapper: HotelDetailWrapper): String {
        val isHidePrice = HotelDetailViewUtils.isHmtTotalPriceVisible(detailWrapper)
        var text = "${detailWrapper.quantity}间${detailWrapper.night}晚 "
        if (isHidePrice) {
            text += "共"
        } else {
            text += "共"
        }
        return text
    }
}
