/*
 * Routes Flutter method-channel calls for room float pages to the FlutterRoomFloatHandler that
 * belongs to each page. createSession builds a handler, stores it under a new token and returns
 * that token, which later calls carry back as the "pageToken" field of their JSON parameters. The
 * page lifecycle calls map to handler lifecycle methods: start to onStart, did-appear to onResume,
 * did-disappear to onPause, and destroy to onStop followed by removal of the session. The two
 * forward methods hand the whole call to the handler, and the gallery and comments methods post to
 * CtripEventCenter without looking up any session. Every method except createSession and the two
 * private helpers answers the Result, with success(null) whenever nothing can be routed.
 */
package ctrip.android.hotel.roomfloat.flutter.bridge

import android.app.Activity
import android.util.Log
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.roomfloat.flutter.channel.FlutterRoomFloatHandler
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * RoomFloatPageBridge - 按 JSON 参数中的 pageToken 字段，将调用路由到对应的 FlutterRoomFloatHandler 实例。
 *
 * 每个浮层有独立的 FlutterRoomFloatHandler 实例和独立的 pageToken。
 */
object RoomFloatPageBridge {

    /**
     * Mutable box for one session's handler, stored in the sessions map; its getter and setter can
     * be taken over by an ASMUtils interface and otherwise use the backing field.
     */
    class HandlerHolder {
        var handler: FlutterRoomFloatHandler? = null
            get() {
                // When ASMUtils returns an interface for this key and index, its accessFunc result
                // replaces the field value; the same check-then-delegate pattern opens every
                // method below.
                if (ASMUtils.getInterface("c75489a05da385cbbcaa58600ba88d1c", 1) != null) {
                    return ASMUtils.getInterface("c75489a05da385cbbcaa58600ba88d1c", 1).accessFunc(1, arrayOf<Any?>(), this) as FlutterRoomFloatHandler?
                }
                return field
            }
            set(value) {
                // If the interface exists, the value is passed to accessFunc and the backing field
                // is left unchanged.
                if (ASMUtils.getInterface("c75489a05da385cbbcaa58600ba88d1c", 2) != null) {
                    ASMUtils.getInterface("c75489a05da385cbbcaa58600ba88d1c", 2).accessFunc(2, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }
    }

    // pageToken -> HandlerHolder
    private val sessions = HashMap<String, HandlerHolder>()
    /**
     * Per-process counter appended to each token so two sessions created in the same nanosecond
     * still get different keys.
     */
    private val sequence = AtomicLong(0)

    /**
     * Must be called before any page call for the float, because the lookups below only find
     * handlers registered here; the returned token is what the page must send back as pageToken.
     */
    fun createSession(
        wrapper: HotelDetailWrapper?,
        room: HotelRoomInfoWrapper?,
        roomViewModel: HotelBasicRoomViewModel?,
        hotelAdditional: Int
    ): String {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 1) != null) {
            return ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 1).accessFunc(1, arrayOf(wrapper, room, roomViewModel, hotelAdditional), this) as String
        }
        // Worked example: nanoTime 987654321 with the counter at 4 gives "987654321:4", and the
        // counter moves to 5.
        val token = System.nanoTime().toString() + ":" + sequence.getAndIncrement()
        val holder = HandlerHolder()
        holder.handler = FlutterRoomFloatHandler(wrapper, room, roomViewModel, hotelAdditional)
        // The entry stays in the map until onPageDestroy removes it; nothing else here deletes
        // sessions.
        sessions[token] = holder
        return token
    }

    /**
     * Returns null both for an unknown token and for a holder whose handler is null, so callers
     * treat the two cases the same way.
     */
    private fun findHandler(token: String): FlutterRoomFloatHandler? {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 2) != null) {
            return ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 2).accessFunc(2, arrayOf(token), this) as FlutterRoomFloatHandler?
        }
        return sessions[token]?.handler
    }

    /**
     * 页面开始创建，触发生命周期 onStart
     */
    fun onPageStart(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result?) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 3) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 3).accessFunc(3, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        // JSONObject.get throws JSONException when the key is absent, so only a null paramJson, a
        // non-string value (as? yields null) or an empty string reach the early success(null).
        val token = paramJson?.get("pageToken") as? String
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelRoomFloat", "onPageStart:$token")
        // An unknown or already destroyed token skips onStart but still answers success(null), so
        // the Flutter side never waits on a missing session.
        val handler = sessions[token]?.handler
        handler?.onStart()
        result?.success(null)
    }

    /**
     * 页面销毁完成，触发生命周期 onStop 并清理资源
     */
    fun onPageDestroy(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result?) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 4) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 4).accessFunc(4, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        // This is a plain cast, unlike onPageStart, so a non-string pageToken throws
        // ClassCastException instead of taking the early return.
        val token = paramJson?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelRoomFloat", "onPageDestroy:$token")
        val handler = sessions[token]?.handler
        // onStop runs before removal because, once the entry is gone, the handler can no longer be
        // reached by token.
        handler?.onStop()
        removeSession(token)
        result?.success(null)
    }

    /**
     * Removing a token that is not in the map leaves the map unchanged; later calls with that
     * token fall into the no-handler branches.
     */
    private fun removeSession(token: String) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 5) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 5).accessFunc(5, arrayOf(token), this)
            return
        }
        sessions.remove(token)
    }

    /**
     * 页面完全可见
     */
    fun onPageDidAppear(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result?) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 6) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 6).accessFunc(6, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        val token = paramJson?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelRoomFloat", "onPageDidAppear:$token")
        val handler = sessions[token]?.handler
        // Page fully visible maps to the handler's onResume; with no session nothing is called.
        handler?.onResume()
        result?.success(null)
    }

    /**
     * 页面完全不可见
     */
    fun onPageDidDisappear(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result?) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 7) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 7).accessFunc(7, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        val token = paramJson?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelRoomFloat", "onPageDidDisappear:$token")
        val handler = sessions[token]?.handler
        // Page fully hidden maps to onPause, the counterpart of onPageDidAppear.
        handler?.onPause()
        result?.success(null)
    }

    /**
     * 转发给 pageToken 对应的 handler
     */
    fun forwardStart(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 8) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 8).accessFunc(8, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        val token = paramJson?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // With no session for the token, the handler is not called and this method answers
        // success(null) itself.
        val handler = findHandler(token)
        if (handler == null) result.success(null) else handler.closeActivity(activity, flutterEngineWrapper, paramJson, result)
    }

    /**
     * 转发给 pageToken 对应的 handler
     */
    fun forwardDestroy(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 9) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 9).accessFunc(9, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        val token = paramJson?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result.success(null)
            return
        }
        val handler = findHandler(token)
        // When a handler exists it receives the original arguments and is responsible for
        // answering result; otherwise success(null) is sent here.
        if (handler == null) result.success(null) else handler.replyRoomData(activity, flutterEngineWrapper, paramJson, result)
    }

    /**
     * 以下方法无 pageToken，直接通过 CtripEventCenter 发送消息。
     */
    fun showGalleryImage(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 10) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 10).accessFunc(10, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        // A null or finishing activity returns without posting the message and answers
        // success(null).
        if (activity == null || activity.isFinishing) {
            result.success(null)
            return
        }
        try {
            // paramJson is nested under "param"; with org.json, putting a null value removes the
            // key, so a null paramJson posts an object with no "param" entry.
            val jsonObject = JSONObject()
            jsonObject.put("param", paramJson)
            CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_ROOM_DIALOG_GALLERY_IMAGE_TAG", jsonObject)
        } catch (_: Exception) {
        }
        // Answered even when building or sending the message threw, since the catch above swallows
        // the exception.
        result.success(null)
    }

    /**
     * 跳转评论
     */
    fun goToComments(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 11) != null) {
            ASMUtils.getInterface("f6623dd5d412ff8131b766c4e66ae22b", 11).accessFunc(11, arrayOf(activity, flutterEngineWrapper, paramJson, result), this)
            return
        }
        if (activity == null || activity.isFinishing) {
            result.success(null)
            return
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("param", paramJson)
            // Same flow as showGalleryImage, differing only in the event tag; the activity check
            // keeps a finishing page from posting the message.
            CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_ROOM_DIALOG_GO_TO_COMMENTS_MSG_TAG", jsonObject)
        } catch (_: Exception) {
        }
        result.success(null)
    }
}
