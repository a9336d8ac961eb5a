package ctrip.android.hotel.detail.flutter.present

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.bus.Bus
import ctrip.android.bus.BusObject
import ctrip.android.hotel.bus.HotelDetailBusProxy
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.ClientHotelOneCommentResponse
import ctrip.android.hotel.contract.HotelAlbumPictureResponse
import ctrip.android.hotel.contract.HotelDetailBannerResponse
import ctrip.android.hotel.contract.HotelDetailSearchV2Response
import ctrip.android.hotel.contract.HotelListSearchV2Response
import ctrip.android.hotel.contract.HotelGroupArticleResponse
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse
import ctrip.android.hotel.contract.HotelRoomListResponse
import ctrip.android.hotel.contract.HotelStoreProductListResponse
import ctrip.android.hotel.contract.RecommendRoomListResponse
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum
import ctrip.android.hotel.contract.model.HotelBasicItemSetting
import ctrip.android.hotel.detail.flutter.dispatch.actions.HotelDetailBridgeActions
import ctrip.android.hotel.detail.model.HotelFireflyRecommendResponse
import ctrip.android.hotel.detail.flutter.viewmodel.album.AlbumPhotoMapper
import ctrip.android.hotel.detail.flutter.viewmodel.banner.CouponInfoBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.banner.HotelDetailCouponInfoMapper
import ctrip.android.hotel.detail.flutter.viewmodel.basicinfo.HotelDetailHeaderBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.checkdate.CheckDateMapper
import ctrip.android.hotel.detail.flutter.viewmodel.comment.CommentViewModelMapper
import ctrip.android.hotel.detail.flutter.viewmodel.facility.FacilityConverter
import ctrip.android.hotel.detail.flutter.viewmodel.filter.HotelDetailFilterBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.firefly.FireflyCouponDescriptionBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.firefly.FireflyInfoMapper
import ctrip.android.hotel.detail.flutter.viewmodel.flagship.FlagShipEntranceConverter
import ctrip.android.hotel.detail.flutter.viewmodel.inhousestore.InHouseStoreMapper
import ctrip.android.hotel.detail.flutter.viewmodel.longrent.LongRentPolicyMapper
import ctrip.android.hotel.detail.flutter.viewmodel.mapper.qa.QuestionAndAnswerMapper
import ctrip.android.hotel.detail.flutter.viewmodel.notice.NoticeTipsMapper
import ctrip.android.hotel.detail.flutter.viewmodel.policy.PoliciesMapper
import ctrip.android.hotel.detail.flutter.viewmodel.presale.PresaleRoomViewModelMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.recommend.RecommendRoomsMapper
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomlist.RoomListBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.shoppingcart.ShoppingCartDialogBuilder
import ctrip.android.hotel.detail.flutter.viewmodel.room.shoppingcart.ShoppingCartViewModelFactory
import ctrip.android.hotel.detail.flutter.viewmodel.screen.SecondScreenBuilder
import ctrip.android.hotel.detail.map.HotelDetailMapLauncher
import ctrip.android.hotel.detail.poi.HotelDetailRequests
import ctrip.android.hotel.detail.service.DetailSearchService
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.fragment.HotelRecommendRoomTipFragment
import ctrip.android.hotel.detail.view.header.actions.RoomBookingHelper
import ctrip.android.hotel.detail.view.room.RoomDialogBuilder
import ctrip.android.hotel.detail.view.room3.countIiqaRooms
import ctrip.android.hotel.detail.view.room3.getFirstBaseRoomCover
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.detail.viewmodel.HotelOrderFillRnTransfer
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.HotListPageRequestModel
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The native side of one Flutter hotel-detail page (one page token). It owns the page's
 * HotelDetailWrapper, loads the detail and the room list through HotelDetailRequests, answers the
 * page's data calls with the view models of detail/flutter/viewmodel (as JSON), and does the
 * page's actions with the launchers the native page uses (room dialogs, booking, map, album,
 * share, the bus object's actions). The wrapper is kept in the Session under the token, where
 * HotelDetailBridgeActions looks it up.
 */
class DetailPagePresenter(val request: HotelDetailPageRequest, val token: String) {

    val wrapper = HotelDetailWrapper()
    private var activityRef: WeakReference<Activity>? = null
    private var url = ""
    /** Whether the page is on screen now. */
    var isVisible = false
        private set
    private var detailLoading = false
    private var roomsLoading = false
    /** A reload asked while the room list was on its way: the list is asked again once that answer is in. */
    private var roomsReloadAgain = false
    private val detailWaiters = ArrayList<() -> Unit>()
    private val roomWaiters = ArrayList<() -> Unit>()
    private var bottomBar: HotelDetailBottomBarPresenter? = null
    private var videoSeekTime = 0.0
    private var selectedTab = 0

    private val handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }

    init {
        wrapper.setHotelDetailPageRequest(request)
        Session.getSessionInstance().putAttribute(token, wrapper)
    }

    private val activity: Activity? get() = activityRef?.get()

    /** The page's shopping cart. */
    private val cart get() = wrapper.shoppingCartViewModel.getShoppingCart()

    // ---- page lifecycle ----

    fun start(activity: Activity?) = onPageStart(activity)

    fun onPageStart(activity: Activity?) {
        activityRef = if (activity == null) null else WeakReference(activity)
        bottomBar = HotelDetailBottomBarPresenter(token, activity)
        loadDetail { }
    }

    fun onPageDestroy() {
        handler.removeCallbacksAndMessages(null)
        detailWaiters.clear()
        roomWaiters.clear()
        isVisible = false
        Session.getSessionInstance().removeAttribute(token)
        CtripEventCenter.getInstance().unregisterAll(token)
        activityRef = null
        bottomBar = null
    }

    fun onPageDidAppear() {
        isVisible = true
        bottomBar?.refreshChatEntrance()
    }

    fun onPageDidDisappear() {
        isVisible = false
    }

    fun setUrl(url: String?) {
        this.url = url ?: ""
    }

    fun getUrl(): String = url

    /** True while this page's Flutter activity is alive. */
    fun isPageAvailable(): Boolean {
        val a = activity
        return a != null && !a.isFinishing
    }

    /** Brings the live page to the front, or opens it from its url. */
    fun openPage(context: Context?) {
        val a = activity
        if (context != null && a != null && !a.isFinishing) {
            context.startActivity(Intent(context, a.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        } else if (context != null) {
            HotelUtils.openFlutterUrl(context, url, "flutter_hotel_detail")
        }
    }

    /**
     * The search page's searchRoomData (HOTEL_DETAIL_IIQA_MSG_TAG): marks the rooms whose name or bed
     * holds the keywords as answering the search, and calls the listener that the page stored in the
     * Session with the number of all rooms, of those matched, the keywords and the first match's cover.
     */
    fun registerRoomSearch() = CtripEventCenter.getInstance().register(token, "HOTEL_DETAIL_IIQA_MSG_TAG") { _, data ->
        val keywords = data?.optString("keywords").orEmpty()
        loadRooms(false) {
            val response = wrapper.roomListResponse ?: HotelRoomListResponse()
            val beds = response.baseRoomList.associate { it.baseRoomID to it.bedName.orEmpty() }
            val rooms = response.roomList + response.hourRoomList
            rooms.forEach { it.iiqaRoom = it.roomName.orEmpty().contains(keywords) || beds[it.baseRoomID].orEmpty().contains(keywords) }
            (Session.getSessionInstance().getAttribute("getIIQARoomsInfo_asyncCallResultListener") as? BusObject.AsyncCallResultListener)
                ?.asyncCallResult("", rooms.size, response.countIiqaRooms(), keywords, response.getFirstBaseRoomCover())
        }
    }

    // ---- loading ----

    private fun loadDetail(then: () -> Unit) {
        if (!detailLoading && wrapper.detailResponse != null) {
            then()
            return
        }
        detailWaiters.add(then)
        if (detailLoading) return
        detailLoading = true
        val msg = handler.obtainMessage(MSG_DETAIL)
        HotelDetailRequests.getInstance().sendDetailSearchRequest(wrapper.hotelDetailRequest, msg, activity)
    }

    private fun loadRooms(reload: Boolean, then: () -> Unit) {
        if (!reload && wrapper.roomListResponse != null) {
            then()
            return
        }
        roomWaiters.add(then)
        if (roomsLoading) {
            roomsReloadAgain = roomsReloadAgain || reload
            return
        }
        roomsLoading = true
        val msg = handler.obtainMessage(MSG_ROOMS)
        HotelDetailRequests.getInstance().sendRoomListRequest(wrapper.hotelRoomListRequest, msg, null, activity)
    }

    private fun handleMessage(msg: Message): Boolean {
        val obj = msg.obj
        when {
            obj is HotelDetailSearchV2Response -> {
                wrapper.setHotelDetailResponse(obj)
                // As the native page does: the bottom bar takes each arrived part (rebuilt from the new data).
                bottomBar?.let { it.updateBottomBarData(it.stateHeaderMask, wrapper.initBottomBarViewData()) }
                // As the native page does, the album's pictures are asked once the detail is in; the detail's waiters go on with their answer.
                DetailSearchService.getInstance().sendRequest(wrapper.albumPictureRequest, handler.obtainMessage(MSG_ALBUM), "getHotelAlbumPicture")
            }
            obj is HotelAlbumPictureResponse -> {
                wrapper.setAlbumPictureResponse(obj)
                finishWaiters(detailWaiters) { detailLoading = false }
            }
            obj is HotelRoomListResponse -> {
                wrapper.setRoomListResponse(obj)
                bottomBar?.let { it.updateBottomBarData(it.stateRoomMask, wrapper.initBottomBarViewData()) }
                finishRooms()
            }
            Math.abs(msg.what) == MSG_ROOMS -> finishRooms()
            else -> finishWaiters(detailWaiters) { detailLoading = false }
        }
        return true
    }

    /** The room list's waiters take this answer, unless a reload came meanwhile: then they wait for the newer one. */
    private fun finishRooms() {
        roomsLoading = false
        if (roomsReloadAgain) {
            roomsReloadAgain = false
            loadRooms(true) { }
        } else {
            finishWaiters(roomWaiters) { }
        }
    }

    private fun finishWaiters(waiters: ArrayList<() -> Unit>, reset: () -> Unit) {
        reset()
        val copy = ArrayList(waiters)
        waiters.clear()
        copy.forEach { it() }
    }

    private fun reply(result: MethodChannel.Result?, model: Any?) {
        result?.success(if (model == null) null else JSON.toJSONString(model))
    }

    private fun findRoom(args: JSONObject?): HotelRoomInfoWrapper? {
        val encryptedId = args?.optString("encryptedRoomId") ?: ""
        val roomId = args?.optInt("roomId", 0) ?: 0
        return wrapper.roomInfoList.firstOrNull {
            (encryptedId.isNotEmpty() && it.encryptedRoomId == encryptedId) || (roomId != 0 && it.roomId == roomId)
        }
    }

    private fun showRoomDialog(activity: Activity?, room: HotelRoomInfoWrapper?, sceneType: Int) {
        if (activity == null || room == null) return
        RoomDialogBuilder.showSubRoomDialogWithSource(wrapper, room, activity, wrapper.night, wrapper.quantity,
            wrapper.isOverseaHotel, wrapper.isPickMode, room.encryptedRoomId, false, false, wrapper.isShowMINJUUI,
            "", "", 0, sceneType, "", "", false, true, false, "", "", "")
    }

    private fun bookRoom(activity: Activity?, args: JSONObject?) {
        val room = findRoom(args) ?: return
        RoomBookingHelper().queryRoomAndBook(activity as? CtripBaseActivity, request, room.encryptedRoomId)
    }

    // ---- data the page asks for (answered with view models as JSON) ----

    /** getHotelDetailBasic */
    fun onPageInfoRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail { reply(result, HotelDetailHeaderBuilder.buildHeaderModel(wrapper)) }

    /** getRoomListData */
    fun onPageLoadRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(false) { reply(result, RoomListBuilder.buildBaseRoomModels(wrapper)) }

    /** getMultiNightRecommendData: asks for the room recommendation as the native page does (message 1035), then answers with it. */
    fun onPageRefreshRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(false) {
            val msg = Message.obtain(Handler(Looper.getMainLooper()) {
                (it.obj as? RecommendRoomListResponse)?.let(wrapper::setRecommendRoomListResponse)
                reply(result, RecommendRoomsMapper.buildViewModel(wrapper)); true
            })
            DetailSearchService.getInstance().sendRequest(wrapper.roomRecommendHotelSearchRequest, msg, "sendHotelRoomRecommendService")
        }

    /** getDetailPresaleRoom */
    fun onPageScrollRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail { reply(result, PresaleRoomViewModelMapper.buildPresaleViewModel(wrapper)) }

    /** getCouponInfo: the coupons of the room answer's banners. */
    fun onPageHintRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(false) { reply(result, CouponInfoBuilder.buildCouponInfo(wrapper)) }

    /**
     * sendDetailBannerService: asks the coupon center first, as the native page gets the coupons, then
     * the banners of its coupon flow, then answers with the coupon/banner model.
     */
    fun onPageNoticeRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val msg = Message.obtain(Handler(Looper.getMainLooper()) {
            (it.obj as? HotelDetailBannerResponse)?.let(wrapper::setHotelDetailBannerResponse)
            reply(result, HotelDetailCouponInfoMapper.buildCouponInfo(wrapper)); true
        })
        val coupons = Message.obtain(Handler(Looper.getMainLooper()) {
            (it.obj as? HotelReceiveCouponCenterResponse)?.let(wrapper::setCouponReceiveResponse)
            HotelDetailRequests.getInstance().requestHotelDetailBanner(wrapper, msg, activity); true
        })
        HotelDetailRequests.getInstance().requestCouponCenter(wrapper, coupons, activity)
    }

    /** actionForGetCoupon: receives the coupons of the coupon center, then answers with the coupon model built from them. */
    fun onPageReadyRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val msg = Message.obtain(Handler(Looper.getMainLooper()) {
            (it.obj as? HotelReceiveCouponCenterResponse)?.let(wrapper::setCouponReceiveResponse)
            reply(result, HotelDetailCouponInfoMapper.buildCouponInfo(wrapper)); true
        })
        HotelDetailRequests.getInstance().requestCouponCenter(wrapper, msg, activity)
    }

    /** getDetailAlbumData: the hotel's group articles (travel guide) of its album, asked once the detail is in. */
    fun onPageStateRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail {
            val msg = Message.obtain(Handler(Looper.getMainLooper()) {
                (it.obj as? HotelGroupArticleResponse)?.let(wrapper::setHotelGroupArticleResponse)
                reply(result, AlbumPhotoMapper.buildAlbumPhotoViewModel(wrapper)); true
            })
            DetailSearchService.getInstance().sendSearch(wrapper.albumGroupArticleRequest, msg, "HotelGroupArticle")
        }

    /** getHotelPOIInfo: the hotel's address and coordinates. */
    fun onPageFetchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail {
            val poi = HashMap<String, Any?>()
            poi["address"] = wrapper.hotelAddress
            poi["coordinates"] = wrapper.coordinateItemList
            reply(result, poi)
        }

    /** loadSecondScreenData: facilities, policies and notices. */
    fun onPageTouchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail {
            val screen = HashMap<String, Any?>()
            screen["facility"] = FacilityConverter.buildFacility(wrapper)
            screen["policies"] = PoliciesMapper.toPoliciesViewModel(wrapper)
            screen["notice"] = NoticeTipsMapper.toNoticeTips(wrapper)
            reply(result, screen)
        }

    /** loadThirdScreenData: comments and questions, once the comment and the question searches have answered. */
    fun onPageFilterRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail {
            var pending = 2
            val answers = Handler(Looper.getMainLooper()) { msg ->
                when (val obj = msg.obj) {
                    is ClientHotelOneCommentResponse -> wrapper.setHotelOneCommentResponse(obj)
                    is HotelQuestionAndAnswerInfoServiceSearchResponse -> wrapper.setQAResponse(obj)
                }
                if (--pending == 0) {
                    val screen = HashMap<String, Any?>()
                    screen["comment"] = CommentViewModelMapper.buildCommentViewModel(wrapper)
                    screen["questionAndAnswer"] = QuestionAndAnswerMapper.createQuestionAndAnswer(wrapper)
                    reply(result, screen)
                }
                true
            }
            DetailSearchService.getInstance().sendSearch(wrapper.hotelOneCommentRequest, answers.obtainMessage(MSG_COMMENT), "ClientHotelOneComment")
            DetailSearchService.getInstance().sendSearch(wrapper.hotelQARequest, answers.obtainMessage(MSG_QA), "HotelQuestionAndAnswerInfoServiceSearch")
        }

    /**
     * loadLazyLoadModuleData: in-house store, flagship entrance, long-rent policies. The store's
     * products are asked once the rooms are in, as the native page asks them (message 1024).
     */
    fun onPageSortRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail { loadRooms(false) {
            val msg = Message.obtain(Handler(Looper.getMainLooper()) {
                (it.obj as? HotelStoreProductListResponse)?.let(wrapper::setHotelStoreProductListResponse)
                val modules = HashMap<String, Any?>()
                modules["inHouseStore"] = InHouseStoreMapper.createViewModel(wrapper)
                modules["flagShipEntrance"] = FlagShipEntranceConverter.buildFlagShipEntrance(wrapper)
                modules["longRentPolicies"] = LongRentPolicyMapper.toPolicyViewModels(wrapper)
                reply(result, modules); true
            })
            DetailSearchService.getInstance().sendRequest(wrapper.createHotelStoreProductListSearchRequest(), msg)
        } }

    /** getCheckDate */
    fun onPageShareRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        reply(result, CheckDateMapper.createCheckDateViewModel(wrapper))

    /** getFilterData */
    fun onPageFrameRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(false) { reply(result, HotelDetailFilterBuilder.buildFilterViewModel(wrapper)) }

    /** callForFireFlyData: asks for the firefly recommendation as the native page does, then answers with its model. */
    fun onPageResultPost(result: MethodChannel.Result?) = loadDetail {
        val msg = Message.obtain(Handler(Looper.getMainLooper()) {
            (it.obj as? HotelFireflyRecommendResponse)?.let(wrapper::setFireflyRecommendResponse)
            reply(result, FireflyInfoMapper.buildViewModel(wrapper)); true
        })
        DetailSearchService.getInstance().sendService(wrapper.fireFlyRequest, msg, "HotelFireflyRecommend")
    }

    /** getFireflyCouponDescriptionData */
    fun onPageBindResult(result: MethodChannel.Result?) =
        reply(result, FireflyCouponDescriptionBuilder.buildCouponDescription(wrapper))

    /** getBottomBarData */
    fun onPageResultRequest(result: MethodChannel.Result?) = reply(result, bottomBar?.getBottomBarData())

    /** loadBottomBarBarrageData */
    fun onPageResultReport(result: MethodChannel.Result?) = reply(result, bottomBar?.getBottomBarData())

    /** getUnreadConversationData */
    fun onPageFlagRequest(result: MethodChannel.Result?) {
        setEntranceChatModel()
        bottomBar?.refreshChatEntrance()
        reply(result, bottomBar?.getBottomBarData())
    }

    /** actionForShoppingCartShowBottom */
    fun onPageMergeRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        reply(result, ShoppingCartViewModelFactory.createShoppingCartViewModel(wrapper, false))

    /** actionForShoppingCartBook: books the rooms of the cart together, as the native page's startBookForShoppingCart does. */
    fun onPageCancelRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        reply(result, ShoppingCartDialogBuilder.createDialogViewModel(wrapper))
        val rooms = cart.getRoomListInShoppingCart()
        if (rooms.isEmpty()) return
        val transfer = HotelOrderFillRnTransfer(wrapper, rooms.map { HotelDetailWrapper.RoomExtraInfo().apply { roomInfoWrapper = it } })
        transfer.setMultiBooking(true)
        transfer.openBookingPage(activity, HashMap())
    }

    /** getAnalyticalLogParam */
    fun onPageConfirmRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val params = HashMap<String, Any?>()
        params["hotelId"] = wrapper.hotelId
        params["cityId"] = wrapper.hotelCityId
        params["checkIn"] = wrapper.checkInDate
        params["checkOut"] = wrapper.checkOutDate
        params["pageToken"] = token
        reply(result, params)
    }

    /** getDetailUserBehaviorParam */
    fun onPageRemoveItem(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageConfirmRequest(activity, engine, args, result)

    /** actionForRoomListResp: hands the room list response to Flutter. */
    fun onPagePreviewRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(false) { reply(result, wrapper.roomListResponse) }

    /** roomListResponseForRoomFloat */
    fun onPageOpenDetail(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(false) { reply(result, wrapper.roomListResponse) }

    /** showRoomId: answers whether the room is in the list. */
    fun onPageStateQuery(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        result.success(findRoom(args) != null)

    /** fetchSellingPointRankingsBannerExposureInfo */
    fun onPageBroadcastRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail { reply(result, HotelDetailHeaderBuilder.buildHeaderModel(wrapper)) }

    /** hasShowedNewCustomer */
    fun onPageLinkRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        result.success(Session.getSessionInstance().getAttribute(KEY_NEW_CUSTOMER + wrapper.hotelId) != null)

    /** saveNewUserTipRecord */
    fun onPageCountRequest(args: JSONObject?) =
        Session.getSessionInstance().putAttribute(KEY_NEW_CUSTOMER + wrapper.hotelId, true)

    /** saveNewUserCouponTipRecord */
    fun onPageRefreshAll() = Session.getSessionInstance().putAttribute(KEY_NEW_COUPON_TIP, true)

    // ---- room actions ----

    /** actionForChangePriceFloat: the room's price detail. */
    fun onPageMediaRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        showRoomDialog(activity, findRoom(args), SCENE_PRICE)

    /** actionForPresaleRoomDetailFloat */
    fun onPageBindRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        showRoomDialog(activity, findRoom(args), SCENE_PRESALE)

    /** actionForPresaleRoomBook */
    fun onPageRemoveRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        bookRoom(activity, args)

    /** actionForRoomBookClick */
    fun onPageExpandRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        bookRoom(activity, args)

    /** actionForSubRoomRoomDialogClick */
    fun onPageTrackRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        showRoomDialog(activity, findRoom(args), 0)

    /** actionForBasicRoomRoomDialogClick: the basic room's dialog, opened as the native room list opens it. */
    fun onPageCollapseRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val baseRoomId = args?.optInt("baseRoomId", 0) ?: 0
        val room = wrapper.groupStyleRoomList.firstOrNull { it.baseRoomId == baseRoomId } ?: return
        Session.getSessionInstance().putAttribute("last_show_room_detail_id", room.baseRoomId)
        Session.getSessionInstance().putAttribute("last_show_room_detail_name", room.baseRoomName)
        RoomDialogBuilder.showRoomDialog(room, activity, wrapper.isOverseaHotel, wrapper.isPickMode, wrapper.isShowMINJUUI,
            if (wrapper.isPickMode) 6 else 0, "", "", 0, 0, wrapper.isChildSceneryEx,
            wrapper.isUniversalCouponHotel || wrapper.isLiveCalendarRoom, null, 0)
        HotelDetailViewUtils.logRoomDetailView(room, wrapper)
    }

    /** actionForSubRoomPriceDetailDialogClick */
    fun onPageActionRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        showRoomDialog(activity, findRoom(args), SCENE_PRICE)

    /** refreshSpecialRoomList: reloads the room list and answers with it. */
    fun onPageSwitchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(true) { reply(result, RoomListBuilder.buildBaseRoomModels(wrapper)) }

    /** switchHotelDetailRoomType */
    fun onPageEventRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        selectedTab = args?.optInt("roomType", 0) ?: 0
        loadRooms(true) { reply(result, RoomListBuilder.buildBaseRoomModels(wrapper)) }
    }

    /**
     * actionForDetailFilter: the tapped filter ("filterId", selected or not by "isSelected", else
     * toggled) is set in the room filter root, which the room list request reads; then the list
     * reloads.
     */
    fun onPageCheckRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val root = wrapper.roomFilterRoot
        val node = root?.getChild(args?.optString("filterId") ?: "")
        if (root != null && node != null) {
            val select = if (args?.has("isSelected") == true) args.optBoolean("isSelected") else !node.isSelected
            node.requestSelect(select)
            root.setLastSelectNode(node)
        }
        loadRooms(true) { reply(result, RoomListBuilder.buildBaseRoomModels(wrapper)) }
    }

    /** actionForShowFilterDialog: the selection is remembered when the panel opens. */
    fun onPageLayoutRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        wrapper.roomFilterRoot?.save()
        reply(result, HotelDetailFilterBuilder.buildFilterViewModel(wrapper))
    }

    /** actionForCloseFilterDialog: the room list reloads with the panel's selection. */
    fun onPageSubmitRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(true) { reply(result, RoomListBuilder.buildBaseRoomModels(wrapper)) }

    /** actionForExpandFoldSellRoom */
    fun onPageReportRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        reply(result, RoomListBuilder.buildBaseRoomModels(wrapper, roomListType = RoomListBuilder.ineligibleType()))

    /** actionForChangeFreeStyleRoomQuantity */
    fun onPageSyncRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        // The tapped room takes the chosen quantity; 0 takes it out of the cart.
        val room = findRoom(args)
        val quantity = args?.optInt("quantity", 0) ?: 0
        if (room != null && quantity > 0) room.shoppingCartRoomInfoModel.setSelectRoomQuantity(quantity) else if (room != null) cart.removeRoom(room)
        sendCartRoomList(room, quantity, result)
    }

    /**
     * The cart's own room list (request type 5, the tapped room at its quantity), asked after a cart
     * change as the native cart does (sendRoomListForShoppingCartFreeStyleRoomService); its answer
     * prices the cart, then the cart model answers.
     */
    private fun sendCartRoomList(room: HotelRoomInfoWrapper?, quantity: Int, result: MethodChannel.Result) {
        val holder = HotelRoomInfoHolder()
        holder.setRoomInfo(room)
        holder.setGuestCount(quantity)
        val msg = Message.obtain(Handler(Looper.getMainLooper()) {
            (it.obj as? HotelRoomListResponse)?.let { rooms -> wrapper.handleRoomListForShoppingCartFreeStyleSuccess(rooms, holder) }
            reply(result, ShoppingCartViewModelFactory.createShoppingCartViewModel(wrapper, false)); true
        })
        DetailSearchService.getInstance().sendRequest(wrapper.getHotelRoomListRequest(5, true, holder), msg, "sendRoomListForShoppingCartFreeStyleRoomService")
    }

    /** actionForTotalPrice */
    fun onPageHandleRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(true) { reply(result, RoomListBuilder.buildBaseRoomModels(wrapper)) }

    /**
     * loadAroundSameTypeAndBrandData: asks for the hotels of the same type and, for a hotel of a
     * brand, of the same brand, as the native page does, then answers with their lists.
     */
    fun onPageExpandAll(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadDetail {
            val asks = linkedMapOf(MSG_SAME_TYPE to wrapper.sameTypeTag)
            if (wrapper.brandId > 0) asks[MSG_SAME_BRAND] = wrapper.sameBrandTag
            var pending = asks.size
            val answers = Handler(Looper.getMainLooper()) { msg ->
                (msg.obj as? HotelListSearchV2Response)?.let {
                    if (msg.what == MSG_SAME_BRAND) wrapper.setSameBrandHotelResponse(it) else wrapper.setSameTypeHotelResponse(it)
                }
                if (--pending == 0) reply(result, SecondScreenBuilder.buildThirdScreenModel(wrapper).recommendHotelList)
                true
            }
            asks.forEach { (what, tag) ->
                DetailSearchService.getInstance().sendService(wrapper.getAroundHotelListRequest(tag), answers.obtainMessage(what), "HotelListSearchV2")
            }
        }

    /** actionForMultipleNightTapped: takes the page request's multi-night recommendation and reloads the rooms. */
    fun onPageResetRequest() {
        wrapper.setIsMultiNightRecommend()
        loadRooms(true) { }
    }

    /** actionForMultipleNightRiskTapped: the split stay's tip page over the page, as the native recommendation's risk tip opens it. */
    fun onPageUnfocusRequest(activity: Activity?) {
        val a = activity as? FragmentActivity ?: return
        if (a.isFinishing) return
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, HotelRecommendRoomTipFragment(), "hotel_recommend_room_tip")
            .addToBackStack("hotel_recommend_room_tip").commitAllowingStateLoss()
    }

    /** actionForMultipleNightRoomTapped */
    fun onPageDataRequest(args: JSONObject?) = showRoomDialog(activity, findRoom(args), 0)

    // ---- check date ----

    /** actionForCheckDateQuantity */
    fun onPageCommentRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        // As in the native calendar, a quantity below 1 leaves the stored one.
        val quantity = args?.optInt("quantity", 0) ?: 0
        if (quantity >= 1) wrapper.setQuality(quantity)
        loadRooms(true) { reply(result, CheckDateMapper.createCheckDateViewModel(wrapper)) }
    }

    /** actionForCheckDateClientCount */
    fun onPageSelectRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(true) { reply(result, CheckDateMapper.createCheckDateViewModel(wrapper)) }

    // ---- header, basic info, navigation ----

    /**
     * actionForHeaderAlbumClick: opens the album at the tapped tag; a video starts at the seek time,
     * which the album reads in milliseconds from "VideoSeekTime" as after the native header's video.
     */
    fun onVideoSeek(selectedIndex: Int, seekTime: Double) {
        videoSeekTime = seekTime
        selectedTab = selectedIndex
        val a = activity ?: return
        Session.getSessionInstance().putAttribute("VideoSeekTime", (seekTime * 1000).toLong())
        HotelDetailRequests.openHotelAlbum(wrapper.hotelId, wrapper.hotelDataType, a, bottomBar, selectedIndex)
    }

    /** actionForBasicCommentClick / actionForBasicCommentPress: the comment list. */
    fun onPageSourceRequest(args: JSONObject?, sourceFrom: String?) =
        onPageCommentList(args?.optInt("itemId", 0) ?: 0, false, args?.optJSONObject("tagItem"), sourceFrom, null)

    /**
     * actionForViewCommentList: the comment list as the native page opens it
     * (HotelDetailViewUtils.openHotelBasicItem), filtered by the tapped tag (a
     * HotelBasicItemSetting), opened at the rating-type tab, with the tapped comment pinned on top.
     */
    fun onPageCommentList(itemId: Int, isFromSimilar: Boolean, tagItem: JSONObject?, source: String?, commentRatingType: String?) {
        val a = activity ?: return
        val item = if (tagItem == null) null else JSON.parseObject(tagItem.toString(), HotelBasicItemSetting::class.java)
        val topComments: List<Int>? = if (itemId != 0) arrayListOf(itemId) else null
        HotelDetailViewUtils.openHotelBasicItem(a, wrapper, "", item, topComments, commentRatingType ?: "", source)
    }

    /** actionForBasicNameClick (sale point off): the facilities and policies page. */
    fun onPageOpenSaleRequest(activity: Activity?) = onPageSaleRequest(0)

    /**
     * actionForViewAllEmphasisPrompt / actionForViewAllHotelFacilities: the native policy page
     * (the bus object's "show_hotel_policy", which takes the check-in/out text first and then one
     * {ActionName, Args} item per policy).
     */
    fun onPageSaleRequest(tab: Int) {
        selectedTab = tab
        val policies = PoliciesMapper.toPoliciesViewModel(wrapper) ?: return
        val items = com.alibaba.fastjson.JSONArray()
        fun add(title: String?, text: String?) {
            val item = com.alibaba.fastjson.JSONObject()
            item["ActionName"] = title ?: ""
            item["Args"] = text ?: ""
            items.add(item)
        }
        add(policies.checkInTitle, listOf<String?>(policies.checkInDesc, policies.checkOutDesc).filter { s: String? -> !s.isNullOrEmpty() }.joinToString("\n"))
        add(policies.checkInMethodTitle, policies.checkInMethodContent)
        add(policies.childPolicyTitle, policies.childPolicyContent)
        Bus.callData(activity, "hotel_detail/show_hotel_policy", items.toJSONString())
    }

    /** actionForViewAllHotelPolicies */
    fun onPageSaleToggle() = onPageSaleRequest(1)

    /** The Flutter selling-point page at a tab and sub tab. */
    fun showSalePoint(activity: Activity?, tab: Int, subTab: Int) {
        if (activity == null) return
        HotelUtils.openFlutterUrl(activity, "&token=$token&tabIndex=$tab&subTabIndex=$subTab", "flutter_hotel_selling_point")
    }

    /** actionForBasicMapClick */
    fun onPageRefreshComplete() {
        val a = activity ?: return
        val type = if (wrapper.isOverseaHotel) BasicCoordinateTypeEnum.GG else BasicCoordinateTypeEnum.GD
        val coordinate = HotelDetailViewUtils.getCoordinateByType(wrapper.coordinateItemList, type)
        HotelDetailMapLauncher.buildAndStartMap(wrapper.hotelName, wrapper.hotelId.toString(), wrapper.hotelCityId.toString(),
            coordinate?.latitude ?: "", coordinate?.longitude ?: "", type, wrapper.isOverseaHotel, wrapper.hotelAddress,
            wrapper.checkInDate, wrapper.checkOutDate, "", "detail", a, wrapper.hotelDataType, true)
    }

    /** actionForBasicAddressPress: copies the address. */
    fun onPageSwipeRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager
        clipboard?.setPrimaryClip(android.content.ClipData.newPlainText("address", wrapper.hotelAddress))
        result.success(true)
    }

    /** The chat model with its business unit, as HotelServiceModule sets it before the chat opens. */
    private fun setEntranceChatModel() {
        wrapper.entranceUrl.bu = if (wrapper.isOverseaHotel) "IEBK" else "EBK"
        wrapper.setEntranceChatModel()
    }

    /** actionForAskHotelOwner: the chat with the hotel. */
    fun onPageRefreshData() {
        setEntranceChatModel()
        bottomBar?.openImChat(SUB_MODULE_QA)
    }

    /** actionForAskHotelOwnerWithEachQuestion: the chat with the hotel, with the question handed over. */
    fun onPageQuestionRequest(activity: Activity?, questionItem: String?, itemSetting: String?) {
        Session.getSessionInstance().putAttribute(KEY_QUESTION, questionItem ?: "")
        Session.getSessionInstance().putAttribute(KEY_QUESTION_SETTING, itemSetting ?: "")
        setEntranceChatModel()
        bottomBar?.openImChat(SUB_MODULE_QA)
    }

    /** actionForRedOpClick: the chat with the hotel through the bar's chat entrance (logged as c_goto_redOp_1st), as the album page's chat call does. */
    fun onPageRetryAction() {
        setEntranceChatModel()
        bottomBar?.sendOrderInfoListForImService()
    }

    /** actionForSearchEClick */
    fun onPageSourceSend(activity: Activity, source: String?) {
        HotelDetailBridgeActions.openHotelSearch(activity, JSONObject().put("token", token).put("source", source ?: ""))
    }

    /** actionForTelPhoneClick */
    fun onPageDismiss() {
        val a = activity ?: return
        HotelDetailBridgeActions.requestDidPhone(a, JSONObject().put("token", token))
    }

    /** actionForFastBookForHotelFireFly: the detail page of the firefly (recommended) hotel, as FireflyPopup.jumpToHotelDetail opens it. */
    fun onPageClickRequest(activity: Activity?) {
        val firefly = wrapper.fireflyInfos.firstOrNull() ?: return
        HotelUtils.setFireflyHotel(firefly.hotelInfo.hotelID.toString(), firefly.redPacketInfo)
        val request = wrapper.duplicatePageRequest()
        request.fromAction = "firefly"
        request.hotelId = firefly.hotelInfo.hotelID
        HotelDetailBusProxy.startHotelDetailActivity(activity, null, request, -1)
    }

    /** callForHotelFireFlyNoticeService */
    fun onPageDismissActivity(activity: Activity?) = wrapper.sendFireflyShowService(activity)

    /** actionForHotelFireflyDetail */
    fun onPageDetachRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?) =
        showRoomDialog(activity, findRoom(args), 0)

    /** actionForBottomHotelListClick: the recommended hotels around, through the bus object's action. */
    fun onPageTypeRequest(activity: Activity?, type: Int, index: Int) {
        val model = HotListPageRequestModel()
        model.checkInDate = wrapper.checkInDate
        model.checkOutDate = wrapper.checkOutDate
        model.hotelCityId = wrapper.hotelCityId
        model.hotelIds.add(wrapper.hotelId)
        model.isOverseas = wrapper.isOverseaHotel
        model.serviceFlag = type
        selectedTab = index
        Bus.callData(activity, "hotel_detail/goto_hot_hotel_list_page", model)
    }

    /** actionForBottomListPriceInfoClick */
    fun onPageIndexRequest(type: Int, selected: Int) {
        selectedTab = selected
    }

    /** getPresaleEntranceUrl */
    fun onPageFromPageRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result, fromPage: String) =
        result.success(url + "&fromPage=" + fromPage)

    /** actionForClickInHouseCategoryTab */
    fun onPageCopyRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        reply(result, InHouseStoreMapper.createViewModel(wrapper))

    /** actionForClickInHouseProductView / actionForAllInHouseProducts: the product page. */
    fun onPageInitRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val link = args?.optString("url") ?: ""
        if (link.isNotEmpty()) HotelUtils.goHotelH5Page(activity, link)
    }

    fun onPageBackRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageInitRequest(activity, engine, args, result)

    /** traceInHouseStoreProductsShowEvent */
    fun onPageShowRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        HotelActionLogUtil.logTrace("htl_c_app_dtl_instore_show", null)

    /** actionForBottomUserEncourageClick */
    fun onPageHideRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageInitRequest(activity, engine, args, result)

    /**
     * actionForHeaderFavouriteClick: asks the service to add or remove the favourite (the bar
     * toggles its state when the service agrees) and answers with the state asked for.
     */
    fun onPageRenderRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val collected = !(bottomBar?.isCollected() ?: false)
        bottomBar?.sendFavoriteService(true)
        result.success(collected)
    }

    /** goToFavoriteList */
    fun onPageTapRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        HotelUtils.gotoFlutterMyFavorites(activity, wrapper.hotelCityId, wrapper.checkInDate, wrapper.checkOutDate)
    }

    /** actionForDidTapImageShow */
    fun onPageOpenRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onVideoSeek(args?.optInt("index", 0) ?: 0, 0.0)

    /** actionForDidTapRankingsBanner / BrandStory / Planet / HotChannel / HotelCharity: the banner's link. */
    fun onPageFinishRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageInitRequest(activity, engine, args, result)

    fun onPageRetryRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageInitRequest(activity, engine, args, result)

    fun onPageRedirectRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageInitRequest(activity, engine, args, result)

    fun onPageZoomRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageInitRequest(activity, engine, args, result)

    fun onPageRelayRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        onPageInitRequest(activity, engine, args, result)

    /** actionForHeaderShareClick */
    fun onPageSaveRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        HotelDetailBridgeActions.shareHotel(activity, JSONObject().put("token", token))

    /** onBackPressEvent */
    fun onPageMoveRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        activity.finish()

    /** actionForDetailChildrenPolicy */
    fun onPagePrefetchRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        reply(result, PoliciesMapper.toPoliciesViewModel(wrapper))

    /** actionForDetailPrivilegeClick */
    fun onPageFocusRequest(activity: Activity?) = onPageSaleRequest(2)

    /** actionForHotelPyramidEventTracking */
    fun onPageEndRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        HotelActionLogUtil.logTrace(args?.optString("key") ?: "", null)

    /** showCustomToastForAndroid */
    fun onPageUpdateRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        HotelUtils.showToast(args?.optString("message") ?: "")

    fun onPageReloadRequest(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) =
        loadRooms(true) { reply(result, RoomListBuilder.buildBaseRoomModels(wrapper)) }

    /** cleanShoppingCartParam: empties the page's cart. */
    fun onPageSelectItem(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        cart.clearCart()
        reply(result, ShoppingCartViewModelFactory.createShoppingCartViewModel(wrapper, false))
    }

    /**
     * actionForShareRoomToWeChatFriend: shares the tapped room with the page's share content and
     * answers with the share's result once it ends; a room the page doesn't hold shares nothing.
     */
    fun onPageCloseDialog(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val room = findRoom(args) ?: return result.success(null)
        HotelShareHelper(wrapper).shareRoom(room, activity) { result.success(it?.name) }
    }

    /** addShoppingCart: puts the tapped room in the page's cart with the quantity it can take, as the native cart does. */
    fun onPageHideDialog(activity: Activity, engine: FlutterEngine, args: JSONObject?, result: MethodChannel.Result) {
        val room = findRoom(args)
        room?.takeIf { !cart.containsRoom(it) }?.let { it.shoppingCartRoomInfoModel.setSelectRoomQuantity(cart.addRoom(it)) }
        sendCartRoomList(room, cart.getSelectedQuantity(room), result)
    }

    companion object {
        private const val MSG_DETAIL = 1
        private const val MSG_ROOMS = 2
        private const val MSG_COMMENT = 3
        private const val MSG_QA = 4
        private const val MSG_SAME_TYPE = 5
        private const val MSG_SAME_BRAND = 6
        private const val MSG_ALBUM = 7
        private const val SCENE_PRICE = 1
        private const val SCENE_PRESALE = 2
        private const val KEY_NEW_CUSTOMER = "hotel_detail_new_customer_tip_"
        private const val SUB_MODULE_QA = "qa"
        private const val KEY_QUESTION = "hotel_detail_ask_question"
        private const val KEY_QUESTION_SETTING = "hotel_detail_ask_question_setting"
        private const val KEY_NEW_COUPON_TIP = "hotel_detail_new_coupon_tip"
        /** Event names the page's native booking actions send through CtripEventCenter. */
        const val roomClickEvent = "hotel.detail.room.click"
        const val MSG_COUPON_CLICK_BOOK = "hotel.detail.coupon.click.book"
        const val MSG_COUPON_RECEIVED_CLICK_BOOK = "hotel.detail.coupon.received.click.book"
    }
}
