/*
 * Reacts to a booking action by reading a book type from the request data and posting a matching
 * event on CtripEventCenter. onAction picks the event, and each of the two private senders posts
 * an empty JSONObject under a DetailPagePresenter message constant. Any exception while reading is
 * caught and dropped, so bad request data posts no event. Each method first defers to an ASMUtils
 * accessFunc when one exists for its index.
 */
package ctrip.android.hotel.detail.flutter.booking.action

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.hotel.detail.flutter.present.DetailPagePresenter

import org.json.JSONObject

class BookTypeListener : ActionListener {

    override fun onAction(actionContext: ActionContext?) {
        if (ASMUtils.getInterface("edc8a131ddeae852feff14e65120168a", 1) != null) {
            ASMUtils.getInterface("edc8a131ddeae852feff14e65120168a", 1)
                .accessFunc(1, arrayOf<Any?>(actionContext), this)
            return
        }
        try {
            // The lookup path is clickType.business.bookType. A missing object at any step leaves
            // bookType null, and optString yields an empty string when only the key is missing, so
            // neither branch below runs.
            val clickType = actionContext?.getRequestData()?.optJSONObject("clickType")
            var bookType:String? = null
            if(clickType != null){
                bookType = clickType?.optJSONObject("business")?.optString("bookType")
            }
            // A value of "1" posts MSG_COUPON_CLICK_BOOK, "2" posts
            // MSG_COUPON_RECEIVED_CLICK_BOOK, and any other value posts nothing.
            if("1"==bookType){
                sendCouponEvent()
            }
            if("2"==bookType){
                sendBookNowEvent()
            }
        }catch (e: Exception){
            // Malformed request data is ignored.
        }
    }

    private fun sendBookNowEvent() {
        if (ASMUtils.getInterface("edc8a131ddeae852feff14e65120168a", 2) != null) {
            ASMUtils.getInterface("edc8a131ddeae852feff14e65120168a", 2)
                .accessFunc(2, arrayOf<Any?>(), this)
            return
        }
        val json = JSONObject()
        CtripEventCenter.getInstance().sendMessage(
            DetailPagePresenter.MSG_COUPON_RECEIVED_CLICK_BOOK, json
        )
    }

    private fun sendCouponEvent() {
        if (ASMUtils.getInterface("edc8a131ddeae852feff14e65120168a", 3) != null) {
            ASMUtils.getInterface("edc8a131ddeae852feff14e65120168a", 3)
                .accessFunc(3, arrayOf<Any?>(), this)
            return
        }
        val json = JSONObject()
        CtripEventCenter.getInstance().sendMessage(
            DetailPagePresenter.MSG_COUPON_CLICK_BOOK, json
        )
    }


}
