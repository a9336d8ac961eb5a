/*
 * Exposes a fixed set of Flutter-callable methods for a room float page and relays each call, with
 * its activity, engine, optional JSON request and result, to a method of RoomFloatPageBridge.
 * Every method starts with the same guard: it asks ASMUtils for an interface under one shared key
 * string and its own slot number. If one exists, it calls accessFunc with that slot and its
 * arguments and returns without reaching the bridge. Slots run from 1 for getPluginName to 9 for
 * actionForGotoCommentList, one per method, so a new method needs an unused number.
 */
package ctrip.android.hotel.roomfloat.flutter.plugin

import android.app.Activity
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.android.hotel.roomfloat.flutter.bridge.RoomFloatPageBridge
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

// Each method first hands over to a hotfix patch when one is registered for it.
class FlutterHotelRoomFloatPlugin : CTBaseFlutterPlugin() {
    /**
     * Returns "HotelRoomFloat" unless a patch sits in slot 1; a patched value is cast to String,
     * so any other type would throw ClassCastException here.
     */
    override fun getPluginName(): String {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 1) != null) return ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 1).accessFunc(1, arrayOf(), this) as String
        return "HotelRoomFloat"
    }

    @CTFlutterPluginMethod
    fun onPageStart(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // The arguments reach the patch as an array in declaration order (activity, engine,
        // request, result), so a patch must read them by those positions.
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 2) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 2).accessFunc(2, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            // Returning here keeps the bridge from also running, which would otherwise let both
            // the patch and the bridge handle the same call and answer the same result.
            return
        }
        // requestData may be null and is passed on unchanged, with no default filled in, so the
        // bridge sees exactly what arrived from Flutter.
        RoomFloatPageBridge.onPageStart(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun onPageDestroy(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 3) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 3).accessFunc(3, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            return
        }
        RoomFloatPageBridge.onPageDestroy(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun onPageDidAppear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 4) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 4).accessFunc(4, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            return
        }
        RoomFloatPageBridge.onPageDidAppear(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun onPageDidDisappear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 5) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 5).accessFunc(5, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            return
        }
        RoomFloatPageBridge.onPageDidDisappear(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun onBackPressEvent(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 6) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 6).accessFunc(6, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            return
        }
        // The bridge method called here has a different name from this plugin method, so a trace
        // of onBackPressEvent has to follow forwardStart.
        RoomFloatPageBridge.forwardStart(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getHotelRoomFloatViewModel(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 7) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 7).accessFunc(7, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            return
        }
        // In the same way, getHotelRoomFloatViewModel lands in forwardDestroy, so searching for
        // the plugin name alone will not find the handling code.
        RoomFloatPageBridge.forwardDestroy(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun showBigImage(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 8) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 8).accessFunc(8, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            return
        }
        // This method and the comment-list action below use the same guard with slots 8 and 9.
        // Neither touches the result, so on the unpatched path only the bridge replies to Flutter.
        RoomFloatPageBridge.showGalleryImage(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForGotoCommentList(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        if (ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 9) != null) {
            ASMUtils.getInterface("3c949728b5a328d2c1eca316dc96b7d3", 9).accessFunc(9, arrayOf(activity, flutterEngineWrapper, requestData, result), this)
            return
        }
        RoomFloatPageBridge.goToComments(activity, flutterEngineWrapper, requestData, result)
    }
}
