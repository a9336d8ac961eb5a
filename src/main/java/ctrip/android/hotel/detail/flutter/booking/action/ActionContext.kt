/*
 * Holds the detail wrapper, host activity and request JSON that one booking action needs, and
 * hands them to listeners through three getters. Each getter first asks ASMUtils for an interface
 * under this class's key and the getter's own index. If one exists, the value comes from that
 * interface's accessFunc instead of the stored field. The fields are set once in the constructor
 * and never reassigned, and any of them may be null.
 */
package ctrip.android.hotel.detail.flutter.booking.action

import androidx.fragment.app.FragmentActivity

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper

import org.json.JSONObject

class ActionContext constructor(
    private val detailWrapper: HotelDetailWrapper?,
    private val activity: FragmentActivity?,
    private val requestData: JSONObject?
) {

    fun getDetailWrapper(): HotelDetailWrapper? {
        if (ASMUtils.getInterface("f84df385ca845799c0f74a314480c39d", 1) != null) {
            return ASMUtils.getInterface("f84df385ca845799c0f74a314480c39d", 1)
                .accessFunc(1, arrayOf<Any?>(), this) as HotelDetailWrapper?
        }
        return detailWrapper
    }

    fun getActivity(): FragmentActivity? {
        if (ASMUtils.getInterface("f84df385ca845799c0f74a314480c39d", 2) != null) {
            return ASMUtils.getInterface("f84df385ca845799c0f74a314480c39d", 2)
                .accessFunc(2, arrayOf<Any?>(), this) as FragmentActivity?
        }
        return activity
    }

    fun getRequestData(): JSONObject? {
        if (ASMUtils.getInterface("f84df385ca845799c0f74a314480c39d", 3) != null) {
            return ASMUtils.getInterface("f84df385ca845799c0f74a314480c39d", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as JSONObject?
        }
        return requestData
    }

}
