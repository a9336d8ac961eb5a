/*
 * Keeps the state of one Flutter hotel-list page and answers its method-channel calls. Most
 * methods take the calling activity, engine, JSON arguments and result, change the search,
 * filters, visible hotels or selection, and answer through result. The search starts from the
 * opening URI's query and goes back to Dart as JSON from searchJson. The list, nearby,
 * recommendation and refresh calls turn the search into a HotelListSearchV2Request and send it. On
 * the main thread they write the answer into the shared cacheBean before a model builder reads it.
 * Calls that lead to other pages go through Bus actions, the H5 helper or an explicit intent.
 */
package ctrip.android.hotel.list.flutter.base

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import ctrip.android.bus.Bus
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.common.messagepush.HotelListPriceChangeHelper
import ctrip.android.hotel.contract.HotelEmergencyNoticeRequest
import ctrip.android.hotel.contract.HotelEmergencyNoticeResponse
import ctrip.android.hotel.contract.HotelListSearchV2Request
import ctrip.android.hotel.contract.HotelListSearchV2Response
import ctrip.android.hotel.contract.model.HotelIdSearchSetting
import ctrip.android.hotel.detail.flutter.contract.HotelNoticeTips
import ctrip.android.hotel.framework.filter.FilterGroup
import ctrip.android.hotel.framework.filter.FilterNode
import ctrip.android.hotel.framework.filter.FilterViewModelData
import ctrip.android.hotel.framework.service.HotelServiceUICallBack
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.hotel.list.flutter.converter.banner.ListBannerConverter
import ctrip.android.hotel.list.flutter.datemodel.HotelListHeaderFactory
import ctrip.android.hotel.list.flutter.datemodel.HotelListModelBuilder
import ctrip.android.hotel.sender.hotel.HotelListMainSender
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelCommonAdvancedFilterRoot
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.android.location.CTCountryType
import ctrip.foundation.FoundationContextHolder
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject

/**
 * The native side of one Flutter hotel-list page (one page token): its search (city, dates,
 * rooms, keyword), the filters chosen, the hotels shown and the jumps to other pages. The page's
 * parameters come from the URI that opened it. The lists the page asks for are the list service's
 * answers to the search, kept in the page's HotelListCacheBean and built by HotelListModelBuilder.
 */
class HotelListFlutterHandler(uri: Uri?, private var activity: Activity?, val pageToken: String) {
    /**
     * A missing or non-numeric parameter falls back to city 0 and one room; missing dates and
     * keyword become empty strings.
     */
    private var cityId: Int = uri?.getQueryParameter("cityId")?.toIntOrNull() ?: 0
    private var checkIn: String = uri?.getQueryParameter("checkIn").orEmpty()
    private var checkOut: String = uri?.getQueryParameter("checkOut").orEmpty()
    private var keyword: String = uri?.getQueryParameter("keyword").orEmpty()
    private var roomQuantity: Int = uri?.getQueryParameter("roomQuantity")?.toIntOrNull() ?: 1
    /**
     * This flag is flipped by applyHourTabFilters and reported to the page as hourRoom in
     * searchJson; the list requests built here do not read it.
     */
    private var hourRoomTab = false
    /**
     * The set keeps insertion order so the recommendation groups can address a filter by position
     * (elementAtOrNull), and a repeated id keeps its first place.
     */
    private val filterIds = LinkedHashSet<String>()
    /**
     * These are the ids the page reported on screen; namedHotels falls back to them, and
     * updateVisibleHotels asks for their prices again.
     */
    private val visibleHotelIds = LinkedHashSet<Int>()
    /**
     * A value of -1 means no hotel is selected; every filter change resets it to -1.
     */
    private var selectedHotelIndex = -1
    private var fullFoldExpanded = false
    private var showHotelId = false
    private var pageVisible = false
    /**
     * One bean serves the whole page. searchBean rewrites its search fields on each use, and the
     * answer callbacks store hotels and requests in it, so it carries the last results from one
     * call to the next.
     */
    private val cacheBean = HotelListCacheBean()

    /** The page has started. */
    fun openLoginPage() {
        // This sets the flag that handleInquireDate reports.
        pageVisible = true
    }

    /** The page is destroyed: it lets go of its activity and state. */
    fun requestZoneInfo() {
        // Once the activity is dropped, later calls use the activity they are given, or else
        // FoundationContextHolder's context (see context).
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

    /**
     * The answer holds city, dates, rooms, keyword, hour-room flag and the chosen filter ids, plus
     * nights as HotelUtil.getDayCount counts them from the two dates.
     */
    fun getSearchParams(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(searchJson().toString())

    /** getHotelListHeader */
    fun queryHotelList(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        reply(result, HotelListHeaderFactory.buildHeaderViewModel(searchBean()))

    /**
     * This answers with the same search JSON as getSearchParams; it reads no cached list.
     */
    fun queryListCache(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(searchJson().toString())

    /** The check dates chosen on the page's date dialog. */
    fun openHotelConfirm(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // optString gives an empty string for a missing key, and empty values keep the current
        // date, so a dialog that sends only checkOut changes only that date.
        json?.optString("checkIn")?.takeIf { it.isNotEmpty() }?.let { checkIn = it }
        json?.optString("checkOut")?.takeIf { it.isNotEmpty() }?.let { checkOut = it }
        result.success(searchJson().toString())
    }

    fun pickRoomAndGuests(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // A missing roomQuantity keeps the current count; values below 1 are raised, so 0 or -2
        // become 1.
        roomQuantity = json?.optInt("roomQuantity", roomQuantity)?.coerceAtLeast(1) ?: roomQuantity
        result.success(searchJson().toString())
    }

    /** A room-quantity hint shows when more than one room is searched. */
    fun checkRoomQuantityToast(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(roomQuantity > 1)

    /**
     * With the keyword empty, searchBean adds no keyword group, so the next list request carries
     * no keyword.
     */
    fun deleteKeyword(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        keyword = ""
        result.success(null)
    }

    fun applyHourTabFilters(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // With isHourRoom given, the tab takes that value; without it, or without arguments, the
        // flag flips.
        hourRoomTab = json?.optBoolean("isHourRoom", !hourRoomTab) ?: !hourRoomTab
        result.success(null)
    }

    // ---- filters ----

    private fun addFilters(json: JSONObject?) {
        // Both a single filterId and a filterIds array are taken, and empty ids are skipped; an id
        // already chosen keeps its old position because the set ignores duplicates.
        json?.optString("filterId")?.takeIf { it.isNotEmpty() }?.let { filterIds.add(it) }
        val ids = json?.optJSONArray("filterIds") ?: return
        for (i in 0 until ids.length()) {
            ids.optString(i).takeIf { it.isNotEmpty() }?.let { filterIds.add(it) }
        }
    }

    /**
     * Every filter change clears the selected hotel and answers the chosen ids in order, e.g.
     * ["3|12","5|1"].
     */
    private fun filtersChanged(result: MethodChannel.Result) {
        selectedHotelIndex = -1
        result.success(JSONArray(filterIds.toList()).toString())
    }

    fun applyFilterItem(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // These four calls share one path: add the given ids to the chosen set, never replacing
        // it.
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
        // The set is cleared first, so the dialog's ids replace the chosen ones; an argument
        // without ids leaves none chosen.
        filterIds.clear(); addFilters(json); filtersChanged(result)
    }

    /** One chosen filter is taken off. */
    fun selectFilter(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // A missing filterId reads as an empty string, which removes nothing because addFilters
        // never stores empty ids.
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
        // This only logs the arguments; the chosen filters stay as they are.
        HotelActionLogUtil.logTrace("htl_list_fast_filter_exposure", json?.toString())
        result.success(null)
    }

    // ---- the list ----

    /** The cache bean with the page's search: city, stay, rooms, and the chosen filters and keyword as the filter root's selected leaves. */
    private fun searchBean(): HotelListCacheBean = cacheBean.apply {
        // The bean is updated in place, so hotels and last requests already stored in it remain
        // beside the fresh search.
        cityId = this@HotelListFlutterHandler.cityId
        cityModel.cityID = cityId
        checkInDate = checkIn
        checkOutDate = checkOut
        roomQuantity = this@HotelListFlutterHandler.roomQuantity
        isShowHotelId = showHotelId
        // A new filter root is built on each call, so its tree matches filterIds and keyword as
        // they are now rather than gathering nodes from earlier calls.
        hotelCommonFilterRoot = HotelCommonAdvancedFilterRoot(cityModel).apply {
            setCheckInDate(checkIn)
            setCheckOutDate(checkOut)
            // All chosen filters go into one group, and each id also serves as its node's title.
            virtualFilterRoot.addNode(FilterGroup().apply { filterIds.forEach { addNode(filterNode(it, it)) } })
            if (keyword.isNotEmpty()) {
                // The keyword gets its own group with an empty filter id and the keyword as title.
                virtualFilterRoot.addNode(FilterGroup().apply { characterCode = "filter_key_word_group"; addNode(filterNode("", keyword)) })
            }
        }
    }

    /** A selected leaf for a filter id ("type|value"), shown as its title. */
    private fun filterNode(id: String, title: String) = FilterNode().apply {
        displayName = title
        data = FilterViewModelData().apply {
            realData.data.filterID = id
            // For "3|12" the type is "3" and the value "12". An id without '|' keeps the whole id
            // as type and takes the title as value, so the keyword node gets type "" and the
            // keyword as value.
            realData.data.type = id.substringBefore("|")
            realData.data.value = id.substringAfter("|", title)
            realData.data.title = title
        }
        forceSelect(true)
    }

    /** The list request for the search (city, stay, chosen filters and keyword), leaving out the filters that `without` picks. */
    private fun searchRequest(without: (FilterNode) -> Boolean = { false }): HotelListSearchV2Request {
        // The without predicate drops selected leaves before they become request filters: the
        // default drops none, { true } drops all, and a recommendation group drops one by its id.
        // Every request is sent as CTCountryType.Domestic, whatever the city.
        val filters = searchBean().hotelCommonFilterRoot.selectedLeafNodes.filterNot(without).map { it.hotelCommonFilterData }
        return HotelListMainSender.buildNearByHotelRequest(cityId, checkIn, checkOut, 0, CTCountryType.Domestic,
            false, "", "", 1, null, filters, false)
    }

    /** Sends the request; the hotels of the service's answer (none on a failure) reach then on the main thread. */
    private fun send(request: HotelListSearchV2Request, then: (ArrayList<WiseHotelInfoViewModel>) -> Unit) =
        HotelClientCommunicationUtils.requestSOTPRequest(request, answerHandler(then).obtainMessage(1), "hotel_list")

    /**
     * A new main-looper handler is made for each request, so the cacheBean writes, then and the
     * reply all run on the main thread.
     */
    private fun answerHandler(then: (ArrayList<WiseHotelInfoViewModel>) -> Unit) = Handler(Looper.getMainLooper()) { msg ->
        val response = msg.obj as? HotelListSearchV2Response
        // Only a HotelListSearchV2Response updates the bean's configurations; any other object
        // leaves the earlier values in place.
        if (response != null) {
            cacheBean.hotelConfigurations = response.hotelConfigurations
            cacheBean.needShowWalkDriveDistance = response.needShowWalkDriveDistance
            cacheBean.poiExStatus = response.poiExStatus
        }
        val hotels = WiseHotelInfoViewModel.transResponseModelToViewModelList(response?.hotelInfoList)
        // the searched city's name, as its hotels give it (the header shows it for hour-room, rent and coupon searches)
        hotels.firstOrNull { it.hotelBasicInfo.cityID == cityId }?.let { cacheBean.cityModel.cityName = it.hotelBasicInfo.cityName }
        then(hotels)
        // Returning true tells Handler the message has been handled.
        true
    }

    /**
     * The calling activity comes first, then the one given at creation, then
     * FoundationContextHolder's context once requestZoneInfo has cleared it.
     */
    private fun context(activity: Activity?) = activity ?: this.activity ?: FoundationContextHolder.getContext()

    /**
     * Models reach Dart as fastjson text.
     */
    private fun reply(result: MethodChannel.Result, model: Any?) = result.success(JSON.toJSONString(model))

    /** The hotels of the list that the page names ("hotelIds"), else those it has on screen. */
    private fun namedHotels(json: JSONObject?, hotels: List<WiseHotelInfoViewModel>): ArrayList<WiseHotelInfoViewModel> {
        // With hotelIds given, e.g. [205, 101], only those hotels are kept, in the list's order
        // rather than the ids' order; without them the visible set decides.
        val ids = json?.optJSONArray("hotelIds")?.let { a -> (0 until a.length()).map { a.optInt(it) } } ?: visibleHotelIds.toList()
        return hotels.filter { it.hotelBasicInfo.hotelID in ids }.toCollection(ArrayList())
    }

    /** The hotels that the main list does not hold. */
    private fun notListed(hotels: List<WiseHotelInfoViewModel>) =
        hotels.filter { h -> cacheBean.hotelList.none { it.hotelBasicInfo.hotelID == h.hotelBasicInfo.hotelID } }.toCollection(ArrayList())

    /** getNormalListInfo: the service's hotels for the search. */
    fun handleAdditionRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val request = searchRequest()
        send(request) { hotels ->
            searchBean().apply {
                // The request is stored only in the answer callback, so getHotelListInfo repeats
                // the last search that came back.
                lastSuccessRequest = request
                hotelList = hotels
                currentPageData = hotels
                flutterModel.hotelList = hotels
                // The page index is taken from the request as sent, not from the answer.
                currentpageIndex = request.sortingInfo.pageIndex
                isListEmpty = hotels.isEmpty()
                // The search counts as overseas when any hotel has data type 2; an empty answer
                // does not.
                isOverseas = hotels.any { it.hotelBasicInfo.hotelDataType == 2 }
                lastNormalListTime = System.currentTimeMillis()
            }
            reply(result, HotelListModelBuilder.buildListModel(context(activity), cacheBean))
        }
    }

    /** getNearbyListInfo: the city's hotels for the stay, without the keyword and filters, that the list does not hold. */
    fun handleListDataRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // The { true } predicate drops every selected leaf, so this request carries neither the
        // chosen filters nor the keyword group.
        val request = searchRequest { true }
        send(request) { hotels ->
            searchBean().apply {
                lastNearByHotelsRequest = request
                // Hotels already in the main list are removed, so the nearby section repeats none
                // of them.
                flutterModel.nearByList = notListed(hotels)
            }
            reply(result, HotelListModelBuilder.buildNearByModel(context(activity), cacheBean))
        }
    }

    /** Recommendation group `group` (0–2): the hotels that the search finds without its chosen filter of that index and the list does not hold. */
    private fun expandRecommend(group: Int, activity: Activity?, result: MethodChannel.Result,
                                build: (android.content.Context, HotelListCacheBean) -> Any) {
        // For group 1 with chosen ids ["3|12","5|1"], the leaf with id "5|1" is left out. With
        // fewer than group+1 filters, elementAtOrNull gives null, no leaf matches, and the full
        // search is sent.
        val request = searchRequest { it.filterId == filterIds.elementAtOrNull(group) }
        send(request) { hotels ->
            searchBean().apply {
                lastMoreRecommendHotelRequest = request
                // The list is padded with empty groups until index group exists; for example,
                // group 2 on an empty list adds three.
                while (flutterModel.expandRecommendList.size <= group) flutterModel.expandRecommendList.add(ArrayList())
                // A group index with no matching filter stores an empty list, even though the
                // request was sent.
                flutterModel.expandRecommendList[group] = if (group >= filterIds.size) ArrayList() else notListed(hotels)
            }
            reply(result, build(context(activity), cacheBean))
        }
    }

    /** The hotels: the page's search, with the hotels it has shown so far. */
    private fun listJson(): String = searchJson()
        .put("visibleHotelIds", JSONArray(visibleHotelIds.toList()))
        .put("selectedHotelIndex", selectedHotelIndex)
        .put("fullFoldExpanded", fullFoldExpanded)
        .put("showHotelId", showHotelId)
        .toString()

    /**
     * The three groups differ only in index and in model builder.
     */
    fun handleFirstRecommendRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        expandRecommend(0, activity, result, HotelListModelBuilder::buildFirstExpandRecommendModel)
    fun handleSecondRecommendRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        expandRecommend(1, activity, result, HotelListModelBuilder::buildSecondExpandRecommendModel)
    fun handleThirdRecommendRequest(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        expandRecommend(2, activity, result, HotelListModelBuilder::buildThirdExpandRecommendModel)
    /**
     * preload and fetchHotelListData send no request; they answer the stored page state, including
     * on-screen ids and the selection.
     */
    fun preload(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())
    fun fetchHotelListData(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(listJson())

    /** refreshPortionHotelList: the last search asked again, for the hotels the page names. */
    fun getHotelListInfo(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // This call changes only the portion list; the main list and lastSuccessRequest stay as
        // they were.
        send(cacheBean.lastSuccessRequest) { hotels ->
            cacheBean.flutterModel.portionRefreshHotelList = namedHotels(json, hotels)
            reply(result, HotelListModelBuilder.buildPortionRefreshModel(context(activity), cacheBean))
        }
    }

    /** actionForScrollRefreshPriceView: the hotels now on screen ("hotelIds"), whose prices the last search asks for again. */
    fun updateVisibleHotels(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // Without hotelIds, the earlier visible set stays and its prices are asked for again.
        val ids = json?.optJSONArray("hotelIds")
        if (ids != null) {
            visibleHotelIds.clear()
            for (i in 0 until ids.length()) visibleHotelIds.add(ids.optInt(i))
        }
        // Each visible hotel of the main list becomes a price query, with its shown average price
        // as originalPrice.
        val settings = namedHotels(null, cacheBean.hotelList).mapTo(ArrayList()) { hotel ->
            HotelIdSearchSetting().apply {
                hotelId = hotel.hotelBasicInfo.hotelID
                hotelDataType = hotel.hotelBasicInfo.hotelDataType
                cityID = hotel.hotelBasicInfo.cityID
                originalPrice = hotel.avgPrice.price
            }
        }
        // The price answer goes through the same main-thread handler, and only hotels in the
        // visible set are kept.
        val handler = answerHandler { hotels ->
            cacheBean.flutterModel.priceRefreshHotelList = namedHotels(null, hotels)
            reply(result, HotelListModelBuilder.buildPriceRefreshModel(cacheBean))
        }
        HotelListPriceChangeHelper().sendListPriceChangeService(context(activity), cacheBean, settings, handler)
        // With no visible hotel in the main list, the page gets the current price model at once.
        if (settings.isEmpty()) reply(result, HotelListModelBuilder.buildPriceRefreshModel(cacheBean))
    }

    /**
     * This call behaves exactly like updateVisibleHotels.
     */
    fun scrollToVisibleItem(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        updateVisibleHotels(activity, engine, json, result)

    fun startHotelTrace(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // Only positive ids join the visible set; endHotelTrace removes the id as given, and an
        // absent id changes nothing.
        json?.optInt("hotelId", 0)?.takeIf { it > 0 }?.let { visibleHotelIds.add(it) }
        result.success(null)
    }

    fun endHotelTrace(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        json?.optInt("hotelId", 0)?.let { visibleHotelIds.remove(it) }
        result.success(null)
    }

    fun selectHotelItem(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // A missing index or missing arguments clear the selection to -1; the resulting index is
        // answered.
        selectedHotelIndex = json?.optInt("index", -1) ?: -1
        result.success(selectedHotelIndex)
    }

    fun selectSmallMapHotel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        selectHotelItem(activity, engine, json, result)

    fun getSelectedHotelIndex(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        result.success(selectedHotelIndex)

    fun setFullFoldExpanded(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // When expanded is given, it sets the state; without it the state flips. The new state is
        // answered.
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
        // The flag is read and then set, so the first call answers true and later calls answer
        // false. Because the store is kept in memory, a new process shows the guide again.
        val prefs = HotelSharedPreferenceUtils.getInstance()
        val shown = prefs.getBooleanValue("key_hotel_list_novice_guide_shown")
        prefs.saveBooleanValue("key_hotel_list_novice_guide_shown", true)
        result.success(!shown)
    }

    /**
     * The banner is built from the bean after searchBean has written the page's current search
     * into it.
     */
    fun getBanner(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        reply(result, ListBannerConverter.convertListViewModel(searchBean()))

    /** getEmergencyNoticeInfo: the hotel service's emergency notice of the search's city (null without one), which the list model carries too. */
    fun getEmergencyNotice(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // The notice is kept on flutterModel so later list models carry it; an empty notice clears
        // it to null.
        HotelClientCommunicationUtils.requestSOTPRequest(HotelEmergencyNoticeRequest().apply { cityID = cityId }, object : HotelServiceUICallBack {
            override fun onUISuccess(`object`: Any?, msg: String?) {
                val notice = (`object` as HotelEmergencyNoticeResponse).noticeContent
                cacheBean.flutterModel.emergencyNoticeViewModel = if (notice.isEmpty()) null else HotelNoticeTips().apply { tips = arrayListOf(notice) }
                result.success(cacheBean.flutterModel.emergencyNoticeViewModel?.let { JSON.toJSONString(it) })
            }

            // A failed request answers null and leaves any earlier notice in the model.
            override fun onUIFailed(errCode: Int, `object`: Any?, msg: String?) = result.success(null)
        })
    }

    fun showUserEncourageTip(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    /**
     * This answers whether the page is visible, as set by the lifecycle calls above.
     */
    fun handleInquireDate(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(pageVisible)

    // ---- panels and dialogs of the page itself ----

    fun scrollToCategory(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    /**
     * These panel and dialog calls answer null and change no state here.
     */
    fun dismissFragment(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun dismissPanel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun collapsePanel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)
    fun leaveListMode(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) = result.success(null)

    fun traceUserBehaviorLog(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // The arguments are logged as JSON text, or as null when there are none.
        HotelActionLogUtil.logTrace("htl_list_user_behavior", json?.toString())
        result.success(null)
    }

    // ---- other pages ----

    private fun call(activity: Activity?, action: String, result: MethodChannel.Result, vararg args: Any?) {
        // The Bus action gets the calling activity, else the one kept at creation, which may be
        // null after requestZoneInfo; the page is answered without waiting for the action.
        Bus.callData(activity ?: this.activity, action, *args)
        result.success(null)
    }

    /**
     * This finishes whichever activity is known; with none, the call just answers.
     */
    fun goBack(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        (activity ?: this.activity)?.finish()
        result.success(null)
    }

    /** Opens the hotel's detail page for the page's dates. */
    fun onHotelItemClick(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val host = activity ?: this.activity
        val hotelId = json?.optInt("hotelId", 0) ?: 0
        // Without a host, or with a hotel id that is missing or not positive, the call answers
        // null and opens nothing.
        if (host == null || hotelId <= 0) {
            result.success(null)
            return
        }
        // The detail activity is addressed by class name and receives the page's current dates,
        // not dates from the arguments.
        val intent = Intent().setComponent(ComponentName(host, "ctrip.android.hotel.detail.view.HotelDetailActivity"))
            .putExtra(HotelDetailPageRequest.EXTRA_HOTEL_ID, hotelId).putExtra(HotelDetailPageRequest.EXTRA_CHECK_IN, checkIn)
            .putExtra(HotelDetailPageRequest.EXTRA_CHECK_OUT, checkOut)
        host.startActivity(intent)
        result.success(null)
    }

    fun openH5Page(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // A missing url reaches the helper as an empty string, because optString returns one.
        HotelUtils.goHotelH5Page(activity ?: this.activity, json?.optString("url"))
        result.success(null)
    }

    /**
     * The calendar action receives the city and the current stay, so it opens on the dates already
     * chosen.
     */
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

    /**
     * This call passes the page token to the list-map action and scrolls nothing itself.
     */
    fun scrollByOffset(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/open_list_map", result, pageToken)

    /**
     * The booking action receives the raw arguments as JSON text, or null when there are none.
     */
    fun onInquireSubmit(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) =
        call(activity, "hotel/book", result, json?.toString())
}
