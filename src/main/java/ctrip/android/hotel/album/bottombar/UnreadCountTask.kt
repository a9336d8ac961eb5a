/*
 * A Runnable that answers a Flutter method call with the unread count read from a JSON object held
 * in a shared Ref. The Ref's element must be a JSONObject by the time run() executes.
 */
package ctrip.android.hotel.album.bottombar

import com.miderel.patchdispatcher.ASMUtils
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class UnreadCountTask(private val unreadJson: Ref.ObjectRef<*>, private val callback: MethodChannel.Result) : Runnable {
    override fun run() {
        if (ASMUtils.getInterface("a6f15b98cda23dfbf614e2db21178f8f", 1) != null) {
            // The handler receives an empty argument array and this, and the callback is not
            // answered on this path.
            ASMUtils.getInterface("a6f15b98cda23dfbf614e2db21178f8f", 1).accessFunc(1, arrayOf<Any?>(), this)
            return
        }
        (unreadJson.element as JSONObject).let {
            //仅仅返回数值就可以
            val unreadCount = it.getInt("unreadcnt")
            callback.success(unreadCount)
        }
    }
}
