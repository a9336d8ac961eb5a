/*
 * Handles Flutter calls for room search on the hotel detail page, under the plugin name
 * HotelDetailSearch. initSearchRoomData reads the hotel, city and dates from the request and
 * replaces invalid dates with the global date cache or the current date. It then builds a
 * DetailPagePresenter and keeps it in mHotelDetailPagePresentFlutter, and searchRoomPageDestroyed
 * tears that presenter down again. searchRoomData works on its own path: it posts a keyword
 * message on the event center and answers Flutter through a listener stored in the session.
 */
package ctrip.android.hotel.detail.search.plugin

import android.app.Activity
import android.util.Log

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.bus.BusObject
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.detail.flutter.bridge.DetailPageBridge
import ctrip.android.hotel.detail.flutter.present.DetailPagePresenter
import ctrip.android.hotel.framework.HotelGlobalDateCache
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils
import ctrip.base.launcher.rocket4j.util.TextChecker
import ctrip.foundation.util.CtripTime
import ctrip.foundation.util.DateUtil

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class FlutterHotelSearchPlugin : CTBaseFlutterPlugin() {

    /**
     * Holds one presenter at a time: initSearchRoomData destroys the old one before replacing it,
     * and searchRoomPageDestroyed clears it to null.
     */
    var mHotelDetailPagePresentFlutter: DetailPagePresenter? = null

    override fun getPluginName(): String {
        return "HotelDetailSearch"
    }

    @CTFlutterPluginMethod
    fun onPageStart(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {

    }

    @CTFlutterPluginMethod
    fun onPageDestroy(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {

    }

    @CTFlutterPluginMethod
    fun onPageDidAppear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {

    }

    @CTFlutterPluginMethod
    fun onPageDidDisappear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {

    }

    @CTFlutterPluginMethod
    fun initSearchRoomData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // The token joins the current nanoTime with the shared counter value, for example
        // "123456789:7", so two presenters created in the same nanosecond still get different
        // tokens.
        val timestamp = DetailPageBridge.tokenCounter.getAndIncrement()
        val token = System.nanoTime().toString() + ":" + timestamp
        val hotelId = requestData?.optInt("masterHotelId", 0)
        val isOversea = requestData?.optInt("isOversea", 0)
        var inDate = requestData?.optString("checkInDate", "")
        var outDate = requestData?.optString("checkOutDate", "")
        // A missing request or a missing cityId falls back to 2.
        val mCityId = requestData?.optInt("cityId", 2) ?: 2
        // isBeforeDawn is null only when requestData itself is null, because optBoolean supplies
        // false in every other case.
        var isBeforeDawn = requestData?.optBoolean("isBeforeDawn", false)

        val request = HotelDetailPageRequest()
        // Dates missing or invalid from Flutter are replaced by the global date cache. If those
        // are also invalid, the next block uses the current calendar, plus a date that
        // calculateCalendar derives from it for check-out.
        if (!HotelDateUtil.isValidCheckDate(inDate, outDate)) {
            inDate = HotelGlobalDateCache.getInstance().getCheckInDate(false)
            outDate = HotelGlobalDateCache.getInstance().getCheckOutDate(false)
        }
        if (!HotelDateUtil.isValidCheckDate(inDate, outDate)) {
            val calendar = CtripTime.getCurrentCalendar()
            inDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 6)
            outDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(calendar, 5, 1), 6)
        }

        // Computed from the chosen check-in date and the city only when the request gave no value.
        if (isBeforeDawn == null) {
            isBeforeDawn = HotelDoubleCalenarUtils.isTodayBeforDawn(inDate, mCityId, false)
        }

        request.isTodayBeforeDawn = isBeforeDawn
        request.checkInDate = inDate
        request.checkOutDate = outDate
        request.hotelId = hotelId ?: 0
        //	1:国内酒店	2:海外酒店
        request.hotelDataType = if (isOversea == null || isOversea != 1) 1 else 2
        request.hotelCityId = mCityId
        // The previous presenter gets onPageDestroy before the new one is assigned, so repeated
        // init calls replace the old presenter rather than stacking them.
        mHotelDetailPagePresentFlutter?.onPageDestroy()
        mHotelDetailPagePresentFlutter = DetailPagePresenter(request, token)

        // The new presenter is called in this order: start, then registerRoomSearch, then
        // onPageLoadRequest, which is handed the Flutter result for this call.
        mHotelDetailPagePresentFlutter?.start(activity)
        mHotelDetailPagePresentFlutter?.registerRoomSearch()
        mHotelDetailPagePresentFlutter?.onPageLoadRequest(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun searchRoomPageDestroyed(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        mHotelDetailPagePresentFlutter?.onPageDestroy()
        mHotelDetailPagePresentFlutter = null
    }

    @CTFlutterPluginMethod
    fun searchRoomData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // An empty or missing keyword is answered at once with null, and no message is sent.
        val keyword = requestData?.optString("keyWord") ?: ""
        if (TextChecker.isEmpty(keyword)) {
            result.success(null)
            return
        }
        try {
            val asyncCallResultListener = BusObject.AsyncCallResultListener { flag, args ->
                var allRoomCount = 0
                var roomCount = 0
                var keywords: String? = null
                var imgUrl = ""
                // Fewer than four arguments fails the Flutter call. Otherwise each slot of the
                // wrong type falls back to 0, null or an empty string. For example, args [5, "2",
                // "bed", null] give allRoomCount 5, roomCount 0, keywords "bed" and imgUrl "".
                if (args == null || args.size < 4) {
                    result.error("", "inquire room list failed", "")
                    Log.e("getIIQARoomsInfo", "3 params required!")
                    return@AsyncCallResultListener
                }

                allRoomCount = if (args[0] is Int) args[0] as Int else 0
                roomCount = if (args[1] is Int) args[1] as Int else 0
                keywords = if (args[2] is String) args[2] as String else null
                imgUrl = if (args[3] is String) args[3] as String else ""
                val resultJSON = JSONObject()
                resultJSON.put("keywords", keywords)
                resultJSON.put("allRoomCount", allRoomCount)
                resultJSON.put("roomCount", roomCount)
                resultJSON.put("imgUrl", imgUrl)
                result.success(resultJSON)
            }

            // The listener is stored under a fixed session key before the message is sent, so a
            // handler of HOTEL_DETAIL_IIQA_MSG_TAG can look it up there and reply to Flutter.
            Session.getSessionInstance().putAttribute("getIIQARoomsInfo_asyncCallResultListener",
                    asyncCallResultListener)
            val jsonParams = JSONObject()
            jsonParams.put("keywords", keyword)
            Log.i("getIIQARoomsInfo", "keywords: " + keyword)
            CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_IIQA_MSG_TAG", jsonParams)
        } catch (e: Exception) {
            // Any exception while storing the listener or sending the message is only logged.
            Log.e("getIIQARoomsInfo", e.message, e)
        }
    }

}
