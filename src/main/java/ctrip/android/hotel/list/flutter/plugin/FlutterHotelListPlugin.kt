/*
 * Exposes native calls for the Flutter hotel list page as annotated plugin methods. Each method
 * receives the calling Activity, the FlutterEngine, an optional JSON request and the
 * MethodChannel.Result used to reply. Nearly every method passes those four values unchanged to
 * one handler on FlutterPageManager.instance, so that manager decides what runs and when result is
 * answered. The exceptions are these: onPageDestroy first resets two shared pricing-style objects,
 * recordListFilterSmallGuideState writes a preference flag and replies itself, and four methods
 * wrap their handler in a try/catch that logs a dev trace instead of letting the exception escape.
 */
package ctrip.android.hotel.list.flutter.plugin

import android.app.Activity
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.android.hotel.detail.flutter.viewmodel.room.price.PriceTagConfig
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.hotel.list.flutter.pagemanager.FlutterPageManager
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5Style
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * The plugin keeps no fields, so any state that must last across calls lives in
 * FlutterPageManager.instance or in the other singletons touched here. Calls are stateless from
 * this class's point of view and can arrive in any order the Flutter side chooses.
 */
class FlutterHotelListPlugin : CTBaseFlutterPlugin() {
    /**
     * Returns the fixed PLUGIN_NAME constant, so every instance of this plugin reports the same
     * name to the base plugin class.
     */
    override fun getPluginName(): String {
        return PLUGIN_NAME
    }

    /**
     * Page start is forwarded with no guard, so an exception thrown by the page manager propagates
     * out of this method, unlike onPageDidAppear below.
     */
    @CTFlutterPluginMethod
    fun onPageStart(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.onPageStart(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun onPageDestroy(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Both resets run before the page manager handles destroy, and they take no input, so
        // requestData has no effect on what is cleared. Nothing here catches, so a throw from
        // either reset keeps the destroy handler from running.
        HotelPromotionPrice5Style.resetStyle()
        PriceTagConfig.instance.reset()
        FlutterPageManager.instance.onPageDestroy(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun onPageDidAppear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Unlike start, destroy and disappear, appear is guarded: any Exception from the handler
        // is logged and swallowed, and this method returns normally. An Error is not a subclass of
        // Exception, so it would still propagate.
        try {
            FlutterPageManager.instance.onPageDidAppear(activity, flutterEngineWrapper, requestData, result)
        } catch (e: Exception) {
            // The trace records the exception's simple class name, its full stack text and this
            // method's name. All guarded methods share one event key, so the method entry is what
            // tells their traces apart. The catch sends nothing on result; any reply is whatever
            // the handler sent before it threw.
            HotelActionLogUtil.logDevTrace("o_hotel_flutter_method_channel_exception", hashMapOf(
                "exception" to e.javaClass.simpleName,
                "trace" to e.stackTraceToString(),
                "method" to "onPageDidAppear"
            ))
        }
    }

    @CTFlutterPluginMethod
    fun onPageDidDisappear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Disappear has no guard, so an exception from the handler leaves this method, whereas the
        // matching appear call is caught and logged.
        FlutterPageManager.instance.onPageDidDisappear(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * From here on each Flutter method is paired with one page manager handler, and this file is
     * where that pairing is set. To learn what a call does, read the handler it reaches rather
     * than the channel method's own name.
     */
    @CTFlutterPluginMethod
    fun getNormalListInfo(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result,
    ) {
        // requestData may be null and is handed over as is; any check for a missing request
        // belongs to the handler, because nothing here inspects the JSON.
        FlutterPageManager.instance.handleFetchHotels(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getNearbyListInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // getNearbyListInfo is served by the filter-change handler; the four arguments, including
        // result, pass through without change.
        FlutterPageManager.instance.handleFilterChange(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The three numbered recommend-list calls do not share a handler: first, second and third go
     * to handleScrollToTop, handleRefresh and handleSelectHotel in turn, so changing one pairing
     * leaves the other two as they are.
     */
    @CTFlutterPluginMethod
    fun getFirstRecommendListInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleScrollToTop(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getSecondRecommendListInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleRefresh(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getThirdRecommendListInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleSelectHotel(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Top filter items are answered by handleOpenMap, and the result object goes with the call, so
     * the map handler owns the reply.
     */
    @CTFlutterPluginMethod
    fun getTopFilterItems(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleOpenMap(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * actionForListFilter shows the filter through handleShowFilter, and its counterpart,
     * handleHideFilter, is reached only from onBackPressEvent below.
     */
    @CTFlutterPluginMethod
    fun actionForListFilter(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleShowFilter(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun onBackPressEvent(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // The back press is guarded the same way as onPageDidAppear: an Exception from
        // handleHideFilter is logged under the method name onBackPressEvent, and nothing further
        // happens here.
        try {
            FlutterPageManager.instance.handleHideFilter(activity, flutterEngineWrapper, requestData, result)
        } catch (e: Exception) {
            HotelActionLogUtil.logDevTrace("o_hotel_flutter_method_channel_exception", hashMapOf(
                "exception" to e.javaClass.simpleName,
                "trace" to e.stackTraceToString(),
                "method" to "onBackPressEvent"
            ))
        }
    }

    /**
     * Banner list info is produced by the sort-change handler; the JSON request reaches it
     * untouched.
     */
    @CTFlutterPluginMethod
    fun getBannerListInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleSortChange(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Loading more hotels goes through handleLoadMore with no guard, so its failures propagate to
     * the caller.
     */
    @CTFlutterPluginMethod
    fun actionForMoreHotelList(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleLoadMore(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Opening the filter dialog is handled as a price-range update by handleSetPriceRange.
     */
    @CTFlutterPluginMethod
    fun actionForShowListFilterDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleSetPriceRange(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The keyword page call and the keyword clear call below reach the calendar and date-change
     * handlers, so both sit on the date path of the page manager.
     */
    @CTFlutterPluginMethod
    fun actionForGoKeywordPage(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleShowCalendar(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForClearKeyword(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleDateChange(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Header requests and the reduce-condition call below reach the show and close room-info
     * handlers, which form a matching open and close pair.
     */
    @CTFlutterPluginMethod
    fun getHotelListHeader(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleShowRoomInfo(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForReduceFilterCondition(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleCloseRoomInfo(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForGuessYouSearchFilter(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleOpenDetail(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * getCheckDateInfo, actionForShowCalendar and actionForRoomQuantityChange reach the share,
     * collect and cancel-collect handlers, in that order.
     */
    @CTFlutterPluginMethod
    fun getCheckDateInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleShareHotel(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForShowCalendar(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleCollectHotel(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForRoomQuantityChange(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleCancelCollect(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The check-date confirm and coupon calls reach handleShowCoupon and handleApplyCoupon, so
     * showing and applying a coupon are two separate Flutter calls.
     */
    @CTFlutterPluginMethod
    fun actionForConfirmCheckDate(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleShowCoupon(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForGetCoupon(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleApplyCoupon(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The banner filter call resets through handleReset, and the filter-dialog close call below
     * submits a search through handleSubmitSearch.
     */
    @CTFlutterPluginMethod
    fun actionForBannerFilter(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleReset(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForCloseListFilterDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleSubmitSearch(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Going to the detail page reaches handleClearHistory; the city-select and search-more calls
     * below reach the show and hide keyword handlers.
     */
    @CTFlutterPluginMethod
    fun actionForGoDetailPage(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleClearHistory(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForGoCitySelectPage(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleShowKeyword(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForListSearchMore(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleHideKeyword(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The hour-room dialog reaches handleOpenPoi and the open-map call reaches handleCloseMap;
     * each handler receives the same engine and activity the call came in on.
     */
    @CTFlutterPluginMethod
    fun actionToShowHourRoomInfoDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleOpenPoi(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForOpenMapPage(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleCloseMap(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The two check-date room-quantity dialog calls reach the locate handler and the open
     * filter-detail handler, while actionForBackListPage closes the filter detail.
     */
    @CTFlutterPluginMethod
    fun actionForShowCheckDateRoomQuantityDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleLocate(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForCloseCheckDateRoomQuantityDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleOpenFilterDetail(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForBackListPage(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleCloseFilterDetail(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The encourage-tip and multi-item banner calls reach the star and brand selection handlers,
     * and neither is guarded.
     */
    @CTFlutterPluginMethod
    fun actionForGetEncourageTip(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleSelectStar(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForBannerMultiPleItemsFilter(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleSelectBrand(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Price refresh on scroll goes to handleLoadPrice; each scroll event the Flutter side sends
     * reaches it, since nothing here filters or merges calls.
     */
    @CTFlutterPluginMethod
    fun actionForScrollRefreshPriceView(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleLoadPrice(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Business-zone filtering shows tags through handleShowTags, and refreshVisibleHotelList below
     * selects a tag through handleSelectTag.
     */
    @CTFlutterPluginMethod
    fun actionForBusinessZoneFilter(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleShowTags(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun refreshVisibleHotelList(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleSelectTag(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Sending the visible normal-list service request is handled by handleHotelAction.
     */
    @CTFlutterPluginMethod
    fun actionForSendVisibleNormalListService(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleHotelAction(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Item appear and disappear reach handleNotifyVisible and handleNotifyHidden; they come as a
     * pair, and neither is wrapped in a try/catch.
     */
    @CTFlutterPluginMethod
    fun listItemOnAppear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleNotifyVisible(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun listItemOnDisappear(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleNotifyHidden(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * showHotelId reaches handleToggleHotelId, so the shown state is held by the page manager, not
     * by this plugin.
     */
    @CTFlutterPluginMethod
    fun showHotelId(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleToggleHotelId(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * The remaining calls mostly reach the handleInquire family; the booking page call starts that
     * family with handleInquireSubmit.
     */
    @CTFlutterPluginMethod
    fun actionForGoBookPage(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleInquireSubmit(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForCarouselBannerClick(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result,
    ) {
        // This method names its engine parameter flutterEngine instead of flutterEngineWrapper,
        // but it is the same FlutterEngine argument and is passed on unchanged.
        FlutterPageManager.instance.handleInquireReset(activity, flutterEngine, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getIsShowRoomQuantityToast(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleInquireCity(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getIsShowSideToolBox(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleInquireDate(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForFastFilterExposure(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Fast-filter exposure is guarded: an Exception from handleInquireKeyword is logged under
        // actionForFastFilterExposure and the method returns normally.
        try {
            FlutterPageManager.instance.handleInquireKeyword(activity, flutterEngineWrapper, requestData, result)
        } catch (e: Exception) {
            HotelActionLogUtil.logDevTrace("o_hotel_flutter_method_channel_exception", hashMapOf(
                "exception" to e.javaClass.simpleName,
                "trace" to e.stackTraceToString(),
                "method" to "actionForFastFilterExposure"
            ))
        }
    }

    /**
     * Partial list refresh reaches handleInquireRoom, and analytics parameters below are supplied
     * by handleInquireGuest.
     */
    @CTFlutterPluginMethod
    fun refreshPortionHotelList(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleInquireRoom(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getAnalyticalLogParam(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleInquireGuest(activity, flutterEngineWrapper, requestData, result)
    }

    /**
     * Expanding a folded section reaches handleInquireLocation with no guard.
     */
    @CTFlutterPluginMethod
    fun actionForExpandFullFoldSection(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleInquireLocation(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun logExposureTraceForHotelTags(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result,
    ) {
        // The widest guard in the plugin: it catches Throwable, so Errors as well as Exceptions
        // from handleInquireHistory are logged under logExposureTraceForHotelTags and kept from
        // propagating.
        try {
            FlutterPageManager.instance.handleInquireHistory(activity, flutterEngineWrapper, requestData, result)
        } catch (e: Throwable) {
            HotelActionLogUtil.logDevTrace("o_hotel_flutter_method_channel_exception", hashMapOf(
                "exception" to e.javaClass.simpleName,
                "trace" to e.stackTraceToString(),
                "method" to "logExposureTraceForHotelTags"
            ))
        }
    }

    @CTFlutterPluginMethod
    fun recordListFilterSmallGuideState(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // This is the only channel method that does not delegate. It stores true under this key
        // whatever requestData holds, so repeated calls leave the same value.
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("key_is_show_list_filter_small_guide", true)
        // The reply is sent only after the save call returns, with a null payload, so the Flutter
        // side gets an acknowledgement and no data.
        result.success(null)
    }

    @CTFlutterPluginMethod
    fun actionForViewAllResultFilter(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Viewing all filter results reaches handleInquireSuggest, and user-behavior parameters
        // below come from handleInquireFilter.
        FlutterPageManager.instance.handleInquireSuggest(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getListUserBehaviorParam(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result,
    ) {
        FlutterPageManager.instance.handleInquireFilter(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForClickPriceDialog(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // The price dialog click reaches showInquireListMode, which is one of the few handlers
        // outside the handle prefix.
        FlutterPageManager.instance.showInquireListMode(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForClickHourTab(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Hour-tab clicks reach handleListAction, and the novice-guide switch below reaches
        // handleListRefresh.
        FlutterPageManager.instance.handleListAction(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun actionForListNoviceGuideSwitch(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleListRefresh(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getDeviceTypeLevel(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // The device level answer comes from replyHighDeviceStatus, so the page manager decides
        // what is reported and sends it on result.
        FlutterPageManager.instance.replyHighDeviceStatus(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun listViewWillScrollToTop(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        // Scroll-to-top notice reaches handleDetailAction, and emergency notice info below reaches
        // handleMapAction; both end the list of plain forwards.
        FlutterPageManager.instance.handleDetailAction(activity, flutterEngineWrapper, requestData, result)
    }

    @CTFlutterPluginMethod
    fun getEmergencyNoticeInfo(activity: Activity, flutterEngineWrapper: FlutterEngine, requestData: JSONObject?, result: MethodChannel.Result) {
        FlutterPageManager.instance.handleMapAction(activity, flutterEngineWrapper, requestData, result)
    }

    companion object {
        /**
         * The single constant returned by getPluginName; it is private, so any other code that
         * needs this string keeps its own copy.
         */
        private const val PLUGIN_NAME = "HotelList"
    }
}
