/*
 * Builds the view model for the shopping-cart dialog from hotel detail data. createDialogViewModel
 * turns each room in the cart into a room tile through RoomTileBuilder. It then attaches a status
 * model from createRoomStatusModel, holding the recommend flag, free flag, selected quantity,
 * tax-exclusive total price, tax and discount texts, and quantity limits. The dialog title joins
 * the formatted check-in and check-out dates.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.shoppingcart

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartDialogViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailShoppingCartRoomStatusModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.tile.RoomTileBuilder
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil
import ctrip.foundation.util.DateUtil
import ctrip.foundation.util.StringUtil

object ShoppingCartDialogBuilder {
    
    /**
     * 创建购物车弹窗视图模型
     *
     * @param procedure 酒店详情数据
     * @return 弹窗ViewModel
     */
    fun createDialogViewModel(procedure: HotelDetailWrapper?): HotelDetailShoppingCartDialogViewModel {
        val model = HotelDetailShoppingCartDialogViewModel()
        
        // 构造购物车房型列表
        val roomList = procedure?.shoppingCartViewModel?.roomShoppingCart?.getRoomListInShoppingCart()?.mapNotNull { wrapper ->
            val model = RoomTileBuilder.build(wrapper, procedure, true)
            // A status model is attached only when the tile has a room status view model.
            // Otherwise the tile keeps no cart status.
            model?.roomStatusViewModel?.let {
                it.shoppingCartRoomStatus = createRoomStatusModel(wrapper, wrapper.isSpecialRecommendRoom == 1, procedure)
            }
            model
        }?.toCollection(ArrayList()) ?: arrayListOf()
        
        model.roomListInShoppingCart = roomList
        // Defaults to 1 night when procedure is null.
        model.night = procedure?.night ?: 1
        model.title = formatDate(procedure?.checkInDate) + "~" + formatDate(procedure?.checkOutDate)
        
        return model
    }
    
    private fun formatDate(s: String?): String {
        return DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(s), 11)
    }
    
    /**
     * 创建购物车房型状态模型
     *
     * @param roomWrapper 房间包装器
     * @param isShoppingCartBtnRecommend 是否推荐房型
     * @param procedure  酒店详情数据
     * @return 状态Model
     */
    private fun createRoomStatusModel(
        roomWrapper: HotelRoomInfoWrapper?,
        isShoppingCartBtnRecommend: Boolean,
        procedure: HotelDetailWrapper?
    ): HotelDetailShoppingCartRoomStatusModel {
        val statusModel = HotelDetailShoppingCartRoomStatusModel()
        
        // 是否是推荐房型：按钮是否展示推荐，且该房型是否为推荐房型
        val isRecommend = isShoppingCartBtnRecommend && procedure?.shoppingCartViewModel?.shoppingCartRoomModel?.isRecommendRoom == true
        statusModel.recommend = isRecommend
        
        val showFree = roomWrapper?.shoppingCartRoomInfoModel?.isShoppingCartScene() ?: false
        statusModel.free = showFree
        val selectedQuantity: Int = procedure?.shoppingCartViewModel?.roomShoppingCart?.getSelectedQuantity(roomWrapper)
            ?: 0
        // Zero or a negative quantity shows as an empty string, while 2 shows as "2".
        if (selectedQuantity <= 0) {
            statusModel.selectedQuantity = ""
        } else {
            statusModel.selectedQuantity = selectedQuantity.toString()
        }
        
        // Currency and amount come from the room's tax-exclusive total and are stored as strings.
        val totalPriceValue = HotelRoomPriceUtil.getSubRoomPriceForTotalExcludeTax(roomWrapper)
        val priceCurrency = totalPriceValue.currency
        val price = totalPriceValue.value
        statusModel.currency = priceCurrency.toString()
        statusModel.totalPriceExcludeTax = price.toString()
        
        var refund = roomWrapper?.getTaxRefundModel(true)
        val refundFirst = roomWrapper?.getTaxExtraInfoTypeFirstModel(true)
        // The first-type tax model, when present, takes the place of the tax refund model.
        if (refundFirst != null) {
            refund = refundFirst
        }
        // Tax text is set only when the chosen model has a description. A user who is not logged
        // in sees fixed text in place of that description.
        if (!StringUtil.emptyOrNull(refund?.description)) {
            statusModel.taxText = refund?.description
            if (!HotelUtils.isLogin()) {
                statusModel.taxText = "需另付税/费"
            }
        }
        
        roomWrapper?.getDiscountTotalValueRefundModel(true)?.let { refundModel ->
            if (StringUtil.isNotEmpty(refundModel.description)) {
                // The discount total description is added first and the refund total description
                // second, each only if non-empty. If discountText is null, the safe call adds
                // nothing.
                statusModel.discountText?.add(refundModel.description)
            }
        }
        
        roomWrapper?.getRefundTotalValueRefundModel(true)?.let { refundModel ->
            if (StringUtil.isNotEmpty(refundModel.description)) {
                statusModel.discountText?.add(refundModel.description)
            }
        }
        
        // Quantity limits are set only for a non-null room. The maximum comes from the cart's
        // available quantity, and the minimum from the room's minQuality.
        if (roomWrapper != null) {
            statusModel.maxLimitedQuantity = procedure?.shoppingCartViewModel?.roomShoppingCart?.getAvailableQuantity(roomWrapper)
            statusModel.minLimitedQuantity = roomWrapper.minQuality
        }
        
        // In the floating cart-button scene with at least one room in the cart, the free flag set
        // above is turned off.
        if (procedure?.isCartBtnFloatScence == true && procedure.roomListroomListInShoppingCartSize() > 0) {
            statusModel.free = false
        }
        
        return statusModel
    }
}
