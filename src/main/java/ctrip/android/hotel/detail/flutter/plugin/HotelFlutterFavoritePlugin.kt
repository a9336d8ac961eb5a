/*
 * Exposes five Flutter-callable actions under the plugin name HotelFavorite, each taking the
 * calling Activity, the FlutterEngine, an optional JSON request and a MethodChannel result. Every
 * entry point first asks ASMUtils for an override keyed by this class's identifier and a
 * per-method index (1 for the name, 2 to 6 for the actions in declaration order). When one exists,
 * the call and all its arguments go to that override and the local body is skipped. Otherwise each
 * action hands its four arguments unchanged to one FlutterPageRouter method, so any reply on
 * result is left to that router.
 */
package ctrip.android.hotel.detail.flutter.plugin

import android.app.Activity

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.android.hotel.detail.flutter.router.FlutterPageRouter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * Declared open, so it can be subclassed; it holds no fields, so calls on it do not affect each
 * other.
 */
open class HotelFlutterFavoritePlugin : CTBaseFlutterPlugin() {
     override fun getPluginName(): String {
         // An override's return value is cast with as String, so a non-String result throws
         // ClassCastException; without an override the fixed name HotelFavorite is returned.
         if(ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",1)!=null){
             return ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",1).accessFunc(1, arrayOf<Any>(),this) as String
         }
        return "HotelFavorite"
    }
    
    @CTFlutterPluginMethod
    fun actionForFavoriteCheckDateQuantity(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
       // Index 2 belongs to this method; getInterface is called twice, once to test and once to
       // invoke, and the return is what stops the router call from running as well.
       if(ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",2)!=null){
        ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",2).accessFunc(2, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
        return
    }
        FlutterPageRouter.openPage(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForFavoriteHotelListData(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
       if(ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",3)!=null){
        ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",3).accessFunc(3, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
        return
    }
        // The pairing of action to router method is set only by these bodies, e.g.
        // actionForFavoriteHotelListData reaches reloadPage, so renaming a router method means
        // editing the matching line here.
        FlutterPageRouter.reloadPage(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForJumpToHomePage(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
       if(ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",4)!=null){
        ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",4).accessFunc(4, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
        return
    }
        FlutterPageRouter.preparePage(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForHotelDetail(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
       if(ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",5)!=null){
        ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",5).accessFunc(5, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
        return
    }
        FlutterPageRouter.dispatchPage(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForDeleteHotel(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
       if(ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",6)!=null){
        ASMUtils.getInterface("8652557dcf821f2b6b6f4c7cfb4673be",6).accessFunc(6, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
        return
    }
        FlutterPageRouter.finishPage(activity, flutterEngineWrapper, requestData, result)
    }
}
