package ctrip.android.hotel.list.flutter.base

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import ctrip.android.bus.Bus
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject

/**
 * The native side of one Flutter hotel-list page (one page token): its search (city, dates,
 * rooms, keyword), the filters chosen, the hotels shown and the jumps to other pages. The page's
 * parameters come from the URI that opened it.
 */
class HotelListFlutterHandler(uri: Uri?, private var activity: Activity?, val pageToken: String) {
    private var cityId: Int = uri?.getQueryParameter("cityId")?.toIntOrNull() ?: 0
    private var checkIn: String = uri?.getQueryParameter("checkIn").orEmpty()
    private var checkOut: String = uri?.getQueryParameter("checkOut").orEmpty()
    private var keyword: String = uri?.getQueryParameter("keyword").orEmpty()
    private var roomQuantity: Int = uri?.getQueryParameter("roomQuantity")?.toIntOrNull() ?: 1
    private var hourRoomTab = false
    private val filterIds = LinkedHashSet<String>()
    private val visibleHotelIds = LinkedHashSet<Int>()
    private var selectedHotelIndex = -1
    private var fullFoldExpanded = false
    private var showHotelId = false
    private var pageVisible = false

    /** The page has started. */
    fun openLoginPage() {
        pageVisible = true
    }

    /** The page is destroyed: it lets go of its activity and state. */
    fun requestZoneInfo() {
        activity = null
        filterIds.clear()
        visibleHotelIds.clear()
        pageVisible = false
    }

    /** The page shows again. */
    fun requestEmergencyNotice() {
        pageVisible = true
    }

    fun onPageDidDisappear() {
        pageVisible = false
    }

    // ---- the search ----

    private fun searchJson(): JSONObject = JSONObject()
        .put("pageToken", pageToken)
        .put("cityId", cityId)
        .put("checkIn", checkIn)
        .put("checkOut", checkOut)
        .put("nights", HotelUtil.getDayCount(checkIn, checkOut, false))
        .put("roomQuantity", roomQuantity)
        .put("keyword", keyword)
        .put("hourRoom", hourRoomTab)
        .put("filterIds", JSONArray(filterIds.toList()))

    fun getSearchParams(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(searchJson().toString())

    fun queryHotelList(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(searchJson().toString())

    fun queryListCache(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(searchJson().toString())

    /** The check dates chosen on the page's date dialog. */
    fun openHotelConfirm(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        json?.optString("checkIn")?.takeIf { it.isNotEmpty() }?.let { checkIn = it }
        json?.optString("checkOut")?.takeIf { it.isNotEmpty() }?.let { checkOut = it }
        result.success(searchJson().toString())
    }

    fun pickRoomAndGuests(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        roomQuantity = json?.optInt("roomQuantity", roomQuantity)?.coerceAtLeast(1) ?: roomQuantity
        result.success(searchJson().toString())
    }

    /** A room-quantity hint shows when more than one room is searched. */
    fun checkRoomQuantityToast(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(roomQuantity > 1)

    fun deleteKeyword(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        keyword = ""
        result.success(null)
    }

    fun applyHourTabFilters(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        hourRoomTab = json?.optBoolean("isHourRoom", !hourRoomTab) ?: !hourRoomTab
        result.success(null)
    }

    // ---- filters ----

    private fun addFilters(json: JSONObject?) {
        json?.optString("filterId")?.takeIf { it.isNotEmpty() }?.let { filterIds.add(it) }
        val ids = json?.optJSONArray("filterIds") ?: return
        for (i in 0 until ids.length()) {
            ids.optString(i).takeIf { it.isNotEmpty() }?.let { filterIds.add(it) }
        }
    }

    private fun filtersChanged(result: MethodChannel.Result) {
        selectedHotelIndex = -1
        result.success(JSONArray(filterIds.toList()).toString())
    }

    fun applyFilterItem(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        addFilters(json); filtersChanged(result)
    }

    fun applyFilterSelection(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        addFilters(json); filtersChanged(result)
    }

    fun applyFilterSelection2(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        addFilters(json); filtersChanged(result)
    }

    fun selectZoneOutFilter(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        addFilters(json); filtersChanged(result)
    }

    /** The filters of the list filter dialog replace the chosen ones. */
    fun handleFilterSearchRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        filterIds.clear(); addFilters(json); filtersChanged(result)
    }

    /** One chosen filter is taken off. */
    fun selectFilter(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        json?.optString("filterId")?.let { filterIds.remove(it) }
        filtersChanged(result)
    }

    /** "View all results": every filter is taken off. */
    fun selectListViewAllFilter(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        filterIds.clear(); filtersChanged(result)
    }

    fun handleFilterIdsRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(JSONArray(filterIds.toList()).toString())

    fun selectFilterNode(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        HotelActionLogUtil.logTrace("htl_list_fast_filter_exposure", json?.toString())
        result.success(null)
    }

    // ---- the list ----

    /** The hotels: the page's search, with the hotels it has shown so far. */
    private fun listJson(): String = searchJson()
        .put("visibleHotelIds", JSONArray(visibleHotelIds.toList()))
        .put("selectedHotelIndex", selectedHotelIndex)
        .put("fullFoldExpanded", fullFoldExpanded)
        .put("showHotelId", showHotelId)
        .toString()

    fun handleAdditionRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun handleListDataRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun handleFirstRecommendRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun handleSecondRecommendRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun handleThirdRecommendRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun preload(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun fetchHotelListData(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun getHotelListInfo(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())

    /** The hotels now on screen ("hotelIds"), whose prices the page refreshes. */
    fun updateVisibleHotels(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val ids = json?.optJSONArray("hotelIds")
        if (ids != null) {
            visibleHotelIds.clear()
            for (i in 0 until ids.length()) visibleHotelIds.add(ids.optInt(i))
        }
        result.success(listJson())
    }

    fun scrollToVisibleItem(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        updateVisibleHotels(activity, engine, json, result)

    fun startHotelTrace(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        json?.optInt("hotelId", 0)?.takeIf { it > 0 }?.let { visibleHotelIds.add(it) }
        result.success(null)
    }

    fun endHotelTrace(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        json?.optInt("hotelId", 0)?.let { visibleHotelIds.remove(it) }
        result.success(null)
    }

    fun selectHotelItem(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        selectedHotelIndex = json?.optInt("index", -1) ?: -1
        result.success(selectedHotelIndex)
    }

    fun selectSmallMapHotel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        selectHotelItem(activity, engine, json, result)

    fun getSelectedHotelIndex(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(selectedHotelIndex)

    fun setFullFoldExpanded(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        fullFoldExpanded = json?.optBoolean("expanded", !fullFoldExpanded) ?: !fullFoldExpanded
        result.success(fullFoldExpanded)
    }

    /** Test builds show each hotel's id on its cell; this switches that on and off. */
    fun toggleShowHotelId(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        showHotelId = !showHotelId
        result.success(showHotelId)
    }

    /** The novice guide shows once: true the first time, false after. */
    fun getNoviceGuideStatus(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val prefs = HotelSharedPreferenceUtils.getInstance()
        val shown = prefs.getBooleanValue("key_hotel_list_novice_guide_shown")
        prefs.saveBooleanValue("key_hotel_list_novice_guide_shown", true)
        result.success(!shown)
    }

    fun getBanner(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun getEmergencyNotice(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun showUserEncourageTip(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun handleInquireDate(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(pageVisible)

    // ---- panels and dialogs of the page itself ----

    fun scrollToCategory(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun dismissFragment(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun dismissPanel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun collapsePanel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun leaveListMode(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)

    fun traceUserBehaviorLog(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        HotelActionLogUtil.logTrace("htl_list_user_behavior", json?.toString())
        result.success(null)
    }

    // ---- other pages ----

    private fun call(activity: Activity?, action: String, result: MethodChannel.Result, vararg args: Any?) {
        Bus.callData(activity ?: this.activity, action, *args)
        result.success(null)
    }

    fun goBack(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        (activity ?: this.activity)?.finish()
        result.success(null)
    }

    /** Opens the hotel's detail page for the page's dates. */
    fun onHotelItemClick(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val host = activity ?: this.activity
        val hotelId = json?.optInt("hotelId", 0) ?: 0
        if (host == null || hotelId <= 0) {
            result.success(null)
            return
        }
        val intent = Intent().setComponent(ComponentName(host, "ctrip.android.hotel.detail.view.HotelDetailActivity"))
            .putExtra(HotelDetailPageRequest.EXTRA_HOTEL_ID, hotelId).putExtra(HotelDetailPageRequest.EXTRA_CHECK_IN, checkIn)
            .putExtra(HotelDetailPageRequest.EXTRA_CHECK_OUT, checkOut)
        host.startActivity(intent)
        result.success(null)
    }

    fun openH5Page(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        HotelUtils.goHotelH5Page(activity ?: this.activity, json?.optString("url"))
        result.success(null)
    }

    fun openCalendar(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/open_calendar", result, cityId, checkIn, checkOut)

    fun searchKeyword(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/keyword_search", result, cityId, keyword)

    fun onHourRoomCityClick(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/city_select", result, cityId)

    fun receiveCoupon(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/receive_coupon", result, json?.toString())

    fun showHourRoomDialog(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/show_hour_room_dialog", result, json?.optInt("hotelId", 0))

    fun scrollByOffset(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/open_list_map", result, pageToken)

    fun onInquireSubmit(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/book", result, json?.toString())
}
