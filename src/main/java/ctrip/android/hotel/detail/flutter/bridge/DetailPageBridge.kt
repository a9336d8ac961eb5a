/*
 * Routes Flutter method-channel calls for hotel detail pages to one DetailPagePresenter per page,
 * keyed by a string page token. createPageToken builds the token, stores a PageSession in the
 * shared sessions map and attaches a presenter; later calls carry that token as "pageToken" in
 * their JSON arguments. Nearly every handler reads the token, returns early when it is null or
 * empty, looks up the presenter and forwards the call; onPageDestroy is the only handler here that
 * drops a session. A few handlers act without a presenter: they open URLs, log codes, or read and
 * write viewed-room flags through shared preferences.
 */
package ctrip.android.hotel.detail.flutter.bridge

import android.app.Activity
import android.util.Log

import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.detail.flutter.present.DetailPagePresenter
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.hotel.route.plugin.HotelRNHostUtil
import ctrip.android.hotel.view.common.tools.HotelUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject

/**
 * As a Kotlin object, one sessions map and one counter are shared by every detail page in the
 * process, so each token must be unique across all open pages.
 */
object DetailPageBridge {
    /**
     * getAndIncrement hands each createPageToken call a distinct value starting at 0, so two
     * tokens built in the same nanosecond still differ.
     */
    val tokenCounter = AtomicLong(0)
    /**
     * Maps a page token to its session; entries are added only in createPageToken and removed only
     * through removePageSession.
     */
    private val sessions = HashMap<String, PageSession>()

    /**
     * Used only by the four lifecycle handlers' debug logs, which print the token they received.
     */
    private const val TAG = "flutter_HotelDetail"

    // A page token is the current nanosecond time joined with a running counter.
    fun createPageToken(request: HotelDetailPageRequest): String {
        // Worked example: if System.nanoTime() returns 5000 and the counter holds 0, the token is
        // "5000:0" and the counter becomes 1; a second call in that same nanosecond yields
        // "5000:1".
        val token = "${System.nanoTime()}:${tokenCounter.getAndIncrement()}"
        val session = PageSession(request, token)
        // The session enters the map before its presenter is built, so until the next line
        // finishes, getPagePresenter(token) returns null for this token.
        sessions[token] = session
        // The presenter gets the very request object held by the session and the same token the
        // map uses as its key.
        session.presenter = DetailPagePresenter(session.request, token)
        // The caller must send this exact string back as "pageToken" in later channel arguments;
        // otherwise every handler below finds no session.
        return token
    }

    fun removePageSession(token: String) {
        // Removing an unknown or already removed token does nothing; afterwards getPagePresenter
        // returns null and every forwarding handler silently skips that token.
        sessions.remove(token)
    }

    fun getPagePresenter(token: String): DetailPagePresenter? {
        // Returns null both when the token has no session and when the session's presenter has not
        // been attached yet.
        return sessions[token]?.presenter
    }

    /**
     * The four lifecycle handlers, this one included, reply success(null) on every path, even for
     * a missing token or an unknown session, unlike the request handlers further down.
     */
    fun onPageStart(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        // When args is non-null it must contain "pageToken", because org.json's JSONObject.get
        // throws JSONException for an absent key; a null args yields a null token and the early
        // reply below.
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            // Replying before returning lets the Dart side's awaiting invokeMethod call complete
            // even when no token was supplied.
            result.success(null)
            return
        }
        Log.d(TAG, "onPageStart:${token}")
        // For an unknown token the safe-call chain skips the presenter, but the reply on the next
        // line is still sent.
        sessions[token]?.presenter?.onPageStart(activity)
        result.success(null)
    }

    /**
     * Ends a page's session: the presenter is told first, then the session is dropped, then the
     * call is answered.
     */
    fun onPageDestroy(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result.success(null)
            return
        }
        Log.d(TAG, "onPageDestroy:${token}")
        // onPageDestroy runs while the session is still in the map, so lookups by this token still
        // succeed during the presenter's teardown.
        sessions[token]?.presenter?.onPageDestroy()
        // After this, any later call with the same token finds nothing; a second destroy with that
        // token just logs and replies again.
        removePageSession(token)
        result.success(null)
    }

    fun onPageDidAppear(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        // Same token contract as onPageStart: args must carry "pageToken" when non-null, and a
        // null or empty token only triggers an immediate success(null).
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result.success(null)
            return
        }
        Log.d(TAG, "onPageDidAppear:${token}")
        sessions[token]?.presenter?.onPageDidAppear()
        result.success(null)
    }

    fun onPageDidDisappear(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        // Reads the token exactly as the other lifecycle handlers do and replies success(null) on
        // all paths.
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result.success(null)
            return
        }
        Log.d(TAG, "onPageDidDisappear:${token}")
        sessions[token]?.presenter?.onPageDidDisappear()
        result.success(null)
    }

    /**
     * Request handlers like this one return without touching result when the token is null or
     * empty, so no reply is sent from this method in that case.
     */
    fun onPageInfoRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // The presenter receives the raw args and result and is left to answer; when no presenter
        // exists for the token, nothing replies to the channel call.
        getPagePresenter(token)?.onPageInfoRequest(activity, engine, args, result)
    }

    fun onPageLoadRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Forwards load calls with the full argument set; the reply, if any, comes only from the
        // presenter.
        getPagePresenter(token)?.onPageLoadRequest(activity, engine, args, result)
    }

    fun onPageRefreshRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Refresh calls follow the same pattern: the token must be non-empty and known, else the
        // call ends with no reply.
        getPagePresenter(token)?.onPageRefreshRequest(activity, engine, args, result)
    }

    fun onPageScrollRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageScrollRequest(activity, engine, args, result)
    }

    fun onPageMediaRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageMediaRequest(activity, engine, args, result)
    }

    fun onPageBindRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageBindRequest(activity, engine, args, result)
    }

    fun onPageRemoveRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageRemoveRequest(activity, engine, args, result)
    }

    fun onPageUpdateRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageUpdateRequest(activity, engine, args, result)
    }

    fun onPageSwitchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageSwitchRequest(activity, engine, args, result)
    }

    fun onPageHintRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        // This switch is checked before the token is even read, so while it returns true every
        // hint call is dropped without a reply, whatever its arguments.
        if (HotelUtils.getBannerDataFromRoomListSwitch()) return
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageHintRequest(activity, engine, args, result)
    }

    fun onPageNoticeRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageNoticeRequest(activity, engine, args, result)
    }

    fun onPageReadyRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Ready calls pass activity, engine, args and result straight through; no argument other
        // than the token is inspected here.
        getPagePresenter(token)?.onPageReadyRequest(activity, engine, args, result)
    }

    fun onPageStateRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageStateRequest(activity, engine, args, result)
    }

    fun onPageExpandRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageExpandRequest(activity, engine, args, result)
    }

    fun onPageTrackRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Track calls are forwarded unchanged; a missing or unknown token ends the call silently.
        getPagePresenter(token)?.onPageTrackRequest(activity, engine, args, result)
    }

    fun onPageCollapseRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageCollapseRequest(activity, engine, args, result)
    }

    fun onPageFetchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageFetchRequest(activity, engine, args, result)
    }

    fun onVideoSeek(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // optInt falls back to 0 when "tagSelectIndex" is absent or not numeric.
        val selectedIndex = args?.optInt("tagSelectIndex", 0) ?: 0
        // Example: args {"pageToken":"5000:0","tagSelectIndex":2,"videoSeekTime":3.5} lead to
        // onVideoSeek(2, 3.5); without either key the call becomes onVideoSeek(0, 0.0).
        val seekTime = args?.optDouble("videoSeekTime", 0.0) ?: 0.0
        // No result is passed on, so this path never replies to the channel call.
        getPagePresenter(token)?.onVideoSeek(selectedIndex, seekTime)
    }

    /**
     * sourceFrom comes from the caller of this bridge rather than from args, and is handed to the
     * presenter beside the raw args.
     */
    fun onPageSourceRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result, sourceFrom: String) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageSourceRequest(args, sourceFrom)
    }

    fun onPageRefreshTrigger(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Reuses the presenter's source handler but with a null source, so the presenter sees the
        // same args without the caller-supplied origin.
        getPagePresenter(token)?.onPageSourceRequest(args, null)
    }

    fun onPageOpenSaleRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // The remark value must equal "1" exactly to take the sale-point branch; any other value,
        // including null, falls through to the else branch.
        if (HotelDBUtils.getCompatRemarkSpecialOfferByID("detail_sale_point_android") == "1") {
            // In the sale-point branch the open-sale call becomes showSalePoint(activity, 0, 0);
            // the sibling handlers below use (1, 0), (1, 1) and (2, 0).
            getPagePresenter(token)?.showSalePoint(activity, 0, 0)
        } else {
            // Without the remark flag the presenter's own open-sale path is used, taking only the
            // activity.
            getPagePresenter(token)?.onPageOpenSaleRequest(activity)
        }
    }

    fun onPageRefreshComplete(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Only a notification: neither args nor result reach the presenter, and no reply is sent
        // here.
        getPagePresenter(token)?.onPageRefreshComplete()
    }

    fun onPageActionRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageActionRequest(activity, engine, args, result)
    }

    fun onPageTouchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageTouchRequest(activity, engine, args, result)
    }

    fun onPageFilterRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageFilterRequest(activity, engine, args, result)
    }

    fun onPageSortRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageSortRequest(activity, engine, args, result)
    }

    fun onPageShareRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageShareRequest(activity, engine, args, result)
    }

    fun onPageCommentRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageCommentRequest(activity, engine, args, result)
    }

    fun onPageSelectRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageSelectRequest(activity, engine, args, result)
    }

    fun onPageTypeRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // The branch runs only when "type" is present; if its value is not numeric, optInt yields
        // 0 and the call still goes ahead with type 0.
        if (args?.has("type") == true) {
            val paramType = args?.optInt("type") ?: 0
            val paramIndex = args?.optInt("index", 0) ?: 0
            // Example: {"type":3} leads to onPageTypeRequest(activity, 3, 0), since a missing
            // "index" defaults to 0.
            getPagePresenter(token)?.onPageTypeRequest(activity, paramType, paramIndex)
        }
    }

    fun onPageIndexRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        if (args?.has("type") == true) {
            val paramType = args?.optInt("type") ?: 0
            val paramSelected = args?.optInt("index", 0) ?: 0
            // Same parsing as onPageTypeRequest, but the presenter is called without the activity.
            getPagePresenter(token)?.onPageIndexRequest(paramType, paramSelected)
        }
    }

    fun onPageUrlRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // optString returns the fallback "" when "url" is missing, so url is never null here.
        val url = args?.optString("url", "") ?: ""
        // Replies directly without consulting any presenter: a non-empty url is resolved through
        // HotelRNHostUtil.getUrl with an empty parameter map, while an empty url is echoed back as
        // "".
        result.success(if (url.length > 0) HotelRNHostUtil.getUrl(url, HashMap<String, String>()) else url)
    }

    fun onPageFromPageRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // A missing "fromPage" becomes "", which is passed on along with the untouched args and
        // result.
        val fromPage = args?.optString("fromPage", "") ?: ""
        getPagePresenter(token)?.onPageFromPageRequest(activity, engine, args, result, fromPage)
    }

    fun onPageSaleRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Same remark switch as onPageOpenSaleRequest; here the sale-point branch uses (1, 0) and
        // the fallback is onPageSaleRequest(1).
        if (HotelDBUtils.getCompatRemarkSpecialOfferByID("detail_sale_point_android") == "1") {
            getPagePresenter(token)?.showSalePoint(activity, 1, 0)
        } else {
            getPagePresenter(token)?.onPageSaleRequest(1)
        }
    }

    fun onPageSaleToggle(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // With the flag on, a toggle becomes showSalePoint(activity, 1, 1); otherwise the
        // presenter's dedicated toggle method runs.
        if (HotelDBUtils.getCompatRemarkSpecialOfferByID("detail_sale_point_android") == "1") {
            getPagePresenter(token)?.showSalePoint(activity, 1, 1)
        } else {
            getPagePresenter(token)?.onPageSaleToggle()
        }
    }

    fun onPageSaleOffer(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // With the flag on, an offer becomes showSalePoint(activity, 2, 0); otherwise it reuses
        // onPageSaleRequest with 2 instead of the 1 used by onPageSaleRequest.
        if (HotelDBUtils.getCompatRemarkSpecialOfferByID("detail_sale_point_android") == "1") {
            getPagePresenter(token)?.showSalePoint(activity,2, 0)
        } else {
            getPagePresenter(token)?.onPageSaleRequest(2)
        }
    }

    fun onPageCommentList(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result, sourceFrom: String) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // itemId defaults to 0 and isFromSimilar to false when absent.
        val itemId = args?.optInt("itemId", 0) ?: 0
        val isFromSimilar = args?.optBoolean("isFromSimilar", false) ?: false
        // tagItem is null when the key is missing or its value is not a JSON object.
        val tagItem = args?.optJSONObject("tagItem")
        // A "sourceFrom" value inside args takes precedence; the method parameter is used only
        // when the key is absent.
        val source = args?.optString("sourceFrom", sourceFrom)
        // optString without a fallback gives "" when "commentRatingType" is missing.
        val commentRatingType = args?.optString("commentRatingType")
        // The log code is chosen and written before the presenter lookup, so it is recorded even
        // when no session exists for the token.
        if (isFromSimilar) {
            HotelActionLogUtil.logCode("c_similarpeoplecomment")
        } else {
            HotelActionLogUtil.logCode("c_allcomment")
        }
        // Example: {"pageToken":"5000:0","isFromSimilar":true,"itemId":7} logs
        // "c_similarpeoplecomment" and calls onPageCommentList(7, true, null, sourceFrom, "").
        getPagePresenter(token)?.onPageCommentList(itemId, isFromSimilar, tagItem, source, commentRatingType)
    }

    fun onPageJumpRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Nothing happens unless "jumpUrl" is present; the presenter is never consulted, so a
        // known session is not required.
        if (args?.has("jumpUrl") == true) {
            val localJumpUrl = args?.optString("jumpUrl")
            // The trace is logged before the page opens, once for every call that carries
            // "jumpUrl".
            HotelActionLogUtil.logTrace("c_hotel_answer", null)
            HotelUtils.goHotelH5Page(activity, localJumpUrl)
        }
    }

    fun onPageRefreshData(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Takes no arguments from the call; only the token selects which presenter refreshes.
        getPagePresenter(token)?.onPageRefreshData()
    }

    fun onPageQuestionRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Requires a non-null args containing "questionItem"; otherwise the call ends with no
        // reply.
        if (args != null && args.has("questionItem")) {
            val questionItem = args.optString("questionItem")
            // A missing "itemSetting" becomes "", so the presenter always receives a non-null
            // string.
            val itemSetting = args.optString("itemSetting")
            getPagePresenter(token)?.onPageQuestionRequest(activity, questionItem, itemSetting)
        }
    }

    fun onPageResultRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Only the result object reaches the presenter, which alone decides what to reply.
        getPagePresenter(token)?.onPageResultRequest(result)
    }

    fun onPageRetryAction(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageRetryAction()
    }

    fun onPageSourceSend(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // When args is non-null it must contain "source", because JSONObject.get throws for an
        // absent key; a JSON null value passes through as null after the cast.
        val source = args?.get("source") as String?
        getPagePresenter(token)?.onPageSourceSend(activity, source)
    }

    fun onPageFlagRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Like onPageResultRequest, the presenter gets only result and produces any reply itself.
        getPagePresenter(token)?.onPageFlagRequest(result)
    }

    fun onPageDismiss(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageDismiss()
    }

    fun onPageResultReport(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Hands the presenter just the result to answer through; args beyond the token are not
        // read.
        getPagePresenter(token)?.onPageResultReport(result)
    }

    fun onPageReportRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageReportRequest(activity, engine, args, result)
    }

    fun onPageEventRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageEventRequest(activity, engine, args, result)
    }

    fun onPageStateQuery(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageStateQuery(activity, engine, args, result)
    }

    fun onPageClickRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Only the activity is forwarded; args and result stay unused, so no reply is sent on this
        // path.
        getPagePresenter(token)?.onPageClickRequest(activity)
    }

    fun onPageResultPost(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageResultPost(result)
    }

    fun onPageDismissActivity(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // The presenter gets only the activity and no result, so this call is never answered here.
        getPagePresenter(token)?.onPageDismissActivity(activity)
    }

    fun onPageBindResult(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Passes only result, leaving the reply to the presenter.
        getPagePresenter(token)?.onPageBindResult(result)
    }

    fun onPageFrameRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageFrameRequest(activity, engine, args, result)
    }

    fun onPageCheckRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Check calls pass through with all four values; the token is the only field read here.
        getPagePresenter(token)?.onPageCheckRequest(activity, engine, args, result)
    }

    fun onPageLayoutRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageLayoutRequest(activity, engine, args, result)
    }

    fun onPageCopyRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageCopyRequest(activity, engine, args, result)
    }

    fun onPageInitRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageInitRequest(activity, engine, args, result)
    }

    fun onPageBackRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Back calls are forwarded in full; a missing session means the call simply ends
        // unanswered.
        getPagePresenter(token)?.onPageBackRequest(activity, engine, args, result)
    }

    fun onPageShowRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageShowRequest(activity, engine, args, result)
    }

    fun onPageHideRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageHideRequest(activity, engine, args, result)
    }

    fun onPageSwipeRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageSwipeRequest(activity, engine, args, result)
    }

    fun onPageRenderRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageRenderRequest(activity, engine, args, result)
    }

    fun onPageTapRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageTapRequest(activity, engine, args, result)
    }

    fun onPageSaveRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Save calls follow the common forwarding pattern with activity, engine, args and result.
        getPagePresenter(token)?.onPageSaveRequest(activity, engine, args, result)
    }

    fun onPageOpenRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageOpenRequest(activity, engine, args, result)
    }

    fun onPageFinishRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageFinishRequest(activity, engine, args, result)
    }

    fun onPageRetryRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageRetryRequest(activity, engine, args, result)
    }

    fun onPageRedirectRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Redirect calls pass through unchanged once the token is found.
        getPagePresenter(token)?.onPageRedirectRequest(activity, engine, args, result)
    }

    fun onPageZoomRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageZoomRequest(activity, engine, args, result)
    }

    fun onPageRelayRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageRelayRequest(activity, engine, args, result)
    }

    fun onPageBroadcastRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageBroadcastRequest(activity, engine, args, result)
    }

    // Only reads and validates the page token; nothing else is done here.
    fun onPageDelayRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
    }

    fun onPageHandleRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Handle calls are forwarded with all four values, like most handlers in this object.
        getPagePresenter(token)?.onPageHandleRequest(activity, engine, args, result)
    }

    fun onPageMoveRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageMoveRequest(activity, engine, args, result)
    }

    fun onPagePrefetchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPagePrefetchRequest(activity, engine, args, result)
    }

    fun onSaveViewedRoom(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        // No page token is needed; args must contain "uniqueRoomCode" when non-null because
        // getString throws otherwise, and a null args falls back to "".
        val uniqueCode = args?.getString("uniqueRoomCode") ?: ""
        // The room code is saved before replying, so the reply arrives only after saveViewedRoomId
        // returns.
        HotelSharedPreferenceUtils.getInstance().saveViewedRoomId(uniqueCode)
        result.success(null)
    }

    fun onIsViewedRoom(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val uniqueCode = args?.getString("uniqueRoomCode") ?: ""
        // Replies with whatever isViewedRoom returns for the code; like onSaveViewedRoom, this
        // works without any session.
        result.success(HotelSharedPreferenceUtils.getInstance().isViewedRoom(uniqueCode))
    }

    fun onPageFocusRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Focus and unfocus pass only the activity, so neither path replies to the channel.
        getPagePresenter(token)?.onPageFocusRequest(activity)
    }

    fun onPageResetRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Reset takes no arguments; the presenter acts on its own state alone.
        getPagePresenter(token)?.onPageResetRequest()
    }

    fun onPageUnfocusRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageUnfocusRequest(activity)
    }

    fun onPageDataRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Only args reach the presenter; result is dropped, so this call gets no reply.
        getPagePresenter(token)?.onPageDataRequest(args)
    }

    fun onPageCountRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Same shape as onPageDataRequest: args are forwarded and no reply is sent here.
        getPagePresenter(token)?.onPageCountRequest(args)
    }

    fun onPageLinkRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageLinkRequest(activity, engine, args, result)
    }

    fun onPageRefreshAll(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Refresh-all passes nothing beyond the token lookup, so no reply is sent on this path.
        getPagePresenter(token)?.onPageRefreshAll()
    }

    fun onPageEndRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageEndRequest(activity, engine, args, result)
    }

    fun onPageDetachRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Detach forwards activity, engine and args but not result, so it is never answered here.
        getPagePresenter(token)?.onPageDetachRequest(activity, engine, args)
    }

    fun onPageSubmitRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageSubmitRequest(activity, engine, args, result)
    }

    fun onPageCancelRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageCancelRequest(activity, engine, args, result)
    }

    fun onPageMergeRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageMergeRequest(activity, engine, args, result)
    }

    fun onPageSyncRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Sync calls are forwarded intact once the token resolves to a presenter.
        getPagePresenter(token)?.onPageSyncRequest(activity, engine, args, result)
    }

    fun onPageConfirmRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageConfirmRequest(activity, engine, args, result)
    }

    fun onPagePreviewRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPagePreviewRequest(activity, engine, args, result)
    }

    fun onPageOpenDetail(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Opening a detail goes through the presenter with the full call context, and it is the
        // presenter that replies.
        getPagePresenter(token)?.onPageOpenDetail(activity, engine, args, result)
    }

    fun onPageRemoveItem(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageRemoveItem(activity, engine, args, result)
    }

    fun onPageSelectItem(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageSelectItem(activity, engine, args, result)
    }

    fun onPageReloadRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Reload calls follow the same rule: an empty or unknown token ends the call with no
        // reply.
        getPagePresenter(token)?.onPageReloadRequest(activity, engine, args, result)
    }

    fun onPageCloseDialog(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageCloseDialog(activity, engine, args, result)
    }

    fun onPageHideDialog(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        getPagePresenter(token)?.onPageHideDialog(activity, engine, args, result)
    }

    fun onPageExpandAll(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val token = args?.get("pageToken") as String?
        if (token.isNullOrEmpty()) return
        // Expand-all is the last forwarding handler and matches the common pattern exactly.
        getPagePresenter(token)?.onPageExpandAll(activity, engine, args, result)
    }

    /**
     * Holds one page's request and presenter; createPageToken builds it, and it leaves the map
     * only through removePageSession.
     */
    class PageSession(requestArg: HotelDetailPageRequest, token: String) {
        /**
         * Starts as null and is set right after the session is stored, which is why lookups
         * null-check it.
         */
        var presenter: DetailPagePresenter? = null
        private var token: String = ""
        /**
         * The request given at construction, passed on unchanged to the presenter in
         * createPageToken.
         */
        val request = requestArg
    }
}
