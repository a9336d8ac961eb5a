/*
 * Reacts to numbered events sent to onMessage by opening, refreshing, toggling and dismissing a
 * shopping-cart dialog and a room-quantity dialog, and by turning add, remove and quantity changes
 * into calls on the cart held in detailWrapper. Most quantity changes are not applied here: they
 * are packed into a HotelRoomInfoHolder with a state marker and passed to
 * host?.listener?.bindViewModel, while setting the last remaining room to zero clears the cart and
 * broadcasts event 10 to other modules. Both dialogs are looked up and added in
 * activityFragmentManager, using their class names as tags. The price field is set by events 7 and
 * 9 and copied into every cart snapshot. Each method first asks ASMUtils.getInterface for a
 * handler; if one is returned, the arguments go to its accessFunc and the method's own body is
 * skipped.
 */
package ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.base.BaseBusinessFragment
import ctrip.android.hotel.detail.flutter.roomfilter.FlutterTopOffset
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.RoomQuantitySelectDialog
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.ShoppingCartDialog
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.ShoppingCartInfo
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.HotelCustomToast
import ctrip.foundation.util.DateUtil
import ctrip.foundation.util.DeviceUtil

class FreestyleCartPresenter : BaseBusinessFragment() {
    private val newUserGuideKey = "NewUserGuideShowedKey"
    /**
     * Read from shared preferences once, when the instance is constructed, under newUserGuideKey.
     */
    private var newUserGuideShown = HotelSharedPreferenceUtils.getInstance()
        .getBooleanValue(newUserGuideKey)
    /**
     * Total shown in the cart dialog. It stays 0.0 until event 7 or 9 delivers a FlutterTopOffset,
     * and a null topOffset also resets it to 0.0.
     */
    private var price = 0.0

    override fun onMessage(eventType: Int, args: Any?) {
        // When getInterface yields a handler for this key and index, the event and its argument go
        // to accessFunc and the switch below is skipped. The same pattern opens every method, each
        // with its own index.
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 1)?.let {
            it.accessFunc(1, arrayOf(eventType, args),
                this)
            return
        }
        // Every branch reads detailWrapper or the activity's fragments, so events are dropped once
        // the fragment is detached or while detailWrapper is null. Event numbers not listed below
        // are ignored.
        if (isDetached || detailWrapper == null) return
        when (eventType) {
            3 -> {
                // The argument is type-checked inside addRemoveRoomFromCart, so any value may
                // arrive here.
                addRemoveRoomFromCart(args)
            }
            6 -> {
                if (args is HotelRoomInfoWrapper) {
                    removeRoomFromCart(args)
                }
            }
            7 -> {
                if (args is FlutterTopOffset) {
                    // Price is stored before refreshCartDialog runs so that the rebuilt snapshot
                    // carries the new total. An argument that is not a FlutterTopOffset keeps the
                    // previous price.
                    price = args.topOffset ?: 0.0
                }
                refreshCartDialog()
            }
            8 -> dismissRoomQuantityDialog()
            9 -> {
                if (args is FlutterTopOffset) {
                    price = args.topOffset ?: 0.0
                }
                toggleShoppingCart()
            }
            10 -> {
                // The cart dialog is closed before the listener's onBack runs. Event 14 does the
                // same after also closing the quantity dialog.
                dismissShoppingCart()
                host?.listener?.onBack()
            }
            13 -> {
                clearShoppingCart()
            }
            14 -> {
                dismissRoomQuantityDialog()
                dismissShoppingCart()
                host?.listener?.onBack()
            }
            15 -> {
                showCartTotal()
            }
        }
    }

    /**
     * Pushes a fresh ShoppingCartInfo into the cart dialog only if one is already attached under
     * its class-name tag. When none is found, nothing is created or shown.
     */
    private fun refreshCartDialog() {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 2)?.let {
            it.accessFunc(2, emptyArray(),
                this)
            return
        }
        if (isDetached || detailWrapper == null) return
        val tag = ShoppingCartDialog::class.java.name
        val fragment = activityFragmentManager.findFragmentByTag(tag)
                as ShoppingCartDialog?
        val cart = ShoppingCartInfo().apply {
            rooms.addAll(detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart())
            count = detailWrapper.night
            // Example: with night 2 the subtitle reads "<formatted check-in>~<formatted check-out>
            // 共2晚".
            subtitle = "${formatDate(detailWrapper.checkInDate)}~" +
                    "${formatDate(detailWrapper.checkOutDate)} 共${detailWrapper.night}晚"
            visible = HotelDetailViewUtils.isInPriceContainsTaxVD(detailWrapper)
            enabled = true
            totalPrice = price
        }
        fragment?.refreshWithNewData(cart)
    }

    /**
     * Parses the date string into a Calendar and formats it again with SIMPLEFORMATTYPE11. The
     * output pattern itself is defined in DateUtil.
     */
    private fun formatDate(date: String): String {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 3)?.let {
            return it.accessFunc(3, arrayOf(date),
                this) as String
        }
        return DateUtil.getCalendarStrBySimpleDateFormat(
            DateUtil.getCalendarByDateStr(date),
            DateUtil.SIMPLEFORMATTYPE11
        )
    }

    /**
     * Builds the same snapshot as refreshCartDialog, but without the detach guard. It also wires a
     * callback so the dialog can report lifecycle events and quantity actions back here.
     */
    private fun showCartDialog() {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 4)?.let {
            it.accessFunc(4, emptyArray(),
                this)
            return
        }
        val tag = ShoppingCartDialog::class.java.name
        val cart = ShoppingCartInfo().apply {
            rooms.addAll(detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart())
            count = detailWrapper.night
            subtitle = "${formatDate(detailWrapper.checkInDate)}~" +
                    "${formatDate(detailWrapper.checkOutDate)} 共${detailWrapper.night}晚"
            visible = HotelDetailViewUtils.isInPriceContainsTaxVD(detailWrapper)
            enabled = true
            totalPrice = price
        }
        val fragment = ShoppingCartDialog.newInstance(cart).apply {
            dialogInterface = object : ShoppingCartDialog.ShoppingCartCallback {
                override fun onHostResumed() {
                    // Here this is the anonymous callback object, not the presenter, so the
                    // handler receives the callback instance.
                    ASMUtils.getInterface("f745073bc8e458e71f88164effa7e16f", 1)?.let {
                        it.accessFunc(1, emptyArray(),
                            this)
                        return
                    }
                    // Tells other modules, through event 12, that the dialog's host resumed.
                    // onHostDestroyed sends event 11 instead.
                    pageContext.fragmentCallback.broadcastToModules(12, null)
                }

                override fun onHostDestroyed() {
                    ASMUtils.getInterface("f745073bc8e458e71f88164effa7e16f", 2)?.let {
                        it.accessFunc(2, emptyArray(),
                            this)
                        return
                    }
                    pageContext.fragmentCallback.broadcastToModules(11, null)
                }

                override fun removeRoom(wrapper: HotelRoomInfoWrapper?, quantity: Int) {
                    ASMUtils.getInterface("f745073bc8e458e71f88164effa7e16f", 3)?.let {
                        it.accessFunc(3, arrayOf(wrapper, quantity),
                            this)
                        return
                    }
                    // Removal from the dialog goes through updateRoomQuantity, so setting the last
                    // room to 0 clears the whole cart.
                    updateRoomQuantity(wrapper, quantity)
                }

                override fun increaseRoomCount(wrapper: HotelRoomInfoWrapper) {
                    ASMUtils.getInterface("f745073bc8e458e71f88164effa7e16f", 4)?.let {
                        it.accessFunc(4, arrayOf(wrapper),
                            this)
                        return
                    }
                    // One-step changes go through adjustRoomQuantity rather than to the cart
                    // directly.
                    adjustRoomQuantity(wrapper, true)
                }

                override fun decreaseRoomCount(wrapper: HotelRoomInfoWrapper) {
                    ASMUtils.getInterface("f745073bc8e458e71f88164effa7e16f", 5)?.let {
                        it.accessFunc(5, arrayOf(wrapper),
                            this)
                        return
                    }
                    adjustRoomQuantity(wrapper, false)
                }

                override fun getMaxRoomQuantity(wrapper: HotelRoomInfoWrapper): Int {
                    ASMUtils.getInterface("f745073bc8e458e71f88164effa7e16f", 6)?.let {
                        return it.accessFunc(6, arrayOf(wrapper),
                            this) as Int
                    }
                    // The dialog's per-room maximum comes from the cart's available quantity for
                    // that room.
                    return detailWrapper.shoppingCartViewModel.roomShoppingCart.getAvailableQuantity(wrapper)
                }
            }
        }
        // commitAllowingStateLoss returns an Int, so the let block is non-null whenever a dialog
        // exists, and the elvis branch runs only when none is found. A call made while the dialog
        // is attached therefore removes it instead of adding another, and the freshly built
        // fragment is dropped. State-loss commits also let the transaction run after the activity
        // has saved its state.
        activityFragmentManager.findFragmentByTag(tag)?.let {
            activityFragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
        } ?: activityFragmentManager.beginTransaction()
            .setCustomAnimations(
                enterAnimation, exitAnimation,
                enterAnimation, exitAnimation
            )
            .add(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /**
     * Event 3 entry point: a room already in the cart opens the quantity dialog, and a room not
     * yet in it is added. An argument that is not a HotelRoomInfoWrapper is ignored.
     */
    private fun addRemoveRoomFromCart(args: Any?) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 5)?.let {
            it.accessFunc(5, arrayOf(args),
                this)
            return
        }
        val wrapper = args as? HotelRoomInfoWrapper ?: return
        if (detailWrapper.shoppingCartViewModel.roomShoppingCart.containsRoom(wrapper)) {
            showRoomQuantityDialog(wrapper)
        } else {
            addRoomToCart(wrapper)
        }
    }

    private fun addRoomToCart(wrapper: HotelRoomInfoWrapper) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 6)?.let {
            it.accessFunc(6, arrayOf(wrapper),
                this)
            return
        }
        // addRoom returns the quantity now held for the room. A value of 0 or less means no holder
        // is bound and no toast is shown.
        val qun = detailWrapper.shoppingCartViewModel.roomShoppingCart.addRoom(wrapper)
        if (qun > 0) {
            val roomInfoHolder = HotelRoomInfoHolder()
            roomInfoHolder.setRoomInfo(wrapper)
            roomInfoHolder.setGuestCount(qun)
            // The three quantity paths mark their holders differently through setChildCount: a
            // fresh add uses stateOne, updateRoomQuantity uses stateTwo and changeRoomQuantity
            // uses stateThree.
            roomInfoHolder.setChildCount(HotelRoomInfoHolder.stateOne)
            host?.listener?.bindViewModel(roomInfoHolder)

            var limitation: CharSequence? = null
            // Example: with discountQuantity 3 and qun 2, a bottom toast says fewer than 3 rooms
            // were chosen, so the 3-room minimum-order discount does not apply. With qun 3, or
            // with a limit of 0, no toast appears.
            val limit = wrapper.shoppingCartRoomInfoModel.discountQuantity
            if (limit > 0) {
                if (qun < limit) {
                    limitation = String.format(
                        "您选择的间数少于%d间,无法享受%d间起订优惠",
                        limit, limit
                    )
                }
            }
            limitation?.apply {
                showToast(limitation.toString(), true)
            }
        }
    }

    private fun removeRoomFromCart(wrapper: HotelRoomInfoWrapper) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 7)?.let {
            it.accessFunc(7, arrayOf(wrapper),
                this)
            return
        }
        // Removal goes straight to the cart, with no holder bound and no broadcast.
        detailWrapper.shoppingCartViewModel.roomShoppingCart.removeRoom(wrapper)
    }

    private fun adjustRoomQuantity(wrapper: HotelRoomInfoWrapper, increase: Boolean) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 8)?.let {
            // The boolean is passed to the handler as a byte, 1 for true and 0 for false;
            // showToast does the same.
            it.accessFunc(8, arrayOf(wrapper, if (increase) 1.toByte() else 0.toByte()),
                this)
            return
        }
        // No bounds are applied here. For example, selectRoomQuantity 1 with increase false yields
        // 0, which updateRoomQuantity may turn into clearing the cart.
        val quantity = if (increase) {
            wrapper.shoppingCartRoomInfoModel.selectRoomQuantity + 1
        } else {
            wrapper.shoppingCartRoomInfoModel.selectRoomQuantity - 1
        }
        updateRoomQuantity(wrapper, quantity)
    }

    private fun updateRoomQuantity(wrapper: HotelRoomInfoWrapper?, quantity: Int) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 9)?.let {
            it.accessFunc(9, arrayOf(wrapper, quantity),
                this)
            return
        }
        // The cart is cleared only when it holds exactly one room, that room is wrapper, and the
        // new quantity is 0. With two rooms in the cart, a quantity of 0 is bound like any other
        // value.
        if (detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart().size == 1
            && detailWrapper.shoppingCartViewModel.roomShoppingCart.containsRoom(wrapper)
            && quantity == 0
        ) {
            clearShoppingCart()
        } else {
            val roomInfoHolder = HotelRoomInfoHolder()
            roomInfoHolder.setRoomInfo(wrapper)
            roomInfoHolder.setGuestCount(quantity)
            roomInfoHolder.setChildCount(HotelRoomInfoHolder.stateTwo)
            host?.listener?.bindViewModel(roomInfoHolder)
        }
    }

    private fun changeRoomQuantity(wrapper: HotelRoomInfoWrapper?, quantity: Int) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 10)?.let {
            it.accessFunc(10, arrayOf(wrapper, quantity),
                this)
            return
        }
        // A null wrapper returns before logging, so no trace is written for it.
        wrapper ?: return
        val dataMap = HashMap<String, Any?>()
        // oversea is 1 only when isOverseaHotel is true, and hotelid falls back to 0.
        dataMap["oversea"] = if (detailWrapper?.isOverseaHotel == true) 1 else 0
        dataMap["hotelid"] = detailWrapper?.hotelId ?: 0
        dataMap["roomid"] = wrapper.roomId
        dataMap["baseroomid"] = wrapper.baseRoomId
        dataMap["num"] = quantity
        HotelActionLogUtil.logTrace("htl_c_app_dtl_multiqtycombineroom_rooms_click", dataMap)
        if (detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart().size == 1
            && detailWrapper.shoppingCartViewModel.roomShoppingCart.containsRoom(wrapper)
            && quantity == 0
        ) {
            // Unlike updateRoomQuantity, this path also closes the quantity dialog, because the
            // room it was showing is gone.
            clearShoppingCart()
            dismissRoomQuantityDialog()
        } else {
            val roomInfoHolder = HotelRoomInfoHolder()
            roomInfoHolder.setRoomInfo(wrapper)
            roomInfoHolder.setGuestCount(quantity)
            roomInfoHolder.setChildCount(HotelRoomInfoHolder.stateThree)
            host?.listener?.bindViewModel(roomInfoHolder)
        }
    }

    /**
     * Opens the quantity picker for a room already in the cart. As in showCartDialog, a call made
     * while the picker is attached removes it instead, and the new instance is discarded.
     */
    private fun showRoomQuantityDialog(wrapper: HotelRoomInfoWrapper) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 13)?.let {
            it.accessFunc(13, arrayOf(wrapper),
                this)
            return
        }
        val tag = RoomQuantitySelectDialog::class.java.name
        val request = RoomQuantitySelectDialog.RequestModel2().apply {
            this.wrapper = wrapper
        }
        val fragment = RoomQuantitySelectDialog.create(request).apply {
            roomQuantitySelectDialogI = object : RoomQuantitySelectDialog.QuantityCallback {
                override fun onQuantitySelected(wrapper: HotelRoomInfoWrapper?, quantity: Int) {
                    ASMUtils.getInterface(
                        "a9272188e5c952d81d7c9dda5f101475",
                        1
                    )?.let {
                        it.accessFunc(
                            1, arrayOf(wrapper, quantity),
                            this
                        )
                        return
                    }
                    // Picker selections go through changeRoomQuantity, which logs a trace before
                    // updating.
                    changeRoomQuantity(wrapper, quantity)
                }

                override fun getSelectedQuantity(wrapper: HotelRoomInfoWrapper?): Int {
                    ASMUtils.getInterface(
                        "a9272188e5c952d81d7c9dda5f101475",
                        2
                    )?.let {
                        return it.accessFunc(2, arrayOf(wrapper),
                            this) as Int
                    }
                    return detailWrapper.shoppingCartViewModel.roomShoppingCart.getSelectedQuantity(wrapper)
                }

                override fun getStockLimit(wrapper: HotelRoomInfoWrapper?): Int {
                    ASMUtils.getInterface(
                        "a9272188e5c952d81d7c9dda5f101475",
                        3
                    )?.let {
                        return it.accessFunc(3, arrayOf(wrapper),
                            this) as Int
                    }
                    // A null wrapper reports a stock limit of 0.
                    return wrapper?.let {
                        detailWrapper.shoppingCartViewModel.roomShoppingCart.getAvailableQuantity(it)
                    } ?: 0
                }
            }
        }
        activityFragmentManager.findFragmentByTag(tag)?.let {
            activityFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        } ?: run {
            activityFragmentManager.beginTransaction()
                .setCustomAnimations(
                    enterAnimation, exitAnimation,
                    enterAnimation, exitAnimation
                )
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

    private fun dismissRoomQuantityDialog() {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 14)?.let {
            it.accessFunc(14, emptyArray(),
                this)
            return
        }
        // When the dialog is found under its tag, it is closed through its own dismissSelf. If it
        // is missing, nothing happens.
        if (isDetached || detailWrapper == null) return
        val tag = RoomQuantitySelectDialog::class.java.name
        val fragment = activityFragmentManager.findFragmentByTag(tag)
                as RoomQuantitySelectDialog?
        fragment?.dismissSelf()
    }

    /**
     * Event 9 lands here: the cart dialog is closed if it is attached, otherwise it is opened.
     */
    private fun toggleShoppingCart() {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 15)?.let {
            it.accessFunc(15, emptyArray(),
                this)
            return
        }
        val tag = ShoppingCartDialog::class.java.name
        val fragment: Fragment? = activityFragmentManager.findFragmentByTag(tag)
        // A fragment of another type under this tag fails the check and leads to showCartDialog,
        // whose lookup by tag then removes that fragment instead of adding the dialog.
        if (fragment is ShoppingCartDialog) {
            fragment.dismissSelf()
        } else {
            showCartDialog()
        }
    }

    private fun dismissShoppingCart() {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 16)?.let {
            it.accessFunc(16, emptyArray(),
                this)
            return
        }
        val tag = ShoppingCartDialog::class.java.name
        val fragment: Fragment? = activityFragmentManager.findFragmentByTag(tag)
        if (fragment is ShoppingCartDialog) {
            fragment.dismissSelf()
        }
    }

    private fun clearShoppingCart() {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 17)?.let {
            it.accessFunc(17, emptyArray(),
                this)
            return
        }
        // Broadcasting 10 after clearing lets other modules react to the empty cart. Event 13 and
        // both last-room paths end here.
        detailWrapper.shoppingCartViewModel.roomShoppingCart.clearCart()
        pageContext.fragmentCallback.broadcastToModules(10, null)
    }

    private fun showCartTotal() {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 18)?.let {
            it.accessFunc(18, emptyArray(),
                this)
            return
        }
        // Event 15 shows the cart's display notice as a centred toast; a null or blank notice
        // shows nothing.
        showToast(detailWrapper.shoppingCartViewModel.roomShoppingCart.getDisplayNotice(), false)
    }

    private fun showToast(message: String?, isBottom: Boolean) {
        ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 19)?.let {
            it.accessFunc(19, arrayOf(message, if (isBottom) 1.toByte() else 0.toByte()),
                this)
            return
        }
        // isNullOrEmpty runs first, so isBlank is only called on a non-null message.
        if (message.isNullOrEmpty() || message.isBlank()) return
        // The message is shown in a TextView built here, with 10dp side padding, a 45dp minimum
        // height and centred text, wrapped by HotelCustomToast.
        val toastParentView = TextView(activity)
        toastParentView.setPadding(
            DeviceUtil.getPixelFromDip(10f), 0,
            DeviceUtil.getPixelFromDip(10f), 0
        )
        val toastSpan = SpannableStringBuilder(message)
        // text appearance style resource
        toastSpan.setSpan(
            TextAppearanceSpan(activity, 906690749),
            0, toastSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        toastParentView.text = toastSpan
        toastParentView.minHeight = DeviceUtil.getPixelFromDip(45f)
        toastParentView.gravity = Gravity.CENTER
        val hotelCustomToast = HotelCustomToast(activity, toastParentView)
        // toast background drawable resource
        hotelCustomToast.setBackGroundDrawable(1006764040)
        // Bottom toasts sit 100dp above the bottom edge, horizontally centred. Other toasts are
        // centred with a 68dp vertical offset.
        if (isBottom) {
            hotelCustomToast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                HotelUtils.dip2px(activity, 100f))
        } else {
            hotelCustomToast.setGravity(Gravity.CENTER, 0, HotelUtils.dip2px(activity, 68f))
        }
        hotelCustomToast.setDuration(4000)
        hotelCustomToast.show()
    }

    // slide-in animation resource
    private val enterAnimation: Int
        get() {
            ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 11)?.let {
                return it.accessFunc(11, emptyArray(),
                    this) as Int
            }
            // This value fills both the enter and pop-enter slots of setCustomAnimations in both
            // dialog transactions.
            return 906231821
        }

    // slide-out animation resource
    private val exitAnimation: Int
        get() {
            ASMUtils.getInterface("94c3dc1e75b01b26ff46a6c3aa84ef53", 12)?.let {
                return it.accessFunc(12, emptyArray(),
                    this) as Int
            }
            // This value fills both the exit and pop-exit slots of setCustomAnimations in both
            // dialog transactions.
            return 906231820
        }

    companion object {
        private val TAG = ShoppingCartController::class.java.name
    }
}
