/*
 * Handles a room-click action from the Flutter detail page. It reads a room status model out of
 * the request JSON, finds the matching room in the detail wrapper, and then either blocks the
 * click with a toast or dialog or forwards it. The room lookup runs first, then two shopping-cart
 * checks in a fixed order: the room-type limit, then the minimum quantity. The original clickType
 * JSON is posted to the presenter's room-click event only when neither check blocks and a room was
 * found. An exception thrown anywhere in the handler is caught, and the click is dropped with no
 * feedback.
 */
package ctrip.android.hotel.detail.flutter.booking.action

import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomStatusViewModel
import ctrip.android.hotel.detail.flutter.present.DetailPagePresenter
import ctrip.android.hotel.detail.flutter.viewmodel.room.RoomTypeCodes
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.detail.viewmodel.roomlist.RoomShoppingCart
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.base.component.dialog.CtripDialogExchangeModel
import ctrip.base.component.dialog.CtripDialogManager
import ctrip.base.component.dialog.CtripDialogType

class RoomSelectHandler : ActionListener {
    override fun onAction(actionContext: ActionContext?) {
        try {
            val clickType = actionContext?.getRequestData()?.optJSONObject("clickType")
            val business = clickType?.optJSONObject("business")
            val model = business?.optJSONObject("HotelDetailRoomStatusViewModel")
            // The nested JSON object is turned into a string and parsed with fastjson into the
            // room status view model.
            val roomStatusViewModel =
                JSON.parseObject(model.toString(), HotelDetailRoomStatusViewModel::class.java)
            val targetRoom = findRoomByModel(actionContext?.getDetailWrapper(), roomStatusViewModel)

            // The type-limit check runs before the quantity check. When both would fail, the user
            // sees only the limit toast.
            if (isRoomSelectable(actionContext?.getDetailWrapper(), targetRoom)) {
                showMaxTypeToast()
                return
            }

            if (isBelowMinQuantity(actionContext?.getDetailWrapper(), targetRoom)) {
                // The dialog shows shareRoomShareQuantity, or 0 when the room has no cart info
                // model.
                showRoomLimitDialog(
                    actionContext?.getActivity(),
                    targetRoom?.roomNameTextTile,
                    targetRoom?.shoppingCartRoomInfoModel?.shareRoomShareQuantity ?: 0
                )
                return
            }

            // Both checks return false for a null room, so this guard is what stops a click with
            // no matching room from being posted.
            if (targetRoom != null) {
                CtripEventCenter.getInstance().sendMessage(DetailPagePresenter.roomClickEvent, clickType)
            }
        } catch (e: Exception) {

        }
    }


    private fun findRoomByModel(
        detailWrapper: HotelDetailWrapper?,
        roomStatusViewModel: HotelDetailRoomStatusViewModel?
    ): HotelRoomInfoWrapper? {
        // The scenery type picks which list of the wrapper to search. Any other or null type
        // searches the main roomInfoList. The first room whose isSame matches roomAttribute wins.
        return when (roomStatusViewModel?.roomSceneryType) {
            RoomTypeCodes.instance.hourRoomSceneryType -> {
                detailWrapper?.hourRoomRoomList?.find { it.isSame(roomStatusViewModel?.roomAttribute) }
            }

            RoomTypeCodes.instance.ineligibleRoomSceneryType -> {
                detailWrapper?.getIneligibleRoomListHelper()?.getIneligibleRoomList()
                    ?.find { it.isSame(roomStatusViewModel?.roomAttribute) }
            }

            RoomTypeCodes.instance.tileCompensationSceneryType -> {
                detailWrapper?.tileCompensationRoomList?.find { it.isSame(roomStatusViewModel?.roomAttribute) }
            }

            else -> {
                detailWrapper?.roomInfoList?.find { it.isSame(roomStatusViewModel?.roomAttribute) }
            }
        }
    }

    // True when a shopping-cart room not yet in the cart would exceed the cart's room-type limit.
    private fun isRoomSelectable(
        detailWrapper: HotelDetailWrapper?,
        targetRoom: HotelRoomInfoWrapper?
    ): Boolean {
        var value = false
        targetRoom?.let {
            // Rooms outside the shopping-cart scene are never blocked here.
            if (it.shoppingCartRoomInfoModel?.isShoppingCartScene == true) {
                val shoppingCartViewModel = detailWrapper?.shoppingCartViewModel
                val cart = shoppingCartViewModel?.getShoppingCart()
                // A room already in the cart passes even when the cart is full, so a room it holds
                // can still be opened.
                if (cart != null && cart.containsRoom(it)) {
                    // already in the cart
                } else {
                    // A null cart counts as not full.
                    value = cart?.isCartFull() ?: false
                }
            }
        }
        return value
    }

    private fun showMaxTypeToast() {
        // The %d is filled with the current limit from RoomShoppingCart at call time.
        val message = String.format(
            "最多只能选择%d种不同房型哦～",
            RoomShoppingCart.ShoppingCartLimit.getShoppingCartLimit()
        )
        HotelUtils.showToast(message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    private fun isBelowMinQuantity(
        detailWrapper: HotelDetailWrapper?,
        targetRoom: HotelRoomInfoWrapper?
    ): Boolean {
        var value = false
        targetRoom?.let {
            if (it.shoppingCartRoomInfoModel?.isShoppingCartScene == true) {
                val shoppingCartViewModel = detailWrapper?.shoppingCartViewModel
                val cart = shoppingCartViewModel?.getShoppingCart()
                // Rooms already in the cart skip the quantity check.
                if (cart != null && cart.containsRoom(it)) {
                    value = false
                } else {
                    // A missing view model or cart counts as zero available. Any room with a
                    // positive minQuality is then reported as below the minimum.
                    val count = if (shoppingCartViewModel == null || cart == null) {
                        0
                    } else {
                        cart.getAvailableQuantity(targetRoom)
                    }
                    // For example, with minQuality 2 and getAvailableQuantity returning 1, this
                    // gives true and the limit dialog opens.
                    if (count < it.minQuality) {
                        value = true
                    }
                }
            }
        }
        return value
    }

    fun showRoomLimitDialog(activity: FragmentActivity?, roomName: CharSequence?, availableSaleNum: Int) {
        // Without an activity there is no fragment manager to host the dialog, so nothing is
        // shown.
        if (activity == null) return
        
        // The activity is cast to CtripBaseActivity for this call, so callers must pass one of
        // that type.
        CtripDialogManager.showDialogFragment(
            activity?.supportFragmentManager,
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.SINGLE, ""
            ).setDialogTitle("")
                .setDialogContext(
                    """${roomName ?: ""}已达可选房量上限(最多可选${availableSaleNum}间)""".trimIndent()
                )
                .setSingleText("确定").creat(), null, activity as CtripBaseActivity
        )
    }
}
