/*
 * Receives method-channel calls from the Flutter hotel detail page and passes each one, with its
 * Activity, FlutterEngine, nullable JSON request and MethodChannel.Result, straight to a matching
 * static entry point on DetailPageBridge. The plugin holds no fields of its own. Shared state sits
 * behind the bridge and behind HotelPromotionPrice5Style and PriceTagConfig, which only the
 * destroy handler clears, and it clears them before the bridge sees the destroy. No handler
 * answers result itself, so whether and how a call gets a reply depends entirely on the bridge
 * method it reaches. Three handlers wrap their bridge call in a try/catch that logs a dev trace;
 * every other handler lets exceptions reach its caller.
 */
package ctrip.android.hotel.detail.flutter.plugin

import android.app.Activity
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.android.hotel.detail.flutter.bridge.DetailPageBridge
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.PriceTagConfig
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5Style
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * Every handler has the same four parameters (Activity, FlutterEngine, nullable JSONObject,
 * MethodChannel.Result) and carries the CTFlutterPluginMethod annotation. New handlers added here
 * follow the same shape. The handler name and the bridge method it calls often differ, so trace a
 * Flutter call by the pairing in each body rather than by similar wording.
 */
class FlutterHotelDetailPlugin : CTBaseFlutterPlugin() {

    /**
     * Constant name given to CTBaseFlutterPlugin. It does not depend on the activity, the engine
     * or any request.
     */
    override fun getPluginName(): String = "HotelDetail"

    /**
     * Forwarded untouched to the bridge. Unlike onPageDestroy, nothing here resets
     * HotelPromotionPrice5Style or PriceTagConfig, so whatever those two holders carry is not
     * cleared when a page starts.
     */
    @CTFlutterPluginMethod //onPageStart
    fun onPageStart(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageStart(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The only handler that does work of its own before delegating: it resets two shared price
     * holders, then lets the bridge handle the destroy.
     */
    @CTFlutterPluginMethod //onPageDestroy
    fun onPageDestroy(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Both resets run before the bridge call, so the bridge's destroy handling already sees
        // the reset values. If the bridge then throws, the resets have still happened. Moving them
        // after the bridge call would reverse both of those facts.
        HotelPromotionPrice5Style.resetStyle()
        PriceTagConfig.reset()
        // No try/catch here, so an exception from the bridge's destroy path propagates to the
        // caller after the two resets above.
        DetailPageBridge.onPageDestroy(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Visibility change passed through as is. It does not touch the price holders; only destroy
     * resets them.
     */
    @CTFlutterPluginMethod //onPageDidAppear
    fun onPageDidAppear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageDidAppear(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Counterpart of onPageDidAppear, also a plain pass-through with no local state change.
     */
    @CTFlutterPluginMethod //onPageDidDisappear
    fun onPageDidDisappear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageDidDisappear(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageInfoRequest. requestData may be null and is not checked here, so the bridge
     * method must cope with a missing payload.
     */
    @CTFlutterPluginMethod //getHotelDetailBasic
    fun getHotelDetailBasic(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageInfoRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageLoadRequest. Any reply to the Flutter side is produced, or not, inside that
     * bridge method.
     */
    @CTFlutterPluginMethod //getRoomListData
    fun getRoomListData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageLoadRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRefreshRequest. The request JSON is passed by reference with no copy or
     * validation in this plugin.
     */
    @CTFlutterPluginMethod //getMultiNightRecommendData
    fun getMultiNightRecommendData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRefreshRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageScrollRequest. This handler has no try/catch, so an exception thrown by the
     * bridge reaches the caller.
     */
    @CTFlutterPluginMethod //getDetailPresaleRoom
    fun getDetailPresaleRoom(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageScrollRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageMediaRequest with all four arguments in their original order.
     */
    @CTFlutterPluginMethod //actionForChangePriceFloat
    fun actionForChangePriceFloat(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageMediaRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageBindRequest. The pairing in this body, not the handler name, decides what
     * code runs.
     */
    @CTFlutterPluginMethod //actionForPresaleRoomDetailFloat
    fun actionForPresaleRoomDetailFloat(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageBindRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRemoveRequest, with the same pass-through of activity, engine, payload and
     * result.
     */
    @CTFlutterPluginMethod //actionForPresaleRoomBook
    fun actionForPresaleRoomBook(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRemoveRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageUpdateRequest. Nothing Android-specific is done in this plugin; any platform
     * behaviour comes from that bridge method.
     */
    @CTFlutterPluginMethod //showCustomToastForAndroid
    fun showCustomToastForAndroid(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageUpdateRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSwitchRequest. No local state is read or written here.
     */
    @CTFlutterPluginMethod //refreshSpecialRoomList
    fun refreshSpecialRoomList(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSwitchRequest(activity, flutterEngineWrapper, requestData, result)
    }


    /**
     * Routed to onPageHintRequest. result is handed over unanswered, so the bridge method decides
     * whether the Flutter call gets a reply.
     */
    @CTFlutterPluginMethod //getCouponInfo
    fun getCouponInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageHintRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * One of three guarded handlers. Only exceptions thrown synchronously while
     * onPageNoticeRequest runs are caught. Work it schedules to run later and that fails there is
     * outside this try.
     */
    @CTFlutterPluginMethod
    fun sendDetailBannerService(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        try {
            DetailPageBridge.onPageNoticeRequest(activity, flutterEngineWrapper, requestData, result)
        } catch (e: Exception) {
            // The payload holds the exception's simple class name (empty for an anonymous
            // exception class), the full stack trace text including causes, and this handler's
            // name.
            val errorMsg = HashMap<String, String>().apply {
                put("exception", e.javaClass.simpleName)
                put("trace", e.stackTraceToString())
                put("method", "sendDetailBannerService")
            }
            // The trace key is shared with actionForGetCoupon and actionForBasicMapClick. The
            // method entry in the map is the only thing that tells the three apart in the logs.
            HotelActionLogUtil.logDevTrace("o_hotel_flutter_method_channel_exception", errorMsg)
        }
    }

    /**
     * Guarded like sendDetailBannerService: a synchronous Exception from onPageReadyRequest is
     * logged and swallowed, and anything else passes through.
     */
    @CTFlutterPluginMethod //actionForGetCoupon
    fun actionForGetCoupon(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        try {
            DetailPageBridge.onPageReadyRequest(activity, flutterEngineWrapper, requestData, result)
        } catch (e: Exception) {
            // Same three-entry map as the other guarded handlers. Only the method value changes,
            // so keep it in step with the function name if this handler is renamed.
            val errorMsg = HashMap<String, String>().apply {
                put("exception", e.javaClass.simpleName)
                put("trace", e.stackTraceToString())
                put("method", "actionForGetCoupon")
            }
            // Logged under the shared channel-exception key. After this the handler simply
            // returns.
            HotelActionLogUtil.logDevTrace("o_hotel_flutter_method_channel_exception", errorMsg)
        }
    }

    /**
     * Routed to onPageStateRequest. The payload is forwarded even when it is null.
     */
    @CTFlutterPluginMethod //getDetailAlbumData
    fun getDetailAlbumData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageStateRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageExpandRequest. An exception propagates, because this booking-click path has
     * no guard.
     */
    @CTFlutterPluginMethod //actionForRoomBookClick
    fun actionForRoomBookClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageExpandRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageTrackRequest with the arguments unchanged.
     */
    @CTFlutterPluginMethod //actionForSubRoomRoomDialogClick
    fun actionForSubRoomRoomDialogClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageTrackRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageCollapseRequest. It mirrors the sub-room dialog handler above, but each goes
     * to a different bridge method.
     */
    @CTFlutterPluginMethod //actionForBasicRoomRoomDialogClick
    fun actionForBasicRoomRoomDialogClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageCollapseRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageFetchRequest. Nothing is cached here, so a repeated call reaches the bridge
     * again each time.
     */
    @CTFlutterPluginMethod //getHotelPOIInfo
    fun getHotelPOIInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageFetchRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onVideoSeek, one of the few targets whose name does not start with onPage. It is
     * still a plain pass-through.
     */
    @CTFlutterPluginMethod //actionForHeaderAlbumClick
    fun actionForHeaderAlbumClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onVideoSeek(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSourceRequest, which takes a fifth argument in addition to the usual four.
     */
    @CTFlutterPluginMethod //actionForBasicCommentClick
    fun actionForBasicCommentClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // The fifth argument is always the same empty string literal, fixed regardless of
        // requestData. Any per-call variation must therefore come from requestData.
        DetailPageBridge.onPageSourceRequest(activity, flutterEngineWrapper, requestData, result, "")
    }

    /**
     * Routed to onPageRefreshTrigger. This press handler and the click handler above reach
     * different bridge methods.
     */
    @CTFlutterPluginMethod //actionForBasicCommentPress
    fun actionForBasicCommentPress(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRefreshTrigger(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageOpenSaleRequest with no local checks.
     */
    @CTFlutterPluginMethod //actionForBasicNameClick
    fun actionForBasicNameClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageOpenSaleRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Third guarded handler. Its try/catch has the same shape as the other two; only the method
     * name recorded in the trace differs.
     */
    @CTFlutterPluginMethod //actionForBasicMapClick
    fun actionForBasicMapClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        try {
            // Only exceptions raised during this synchronous call are caught. Failures in work
            // that onPageRefreshComplete defers are not.
            DetailPageBridge.onPageRefreshComplete(activity, flutterEngineWrapper, requestData, result)
        } catch (e: Exception) {
            // The same trace map is built here, with method set to this handler's name so its
            // failures can be found.
            val errorMsg = HashMap<String, String>().apply {
                put("exception", e.javaClass.simpleName)
                put("trace", e.stackTraceToString())
                put("method", "actionForBasicMapClick")
            }
            // Logged and swallowed. The handler then returns without rethrowing.
            HotelActionLogUtil.logDevTrace("o_hotel_flutter_method_channel_exception", errorMsg)
        }
    }

    /**
     * Routed to onPageActionRequest. The sub-room price dialog click is not guarded.
     */
    @CTFlutterPluginMethod //actionForSubRoomPriceDetailDialogClick
    fun actionForSubRoomPriceDetailDialogClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageActionRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageTouchRequest. Screen-load order, if any matters, is not enforced in this
     * plugin.
     */
    @CTFlutterPluginMethod //loadSecondScreenData
    fun loadSecondScreenData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageTouchRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageFilterRequest. This plugin does not check whether the second-screen load ran
     * first.
     */
    @CTFlutterPluginMethod //loadThirdScreenData
    fun loadThirdScreenData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageFilterRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSortRequest. Each lazy-load call is forwarded independently.
     */
    @CTFlutterPluginMethod //loadLazyLoadModuleData
    fun loadLazyLoadModuleData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSortRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageShareRequest. Whether a date value is returned through result is up to the
     * bridge.
     */
    @CTFlutterPluginMethod //getCheckDate
    fun getCheckDate(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageShareRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageCommentRequest, with quantity changes passed on unparsed.
     */
    @CTFlutterPluginMethod //actionForCheckDateQuantity
    fun actionForCheckDateQuantity(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageCommentRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSelectRequest. The payload is not inspected here.
     */
    @CTFlutterPluginMethod //actionForCheckDateClientCount
    fun actionForCheckDateClientCount(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSelectRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageTypeRequest, one of two bottom-list handlers that lead to different bridge
     * methods.
     */
    @CTFlutterPluginMethod //actionForBottomHotelListClick
    fun actionForBottomHotelListClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageTypeRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageIndexRequest, the other bottom-list handler.
     */
    @CTFlutterPluginMethod //actionForBottomListPriceInfoClick
    fun actionForBottomListPriceInfoClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageIndexRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSaleRequest with unchanged arguments.
     */
    @CTFlutterPluginMethod //actionForViewAllEmphasisPrompt
    fun actionForViewAllEmphasisPrompt(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSaleRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageUrlRequest. No URL is built or checked in this class.
     */
    @CTFlutterPluginMethod //getHotelRNHostUrl
    fun getHotelRNHostUrl(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageUrlRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageFromPageRequest, again with no URL handling here.
     */
    @CTFlutterPluginMethod //getPresaleEntranceUrl
    fun getPresaleEntranceUrl(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageFromPageRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSaleToggle. The policies and facilities handlers go to separate bridge
     * methods.
     */
    @CTFlutterPluginMethod //actionForViewAllHotelPolicies
    fun actionForViewAllHotelPolicies(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSaleToggle(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSaleOffer with unchanged arguments.
     */
    @CTFlutterPluginMethod //actionForViewAllHotelFacilities
    fun actionForViewAllHotelFacilities(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSaleOffer(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Like actionForBasicCommentClick, this handler calls a five-parameter bridge method.
     */
    @CTFlutterPluginMethod //actionForViewCommentList
    fun actionForViewCommentList(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // The trailing argument is the same fixed empty string literal, not anything drawn from
        // the request.
        DetailPageBridge.onPageCommentList(activity, flutterEngineWrapper, requestData, result, "")
    }

    /**
     * Routed to onPageJumpRequest without a guard.
     */
    @CTFlutterPluginMethod //actionForHandleQuestionAnswer
    fun actionForHandleQuestionAnswer(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageJumpRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRefreshData. Of the two ask-owner handlers, this one takes no per-question
     * handling here.
     */
    @CTFlutterPluginMethod //actionForAskHotelOwner
    fun actionForAskHotelOwner(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRefreshData(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageQuestionRequest. Any question selection travels only inside requestData.
     */
    @CTFlutterPluginMethod //actionForAskHotelOwnerWithEachQuestion
    fun actionForAskHotelOwnerWithEachQuestion(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageQuestionRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageResultPost. Data requests and actions in this group are all one-line
     * forwards.
     */
    @CTFlutterPluginMethod //callForFireFlyData
    fun callForFireFlyData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageResultPost(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageClickRequest, with no guard around the booking action.
     */
    @CTFlutterPluginMethod //actionForFastBookForHotelFireFly
    fun actionForFastBookForHotelFireFly(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageClickRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageDismissActivity. The Activity is passed through, and this plugin neither
     * finishes nor keeps it.
     */
    @CTFlutterPluginMethod //callForHotelFireFlyNoticeService
    fun callForHotelFireFlyNoticeService(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageDismissActivity(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageBindResult with unchanged arguments.
     */
    @CTFlutterPluginMethod //getFireflyCouponDescriptionData
    fun getFireflyCouponDescriptionData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageBindResult(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageResultRequest. The reply, if any, comes from the bridge.
     */
    @CTFlutterPluginMethod //getBottomBarData
    fun getBottomBarData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageResultRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRetryAction with no local handling.
     */
    @CTFlutterPluginMethod //actionForRedOpClick
    fun actionForRedOpClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRetryAction(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSourceSend, the four-argument variant, unlike onPageSourceRequest above.
     */
    @CTFlutterPluginMethod //actionForSearchEClick
    fun actionForSearchEClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSourceSend(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageFlagRequest. No unread count is read or stored here.
     */
    @CTFlutterPluginMethod //getUnreadConversationData
    fun getUnreadConversationData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageFlagRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageDismiss. No telephony work happens in this plugin.
     */
    @CTFlutterPluginMethod //actionForTelPhoneClick
    fun actionForTelPhoneClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageDismiss(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageResultReport with unchanged arguments.
     */
    @CTFlutterPluginMethod //loadBottomBarBarrageData
    fun loadBottomBarBarrageData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageResultReport(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageReportRequest. The expand or fold state is carried only in requestData.
     */
    @CTFlutterPluginMethod //actionForExpandFoldSellRoom
    fun actionForExpandFoldSellRoom(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageReportRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageFrameRequest. This is the data fetch; the filter actions below go elsewhere.
     */
    @CTFlutterPluginMethod //getFilterData
    fun getFilterData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageFrameRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The engine parameter is named flutterEngine here rather than flutterEngineWrapper. The type
     * and the positional forwarding are the same, so the name has no effect on the call.
     */
    @CTFlutterPluginMethod //switchHotelDetailRoomType
    fun switchHotelDetailRoomType(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Routed to onPageEventRequest.
        DetailPageBridge.onPageEventRequest(activity, flutterEngine, requestData, result)
    }

    /**
     * Also uses the flutterEngine parameter name. It forwards to onPageStateQuery, which is a
     * different method from onPageStateRequest used by getDetailAlbumData.
     */
    @CTFlutterPluginMethod //showRoomId
    fun showRoomId(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageStateQuery(activity, flutterEngine, requestData, result)
    }

    /**
     * Routed to onPageCheckRequest. Filter actions, dialog opening and dialog closing each go to
     * separate bridge methods.
     */
    @CTFlutterPluginMethod //actionForDetailFilter
    fun actionForDetailFilter(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageCheckRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageLayoutRequest. Closing this dialog is handled by actionForCloseFilterDialog
     * further down.
     */
    @CTFlutterPluginMethod //actionForShowFilterDialog
    fun actionForShowFilterDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageLayoutRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageCopyRequest with unchanged arguments.
     */
    @CTFlutterPluginMethod //actionForClickInHouseCategoryTab
    fun actionForClickInHouseCategoryTab(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageCopyRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageInitRequest. The name suggests setup, but it is reached only by this
     * product-view click.
     */
    @CTFlutterPluginMethod //actionForClickInHouseProductView
    fun actionForClickInHouseProductView(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageInitRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageBackRequest. This is distinct from the back-press handler, which goes to
     * onPageMoveRequest.
     */
    @CTFlutterPluginMethod //actionForAllInHouseProducts
    fun actionForAllInHouseProducts(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageBackRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageShowRequest. Tracing events go through the bridge like every other call.
     */
    @CTFlutterPluginMethod //traceInHouseStoreProductsShowEvent
    fun traceInHouseStoreProductsShowEvent(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageShowRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageHideRequest with no guard.
     */
    @CTFlutterPluginMethod //actionForBottomUserEncourageClick
    fun actionForBottomUserEncourageClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageHideRequest(activity, flutterEngineWrapper, requestData, result)
    }


    /**
     * Routed to onPageSwipeRequest with unchanged arguments.
     */
    @CTFlutterPluginMethod //actionForBasicAddressPress
    fun actionForBasicAddressPress(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSwipeRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRenderRequest. No favourite state is held in this class.
     */
    @CTFlutterPluginMethod //actionForHeaderFavouriteClick
    fun actionForHeaderFavouriteClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRenderRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageTapRequest with no local checks.
     */
    @CTFlutterPluginMethod //goToFavoriteList
    fun goToFavoriteList(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageTapRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageOpenRequest. Image data arrives only in requestData.
     */
    @CTFlutterPluginMethod //actionForDidTapImageShow
    fun actionForDidTapImageShow(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageOpenRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageFinishRequest. The banner taps below each lead to their own bridge method.
     */
    @CTFlutterPluginMethod //actionForDidTapRankingsBanner
    fun actionForDidTapRankingsBanner(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageFinishRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRetryRequest, which is separate from the onPageRetryAction used by
     * actionForRedOpClick.
     */
    @CTFlutterPluginMethod //actionForDidTapBrandStoryBanner
    fun actionForDidTapBrandStoryBanner(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRetryRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRedirectRequest with unchanged arguments.
     */
    @CTFlutterPluginMethod //actionForDidTapPlanetBanner
    fun actionForDidTapPlanetBanner(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRedirectRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageZoomRequest.
     */
    @CTFlutterPluginMethod //actionForDidTapHotChannelBanner
    fun actionForDidTapHotChannelBanner(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageZoomRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRelayRequest.
     */
    @CTFlutterPluginMethod //actionForDidTapHotelCharityBanner
    fun actionForDidTapHotelCharityBanner(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRelayRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageBroadcastRequest. This handler fetches exposure info, unlike the tap
     * handlers above it.
     */
    @CTFlutterPluginMethod //fetchSellingPointRankingsBannerExposureInfo
    fun fetchSellingPointRankingsBannerExposureInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageBroadcastRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSaveRequest. No share content is assembled here.
     */
    @CTFlutterPluginMethod //actionForHeaderShareClick
    fun actionForHeaderShareClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSaveRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageDelayRequest. No animation is started by this plugin.
     */
    @CTFlutterPluginMethod //showPageExitAnimation
    fun showPageExitAnimation(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageDelayRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageHandleRequest with unchanged arguments.
     */
    @CTFlutterPluginMethod //actionForTotalPrice
    fun actionForTotalPrice(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageHandleRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageMoveRequest. Whether the back press is consumed is decided by the bridge,
     * since result is not answered here.
     */
    @CTFlutterPluginMethod //onBackPressEvent
    fun onBackPressEvent(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageMoveRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPagePrefetchRequest with no guard.
     */
    @CTFlutterPluginMethod
    fun actionForDetailChildrenPolicy(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPagePrefetchRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onSaveViewedRoom. The record is not kept in this stateless plugin.
     */
    @CTFlutterPluginMethod
    fun storeViewedRoomRecord(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onSaveViewedRoom(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onIsViewedRoom, the read side of the save above; any answer travels back through
     * result.
     */
    @CTFlutterPluginMethod
    fun hasViewedRoom(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onIsViewedRoom(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageFocusRequest. It is paired with onPageUnfocusRequest only by naming, not by
     * any shared state here.
     */
    @CTFlutterPluginMethod
    fun actionForDetailPrivilegeClick(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageFocusRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageResetRequest. This does not touch the price holders that onPageDestroy
     * resets.
     */
    @CTFlutterPluginMethod
    fun actionForMultipleNightTapped(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageResetRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageUnfocusRequest with unchanged arguments.
     */
    @CTFlutterPluginMethod
    fun actionForMultipleNightRiskTapped(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageUnfocusRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageDataRequest. The three multiple-night handlers each reach a separate bridge
     * method.
     */
    @CTFlutterPluginMethod
    fun actionForMultipleNightRoomTapped(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageDataRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageCountRequest. The tip record is stored behind the bridge, not here.
     */
    @CTFlutterPluginMethod
    fun saveNewUserTipRecord(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageCountRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageLinkRequest. The answer to this query comes only from the bridge via result.
     */
    @CTFlutterPluginMethod
    fun hasShowedNewCustomer(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageLinkRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRefreshAll with unchanged arguments.
     */
    @CTFlutterPluginMethod
    fun saveNewUserCouponTipRecord(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRefreshAll(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageEndRequest. This tracking call goes through the same path as the UI actions.
     */
    @CTFlutterPluginMethod
    fun actionForHotelPyramidEventTracking(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageEndRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageDetachRequest. Nothing is detached in this plugin.
     */
    @CTFlutterPluginMethod
    fun actionForHotelFireflyDetail(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageDetachRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSubmitRequest. It closes the dialog opened by actionForShowFilterDialog.
     */
    @CTFlutterPluginMethod// actionForCloseFilterDialog
    fun actionForCloseFilterDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSubmitRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageCancelRequest. The shopping-cart handlers are spread over several bridge
     * methods with unrelated names.
     */
    @CTFlutterPluginMethod// actionForShoppingCartBook
    fun actionForShoppingCartBook(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageCancelRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageMergeRequest.
     */
    @CTFlutterPluginMethod// actionForShoppingCartShowBottom
    fun actionForShoppingCartShowBottom(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageMergeRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSyncRequest. The quantity stays unparsed inside requestData.
     */
    @CTFlutterPluginMethod// actionForChangeFreeStyleRoomQuantity
    fun actionForChangeFreeStyleRoomQuantity(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSyncRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageConfirmRequest. Any log parameters come back only through result.
     */
    @CTFlutterPluginMethod// getAnalyticalLogParam
    fun getAnalyticalLogParam(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageConfirmRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPagePreviewRequest with unchanged arguments.
     */
    @CTFlutterPluginMethod// actionForRoomListResp
    fun actionForRoomListResp(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPagePreviewRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageOpenDetail. The room-float response is forwarded as is.
     */
    @CTFlutterPluginMethod// roomListResponseForRoomFloat
    fun roomListResponseForRoomFloat(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageOpenDetail(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageRemoveItem. Behaviour parameters are returned, if at all, by the bridge.
     */
    @CTFlutterPluginMethod// getDetailUserBehaviorParam
    fun getDetailUserBehaviorParam(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageRemoveItem(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageSelectItem. No cart state is cleared here.
     */
    @CTFlutterPluginMethod// cleanShoppingCartParam
    fun cleanShoppingCartParam(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageSelectItem(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageReloadRequest. It updates the cart record behind the bridge.
     */
    @CTFlutterPluginMethod// updateShoppingCartRecord
    fun updateShoppingCartRecord(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageReloadRequest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageCloseDialog. No share SDK is called from this class.
     */
    @CTFlutterPluginMethod// actionForShareRoomToWeChatFriend
    fun actionForShareRoomToWeChatFriend(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageCloseDialog(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Routed to onPageHideDialog. Cart addition happens entirely behind the bridge.
     */
    @CTFlutterPluginMethod// addShoppingCart
    fun addShoppingCart(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageHideDialog(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Last handler. It routes to onPageExpandAll and, like most handlers here, has no guard and no
     * local state.
     */
    @CTFlutterPluginMethod// loadAroundSameTypeAndBrandData
    fun loadAroundSameTypeAndBrandData(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        DetailPageBridge.onPageExpandAll(activity, flutterEngineWrapper, requestData, result)
    }

}
