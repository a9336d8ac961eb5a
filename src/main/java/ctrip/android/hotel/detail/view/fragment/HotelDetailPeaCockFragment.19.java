package ctrip.android.hotel.detail.view.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPresenter;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.model.HotelAlbumPictureResponse;
import ctrip.android.hotel.model.HotelBookCheckResponse;
import ctrip.android.hotel.model.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.model.HotelDetailAdditionSearchResponse;
import ctrip.android.hotel.model.HotelDetailSearchV2Response;
import ctrip.android.hotel.model.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.model.HotelFireflyRecommendResponse;
import ctrip.android.hotel.model.HotelListIncentiveResponse;
import ctrip.android.hotel.model.HotelListSearchV2Response;
import ctrip.android.hotel.model.HotelMeetingRoomResponse;
import ctrip.android.hotel.model.HotelPriceCalendarResponse;
import ctrip.android.hotel.model.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.model.HotelRoomListResponse;
import ctrip.android.hotel.model.HotelSpecialInfoResponse;
import ctrip.android.hotel.model.InsideFlagshipStoreSearchResponse;
import ctrip.android.hotel.model.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.model.OpRedQuestionListResponse;
import ctrip.android.hotel.model.RecommendProductForBUSearchResponse;
import ctrip.android.hotel.model.RecommendRoomListResponse;
import ctrip.android.hotel.model.SameZoneHotelSearchResponse;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.base.component.ForegroundCallbacks;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.BusinessResponseEntity;

/**
 * 酒店详情 主页面
 */

public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements
        AdapterView.OnItemClickListener,
        BasicRoomSelector.ModuleCallback,
        HotelFilterBaseFragment.FilterTargetFragmentCallback,
        CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    private static final AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    private HotelDetailPeaCockFragment.BasicRoomState detailCallback;
    private CtripBaseDialogFragmentV2 dialogFragment;
    private HotelBottomBarPresenter bottomBarPresenter;
    private DetailPresenter roomListPresenter;
    private int lastPosition;
    private boolean hasRefreshed;
    Runnable delayedRunnable;
    private final RoomListTracker chatListener;
    private ForegroundCallbacks.Listener foregroundListener;
    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;
    private CtripEventCenter.OnInvokeResponseCallback commentCallback;
    private boolean bottomBarRefreshPending;
    private HotelRoomInfoWrapper.ChatUrlModeAddListener chatUrlModeListener;
    private boolean statusFlag;

    // 在锁内应用待处理文本
    private class SyncTextTask implements Runnable {
        @Override
        public void run() {
            // When getInterface returns an object for this key, the call and its arguments are
            // handed to it and the local body is skipped. Only the else branch runs otherwise.
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
            } else {
                // pendingText is read and applied while holding textLock, so a writer using the
                // same lock cannot replace it halfway through applyText.
                synchronized (textLock) {
                    applyText(pendingText);
                }
            }
        }
    }

    /**
     * Handles UI push messages rather than service responses.
     */
    private class UiMessageHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{message}, this);
            } else if (getActivity() != null) {
                // Only 4098, the coupon refresh push, is handled here. Other codes are logged and
                // dropped, and nothing runs once the fragment has no activity.
                switch (message.what) {
                    case 4098://推送刷新优惠券
                        handlePushMessage();
                        break;
                    default:
                        Log.e("UIHandler", "can not handle :" + message.what);
                        break;
                }
            }
        }

    }

    /**
     * Handles service responses. Negative codes mark a failed request, and the matching positive
     * code carries the response object in obj.
     */
    private class ResponseHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            if (ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 1) != null) {
                ASMUtils.getInterface("e530b51a7f122f70314921981fb67194", 1).accessFunc(1, new Object[]{message}, this);
            } else if (getActivity() != null) {
                // The loading indicator is dismissed for every response, success, failure or
                // unknown code, before dispatch. Messages that arrive after the fragment has left
                // its activity skip this and the whole switch.
                dismissLoading();
                // Staleness is checked once, before the switch, and only the ineligible room list
                // (1022) and the lowest price refresh (1023, -1023) consult it. Every other
                // response is applied even if it belongs to an earlier query.
                boolean isOutDate = isMessageOutdated(message);
                isMessageOutdated(message);

                switch (message.what) {
                    case -1042:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND_V2 :error");
                        break;
                    case -1041:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_LABEL :error");
                        break;
                    case -1039:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_PRICE_CALENDAR :error");
                        break;
                    case -1038: {
                        Object obj = message.obj;
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_INSIDE_FLAGSHIP_STORE :error");
                        break;
                    }
                    case -1037:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_BROWSE_HISTORY_ADDITION :error");
                        break;
                    case -1036:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_BROWSE_HISTORY :error");
                        break;
                    case -1035:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND :error");
                        break;
                    case -1034:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ZONE_RECOMMEND :error");
                        break;
                    case -1033:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ALBUM_PICTURE :error");
                        break;
                    case -1032:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_SHOPPING:error");
                        break;
                    case -1031:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_TRAVEL_SITE:error");
                        break;
                    case -1030:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_FOOD:error");
                        break;
                    case -1028:
                        Log.e("UIHandler", "MESSAGE_REQ_GENERAL_QUESTION_LIST:error");
                        break;
                    case -1023: // 房型最低底价刷新失败
                        // A failure from an outdated price refresh is ignored, matching the
                        // success branch for 1023.
                        if (!isOutDate) {
                            onPriceRefreshFail();
                        }
                        break;
                    case -1022:
                        if (mDetailCacheBean != null) {
                            mDetailCacheBean.setIsLoadingIneligibleRoomList(false);
                        }
                        // A refresh happens only when the main room list has already arrived,
                        // which means loading state 2.
                        if (mDetailCacheBean.getLoadingState() == 2) {
                            refreshRoomList();
                        }
                        break;
                    case -1019:
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL_ADDITION:error");
                        break;
                    case -1018:
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL_ADDITION:error");
                        break;
                    case -1017:
                    // The failure and success codes share one handler and both pass message.obj
                    // unchanged, so that handler must accept either kind of payload.
                    case 1017:
                        handleAuxiliaryResponse(message.obj);
                        break;
                    case -1014:
                        Log.e("UIHandler", "MESSAGE_REQ_FIRE_FLY:error");
                        break;
                    case -1013:
                        Log.e("UIHandler", "MESSAGE_REQ_BOOK_CHECK:error");
                        // The failure payload for book check must be a BusinessResponseEntity,
                        // which is unlike most failure codes here that only log.
                        handleBookCheckFailure((BusinessResponseEntity) message.obj);
                        break;
                    case -1012:
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_SPLIT2:error");
                        break;
                    case -1011:
                        Log.e("UIHandler", "MESSAGE_REQ_ADDITION_SEARCH:error");
                        break;
                    case -1010://收到相似酒店失败
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL:error");
                        // Failure notifies the same module code as success, 90001 for similar
                        // hotels and 90002 for same brand hotels, so those modules refresh whether
                        // or not data arrived.
                        notifyModulesRefresh(90001);
                        break;
                    case -1009://收到同品牌酒店列表失败
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL:error");
                        notifyModulesRefresh(90002);
                        break;
                    case -1008:
                        Log.e("UIHandler", "MESSAGE_REQ_MEETING_ROOM:error");
                        break;
                    case -1007:
                        Log.e("UIHandler", "MESSAGE_REQ_COMMENT:error");
                        break;
                    case -1006:
                        Log.e("UIHandler", "MESSAGE_REQ_QA:error");
                        break;
                    case -1005:
                        Log.e("UIHandler", "MESSAGE_REQ_GET_RECOMMEND_PRODUCT:error");
                        break;
                    case -1003://收到特色礼包失败
                        Log.e("UIHandler", "MESSAGE_REQ_SPECIAL_INFO:error");
                        // A failed special info request still sends the room list request, so a
                        // missing gift pack does not block loading rooms.
                        doSendRoomListServiceV2();
                        break;
                    case -1002:
                        Log.e("UIHandler", "MESSAGE_REQ_TRAVEL_TIME:error");
                        break;
                    case -1001://收到房型列表失败
                        chatListener.trackRoomListError(message);
                        mDetailCacheBean.setLoadingState(3);
                        onRoomListFailed();
                        resetRoomListState();
                        traceFinalWakeup(false);
                        // Pending messages are flushed on room list failure as well as on success,
                        // so anything queued behind the room list is never left waiting.
                        flushPendingMessages();
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_LIST:error");
                        break;
                    case -1000:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL:error");
                        // The processing flag is cleared on failure too. The room list refresh
                        // that follows can then proceed instead of waiting on a detail request
                        // that will never finish.
                        mDetailCacheBean.setIsHotelDetailServiceProcessing(false);
                        refreshRoomListIfNeeded();
                        break;
                    case 1000://收到酒店详情数据
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL");
                        // The flag is cleared before the response is handled, so code run from the
                        // handler sees the detail request as finished.
                        mDetailCacheBean.setIsHotelDetailServiceProcessing(false);
                        // Each success code casts message.obj to its response type without a
                        // check. A sender using this code must post exactly that type, or the cast
                        // throws ClassCastException.
                        handleHotelDetailResponse((HotelDetailSearchV2Response) message.obj);
                        if (bottomBarPresenter != null) {
                            bottomBarPresenter.refreshView(bottomBarPresenter.getSTATE_HOTEL_DETAIL_DATA_ARRIVED(), mDetailCacheBean.getBottomBarViewData());
                        }
                        break;
                    case 1001://收到房型列表
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_LIST");
                        // The state is set to 2 before the list is processed, and the -1022 branch
                        // reads it. A late ineligible-list failure then refreshes the room list
                        // only if this main list has already arrived. A main list failure sets
                        // state 3 instead.
                        mDetailCacheBean.setLoadingState(2);
                        // When arg1 is 1 the result is only re-filtered locally. The trace id, the
                        // room list rebuild and the nearby hotel and hot zone requests are
                        // skipped, but the price calendar, bottom bar, tracing and flush below
                        // still run.
                        if (message.arg1 == 1) {
                            //只筛选
                            applyLocalFilterChange();
                        } else {
                            Bundle data = message.getData();
                            if (data != null) {
                                String mTraceId = data.getString("traceId");
                                mDetailCacheBean.setTraceId(mTraceId);
                            }

                            //房型列表服务回包页面刷新Trace
                            logServerPageTrace();

                            handleRoomListMessage2(message);

                            // Nearby hotel and hot zone requests are sent only after a full room
                            // list response, not after a filter-only pass.
                            sendGetAroundHotelsListService();
                            requestHotZone();
                        }

                        sendPriceCalendarService();

                        refreshLuxHotelPrice();

                        showChatRoomDetail();

                        if (bottomBarPresenter != null) {
                            // The pending flag is cleared only when a presenter exists, and the
                            // chat URL listener is attached before refreshView so this refresh can
                            // use it.
                            bottomBarRefreshPending = false;
                            if (chatUrlModeListener != null) {
                                bottomBarPresenter.setChatUrlModelAddListener(chatUrlModeListener);
                            }
                            bottomBarPresenter.refreshView(bottomBarPresenter.getSTATE_HOTEL_ROOMS_DATA_ARRIVED(), mDetailCacheBean.getBottomBarViewData());
                        }

                        traceFinalWakeup(true);
                        // The detail record is written after tracing and the bottom bar refresh,
                        // and is written again when the ineligible room list arrives (1022).
                        DetailRecordHelper.recordDetail(mDetailCacheBean);
                        chatListener.trackBookable();
                        // The flush comes last, after the bottom bar refresh and the tracking
                        // calls, so flushed work sees loading state 2 and the updated bottom bar
                        // data.
                        flushPendingMessages();
                        break;
                    case 1002://交通数据
                        Log.e("UIHandler", "MESSAGE_REQ_TRAVEL_TIME");
                        handleTravelTimeResponse((HotelDetailTravelTimeResponse) message.obj);
                        break;
                    case 1003://收到特色礼包数据
                        Log.e("UIHandler", "MESSAGE_REQ_SPECIAL_INFO");
                        handleSpecialInfoResponse((HotelSpecialInfoResponse) message.obj);
                        break;
                    case 1005://收到推荐房间列表
                        Log.e("UIHandler", "MESSAGE_REQ_GET_RECOMMEND_PRODUCT");
                        handleRecommendProductResponse((RecommendProductForBUSearchResponse) message.obj);
                        break;
                    case 1006://收到问答列表
                        Log.e("UIHandler", "MESSAGE_REQ_QA");
                        handleQAResponse((HotelQuestionAndAnswerInfoServiceSearchResponse) message.obj);
                        break;
                    case 1007://收到点评列表
                        Log.e("UIHandler", "MESSAGE_REQ_COMMENT");
                        handleCommentGroupResponse((HotelCommentGroupSearchResponse) message.obj);
                        break;
                    case 1008://会议室列表
                        Log.e("UIHandler", "MESSAGE_REQ_MEETING_ROOM");
                        handleMeetingRoomResponse((HotelMeetingRoomResponse) message.obj);
                        break;
                    case 1009://收到同品牌酒店列表
                        handleSameBrandResponse((HotelListSearchV2Response) message.obj);
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL");
                        notifyModulesRefresh(90002);
                        break;
                    case 1010://收到相似酒店
                        handleSameTypeHotelResponse((HotelListSearchV2Response) message.obj);
                        notifyModulesRefresh(90001);
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL");
                        break;
                    case 1011://收到酒店补充数据
                        Log.e("UIHandler", "MESSAGE_REQ_ADDITION_SEARCH");
                        handleAdditionSearchResponse((HotelDetailAdditionSearchResponse) message.obj);
                        break;
                    case 1012:
                        Log.e("UIHandler", "MESSAGE_REQ_ROOM_SPLIT2");
                        handleRoomSplitResponse((HotelRoomListResponse) message.obj);
                        break;
                    case 1013:
                        Log.e("UIHandler", "MESSAGE_REQ_BOOK_CHECK");
                        handleBookCheckSuccess((HotelBookCheckResponse) message.obj);
                        break;
                    case 1014://火萤推荐接口
                        Log.e("UIHandler", "MESSAGE_REQ_FIRE_FLY");
                        onFireflyRecommendResult((HotelFireflyRecommendResponse) message.obj);
                        break;
                    case 1015:
                        rebindRoomModules();
                        break;
                    case 1016:
                        handleExtraResponse(message.obj);
                        break;
                    case 1018://同类型酒店补充数据
                        handleSameTypeListAddition((HotelListIncentiveResponse) message.obj);
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_TYPE_HOTEL_ADDITION");
                        break;
                    case 1019://同品牌酒店补充数据
                        handleSameBrandListAddition((HotelListIncentiveResponse) message.obj);
                        Log.e("UIHandler", "MESSAGE_REQ_SAME_BRAND_HOTEL_ADDITION");
                        break;
                    case 1020:
                        handleSupplementResponse(message.obj);
                        break;
                    case 1021:
                        handleListIncentiveResponse((HotelListIncentiveResponse) message.obj);
                        break;
                    case 1022:
                        if (mDetailCacheBean != null) {
                            mDetailCacheBean.setIsLoadingIneligibleRoomList(false);
                        }
                        // The instanceof check also rejects a null obj. An outdated response is
                        // dropped, but the loading flag above is still cleared first.
                        if (message != null && message.obj instanceof HotelRoomListResponse && !isOutDate) {
                            HotelRoomListResponse hotelRoomListResponse = (HotelRoomListResponse) message.obj;
                            onRoomListResponse(hotelRoomListResponse);
                            //房型列表服务回包页面刷新Trace
                            logServerPageTrace();
                            DetailRecordHelper.recordDetail(mDetailCacheBean);
                        }
                        break;
                    case 1023: // 房型最低底价刷新
                        // Outdated or wrongly typed price refresh results are ignored, so an older
                        // query cannot overwrite newer lowest prices.
                        if (message != null && message.obj instanceof HotelRoomListResponse && !isOutDate) {
                            HotelRoomListResponse hotelRoomListResponse = (HotelRoomListResponse) message.obj;
                            onPriceRefreshResponse(hotelRoomListResponse);
                            //房型列表服务回包页面刷新Trace
                            logServerPageTrace();
                        }
                        break;
                    // 1025 is accepted and ignored, so it is not logged as unhandled.
                    case 1025:
                        break;
                    case 1028:
                        handleGeneralResponse((OpRedQuestionListResponse) message.obj);
                        break;
                    case 1030:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_FOOD");
                        refreshEntertainmentFood((NearbyFacilitySearchV2Response) message.obj);
                        break;
                    case 1031:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_TRAVEL_SITE");
                        refreshEntertainmentTravelSite((NearbyFacilitySearchV2Response) message.obj);
                        break;
                    case 1032:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_DETAIL_ENTERTAINMENT_SHOPPING");
                        refreshEntertainmentShopping((NearbyFacilitySearchV2Response) message.obj);
                        break;
                    case 1033:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ALBUM_PICTURE");
                        handleAlbumResponse((HotelAlbumPictureResponse) message.obj);
                        break;
                    case 1034:
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ZONE_RECOMMEND");
                        saveSameZoneHotelResponse((SameZoneHotelSearchResponse) message.obj);
                        break;
                    case 1035: //猜你喜欢
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND");
                        if (message.obj != null && message.obj instanceof RecommendRoomListResponse) {
                            saveRecommendRoomList((RecommendRoomListResponse) message.obj);
                        }
                        break;
                    case 1036://最近浏览酒店
                        handleBrowseResponse((HotelListSearchV2Response) message.obj);
                        break;
                    case 1037://最近浏览酒店补充数据
                        handleIncentiveResponse2((HotelListIncentiveResponse) message.obj);
                        break;
                    case 1038:
                        handleInsideFlagshipStoreResponse((InsideFlagshipStoreSearchResponse) message.obj);
                        break;
                    case 1039:
                        handlePriceCalendarResponse((HotelPriceCalendarResponse) message.obj);
                        break;
                    case 1040:
                        // Because && binds tighter than ||, this reads as isPickMode() ||
                        // (isFromList() && !isFromFirefly()). Pick mode always requests the room
                        // list, while list entry requests it only when not also from firefly.
                        // Adding parentheses around the || would change which entries fetch rooms
                        // here.
                        if (mDetailCacheBean.isPickMode()
                                || mDetailCacheBean.isFromList()
                                && !mDetailCacheBean.isFromFirefly()) {
                            sendRoomListService(true);
                        }
                        // The coupon receive request is skipped only for URL scheme entry.
                        // requestDetailModules below runs for every entry.
                        if (!mDetailCacheBean.isFromURLScheme()) {
                            sendHotelDetailCouponReceiveService();
                        }
                        requestDetailModules();
                        break;
                    case 1041:
                        handleDetailLabelMessage(message);
                        break;
                    case 1042://精选房间
                        Log.e("UIHandler", "MESSAGE_REQ_HOTEL_ROOM_RECOMMEND_V2");
                        // The featured rooms result uses the same saver as 1035, so whichever
                        // arrives later replaces the saved recommendation list.
                        if (message.obj != null && message.obj instanceof RecommendRoomListResponse) {
                            saveRecommendRoomList((RecommendRoomListResponse) message.obj);
                        }
                        break;
                    case 8192:
                        HotelUtils.handleCitySwitchToast(getContext());
                        break;
                    default:
                        Log.e("UIHandler", "can not handle :" + message.what);
                        break;
                }
            }
        }
    }

}
