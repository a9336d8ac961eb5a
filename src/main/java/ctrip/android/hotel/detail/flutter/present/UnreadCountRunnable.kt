package ctrip.android.hotel.detail.flutter.present

import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/** Answers Flutter with the unread count ("unreadcnt") that the chat service wrote into the JSON. */
class UnreadCountRunnable(private val unreadJson: JSONObject, private val result: MethodChannel.Result) : Runnable {
    override fun run() {
        result.success(unreadJson.optInt("unreadcnt", 0))
    }
}
