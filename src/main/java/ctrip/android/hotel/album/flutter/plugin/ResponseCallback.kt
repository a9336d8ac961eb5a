/*
 * An event-center callback that completes a Flutter method result held in a shared Ref when a
 * response arrives. The Ref lets the registering code and this callback share one pending result,
 * and clearing it makes later responses do nothing.
 */
package ctrip.android.hotel.album.flutter.plugin

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ResponseCallback(private val pendingResult: Ref.ObjectRef<MethodChannel.Result?>) :
        CtripEventCenter.OnInvokeResponseCallback {

    override fun invokeResponseCallback(eventName: String?, jsonObject: JSONObject?) {
        if (ASMUtils.getInterface("7407b547913a9702cf21ec67906be5cb", 1) != null) {
            ASMUtils.getInterface("7407b547913a9702cf21ec67906be5cb", 1).accessFunc(1, arrayOf<Any?>(eventName, jsonObject), this)
            return
        }
        try {
            // A null element, as after an earlier response, makes the safe call skip success.
            pendingResult.element?.success(jsonObject)
            // The element is cleared only after success returns without throwing, so each stored
            // result is answered at most once.
            pendingResult.element = null
        } catch (e: Exception) {
        }
    }
}
