/*
 * An event-center callback that passes each response's JSON straight to the Flutter result it was
 * built with, unless an ASMUtils handler takes the call.
 */
package ctrip.android.hotel.album.flutter.plugin

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class ResultForwardCallback(private val result: MethodChannel.Result) : CtripEventCenter.OnInvokeResponseCallback {
    /**
     * 直接转发，对于 result 的请求
     */
    override fun invokeResponseCallback(eventName: String?, jsonObject: JSONObject?) {
        if (ASMUtils.getInterface("427cffa04a11e884ec2eaff97b3dbd7d", 1) != null) {
            ASMUtils.getInterface("427cffa04a11e884ec2eaff97b3dbd7d", 1).accessFunc(1, arrayOf<Any?>(eventName, jsonObject), this)
            return
        }
        // This runs once per response event, and jsonObject is passed through unchanged, including
        // when it is null.
        result.success(jsonObject)
    }

}
