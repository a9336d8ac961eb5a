package ctrip.android.hotel.detail.view.fragment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.detail.common.DetailCommonHelper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.detailBaseHolders.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BrandAroundModule;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.CommentModule;
import ctrip.android.hotel.detail.view.businessModule.GeneralModule;
import ctrip.android.hotel.detail.view.businessModule.MeetingRoomModule;
import ctrip.android.hotel.detail.view.businessModule.QAModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendModule;
import ctrip.android.hotel.detail.view.businessModule.SameBrandListModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.CommentListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.NearbyModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.NearbyOrSameBrandModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.RecommendListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.SameTypeListModule;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPresenter;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.model.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.model.HotelDetailSearchV2Response;
import ctrip.android.hotel.model.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.model.HotelListIncentiveRequest;
import ctrip.android.hotel.model.HotelListIncentiveResponse;
import ctrip.android.hotel.model.HotelListSearchV2Response;
import ctrip.android.hotel.model.HotelMeetingRoomResponse;
import ctrip.android.hotel.model.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.model.HotelSpecialInfoResponse;
import ctrip.android.hotel.model.OpRedQuestionListResponse;
import ctrip.android.hotel.model.RecommendProductForBUSearchResponse;
import ctrip.android.hotel.model.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.storage.cookie.HotelCookieManager;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.android.jscore.InjectFunctionCallBack;
import ctrip.android.jscore.JSCExcuteManager;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.foundation.util.StringUtil;
import java.util.List;

/**
 * Hotel detail page fragment. Service responses arrive through the handle* methods below; each one
 * stores its response in mDetailCacheBean, refreshes the business modules that show it, then calls
 * notifyDataSetChanged on groupListAdapter so the grouped list redraws.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {
    private View contentView;
    private PopupWindow popupWindow;
    private int selectedRoomIndex;
    private View overlayView;
    private boolean isFirstLoad;
    private HotelBottomBarPresenter bottomBarPresenter;
    private int listScrollY;
    private int titleBarHeight;
    private PinnedHeaderCtripBottomRefreshListView listView;
    private DetailPresenter roomListPresenter;
    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    public DetailTitleBarHolder mHotelDetailTitleBarHolder;
    private RefreshTask refreshTask;
    private DraggableLayout draggableLayout;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private Object lock;
    private ResponseHandler messageHandler;
    private int checkInIndex;
    private int pendingRoomRequestCount;
    private boolean isDetailLoaded;
    private boolean isEmptyRoom;
    private boolean isRoomListLoaded;
    private int popupOffset;
    private DetailCommonHelper detailCommonHelper;
    private List<String> tagList;
    private boolean isDraggingEnabled;
    Runnable delayedRunnable;
    private View.OnClickListener onClickListener;
    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

    /**
     * Shows the detail tip for pendingJsonData while holding lock, so it runs one at a time with
     * any other block synchronized on the same lock.
     */
    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            // When ASMUtils returns an interface for this key and index, the call goes to
            // accessFunc and nothing in the else branch runs. Every method in this file starts
            // with the same check.
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
            } else {
                synchronized (lock) {
                    showDetailTipToast(pendingJsonData);
                }
            }
        }
    }

    /**
     * Handles price-change messages and reschedules itself through schedulePriceRefresh for as
     * long as the fragment is attached.
     */
    private class PriceChangeHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{message}, this);
            } else if (HotelDetailPeaCockFragment.this.getActivity() != null) {
                if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                    // The flag is cleared before the toast, so one price change shows only one
                    // toast.
                    DetailPriceChangeManager.getInstance().setPriceChanged(false);
                    showPriceChangedToast("价格发生变化,刷新获取最新价格");
                }
                // This runs whether or not the price changed, so the check keeps repeating.
                schedulePriceRefresh();
            }
        }
    }

    /**
     * Only message 4098 is handled here. Any other what value is logged as an error and ignored.
     */
    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{message}, this);
            } else if (HotelDetailPeaCockFragment.this.getActivity() != null) {
                switch (message.what) {
                    case 4098:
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
     * 处理同品牌酒店的响应
     *
     * @param responseEvent
     */
    private void handleSameBrandListAddition(HotelListIncentiveResponse responseEvent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 19) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 19).accessFunc(19, new Object[]{responseEvent}, this);
        } else {
            // The brand-around and same-brand modules get the response directly. Either one may be
            // missing, and each is skipped when null.
            BusinessModuleBase module = getModule(BrandAroundModule.class.getName());
            if (module != null) {
                BrandAroundModule brandAroundModule = (BrandAroundModule) module;
                brandAroundModule.setIncentiveResponse(responseEvent);
                brandAroundModule.refresh();
            }

            SameBrandListModule sameBrandListModule = (SameBrandListModule) getModule(SameBrandListModule.class.getName());
            if (sameBrandListModule != null) {
                sameBrandListModule.setIncentiveResponse(responseEvent);
                sameBrandListModule.refresh();
            }

            // The response is also cached for later reads, and the adapter is notified only after
            // both modules have refreshed.
            mDetailCacheBean.setSameBrandListAdditionResponse(responseEvent);
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将列表的触摸事件交给基本信息区域处理
     *
     * @param motionEvent
     */
    private void handleListTouch(MotionEvent motionEvent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 20) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 20).accessFunc(20, new Object[]{motionEvent}, this);
        } else if (mHotelDetailBasicInfoHolder != null && listView != null) {
            // The holder also gets whether the list is at its top edge, so it can react
            // differently at the top.
            mHotelDetailBasicInfoHolder.onListTouch(motionEvent, HotelUtils.isListViewAtTopEdge(listView));
        }
    }

    /**
     * 设置同类型酒店返回的事件
     */
    private void handleSameTypeHotelResponse(HotelListSearchV2Response response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 21) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 21).accessFunc(21, new Object[]{response}, this);
        } else {
            // Decremented once for each same-type response handled here.
            checkInIndex -= 1;
            // The response is cached before the modules refresh, so anything they read from
            // mDetailCacheBean already holds it.
            mDetailCacheBean.setSameTypeHotelResponse(response);
            SameTypeModule sameTypeModule = (SameTypeModule) getModule(SameTypeModule.class.getName());
            if (sameTypeModule != null) {
                sameTypeModule.refresh();
            }
            SameTypeListModule sameTypeListModule = (SameTypeListModule) getModule(SameTypeListModule.class.getName());
            if (sameTypeListModule != null) {
                sameTypeListModule.refresh();
            }
            NearbyOrSameBrandModule nearbyOrSameBrandModule = (NearbyOrSameBrandModule) getModule(NearbyOrSameBrandModule.class.getName());
            if (nearbyOrSameBrandModule != null) {
                nearbyOrSameBrandModule.refresh();
            }
            NearbyModule nearbyModule = (NearbyModule) getModule(NearbyModule.class.getName());
            if (nearbyModule != null) {
                nearbyModule.refresh();
            }

            DetailTagExtendServiceBasicInfo appliedTag = mDetailCacheBean.getSameTypeTag();
            // The follow-up 1018 request goes out only when all three hold: a same-type tag is
            // set, the near similar-type list is not empty, and flagship service 1018 is enabled.
            // The reply comes back as a message with what 1018.
            if (appliedTag != null && !mDetailCacheBean.getNearSimilarTypeHotelList().isEmpty() && FlagshipFeatureSwitch.isServiceEnabled(mDetailCacheBean, 1018)) {
                HotelListIncentiveRequest request = mDetailCacheBean.getAroundHotelListAdditionRequest(appliedTag);
                Message message = messageHandler.obtainMessage(1018);
                DetailSearchService.getInstance().sendService(request, message, "HotelListAdditionSearch");
            }
            groupListAdapter.notifyDataSetChanged();
            // The "推荐" anchor tab is added only when there are recommended hotels to scroll to.
            if (!HotelUtils.isListEmpty(mDetailCacheBean.getNearSimilarTypeHotelList())) {
                mHotelDetailTitleBarHolder.addAnchorTab("推荐", 906559507, false, "4");
            }
            showNewCustomerTipDelayed();
        }
    }

    /**
     * 处理同类型酒店列表附加信息的返回
     */
    private void handleSameTypeListAddition(HotelListIncentiveResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 22) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 22).accessFunc(22, new Object[]{response}, this);
        } else {
            // Only SameTypeModule takes the incentive data directly. The other same-type modules
            // are not refreshed here.
            SameTypeModule sameTypeModule = (SameTypeModule) getModule(SameTypeModule.class.getName());
            if (sameTypeModule != null) {
                sameTypeModule.setIncentiveResponse(response);
                sameTypeModule.refresh();
            }
            mDetailCacheBean.setSameTypeListAdditionResponse(response);
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理会议信息的返回
     */
    private void handleMeetingRoomResponse(HotelMeetingRoomResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 23) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 23).accessFunc(23, new Object[]{response}, this);
        } else {
            // The response is stored first, so the refreshed module sees the new meeting-room
            // data.
            mDetailCacheBean.setMeetingRoomResponse(response);
            MeetingRoomModule meetingRoomModule = (MeetingRoomModule) getModule(MeetingRoomModule.class.getName());
            if (meetingRoomModule != null) {
                meetingRoomModule.refresh();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理点评的响应
     */
    private void handleCommentGroupResponse(HotelCommentGroupSearchResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 24) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 24).accessFunc(24, new Object[]{response}, this);
        } else {
            mDetailCacheBean.setCommentGroupSearchResponse(response);
            CommentListModule commentListModule = (CommentListModule) getModule(CommentListModule.class.getName());

            if (commentListModule != null) {
                // The comment list is told through handleServiceResult with an empty ResponseModel
                // rather than refresh. The data itself has just been put in the cache above.
                commentListModule.handleServiceResult(8, "", new ResponseModel(), false);
            }
            CommentModule commentModule = (CommentModule) getModule(CommentModule.class.getName());
            if (commentModule != null) {
                commentModule.refresh();
            }
            groupListAdapter.notifyDataSetChanged();

            // The "点评" tab is added only when the cached comment model has at least one comment
            // detail.
            if (mDetailCacheBean.getCommentItemModel() != null && !HotelUtils.isListEmpty(mDetailCacheBean.getCommentItemModel().commentDetailInfoList)) {
                mHotelDetailTitleBarHolder.addAnchorTab("点评", 906559509, false, "2");
            }
        }
    }

    /**
     * 处理Question 问答信息
     */
    private void handleQAResponse(HotelQuestionAndAnswerInfoServiceSearchResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 25) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 25).accessFunc(25, new Object[]{response}, this);
        } else {
            mDetailCacheBean.setQAResponse(response);
            QAModule qaModule = (QAModule) getModule(QAModule.class.getName());
            if (qaModule != null) {
                qaModule.refresh();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置General信息
     */
    private void handleGeneralResponse(OpRedQuestionListResponse response) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 26) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 26).accessFunc(26, new Object[]{response}, this);
        } else {
            mDetailCacheBean.setGeneralResponse(response);
            GeneralModule generalModule = (GeneralModule) getModule(GeneralModule.class.getName());

            if (generalModule != null) {
                generalModule.refresh();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理推荐产品的返回
     */
    private void handleRecommendProductResponse(RecommendProductForBUSearchResponse recommendProductForBUSearchResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 27) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 27).accessFunc(27, new Object[]{recommendProductForBUSearchResponse}, this);
        } else {
            mDetailCacheBean.setRecommendProductForBUSearchResponse(recommendProductForBUSearchResponse);
            RecommendListModule recommendListModule = (RecommendListModule) getModule(RecommendListModule.class.getName());
            if (recommendListModule != null) {
                recommendListModule.refresh();
            }

            RecommendModule recommendModule = (RecommendModule) getModule(RecommendModule.class.getName());

            if (recommendModule != null) {
                recommendModule.refresh();
            }
            groupListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 执行特别提示中的脚本，写入 cookie 后重新请求房型列表
     */
    private void handleSpecialInfoResponse(HotelSpecialInfoResponse specialInfoResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 28) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 28).accessFunc(28, new Object[]{specialInfoResponse}, this);
        } else {
            // The special-info text is run as a script. Its callback writes a cookie and requests
            // the room list again.
            String config = specialInfoResponse.specialInfo;
            mDetailCacheBean.setHotelSpecialInfoResponse(specialInfoResponse);
            long excuteKey = JSCExcuteManager.getInstance().createTrainJSC();
            JSCExcuteManager.getInstance().excuteScriptForTrain(excuteKey, config, new InjectFunctionCallBack<String>() {
                public void callBack(Object[] objects) {
                    handleScriptResult((String[]) objects);
                }

                public void handleScriptResult(String... result) {
                    if (ASMUtils.getInterface("d73a8630288dee4dcfa61f6ac6746665", 1) != null) {
                        ASMUtils.getInterface("d73a8630288dee4dcfa61f6ac6746665", 1).accessFunc(1, new Object[]{result}, this);
                    } else {
                        // The cookie is written only when the script returns at least two values,
                        // and the second one is used. The room list is requested again either way.
                        if (result != null && result.length > 1) {
                            HotelCookieManager.getInstance().setCookie("htl-crawlervalue", result[1]);
                        }
                        HotelDetailPeaCockFragment.this.doSendRoomListServiceV2();
                    }
                }
            });
        }
    }

    /**
     * 设置到达目的地的时间
     */
    private void handleTravelTimeResponse(HotelDetailTravelTimeResponse travelTimeResponse) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 29) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 29).accessFunc(29, new Object[]{travelTimeResponse}, this);
        } else {
            mDetailCacheBean.setTravelTimeResponse(travelTimeResponse);
            long currentTime = System.currentTimeMillis();
            // The travel time is shown only when there is no transportation info, which takes its
            // place.
            if (hasBasicInfoHolder() && StringUtil.emptyOrNull(mDetailCacheBean.getTransportationInfo())) {
                mHotelDetailBasicInfoHolder.refreshTravelTime(mDetailCacheBean);
            }
            CommentModule commentModule = (CommentModule) getModule(CommentModule.class.getName());
            if (commentModule != null) {
                // The comment module is notified with code 10 and an empty ResponseModel on every
                // travel-time response.
                commentModule.handleServiceResult(10, "", new ResponseModel(), false);
            }
            // Logs the milliseconds spent since currentTime was read, covering the holder refresh
            // and the comment notification.
            logPerformance("refreshBaseHotelDetail 2:" + (System.currentTimeMillis() - currentTime));
        }
    }

    /**
     * 重置标题栏，并按需重新请求房型列表
     */
    private void refreshRoomListIfNeeded() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 30) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 30).accessFunc(30, new Object[0], this);
        } else {
            // Uses non-short-circuit | and &=, so every getter is called. The room list is needed
            // when the page came from firefly or not from the list, and never in pick mode. For
            // example, fromList=true, fromFirefly=false gives false, and the request is skipped.
            boolean needRoomList = mDetailCacheBean.isFromFirefly() | !mDetailCacheBean.isFromList();
            needRoomList &= !mDetailCacheBean.isPickMode();
            if (mHotelDetailTitleBarHolder != null) {
                // Dragging is turned off here. handleHotelDetailResponse turns it back on.
                isDraggingEnabled = false;
                mHotelDetailTitleBarHolder.setDraggingEnabled(isDraggingEnabled);
                mHotelDetailTitleBarHolder.refresh();
            }
            if (needRoomList) {
                sendRoomListService(true);
            }
        }
    }

    /**
     * 处理酒店详情的返回
     */
    private void handleHotelDetailResponse(HotelDetailSearchV2Response responseEvent) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 31) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 31).accessFunc(31, new Object[]{responseEvent}, this);
        } else {
            // Must come first, because every step below reads the new detail from
            // mDetailCacheBean.
            mDetailCacheBean.setHotelDetailResponse(responseEvent);

            // Dragging is re-enabled once detail data exists, the reverse of
            // refreshRoomListIfNeeded.
            if (mHotelDetailTitleBarHolder != null) {
                isDraggingEnabled = true;
                mHotelDetailTitleBarHolder.setDraggingEnabled(isDraggingEnabled);
            }

            // Same rule as refreshRoomListIfNeeded: fromFirefly or not fromList, and not pick
            // mode.
            boolean needRoomList = mDetailCacheBean.isFromFirefly() | !mDetailCacheBean.isFromList();
            needRoomList &= !mDetailCacheBean.isPickMode();
            if (needRoomList) {
                sendRoomListService(true);
            }

            // The coupon request is sent only when the page was opened from a URL scheme.
            if (mDetailCacheBean.isFromURLScheme()) {
                sendHotelDetailCouponReceiveService();
            }

            recordHotelBrowse();
            DetailRecordHelper.recordBrowse(mDetailCacheBean, this);

            setSuperStarLevelImage();

            // Times only refreshBaseHotelDetail, for the performance log.
            long currentTime = System.currentTimeMillis();
            refreshBaseHotelDetail(mDetailCacheBean);
            logPerformance("handleHotelDetailResponse -> refreshBaseHotelDetail:" + (System.currentTimeMillis() - currentTime));

            requestTravelTime(mDetailCacheBean.getHotelDataType(), mDetailCacheBean);
            refreshHotelViews();
            trackBasicPageView();
            // The "酒店" tab is always added. "详情" is added only when the cache asks for it.
            mHotelDetailTitleBarHolder.addAnchorTab("酒店", 906559510, true, "1");
            if (mDetailCacheBean.isShowTitleBarDetailAnchorTab()) {
                mHotelDetailTitleBarHolder.addAnchorTab("详情", 906559508, false, "3");
            }
            refreshRoomList();
            sendAlbumPictureService();
            hideJumpToListBubble();
            requestLabelService();
            requestHotZone();
        }
    }

    /**
     * 刷新各业务模块
     */
    private void refreshHotelViews() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 32) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 32).accessFunc(32, new Object[0], this);
        } else {
            // Modules are refreshed in this fixed order, each from the current mDetailCacheBean.
            refreshPriceModule();
            refreshBusinessModule();
            notifyBusinessModules2();
            refreshPolicyModule();
            refreshFacilityModule();
            refreshMapModule();
            refreshTopInfo();
            refreshTagModule();
            refreshPromotionModule();
            refreshFilterModule();
            refreshCommentModule();
            notifyBusinessModules();
            refreshRecommendModule();
            refreshMapTagModule();
            refreshAxModule();
        }
    }

    /**
     * 在后台线程记录酒店的浏览次数
     */
    private void recordHotelBrowse() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 33) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 33).accessFunc(33, new Object[0], this);
        } else {
            // Runs on a pool thread, so mDetailCacheBean is checked again when the task actually
            // runs.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("bf38cb8a8be2a30ad246fed9b2834ead", 1) != null) {
                        ASMUtils.getInterface("bf38cb8a8be2a30ad246fed9b2834ead", 1).accessFunc(1, new Object[0], this);
                    } else if (mDetailCacheBean != null) {
                        // Type 2 when isOverseaHotel is true, otherwise 1.
                        int type = 1;
                        if (mDetailCacheBean.isOverseaHotel()) {
                            type = 2;
                        }
                        SharedUtils.caculateHotelBrowseTimes(mDetailCacheBean.getHotelId(), type);
                    }
                }
            });
        }
    }

    /**
     * 重置不符合条件的房型数据，并按需发送相关请求
     */
    private void handleRoomListMessage(Message message) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 34) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 34).accessFunc(34, new Object[]{message}, this);
        } else {
            // Ineligible room data is reset for every message, before either request below.
            mDetailCacheBean.resetIneligibleRoomListRoomData();
            // The ineligible room list is requested again only when arg2 is 4097.
            if (message.arg2 == 4097) {
                sendIneligibleRoomListService();
            }

            if (mDetailCacheBean.isShouldSendRoomListPriceRefreshService()) {
                sendRoomListPriceRefreshService();
            }
        }
    }
}
