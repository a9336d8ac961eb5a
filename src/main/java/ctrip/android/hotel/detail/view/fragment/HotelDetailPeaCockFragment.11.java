package ctrip.android.hotel.detail.view.fragment;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.detailViewHelpers.DetailPresenter;
import ctrip.android.hotel.detail.view.detailViewHelpers.RoomItemConfig;
import ctrip.android.hotel.detail.view.detailViewHelpers.RoomItemHelper;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.BespeakShareModule;
import ctrip.android.hotel.detail.view.businessModule.BookingRulesModule;
import ctrip.android.hotel.detail.view.businessModule.BrandAroundModule;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.CommentModule;
import ctrip.android.hotel.detail.view.businessModule.CommentModuleV3;
import ctrip.android.hotel.detail.view.businessModule.DetailBannerModule;
import ctrip.android.hotel.detail.view.businessModule.DetailFooterModule;
import ctrip.android.hotel.detail.view.businessModule.DetailRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipOrderModule;
import ctrip.android.hotel.detail.view.businessModule.FlagshipStoreModule;
import ctrip.android.hotel.detail.view.businessModule.HotelCommonServicesModule;
import ctrip.android.hotel.detail.view.businessModule.InviteAndShareModule;
import ctrip.android.hotel.detail.view.businessModule.PriceCompareModule;
import ctrip.android.hotel.detail.view.businessModule.PriceModule;
import ctrip.android.hotel.detail.view.businessModule.PromotionItemModule;
import ctrip.android.hotel.detail.view.businessModule.RecommendRoomModule;
import ctrip.android.hotel.detail.view.businessModule.RoomExtensionModule;
import ctrip.android.hotel.detail.view.businessModule.RoomQuantityModule;
import ctrip.android.hotel.detail.view.businessModule.RoomSoldoutModule;
import ctrip.android.hotel.detail.view.businessModule.ServicePromiseModule;
import ctrip.android.hotel.detail.view.businessModule.TipsDialogModule;
import ctrip.android.hotel.detail.view.flagship.FlagshipPresenter;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.viewmodel.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.filter.FilterNode;
import ctrip.android.hotel.viewmodel.filter.FilterViewModelData;
import ctrip.android.hotel.viewmodel.filter.InvisibleFilterNode;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.base.component.ForegroundCallbacks;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Hotel detail fragment whose list is built by binding business modules into groupListAdapter. It
 * is also the callback for room selection, filters and dialogs.
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback, HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack
{

    private int basicRoomIndex;
    private BasicRoomState detailCallback;
    private FlagshipPresenter flagshipPresenter;
    private View bottomBarView;
    private HotelBottomBarPresenter bottomBarPresenter;
    private int maxHeight;
    private int collapsedHeight;
    private PinnedHeaderCtripBottomRefreshListView listView;
    private AdapterInfo promotionAdapterInfo;
    private AdapterInfo adapterInfo;
    private AdapterInfo adapterInfo2;
    private DetailPresenter roomListPresenter;
    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    private RefreshTask refreshTask;
    private String pendingJsonData;
    private DraggableLayout draggableLayout;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private final int headerOffset;
    private final int scrollOffset;
    /**
     * Monitor held by RefreshTask while pendingJsonData is applied.
     */
    private Object lock;
    private HashMap<String, BusinessModuleBase> moduleMap;
    private ResponseHandler messageHandler;
    private int selectedRoomIndex;
    private PriceChangeHandler priceChangeHandler;
    private FlagshipPresenter.Callback flagshipCallback;
    Runnable delayedRunnable;
    private HotelDetailBaseFragment.PageCallback pageCallback;
    private final AdvancedFilterTargetFragmentCallbackWithRoom filterCallback;
    private RoomItemHelper.Listener roomItemListener;
    private RoomItemHelper.Callback roomItemCallback;
    private final ModuleEventHandler moduleEventHandler;
    private ForegroundCallbacks.Listener foregroundListener;
    private CtripEventCenter.OnInvokeResponseCallback firstEventCallback;
    private CtripEventCenter.OnInvokeResponseCallback secondEventCallback;
    private CtripEventCenter.OnInvokeResponseCallback thirdEventCallback;
    private boolean bottomBarRefreshPending;
    private Runnable pendingPostRunnable;

    private class RefreshTask implements Runnable {
        @Override
        public void run() {
            // When ASMUtils returns a handler for this key and index, the call is passed to it
            // with the same index and arguments, and the body below does not run.
            if (ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1) != null) {
                ASMUtils.getInterface("038dec2fa7b5b3aa390e9d2e2874171d", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // pendingJsonData is read and applied while holding lock, so it is never applied
            // concurrently with other code that holds the same monitor.
            synchronized (HotelDetailPeaCockFragment.this.lock) {
                HotelDetailPeaCockFragment.this.applyPendingData(HotelDetailPeaCockFragment.this.pendingJsonData);
            }
        }
    }

    private class PriceChangeHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{message}, this);
                return;
            }
            // Messages can arrive after the fragment has left its activity; they are dropped then.
            if (HotelDetailPeaCockFragment.this.getActivity() == null) {
                return;
            }
            if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                // The flag is cleared before the tip is shown, so one price change yields one tip.
                // handlePriceRefresh runs in either case.
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                HotelDetailPeaCockFragment.this.showTip("\u4ef7\u683c\u53d1\u751f\u53d8\u5316,\u5237\u65b0\u83b7\u53d6\u6700\u65b0\u4ef7\u683c");
            }
            HotelDetailPeaCockFragment.this.handlePriceRefresh();
        }
    }

    private class UIHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{message}, this);
                return;
            }
            if (HotelDetailPeaCockFragment.this.getActivity() == null) {
                return;
            }
            // Only what 4098 is handled; any other code is logged as an error and ignored.
            switch (message.what) {
                case 4098:
                    HotelDetailPeaCockFragment.this.handleUiRefresh();
                    break;
                default:
                    Log.e("UIHandler", "can not handle :" + message.what);
                    break;
            }
        }
    }

    // 选中隐藏的"美食预订"房型筛选项并重新请求房型
    private void selectFoodBookingFilter() {
        // Same dispatch check as in the inner classes. Each method of this class uses its own
        // index, matching the one given to accessFunc.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 164) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 164).accessFunc(164, new Object[0], this);
            return;
        }
        HotelRoomFilterRoot mHotelRoomFilter = mDetailCacheBean.getRoomFilterRoot();
        InvisibleFilterNode invisibleNode = new InvisibleFilterNode();
        FilterViewModelData data = new FilterViewModelData();
        // The node is marked as a local filter and added to the selected nodes before the room
        // filter request is sent.
        data.realData.operation.isLocalFilter = true;
        invisibleNode.setData(data);
        invisibleNode.setCharacterCode("23|22");
        invisibleNode.setDisplayName("\u7f8e\u98df\u9884\u8ba2");
        mHotelRoomFilter.addSelectNode(invisibleNode);
        sendRoomFilterService();
    }

    private void bindDefaultModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 165) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 165).accessFunc(165, new Object[0], this);
            return;
        }
        // Bind order here is the order in which modules are added to groupListAdapter, so moving a
        // line moves that module.
        bindModule(TipsDialogModule.class.getName(), groupListAdapter);
        bindModule(ServicePromiseModule.class.getName(), groupListAdapter);
        bindModule(ctrip.android.hotel.detail.view.businessModule.GeneralModule.class.getName(), groupListAdapter);
        bindModule(BookingRulesModule.class.getName(), groupListAdapter);
        bindModule(InviteAndShareModule.class.getName(), groupListAdapter);
        // Without an order flagship URL, the sold-out and common services modules are bound; with
        // one, only the flagship order module takes their place.
        if (TextUtils.isEmpty(mDetailCacheBean.getOrderFlagshipUrl())) {
            bindModule(RoomSoldoutModule.class.getName(), groupListAdapter);
            bindModule(HotelCommonServicesModule.class.getName(), groupListAdapter);
        } else {
            bindModule(FlagshipOrderModule.class.getName(), groupListAdapter);
        }
        bindModule(BrandAroundModule.class.getName(), groupListAdapter);
        bindModule(DetailRecommendModule.class.getName(), groupListAdapter);
        bindModule(CommentModule.class.getName(), groupListAdapter);
        boolean changeAroundHotelsPos = mDetailCacheBean.getChangeAroundHotelsPos();
        // isHitUserFavorite must not return null, since the Boolean is unboxed in the conditions
        // below.
        Boolean isHitUserFavorite = mDetailCacheBean.isHitUserFavorite();
        // 周边酒店位置前移时，先绑定到靠前的位置
        if (changeAroundHotelsPos && !isHitUserFavorite) {
            bindAroundHotelsModule(false);
        }
        // The promotion section is added only for a non-empty promotion remark. It is placed after
        // the comments and any early around-hotels block.
        if (!TextUtils.isEmpty(mDetailCacheBean.getPromotionRemark())) {
            groupListAdapter.addAdapterInfo(promotionAdapterInfo);
        }
        bindModule(CommentModuleV3.class.getName(), groupListAdapter);
        bindModule(DetailBannerModule.class.getName(), groupListAdapter);
        bindHotelInfoModules();
        bindModule(BespeakShareModule.class.getName(), groupListAdapter);
        if (!changeAroundHotelsPos) {
            bindAroundHotelsModule(true);
        }
        if (changeAroundHotelsPos && isHitUserFavorite) {
            bindAroundHotelsModule(true);
        }
        if (mDetailCacheBean.isFlagShipStoreHotel()) {
            bindModule(FlagshipStoreModule.class.getName(), groupListAdapter);
        }
        // The footer is added only in the same case that bound around hotels early.
        if (changeAroundHotelsPos && !isHitUserFavorite) {
            bindModule(DetailFooterModule.class.getName(), groupListAdapter);
        }
    }

    private void rebindRoomModules() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 166) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 166).accessFunc(166, new Object[0], this);
            return;
        }
        // Room modules go first, then facilities, then the default modules, with a single
        // notifyDataSetChanged at the end.
        bindModules();
        bindModule(ctrip.android.hotel.detail.view.businessModule.DetailFacilityModule.class.getName(), groupListAdapter);
        bindDefaultModules();

        groupListAdapter.notifyDataSetChanged();
    }

    private void refreshBasicInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 167) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 167).accessFunc(167, new Object[0], this);
            return;
        }
        if (hasBasicInfoHolder()) {
            mHotelDetailBasicInfoHolder.updateBasicInfo(mDetailCacheBean);
        }
    }

    @Override
    public void gotoHotelDetailPage(WiseHotelInfoViewModel bean) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 168) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 168).accessFunc(168, new Object[]{bean}, this);
            return;
        }
        int hotelId = bean.hotelBasicInfo.hotelID;
        // The new page's request starts from the current page request and overrides the hotel, its
        // id, the peacock flag, the start price room and both trace infos.
        HotelDetailPageRequest request = mDetailCacheBean.duplicatePageRequest();
        request.hotelId = hotelId;
        request.hotel = bean;
        request.isOnPeacockVersion = true;
        request.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(bean);
        request.minPriceRoomTraceInfo = bean.minPriceRoomTraceInfo;
        request.minPriceRoomTraceInfo2 = bean.minPriceRoomTraceInfo2;
        HotelDetailBusProxy.startHotelDetailActivity(getActivity(), null, request, -1);
    }

    private void clearRoomFilterSelections() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 169) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 169).accessFunc(169, new Object[0], this);
            return;
        }
        HotelRoomFilterRoot room = mDetailCacheBean.getRoomFilterRoot();
        // Filter state is saved before every selected leaf is deselected. A null or empty
        // selection leaves nothing to deselect.
        room.save();
        List<FilterNode> list = room.getSelectedLeafNodes();
        if (list != null && !list.isEmpty()) {
            for (FilterNode node : list) {
                node.requestSelect(false);
            }
        }
    }

    @Override
    public void resetBasicRoomCourse(int basicRoomIndex) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 170) != null) {
            // Primitive arguments are boxed before dispatch, here the index as an Integer.
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 170).accessFunc(170, new Object[]{new Integer(basicRoomIndex)}, this);
            return;
        }
        this.basicRoomIndex = basicRoomIndex;
        this.selectedRoomIndex = 2;

        // Filters are cleared before the room list request is sent.
        clearRoomFilterSelections();
        doSendRoomListServiceV2();
    }

    public void selectAdapterInfo(final AdapterInfo info, final int topOffset) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 171) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 171).accessFunc(171, new Object[]{info, new Integer(topOffset)}, this);
            return;
        }

        if (info == null) {
            return;
        }
        info.mShow = true;

        AdapterInfo firstFlexiable = groupListAdapter.getFirstFixedAdapterInfoAfter(0);
        // mShow is set in any case, but scrolling happens only when a fixed adapter exists after
        // index 0 or the hotel is a flagship store.
        if (firstFlexiable != null || mDetailCacheBean.isFlagShipStoreHotel()) {
            // The position is fixed now from startIndex plus the list header count. For example,
            // startIndex 5 with 2 headers selects row 7 after 100 ms, even if the adapter changes
            // meanwhile.
            final int position = info.startIndex + listView.getHeaderViewsCount();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("34d9c67447ad45fbab826dc4c47fb6d9", 1) != null) {
                        ASMUtils.getInterface("34d9c67447ad45fbab826dc4c47fb6d9", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    listView.setSelectionFromTop(position, topOffset);
                }
            }, 100);
        }
    }

    private void scrollToAdapterInfo(AdapterInfo roomAdpater) {
        int offset = 0;
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 172) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 172).accessFunc(172, new Object[]{roomAdpater}, this);
            return;
        }
        View header = null;
        AdapterInfo info = groupListAdapter.getFirstFixedAdapterInfoAfter(0);
        if (info != null) {
            header = info.mHeaderView;
        }
        if (header != null) {
            // A height spec of 0 equals MeasureSpec.UNSPECIFIED, so the header reports its natural
            // height at its current width. The offset keeps the target row below the pinned
            // header. A header not yet laid out has width 0 and is measured at that width.
            header.measure(View.MeasureSpec.makeMeasureSpec(header.getWidth(), View.MeasureSpec.EXACTLY), 0);
            offset += header.getMeasuredHeight();
        }
        selectAdapterInfo(roomAdpater, offset);
    }

    /**
     * 刷新房列表
     */
    private void refreshRoomList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 173) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 173).accessFunc(173, new Object[0], this);
            return;
        }
        logPerformance("mDetailCacheBean.isLoading() ? " + mDetailCacheBean.isLoading());
        // While loading, only the room modules are refreshed and the list is not rebuilt.
        if (mDetailCacheBean.isLoading()) {
            refreshRoomModules();
        } else {
            // These are static fields, so they hold for every reader of RoomItemConfig, not just
            // this fragment, and are set before any module is bound.
            RoomItemConfig.priceModuleUIVersion = mDetailCacheBean.getRoomItemPriceModuleUIVersion();
            RoomItemConfig.taxUIVersion = mDetailCacheBean.getRoomItemTaxUIVersion();

            BusinessModuleBase promotionItemModule = getModule(PromotionItemModule.class.getName());
            if (promotionItemModule != null) {
                ((PromotionItemModule) promotionItemModule).resetPromotion();
            }

            bindModules();
            Iterator<BusinessModuleBase> roomItemModuleList = moduleMap.values().iterator();
            while (roomItemModuleList.hasNext()) {
                BusinessModuleBase module = roomItemModuleList.next();
                if (module instanceof ctrip.android.hotel.detail.view.businessModule.roomitem.PriceModuleCommand) {
                    // These ifs are not chained, so a module matching more than one of the types
                    // receives the synthetic response once per match.
                    module.onServiceResponse(1, "", new ResponseModel(), false);
                }
                if (module instanceof PriceModule) {
                    module.onServiceResponse(1, "", new ResponseModel(), false);
                }
                if (module instanceof RoomExtensionModule) {
                    module.onServiceResponse(1, "", new ResponseModel(), false);
                }
            }

            // Layout precedence: GHI adds the fixed adapterInfo, otherwise grouped adapters,
            // otherwise the plain room list module.
            if (mDetailCacheBean.isGHI()) {
                groupListAdapter.addAdapterInfo(adapterInfo);
            } else if (mDetailCacheBean.isShowAsGroup()) {
                refreshRoomListAdapters();
            } else {
                bindModule(ctrip.android.hotel.detail.view.businessModule.roomlist.RoomListModule.class.getName(), groupListAdapter);
            }

            bindModule(ctrip.android.hotel.detail.view.businessModule.roomitem.RoomItemModule.class.getName(), groupListAdapter);
            bindModule(ctrip.android.hotel.detail.view.businessModule.RoomAnchorModule.class.getName(), groupListAdapter);
            bindModule(PriceCompareModule.class.getName(), groupListAdapter);
            bindModule(RecommendRoomModule.class.getName(), groupListAdapter);
            bindModule(RoomQuantityModule.class.getName(), groupListAdapter);

            // 如果跟房数有关的，重新刷新
            bindNewRoomQuantityAndAdultChildRoomListModule(groupListAdapter);

            bindDefaultModules();
            groupListAdapter.notifyDataSetChanged();

            // pendingPostRunnable runs 100 ms after the rebuilt list is notified.
            messageHandler.postDelayed(pendingPostRunnable, 100);
        }
    }

    private void showChatRoomDetail() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 174) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 174).accessFunc(174, new Object[0], this);
            return;
        }
        // Requires an attached activity. A link without data, or without all three chat
        // parameters, does nothing.
        Uri uri = getActivity().getIntent().getData();
        if (uri == null) {
            return;
        }

        String mChatHotelId = uri.getQueryParameter("subRoomIdFromChat");
        String mChatRoomId = uri.getQueryParameter("baseRoomidFromChat");
        String mChatShadowId = uri.getQueryParameter("subRoomShadowidFromChat");

        if (StringUtil.isEmpty(mChatHotelId) || StringUtil.isEmpty(mChatRoomId)
                || StringUtil.isEmpty(mChatShadowId)) {
            return;
        }

        // Values are parsed only after all three are non-empty. A non-numeric value throws
        // NumberFormatException, which this method does not catch.
        int chatHotelId = Integer.parseInt(mChatHotelId);
        int chatBaseRoomId = Integer.parseInt(mChatRoomId);

        int chatShadowId = Integer.parseInt(mChatShadowId);
        // Only the hotel and base room ids must be positive; the shadow id is passed on as parsed.
        if (chatHotelId > 0 && chatBaseRoomId > 0) {
            HotelBasicRoomViewModel basicRoom = DetailRecordHelper.findBasicRoom(chatHotelId,
                    chatShadowId,
                    mDetailCacheBean);
            // The found basic room must carry the same base room id as the link, or nothing opens.
            if (basicRoom == null || basicRoom.getBaseRoomId() != chatBaseRoomId) {
                return;
            }

            HotelRoomInfoWrapper roomInfoWrapper = BasicRoomSelector.findRoomInfoWrapper(chatHotelId, chatShadowId);
            if(roomInfoWrapper != null){
                ChatEntranceURLParamsViewModel chatModel = HotelRoomInfoWrapper.getChatUrlModel(roomInfoWrapper.getMasterHotelId());
                BasicRoomSelector.setSelectedBasicRoom(basicRoom);
                // With no bu in the chat model, a bottom bar presenter present and no bottom bar
                // refresh pending, opening is deferred by storing the state in detailCallback.
                // Every other case opens the sub room detail right away.
                if (!StringUtil.isNotEmpty(chatModel.bu) && bottomBarPresenter != null && !bottomBarRefreshPending) {
                    if (bottomBarPresenter != null) {
                        LogUtil.d(this.getClass().getSimpleName(), "show room details delayed");
                        detailCallback = new BasicRoomState(true, basicRoom, roomInfoWrapper, chatHotelId);
                    }

                } else {
                    LogUtil.d(this.getClass().getSimpleName(), "show room details directly");
                    gotoSubRoomDetail(roomInfoWrapper, basicRoom.getBaseRoomId(), chatHotelId, "");
                }
            }
        }
    }


    @Override
    public void onStop() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 175) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 175).accessFunc(175, new Object[0], this);
            return;
        }
        // The pending bottom bar flag and the tracked mark are cleared before super.onStop, so a
        // later start begins without them.
        bottomBarRefreshPending = false;
        if (detailCallback != null && detailCallback.getTracked()) {
            detailCallback.setTracked(false);
        }
        super.onStop();
    }

    public void refreshDataByRoomStyle(boolean showAsList) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 176) != null) {
            // true is passed as Byte 1 and false as Byte 0.
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 176).accessFunc(176, new Object[]{new Byte(showAsList ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        bindModules();

        // Same precedence as refreshRoomList, except the grouped or list choice comes from
        // showAsList rather than the cached setting.
        if (mDetailCacheBean.isGHI()) {
            groupListAdapter.addAdapterInfo(adapterInfo);
        } else if (!showAsList) {
            refreshRoomListAdapters();
        } else {
            bindModule(ctrip.android.hotel.detail.view.businessModule.roomlist.RoomListModule.class.getName(), groupListAdapter);
        }
        bindModule(ctrip.android.hotel.detail.view.businessModule.RoomAnchorModule.class.getName(), groupListAdapter);
        bindNewRoomQuantityAndAdultChildRoomListModule(groupListAdapter);

        bindDefaultModules();
        groupListAdapter.notifyDataSetChanged();
        messageHandler.postDelayed(pendingPostRunnable, 100);
    }


    @Override
    public void courseFirstBasicRoomCourse() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 177) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 177).accessFunc(177, new Object[0], this);
            return;
        }
        // Same steps as resetBasicRoomCourse, except basicRoomIndex keeps its value.
        this.selectedRoomIndex = 3;
        this.clearRoomFilterSelections();
        this.doSendRoomListServiceV2();
    }

    @Override
    public void anchorFirstBasicRoomCorceWithOpenSubRooms() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 178) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 178).accessFunc(178, new Object[0], this);
            return;
        }
        this.onHideLuxRecommendRoom();
        // The first room adapter is marked shown and the list notified before the delayed scroll
        // is scheduled. A null adapter skips both steps.
        AdapterInfo roomAdpater = this.getFirstRoomAdapterInfo();
        if (roomAdpater != null) {
            roomAdpater.mShow = true;
            this.groupListAdapter.notifyDataSetChanged();
            this.scrollToAdapterInfo(roomAdpater);
        }
    }

}
