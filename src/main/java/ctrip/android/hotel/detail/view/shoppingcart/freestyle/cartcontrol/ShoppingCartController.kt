/*
 * Routes numeric messages from the hotel detail page to the free-style shopping cart: adding a
 * selected room, changing or clearing room quantities, and showing or hiding the cart, quantity
 * and new-user guide fragments. Cart state lives in
 * detailWrapper.shoppingCartViewModel.roomShoppingCart. Quantity changes are not written to the
 * cart here; each is wrapped in a HotelRoomInfoHolder and handed to
 * pageContext.fragmentCallback.requestFreeStyleRoomList. Dialogs are found by their class name as
 * the fragment tag, so at most one of each is looked up and toggled. Callbacks on the dialogs
 * route user actions back into this module's private methods.
 */
package ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.NewUserGuiderDialog
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.RoomQuantitySelectDialog
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.ShoppingCartDialog
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog.ShoppingCartInfo
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.HotelCustomToast
import ctrip.foundation.util.DateUtil
import ctrip.foundation.util.DeviceUtil

/**
 * Page module that holds no cart data of its own. It reads and changes the shared cart through
 * detailWrapper and reaches the page through pageContext and activity2.
 */
class ShoppingCartController : HotelDetailModule() {
    
    companion object {
        private val TAG = ShoppingCartController::class.java.name

        /**
         * Returns the class name kept in TAG, unless an ASMUtils interface is registered for this
         * key, in which case that interface supplies the string.
         */
        val tag: String
            @JvmStatic get() {
                return if (ASMUtils.getInterface("2ea11dfeabbb8c94e8e6d269a9a3f557", 1) != null) ASMUtils.getInterface("2ea11dfeabbb8c94e8e6d269a9a3f557", 1).accessFunc(1, arrayOf<Any>(), this) as String else TAG
            }
    }

    /**
     * Shared-preference key for the guide flag. It is read once when the module is built and
     * written only by showNewUserGuide.
     */
    private val newUserGuideKey = "NewUserGuideShowedKey"
    // 记录当前用户引导是否已展示
    private var guideShown: Boolean = HotelSharedPreferenceUtils.getInstance().getBooleanValue(newUserGuideKey)

    override fun onMessage(msgType: Int, obj: Any?) {
        // This guard appears at the top of every method: when ASMUtils.getInterface returns an
        // object for the key and index, the call and its arguments go to accessFunc and the rest
        // of the body is skipped.
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 1) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 1).accessFunc(1, arrayOf<Any?>(msgType, obj), this); return }
        // Message codes with no branch below are ignored, as are all codes while the module is
        // unavailable.
        if (!isAvailable) return
        when (msgType) {
            7 -> showShoppingCart()
            3 -> handleRoomSelected(obj)
            // Code 6 removes from the cart directly. Code 3 passes through handleRoomSelected,
            // which may open the quantity dialog instead.
            6 -> if (obj is HotelRoomInfoWrapper) removeRoom(obj)
            8 -> dismissRoomQuantityDialog()
            9 -> dismissShoppingCartDialog()
            // Code 10 hides the cart only if it is shown and then reloads the room list. Code 14
            // does the same but also closes the quantity dialog first.
            10 -> {
                dismissShoppingCartDialogIfShown()
                pageContext.fragmentCallback.requestRoomList()
            }
            13 -> clearShoppingCart()
            14 -> {
                dismissRoomQuantityDialog()
                dismissShoppingCartDialogIfShown()
                pageContext.fragmentCallback.requestRoomList()
            }
            15 -> showCartSummary()
            16 -> showNewUserGuide()
        }
    }
    
    /**
     * Only refreshes a cart fragment that is already attached. If none is found, the built info is
     * dropped and nothing is shown. Use showShoppingCartDialog to open it.
     */
    private fun showShoppingCart() {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 2) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 2).accessFunc(2, arrayOf<Any>(), this); return }
        if (!isAvailable) return
        val tag = ShoppingCartDialog::class.java.name
        val fragmentManager = activity2.getSupportFragmentManager()
        val shoppingCartDialog = fragmentManager.findFragmentByTag(tag) as ShoppingCartDialog?
        val shoppingCartInfo = ShoppingCartInfo()
        // The rooms are copied into a fresh ShoppingCartInfo each time, so the dialog always gets
        // a complete snapshot rather than a diff.
        shoppingCartInfo.rooms.addAll(detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart())
        shoppingCartInfo.count = detailWrapper.night
        val inDate = formatDate(detailWrapper.checkInDate)
        val outDate = formatDate(detailWrapper.checkOutDate)
        // Builds "checkIn~checkOut 共N晚". For a two-night stay the text ends in "共2晚", with both
        // dates passed through formatDate.
        shoppingCartInfo.subtitle = "${inDate}~${outDate} ${"共"}${detailWrapper.night}${"晚"}"
        shoppingCartInfo.visible = HotelDetailViewUtils.isInPriceContainsTaxVD(detailWrapper)
        shoppingCartDialog?.refreshWithNewData(shoppingCartInfo)
    }

    /**
     * Parses the stored date string into a calendar and prints it in DateUtil.SIMPLEFORMATTYPE11.
     * Both check-in and check-out use this same path.
     */
    private fun formatDate(checkInDate: String): String {
        return if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 3) != null) ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 3).accessFunc(3, arrayOf<Any>(checkInDate), this) as String else DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(checkInDate), DateUtil.SIMPLEFORMATTYPE11)
    }

    /**
     * Acts as a toggle. It builds a new dialog with the same snapshot as showShoppingCart, but if
     * a fragment with this tag exists it removes it and returns without adding the new one.
     */
    private fun showShoppingCartDialog() {
       if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 4) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 4).accessFunc(4, arrayOf<Any>(), this); return }
        val tag = ShoppingCartDialog::class.java.name
        val shoppingCartInfo = ShoppingCartInfo()
        shoppingCartInfo.rooms.addAll(detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart())
        shoppingCartInfo.count = detailWrapper.night
        val inDate = formatDate(detailWrapper.checkInDate)
        val outDate = formatDate(detailWrapper.checkOutDate)
        shoppingCartInfo.subtitle = "${inDate}~${outDate} ${"共"}${detailWrapper.night}${"晚"}"
        shoppingCartInfo.visible = HotelDetailViewUtils.isInPriceContainsTaxVD(detailWrapper)
        val dialog = ShoppingCartDialog.newInstance(shoppingCartInfo)
        dialog.dialogInterface = object : ShoppingCartDialog.ShoppingCartCallback {
            override fun onHostResumed() {
                if (ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 1) != null) { ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 1).accessFunc(1, arrayOf<Any>(), this); return }
                // When the cart's host resumes, code 12 is broadcast to all modules. When it is
                // destroyed, code 11 is broadcast. Other modules can then react to the cart
                // opening or closing.
                pageContext.fragmentCallback.broadcastToModules(12, null)
            }

            override fun onHostDestroyed() {
                if (ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 2) != null) { ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 2).accessFunc(2, arrayOf<Any>(), this); return }
                pageContext.fragmentCallback.broadcastToModules(11, null)
            }

            override fun removeRoom(wrapper: HotelRoomInfoWrapper?, targetCount: Int) {
                if (ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 3) != null) { ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 3).accessFunc(3, arrayOf<Any?>(wrapper, targetCount), this); return }
                // A removal from the cart dialog is treated as setting an absolute count. A target
                // of 0 on the only room in the cart therefore clears the whole cart.
                setRoomQuantity(wrapper, targetCount)
            }

            override fun increaseRoomCount(roomInfoWrapper: HotelRoomInfoWrapper) {
                if (ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 4) != null) { ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 4).accessFunc(4, arrayOf<Any>(roomInfoWrapper), this); return }
                changeRoomQuantityBy(roomInfoWrapper, true)
            }

            override fun decreaseRoomCount(roomInfoWrapper: HotelRoomInfoWrapper) {
                if (ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 5) != null) { ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 5).accessFunc(5, arrayOf<Any>(roomInfoWrapper), this); return }
                changeRoomQuantityBy(roomInfoWrapper, false)
            }

            override fun getMaxRoomQuantity(roomInfoWrapper: HotelRoomInfoWrapper): Int {
                // Caps the dialog's plus button at the stock the cart reports as still available
                // for this room.
                return if (ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 6) != null) ASMUtils.getInterface("cf4e2d788f9814f9f33c14898cd412d7", 6).accessFunc(6, arrayOf<Any>(roomInfoWrapper), this) as Int else detailWrapper.shoppingCartViewModel.roomShoppingCart.getAvailableQuantity(roomInfoWrapper)
            }
        }
        val fragmentManager = activity2.getSupportFragmentManager()
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state. Back-stack entries named by the tag let the back key pop the dialog.
        if(fragmentManager.findFragmentByTag(tag) != null) {
            val removeF = fragmentManager.findFragmentByTag(tag)
            removeF?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            return
        } else {
            // 1007026487: 购物车弹窗的容器 view id
            fragmentManager.beginTransaction().setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim).add(1007026487, dialog, tag).addToBackStack(tag).commitAllowingStateLoss()
        }
    }

    /**
     * 处理选中的房间：已在购物车中则弹出间数选择，否则加入购物车
     * @param obj 房间信息 wrapper
     */
    private fun handleRoomSelected(obj: Any?) {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 5) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 5).accessFunc(5, arrayOf<Any?>(obj), this); return }
        if (obj !is HotelRoomInfoWrapper) return
        val room = obj
        // Tapping a room that is already in the cart opens the quantity picker instead of adding
        // it a second time.
        if (detailWrapper.shoppingCartViewModel.roomShoppingCart.containsRoom(room)) {
            showRoomQuantityDialog(room)
        } else {
            addRoom(room)
        }
    }

    private fun addRoom(room: HotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 6) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 6).accessFunc(6, arrayOf<Any>(room), this); return }
        // addRoom returns the quantity placed in the cart. Zero or less means nothing was added,
        // so no request or toast follows.
        val result = detailWrapper.shoppingCartViewModel.roomShoppingCart.addRoom(room)
        if (result > 0) {
            val event = HotelRoomInfoHolder()
            event.setRoomInfo(room)
            event.setGuestCount(result)
            // stateOne marks this request as coming from a first add. setRoomQuantity uses
            // stateTwo and the quantity dialog uses stateThree for theirs.
            event.setChildCount(HotelRoomInfoHolder.stateOne)
            pageContext.fragmentCallback.requestFreeStyleRoomList(event)
            room.shoppingCartRoomInfoModel.discountQuantity.let {
                // Example: discountQuantity 3 and result 1 give the toast "您选择的间数少于3间,无法享受3间起订优惠".
                // A discountQuantity of 0 never shows it.
                if (it > 0 && result < it) {
                    showToast(String.format("您选择的间数少于%d间,无法享受%d间起订优惠", it, it), true)
                }
            }
        }
    }

    /**
     * Removes the room straight from the cart model, without sending a room-list request.
     */
    private fun removeRoom(room: HotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 7) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 7).accessFunc(7, arrayOf<Any>(room), this); return }
        detailWrapper.shoppingCartViewModel.roomShoppingCart.removeRoom(room)
    }

    private fun changeRoomQuantityBy(wrapper: HotelRoomInfoWrapper, increase: Boolean) {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 8) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 8).accessFunc(8, arrayOf<Any>(wrapper, increase), this); return }
        // Example: selectRoomQuantity 2 becomes 3 when increasing or 1 when decreasing. No bound
        // is checked here; the limits are left to setRoomQuantity and the request it sends.
        val newQuantity = if (increase) {
            wrapper.shoppingCartRoomInfoModel.selectRoomQuantity + 1
        } else {
            wrapper.shoppingCartRoomInfoModel.selectRoomQuantity - 1
        }
        setRoomQuantity(wrapper, newQuantity)
    }

    private fun setRoomQuantity(wrapper: HotelRoomInfoWrapper?, targetCount: Int) {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 9) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 9).accessFunc(9, arrayOf<Any?>(wrapper, targetCount), this); return }
        // The cart is cleared instead of sent a zero-count request only when all three hold:
        // exactly one room in the cart, that room is the wrapper, and the target is 0. Example:
        // one room at quantity 1, then decrease, gives 0 and clears the cart. With two rooms, the
        // zero-count request is sent instead.
        if (detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart().size == 1 && detailWrapper.shoppingCartViewModel.roomShoppingCart.containsRoom(wrapper) && targetCount == 0) {
            //唯一的房间间数为0
            clearShoppingCart()
        } else {
            val event = HotelRoomInfoHolder()
            event.setRoomInfo(wrapper)
            event.setGuestCount(targetCount)
            event.setChildCount(HotelRoomInfoHolder.stateTwo)
            pageContext.fragmentCallback.requestFreeStyleRoomList(event)
        }
    }

    private fun setRoomQuantityFromDialog(wrapper: HotelRoomInfoWrapper?, targetCount: Int) {
       if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 10) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 10).accessFunc(10, arrayOf<Any?>(wrapper, targetCount), this); return }
        // A null wrapper from the dialog is ignored here, unlike setRoomQuantity, which passes it
        // on.
        wrapper ?: return
        if (detailWrapper.shoppingCartViewModel.roomShoppingCart.getRoomListInShoppingCart().size == 1 && detailWrapper.shoppingCartViewModel.roomShoppingCart.containsRoom(wrapper) && targetCount == 0) {
            //唯一的房间间数为0
            clearShoppingCart()
            // After the cart is emptied, the quantity picker has nothing to edit, so it is closed.
            // In the other branch it stays open.
            dismissRoomQuantityDialog()
        } else {
            val event = HotelRoomInfoHolder()
            event.setRoomInfo(wrapper)
            event.setGuestCount(targetCount)
            event.setChildCount(HotelRoomInfoHolder.stateThree)
            pageContext.fragmentCallback.requestFreeStyleRoomList(event)
        }
    }

    /**
     * Uses the same toggle as the cart dialog. An existing quantity dialog is removed, and the
     * newly built one is only added when none was attached.
     */
    private fun showRoomQuantityDialog(wrapper: HotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 13) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 13).accessFunc(13, arrayOf<Any>(wrapper), this); return }
        val tag = RoomQuantitySelectDialog::class.java.name
        val roomInfo = RoomQuantitySelectDialog.RequestModel2().apply {
            this.wrapper = wrapper
        }
        val dialog = RoomQuantitySelectDialog.create(roomInfo).apply {
            roomQuantitySelectDialogI = object : RoomQuantitySelectDialog.QuantityCallback {
                override fun onQuantitySelected(wrapper: HotelRoomInfoWrapper?, targetCount: Int) {
                   if (ASMUtils.getInterface("b30a09b69a2c78ebc707a9b1236b58e2", 1) != null) { ASMUtils.getInterface("b30a09b69a2c78ebc707a9b1236b58e2", 1).accessFunc(1, arrayOf<Any?>(wrapper, targetCount), this); return }
                    setRoomQuantityFromDialog(wrapper, targetCount)
                }

                override fun getSelectedQuantity(wrapper: HotelRoomInfoWrapper?): Int {
                    // Reads the current quantity from the cart rather than from the wrapper, so
                    // the dialog opens on the cart's value.
                    return if (ASMUtils.getInterface("b30a09b69a2c78ebc707a9b1236b58e2", 2) != null) ASMUtils.getInterface("b30a09b69a2c78ebc707a9b1236b58e2", 2).accessFunc(2, arrayOf<Any?>(wrapper), this) as Int else detailWrapper.shoppingCartViewModel.roomShoppingCart.getSelectedQuantity(wrapper)
                }

                override fun getStockLimit(wrapper: HotelRoomInfoWrapper?): Int {
                   // A null wrapper gives a stock limit of 0. Otherwise the limit is the cart's
                   // available quantity, the same value the cart dialog uses.
                   return if (ASMUtils.getInterface("b30a09b69a2c78ebc707a9b1236b58e2", 3) != null) ASMUtils.getInterface("b30a09b69a2c78ebc707a9b1236b58e2", 3).accessFunc(3, arrayOf<Any?>(wrapper), this) as Int else if (wrapper == null) 0 else detailWrapper.shoppingCartViewModel.roomShoppingCart.getAvailableQuantity(wrapper)
                }

            }
        }
        val fragmentManager = activity2.getSupportFragmentManager()
        if(fragmentManager.findFragmentByTag(tag) != null) {
            val removeF = fragmentManager.findFragmentByTag(tag)
            removeF?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            return
        } else {
            // Unlike the cart, which goes into its own container view, this dialog is attached to
            // android.R.id.content so it covers the whole activity content.
            fragmentManager.beginTransaction().setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim).add(android.R.id.content, dialog, tag).addToBackStack(tag).commitAllowingStateLoss()
        }
    }

    private fun dismissRoomQuantityDialog() {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 14) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 14).accessFunc(14, arrayOf<Any>(), this); return }
        // Asks the dialog to dismiss itself rather than removing the fragment here, so any closing
        // behaviour inside the dialog still runs.
        if (!isAvailable) return
        val tag = RoomQuantitySelectDialog::class.java.name
        val fragmentManager = activity2.getSupportFragmentManager()
        val f = fragmentManager.findFragmentByTag(tag) as RoomQuantitySelectDialog?
        f?.dismissSelf()
    }

    /**
     * Despite its name, this is a second toggle: it dismisses the cart if it is attached and
     * otherwise opens it.
     */
    private fun dismissShoppingCartDialog() {
       if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 15) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 15).accessFunc(15, arrayOf<Any>(), this); return }
        val tag = ShoppingCartDialog::class.java.name
        val fragmentManager = activity2.getSupportFragmentManager()
        val f = fragmentManager.findFragmentByTag(tag) as ShoppingCartDialog?
        if (f != null) {
            f.dismissSelf()
        } else {
            showShoppingCartDialog()
        }
    }

    /**
     * Dismisses the cart only if present. It never opens it, which is what codes 10 and 14 need
     * before reloading the room list.
     */
    private fun dismissShoppingCartDialogIfShown() {
       if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 16) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 16).accessFunc(16, arrayOf<Any>(), this); return }
        val tag = ShoppingCartDialog::class.java.name
        val fragmentManager = activity2.getSupportFragmentManager()
        val f = fragmentManager.findFragmentByTag(tag) as ShoppingCartDialog?
        f?.dismissSelf()
    }

    private fun clearShoppingCart() {
       if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 17) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 17).accessFunc(17, arrayOf<Any>(), this); return }
        // The cart is emptied first and code 10 is broadcast afterwards, so modules receiving it
        // already see an empty cart.
        detailWrapper.shoppingCartViewModel.roomShoppingCart.clearCart()
        pageContext.fragmentCallback.broadcastToModules(10, null)
    }

    private fun showCartSummary() {
       if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 18) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 18).accessFunc(18, arrayOf<Any>(), this); return }
        // Shows the cart's notice centred. showToast drops it when the text is null or blank.
        showToast(detailWrapper.shoppingCartViewModel.roomShoppingCart.getDisplayNotice(), false)
    }

    /**
     * enterAnim and exitAnim are used for both the cart and quantity dialogs, and for their pop
     * animations too. The guide has its own pair below.
     */
    private val enterAnim: Int get() = if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 11) != null) ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 11).accessFunc(11, arrayOf<Any>(), this) as Int else 906231821

    private val exitAnim: Int get() = if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 12) != null) ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 12).accessFunc(12, arrayOf<Any>(), this) as Int else 906231820

    private val guideEnterAnim: Int get() = if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 20) != null) ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 20).accessFunc(20, arrayOf<Any>(), this) as Int else 2130772131

    private val guideExitAnim: Int get() = if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 21) != null) ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 21).accessFunc(21, arrayOf<Any>(), this) as Int else 2130772132

    private fun showToast(text2Show: String?, isShowOnBottom: Boolean) {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 19) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 19).accessFunc(19, arrayOf<Any?>(text2Show, isShowOnBottom), this); return }
        // Nothing is shown for blank text or when the activity is missing or finishing, because
        // the toast needs a live activity context.
        if (text2Show.isNullOrBlank() || activity2 == null || activity2.isFinishing) {
            return
        }
        val textView = TextView(activity2)
        textView.setPadding(DeviceUtil.getPixelFromDip(10f), 0, DeviceUtil.getPixelFromDip(10f), 0)
        val spannableText = SpannableStringBuilder(text2Show)
        val tap = TextAppearanceSpan(activity2, 906690749)
        // The span covers the whole text (0 to length). With INCLUSIVE_EXCLUSIVE, text inserted at
        // the start would take the style but text inserted at the end would not.
        spannableText.setSpan(tap, 0, spannableText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = spannableText
        textView.minHeight = DeviceUtil.getPixelFromDip(45f)
        textView.gravity = Gravity.CENTER
        val toast = HotelCustomToast(activity2, textView)
        toast.setBackGroundDrawable(1006764040)
        // Bottom toasts sit 100dp above the bottom edge. Centred ones are shifted down by 68dp.
        if (isShowOnBottom) {
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(activity2, 100f))
        } else {
            toast.setGravity(Gravity.CENTER, 0, HotelUtils.dip2px(activity2, 68f))
        }
        // The value is passed unchanged to HotelCustomToast.setDuration.
        toast.setDuration(4000)
        toast.show()
    }
    
    private fun showNewUserGuide() {
        if (ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 22) != null) { ASMUtils.getInterface("710ad3167ad5008f45718298814666a1", 22).accessFunc(22, arrayOf<Any>(), this); return }
        // guideShown is set from preferences when the module is built, so once the guide has been
        // added, it is never shown again on later visits.
        if (guideShown) return
        val tag = NewUserGuiderDialog::class.java.name
        val dialog = NewUserGuiderDialog()
        val fragmentManager = activity2.getSupportFragmentManager()
        // If a guide fragment is already attached, it is removed and the flag is left unchanged.
        if(fragmentManager.findFragmentByTag(tag) != null) {
            val removeF = fragmentManager.findFragmentByTag(tag)
            removeF?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        } else {
            fragmentManager.beginTransaction().setCustomAnimations(guideEnterAnim, guideExitAnim, guideEnterAnim, guideExitAnim).add(android.R.id.content, dialog, tag).addToBackStack(tag).commitAllowingStateLoss()
            // The flag is set in memory and saved to preferences right after the add is committed.
            // Later code-16 messages on this page, or on any later page, then return early.
            guideShown = true
            HotelSharedPreferenceUtils.getInstance().saveBooleanValue(newUserGuideKey, true)
        }
    }
}
