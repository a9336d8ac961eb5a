/*
 * Builds one ActionContext from its constructor arguments when the controller is created, and
 * passes it to a single registered ActionListener when notifyListener is called. setListener must
 * run before notifyListener. Until then, or after setting null, notification does nothing, and a
 * later setListener replaces the earlier one. As in ActionContext, each method hands the call to
 * an ASMUtils accessFunc and returns when an interface exists for its index.
 */
package ctrip.android.hotel.detail.flutter.booking.action

import androidx.fragment.app.FragmentActivity

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

import org.json.JSONObject

class ActionController constructor(
    private val detailWrapper: HotelDetailWrapper?,
    private val activity: FragmentActivity?,
    private val requestData: JSONObject?
) {

    private var listener: ActionListener? = null
    private var actionInfo: ActionContext? = ActionContext(
        detailWrapper,
        activity,
        requestData
    )

    fun setListener(listener: ActionListener?){
        if (ASMUtils.getInterface("5091e43fe59b005a2800048ce42af50c", 5) != null) {
            ASMUtils.getInterface("5091e43fe59b005a2800048ce42af50c", 5)
                .accessFunc(5, arrayOf<Any?>(listener), this)
            return
        }
        this.listener = listener
    }

    fun notifyListener() {
        if (ASMUtils.getInterface("5091e43fe59b005a2800048ce42af50c", 6) != null) {
            ASMUtils.getInterface("5091e43fe59b005a2800048ce42af50c", 6)
                .accessFunc(6, arrayOf<Any?>(), this)
            return
        }
        listener?.onAction(actionInfo)
    }
}
