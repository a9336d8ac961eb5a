/*
 * Shows coupon prompts on the hotel detail page and picks the behavior by popUpCode: 200 shows a
 * plain centered toast, 100 shows a two-button dialog, and 101 shows a toast at most once until
 * its stored timestamp is cleared as expired. showPopUp is the only entry point. For codes 100 and
 * 101 it calls both showCouponDialog and showToastOnce, and each of these checks for its own code,
 * so only the matching one acts. Every display path first checks that the activity exists and is
 * not finishing.
 */
package ctrip.android.hotel.detail.flutter.popup

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.ctrip.lib.speechrecognizer.utils.StringUtils

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.hotel.R
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.contract.model.HotelDetailPopUpInfo
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2
import ctrip.base.component.dialog.CtripDialogCallBackContainer
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.util.StringUtil

/**
 * 优惠券弹窗功能处理,处理优惠券价格变化、优惠券可用状态变化的弹窗
 */
class CouponPopUpHandler(
    val activity: FragmentActivity?,
    private val pageRequest: HotelDetailPageRequest?
) {


    /**
     * 显示弹窗
     */
    fun showPopUp(info: HotelDetailPopUpInfo?) {
        info ?: return

        when (info.popUpCode) {
            // Codes other than 100, 101 and 200 show nothing. Code 200 returns early, so it never
            // reaches the dialog or the once-only toast.
            100,101,200 -> {
                if (info.popUpCode == 200) {
                    // Toast提示
                    showToast(info.message)
                    return
                }
                // 弹窗提示
                showCouponDialog(info)
                // toast提示，只提示一次
                showToastOnce(info)
            }

        }
    }

    /**
     * Shows s as a long, centered toast. It uses the common_toast layout when that layout has a
     * toast_text view, and a standard text toast otherwise. An empty string or an unavailable
     * activity shows nothing.
     */
    private fun showToast(s: String) {
        if (!StringUtil.isEmpty(s)&& !checkActivityUnavailable()) {
            val inflate = LayoutInflater.from(activity as Context).inflate(R.layout.common_toast, null)
            val textView: TextView? = inflate.findViewById(R.id.toast_text)
            if (textView != null){
                val toast: Toast = Toast(activity as Context)
                textView.text = s
                toast.setView(inflate)
                toast.setDuration(Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }else{
                val mToast = Toast.makeText(activity as Context, s, Toast.LENGTH_LONG)
                mToast.setGravity(Gravity.CENTER, 0, 0)
                mToast.show()
            }
        }
    }

    private fun showCouponDialog(info: HotelDetailPopUpInfo) {
        // Only code 100 builds the dialog; code 101 also comes through here and returns.
        if (info.popUpCode != 100) return
        val callBackContainer = CtripDialogCallBackContainer()
        // Negative button: closes the dialog fragment if it allows back, marks edit_status in the
        // session, and then sends a back key-down to the window's decor view so the activity
        // handles it as a back press.
        val unavailableCallback = object : CtripDialogHandleEvent {
            override fun callBack() {
                if (checkActivityUnavailable()) {
                    return
                }

                // This tag matches the one passed to showExcuteDialog below, so the lookup finds
                // the dialog shown by this handler.
                val fragment = activity?.supportFragmentManager?.findFragmentByTag("COUPON_STATUS_CHANGE")
                if (fragment is CtripBaseDialogFragmentV2 && fragment.bIsBackable) {
                    CtripFragmentExchangeController.removeFragment(activity?.supportFragmentManager, fragment)
                }
                var key = "edit_status"
                Session.getSessionInstance().putAttribute(key, true)
                var event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
                activity?.let {
                    it.window?.let {
                        it.decorView?.let {
                            it.dispatchKeyEvent(event)
                        }
                    }
                }
            }
        }
        callBackContainer.negativeClickCallBack = unavailableCallback
        callBackContainer.positiveClickCallBack = EditStatusCallback
        
        // The request flag gates the dialog and is cleared right after showing it, so the same
        // request shows it again only if the flag is set again. A null request never shows it.
        if (pageRequest != null && pageRequest.isShowDialogForCouponPrice) {

            HotelUtils.showExcuteDialog("COUPON_STATUS_CHANGE", "取消",
                    "继续预订", info.message, "",true, false, callBackContainer,activity)
            pageRequest?.isShowDialogForCouponPrice = false
        }
    }

    /**
     * Positive button: only records edit_status in the session and leaves the page as it is.
     */
    private object EditStatusCallback  : CtripDialogHandleEvent {
        override fun callBack() {
            var key = "edit_status"
            Session.getSessionInstance().putAttribute(key, true)
        }
    }

    /**
     * Toast提示，已提示过则不再提示
     */
    private fun showToastOnce(info: HotelDetailPopUpInfo) {
        if (checkActivityUnavailable()) {
            return
        }
        if (info.popUpCode != 101) return;
        if (StringUtils.isEmpty(info.message)) return
        // 清除过期数据
        HotelDetailViewUtils.clearExpiredUserTimestamp("COUPON_STATUS_CHANGE_TOAST")
        
        if  (HotelDetailViewUtils.hasUserTimestamp("COUPON_STATUS_CHANGE_TOAST")) {
            return
        }
        showToast(info.message)
        // The timestamp is saved only after showing, so a toast skipped for an empty message or an
        // unavailable activity does not use up the once-only slot.
        HotelDetailViewUtils.saveUserTimestamp("COUPON_STATUS_CHANGE_TOAST")
    }

    
    /**
     * Activity是否不可用
     */
    private fun checkActivityUnavailable(): Boolean{
        return activity == null || activity.isFinishing
    }
}
