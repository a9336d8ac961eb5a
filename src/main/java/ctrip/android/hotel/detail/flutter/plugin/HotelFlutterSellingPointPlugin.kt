/*
 * Handles eight hotel-detail actions sent from Flutter under the plugin name HotelSellingPoint.
 * Each entry point first checks ASMUtils for an override under this class's key and its own index,
 * and if one exists it forwards all arguments there and returns. The indexes do not follow
 * declaration order: dispose 2, favorites 3, share 4, search 5, room list 6, email 7, phone 8.
 * Without an override, the remaining actions delegate to HotelDetailBridgeActions or HotelUtils,
 * some after checking that the Activity is not finishing, and none of the shown bodies answer
 * result. The favorites action also writes a dev trace from the request before navigating.
 */
package ctrip.android.hotel.detail.flutter.plugin

import android.app.Activity

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.android.hotel.detail.flutter.dispatch.actions.HotelDetailBridgeActions
import ctrip.android.hotel.framework.HotelGlobalDateCache
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class HotelFlutterSellingPointPlugin : CTBaseFlutterPlugin() {
    override fun getPluginName(): String {
        if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",1)!=null){
            return ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",1).accessFunc(1, arrayOf<Any>(),this) as String
        }
        return "HotelSellingPoint"
    }

    @CTFlutterPluginMethod
    fun actionForDisposeCalled(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
      // This action has no body beyond the override check, so with no override the call returns at
      // once and result is not answered.
      if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",2)!=null){
          ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",2).accessFunc(2, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
          return
      }
    }

    @CTFlutterPluginMethod
    fun actionForSearchEClick(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
      if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",5) != null){
          ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",5).accessFunc(5,arrayOf(activity, flutterEngineWrapper, requestData, result),this)
          return
      }
        // Calls into a finishing Activity are dropped before the search is opened, with no reply
        // on result.
        if (activity.isFinishing) return
        HotelDetailBridgeActions.openHotelSearch(activity,requestData)
    }

    /**
     * 详情页跳转到收藏夹
     */
    @CTFlutterPluginMethod
    fun goToFavoriteList(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
        if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",3) != null){
            ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",3).accessFunc(3,arrayOf(activity, flutterEngineWrapper, requestData, result),this)
            return
        }
        if (activity.isFinishing) return

        // optString gives an empty string for a missing key, and the elvis covers a null
        // requestData, so both dates end up as strings, possibly empty.
        val checkInData = requestData?.optString("checkInDate") ?: ""
        val checkOutData =requestData?.optString("checkOutDate") ?: ""
        // A null requestData, a missing cityId key or a value that is not a number gives 0.
        val cityId = requestData?.optInt("cityId") ?: 0

        // The copies leave the request values intact while the values sent to tracing and
        // navigation may be replaced below. If either date is empty, both come from
        // HotelGlobalDateCache; e.g. checkInDate set but checkOutDate "" means the request's
        // check-in date is discarded too.
        var tempCheckInData = checkInData
        var tempCheckOutData = checkOutData
        // [checkInData]、[checkOutData] 就算为空或者为空字符串，也是需要发原生埋点的
        if (checkInData.isEmpty() || checkOutData.isEmpty()) {
            // 默认埋点值会取现在的情况
            tempCheckInData =
                HotelGlobalDateCache.getInstance().getCheckInDate(false)
            tempCheckOutData =
                HotelGlobalDateCache.getInstance().getCheckOutDate(false)
        }
        //埋点统计
        val hotelTraceMap: MutableMap<String, String> = HashMap()
        // Every trace value must be a String, so cityId is converted, and a missing cityId is
        // recorded as "0".
        hotelTraceMap["checkInDateStr"] = tempCheckInData
        hotelTraceMap["checkOutDateStr"] = tempCheckOutData
        hotelTraceMap["hotelCityId"] = cityId.toString()
        // The trace is logged before navigation, with the same dates and cityId that
        // gotoFlutterMyFavorites then receives.
        HotelActionLogUtil.logDevTrace("c_view_favorites", hotelTraceMap)
        HotelUtils.gotoFlutterMyFavorites(
           activity,
            cityId,
            tempCheckInData,
            tempCheckOutData
        )
    }

    @CTFlutterPluginMethod
    fun goToHotelDetailPageRoomList(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
        // Like actionForDisposeCalled, this method acts only through an override, here at index 6.
        if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",6) != null){
            ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",6).accessFunc(6,arrayOf(activity, flutterEngineWrapper, requestData, result),this)
            return
        }
    }

    /**
     * 详情页直接发邮件
     */
    @CTFlutterPluginMethod
    fun actionForSendEmail(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
        if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",7)!=null){
            ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",7).accessFunc(7, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
            return
        }
        // A null request ends the action; a request without an email key still reaches makeEmail,
        // with an empty string.
        requestData?: return
        HotelUtils.makeEmail(activity, requestData.optString("email"))
    }

    /**
     * 电话按钮点击
     */
    @CTFlutterPluginMethod
    fun actionForTelPhoneClick(
      activity: Activity, flutterEngineWrapper: FlutterEngine,
      requestData: JSONObject?, result: MethodChannel.Result
    ) {
        if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",8)!=null){
            ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",8).accessFunc(8, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
            return
        }
        // requestData is passed on unchanged, including when it is null.
        HotelDetailBridgeActions.requestDidPhone(activity,requestData)
    }

    /**
     * 分享按钮
     */
    @CTFlutterPluginMethod
    fun actionForShareBtnClick(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
        if(ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",4)!=null){
            ASMUtils.getInterface("a9e08c21446e7202bbdcfc12d9aeb593",4).accessFunc(4, arrayOf(activity, flutterEngineWrapper, requestData, result),this)
            return
        }
        // Same finishing guard as the search action; shareHotel receives the raw, possibly null,
        // request.
        if (activity.isFinishing) return
        HotelDetailBridgeActions.shareHotel(activity,requestData);
    }
}
