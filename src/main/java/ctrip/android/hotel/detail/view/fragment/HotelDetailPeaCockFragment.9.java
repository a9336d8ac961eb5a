package ctrip.android.hotel.detail.view.fragment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.service.DetailSearchService;
import ctrip.android.hotel.detail.view.roomlist.DetailPriceModule;
import ctrip.android.hotel.detail.view.roomlist.DetailFilterModule;
import ctrip.android.hotel.detail.view.roomlist.DetailPresenter;
import ctrip.android.hotel.detail.view.roomlist.DetailRoomCallbacks;
import ctrip.android.hotel.detail.view.DetailRecordHelper;
import ctrip.android.hotel.detail.view.base.DetailBaseComponent;
import ctrip.android.hotel.detail.view.base.holder.DetailTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.FoodModule;
import ctrip.android.hotel.detail.view.businessModule.BottomModule;
import ctrip.android.hotel.detail.view.businessModule.SameBrandListModule;
import ctrip.android.hotel.detail.view.businessModule.SameTypeModule;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.basicroom.BasicRoomModule;
import ctrip.android.hotel.detail.view.businessModule.specialroom.SpecialRoomModule;
import ctrip.android.hotel.detail.view.flagship.FlagshipFeatureSwitch;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialogHelper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.model.HotelDetailTravelTimeRequest;
import ctrip.android.hotel.model.HotelListSearchV2Request;
import ctrip.android.hotel.model.model.ABExperiment;
import ctrip.android.hotel.storage.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.view.common.widget.transition.animation.HotelTransitionAnimationPresenter;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.util.CheckDoubleClick;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * HotelDetailPeaCockFragment 详情页面；
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment
    implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback,
    HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent,
    CtripSingleDialogFragmentCallBack {

    private HotelTransitionAnimationPresenter transitionPresenter;
    private HotelBottomBarPresenter bottomBarPresenter;
    private HotelRoomInfoWrapper currentRoomInfoWrapper;
    private int savedScrollPosition;
    private int savedScrollOffset;
    private AdapterInfo adapterInfo;
    private DetailBaseComponent baseComponent;
    private int lastPosition;
    private boolean hasRefreshed;
    private DetailTransitionHolder hotelCallback;

    private DetailFilterModule recommendModule;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    private DetailPresenter roomListPresenter;
    private boolean isBottomBarShown;
    private BottomModule moduleContext;
    private ResponseHandler messageHandler;
    private DetailRoomCallbacks.DetailFilterCallback filterCallback;
    private DetailRoomCallbacks.DetailGalleryCallback galleryCallback;
    Runnable pendingRunnable;

    public static int DEFAULT_SHOW_COUNT = 6; // 默认展示的房型数量
    private boolean aroundHotelRequested, hasLoadedStatic;

    private HashMap<String, BusinessModuleBase> moduleMap;

    private class UiMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // When a replacement is registered under this key and index, the message is handed to
            // it and the body below is skipped. Every method in this class starts with the same
            // check.
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages that arrive after the fragment has left its activity are dropped, so the
            // handlers never touch a detached fragment.
            if (getActivity() == null) return;
            switch (msg.what) {
                case 4098:
                    handlePushMessage();
                    break;
                default:
                    // Any other what value is only logged, never acted on.
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
        }
    }

    private class PriceChangeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            if (getActivity() == null) return;
            // The flag is cleared before the toast is shown, so one price change produces one
            // toast, not one per tick.
            if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }
            // Rescheduling on every tick keeps the price check repeating while the fragment is
            // attached. The early return above stops the chain once it detaches.
            schedulePriceRefresh();
        }
    }

    public ArrayList<BaseServerInterface> getServerInterfaces(String tag) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 130) != null) {
            return (ArrayList) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 130).accessFunc(130, new Object[]{tag}, this);
        }
        // With no replacement registered, this screen reports no server interfaces.
        return new ArrayList<BaseServerInterface>();
    }

    public void onSingleBtnClick(String tag) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 131) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 131).accessFunc(131, new Object[]{tag}, this);
            return;
        }
        // Only the detail-request failure dialog closes the activity; other tags are ignored.
        if ("REQUEST_HOTEL_DETAIL_FAIL".equals(tag)) {
            getActivity().finish();
        }
    }

    public void openSubRoomAndAnchored() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 132) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 132).accessFunc(132, new Object[0], this);
            return;
        }
        // A lastPosition of 0 means no sub-room is waiting to be opened.
        if (lastPosition > 0) {
            HotelBasicRoomViewModel basicRoom = DetailRecordHelper.findBasicRoom(lastPosition, mDetailCacheBean);
            if (basicRoom != null) {
                roomListPresenter.selectRoom(basicRoom, lastPosition);
                HotelRoomInfoWrapper roomWraper = roomListPresenter.findRoomInfo(lastPosition);
                groupListAdapter.notifyDataSetChanged();
                // The room is booked straight away only after a refresh has happened and the room
                // is bookable. Otherwise it is just expanded.
                if (hasRefreshed && roomWraper != null && roomWraper.isGeneralBookable()) {
                    bookRoom(roomWraper, false);
                }
                // Clearing the pending state stops the same room from being opened or booked
                // twice. If no basic room is found, the pending state is kept.
                resetPendingAnchoredSubRoomInfo();
            }
        }
    }

    public void resetPendingAnchoredSubRoomInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 133) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 133).accessFunc(133, new Object[0], this);
            return;
        }
        lastPosition = 0;
        hasRefreshed = false;
    }


    /**
     * 加载列表
     */
    private void loadRoomListOnce() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 134) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 134).accessFunc(134, new Object[0], this);
            return;
        }
        // Once the flag is set, later calls return early, so the addition search goes out at most
        // once until the flag is cleared. It is never sent while the quantity is zero or less.
        if (isBottomBarShown || mDetailCacheBean.getQuantity() <= 0) return;
        isBottomBarShown = true;
        sendHotelDetailAdditionSearch();
    }

    /**
     * 请求路程时间
     *
     * @param hotelDataType
     * @param wrapper
     */
    private void requestTravelTime(int hotelDataType, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 135) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 135).accessFunc(135, new Object[]{hotelDataType, wrapper}, this);
            return;
        }
        // The switch key matches the message code used for the reply below.
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1002)) {
            List coordinateItemList = wrapper.getCoordinateItemList();

            // The base values are exclusive and the first match wins. The position-location case
            // must be tested before isSetLocation, because it requires that flag to be false.
            // Example: a set location that also shows walk/drive distance and is an inn gives 64 |
            // 262144 | 524288 = 786496.
            int controlBitMap;
            if (wrapper.isEmptySearch()) {
                controlBitMap = 16;
            } else if (wrapper.isFromPositionLocation() && !wrapper.isSetLocation()) {
                controlBitMap = 32;
            } else if (wrapper.isSetLocation()) {
                controlBitMap = 64;
            } else if (wrapper.isDirectSearch()) {
                controlBitMap = 128;
            } else {
                controlBitMap = 4;
            }
            if (wrapper.needShowWalkDriveDistance()) {
                controlBitMap |= 1 << 18;
            }
            if (wrapper.isInnShopHotel()) {     // 民宿标识
                controlBitMap |= 1 << 19;
            }

            HotelDetailTravelTimeRequest request = new HotelDetailTravelTimeRequest();
            request.currentPosition = mDetailCacheBean.getCurrentPosition();
            request.hotelDataType = hotelDataType;
            // The coordinates are copied into a new list for the request, so a null list from the
            // wrapper throws here.
            request.hotelPosition = new ArrayList<>(coordinateItemList);
            request.controlBitMap = controlBitMap;
            request.hotelID = mDetailCacheBean.getHotelId();
            request.cityID = mDetailCacheBean.getHotelCityId();
            request.pOIName = mDetailCacheBean.getPositionRemark();
            request.pOIId = mDetailCacheBean.getPoiId();

            // The experiment id depends on whether the hotel is overseas, and its result is always
            // sent as "B".
            if (DetailRecordHelper.shouldUseSpqlTest(mDetailCacheBean.isOverseaHotel())) {
                ArrayList<ABExperiment> clientAbs = new ArrayList<>();
                ABExperiment abExperiment = new ABExperiment();
                abExperiment.abNO = mDetailCacheBean.isOverseaHotel() ? "181213_hoi_spql" : "181219_hod_spql";
                abExperiment.abResult = "B";
                clientAbs.add(abExperiment);
                request.clientAbs = clientAbs;
            }
            // The reply arrives on messageHandler as message 1002.
            Message msg = messageHandler.obtainMessage(1002);
            DetailSearchService.getInstance().search(request, msg, "HotelDetailTravelTime");
        }
    }

    /**
     * 请求亮点列表
     */
    private void requestBrightSpotList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 136) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 136).accessFunc(136, new Object[0], this);
            return;
        }
        if (FlagshipFeatureSwitch.isEnabled(mDetailCacheBean, 1020)) {
            HotelListSearchV2Request request = mDetailCacheBean.getHotelBrightSpotListRequest();
            // The reply arrives on messageHandler as message 1020.
            Message msg = messageHandler.obtainMessage(1020);
            DetailSearchService.getInstance().search(request, msg, "HotelListSearchV2");
        }
    }

    public AdapterInfo getLastRoomAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 137) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 137).accessFunc(137, new Object[0], this);
        }
        // A room-quantity entry wins over everything else. After it the order is: GHI, then group
        // style, then basic rooms, then special rooms. The result is null when none apply.
        AdapterInfo lastAdapterInfo = getRoomQuantityAdapterInfo();
        if (lastAdapterInfo != null) return lastAdapterInfo;
        if (mDetailCacheBean.isGHI())
            lastAdapterInfo = this.adapterInfo;
        else if (mDetailCacheBean.isShowAsGroup()) {
            lastAdapterInfo = roomListPresenter.getGroupAdapterInfo();
        } else if (hasModule(BasicRoomModule.class.getName()) &&
            getModule(BasicRoomModule.class.getName()).getAdapterInfo() != null) {
            lastAdapterInfo = getModule(BasicRoomModule.class.getName()).getAdapterInfo();
        } else if (hasModule(SpecialRoomModule.class.getName()) &&
            getModule(SpecialRoomModule.class.getName()).getAdapterInfo() != null && hasSpecialRoomList()) {
            lastAdapterInfo = getModule(SpecialRoomModule.class.getName()).getAdapterInfo();
        }
        return lastAdapterInfo;
    }

    public AdapterInfo getFirstRoomAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 138) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 138).accessFunc(138, new Object[0], this);
        }
        // Special rooms come first unless the hotel is a flagship store. This matches the rule in
        // refreshRoomListAdapters that opens the first group room.
        if (hasSpecialRoomList() && !mDetailCacheBean.isFlagShipStoreHotel())
            return getSpecialRoomAdapterInfo();

        // GHI hotels skip the basic-room module and fall back to the fragment's own adapterInfo.
        if (mDetailCacheBean.isShowAsGroup()) return roomListPresenter.getGroupFirstAdapterInfo();
        else if (!mDetailCacheBean.isGHI() &&
            hasModule(BasicRoomModule.class.getName()) &&
            getModule(BasicRoomModule.class.getName()).getAdapterInfo() != null) {
            return getModule(BasicRoomModule.class.getName()).getAdapterInfo();
        }
        return adapterInfo;
    }

    public AdapterInfo getNearbyOrSameBrandAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 139) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 139).accessFunc(139, new Object[0], this);
        }
        // Same-type hotels are preferred over same-brand ones. Each is used only when its list is
        // non-empty, and null is returned when neither qualifies.
        if (hasModule(SameTypeModule.class.getName()) &&
                getModule(SameTypeModule.class.getName()).getAdapterInfo() != null &&
                !mDetailCacheBean.isSameTypeHotelEmpty())
            return getModule(SameTypeModule.class.getName()).getAdapterInfo();

        if (hasModule(SameBrandListModule.class.getName()) &&
            getModule(SameBrandListModule.class.getName()).getAdapterInfo() != null &&
            !mDetailCacheBean.isSameBrandHotelEmpty())
            return getModule(SameBrandListModule.class.getName()).getAdapterInfo();

        return null;
    }

    @Override
    public void anchorFoodModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 140) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 140).accessFunc(140, new Object[0], this);
            return;
        }
        AdapterInfo adapterInfo = getFoodAdapterInfo();
        // The returned value may be null when no food module exists.
        selectAdapterInfo(adapterInfo, 0);
    }

    public void onHideLuxRecommendRoom() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 141) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 141).accessFunc(141, new Object[0], this);
            return;
        }
        if (hotelCallback != null) {
            hotelCallback.hideLuxRecommend();
        }
    }

    public AdapterInfo getFoodAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 142) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 142).accessFunc(142, new Object[0], this);
        }
        if (getModule(FoodModule.class.getName()) == null ||
            getModule(FoodModule.class.getName()) == null) {
            return null;
        }
        return getModule(FoodModule.class.getName()).getAdapterInfo();
    }

    /**
     * 根据模块名获取对应的AdapterInfo
     */
    public AdapterInfo getAdapterInfoByModule(String moduleKey) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 143) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 143).accessFunc(143, new Object[]{moduleKey}, this);
        }
        // Returns null both for an unknown key and for a module that has no adapter yet.
        if (getModule(moduleKey) == null ||
            getModule(moduleKey).getAdapterInfo() == null) {
            return null;
        }
        return getModule(moduleKey).getAdapterInfo();
    }

    /**
     * 特价房模块是否有数据
     *
     * @return
     */
    private boolean hasSpecialRoomList() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 144) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 144).accessFunc(144, new Object[0], this);
        }
        // The instanceof test also fails for a null lookup, so a missing module yields false.
        if (!(BusinessModuleBase.find(moduleMap,
                SpecialRoomModule.class.getName()) instanceof SpecialRoomModule))
            return false;
        SpecialRoomModule specialRoomModule = (SpecialRoomModule) BusinessModuleBase.find(moduleMap,
                SpecialRoomModule.class.getName());
        if (specialRoomModule == null) return false;
        AdapterInfo adapterInfo = specialRoomModule.getAdapterInfo();
        // Having data in the cache bean is not enough. The module must also have a built adapter.
        if (adapterInfo == null || adapterInfo.mAdapter == null) {
            return false;
        }
        return
                !HotelUtils.isListEmpty(mDetailCacheBean.getSpecialRoomList());
    }

    /**
     * 获取特价房模块的AdapterInfo
     *
     */
    private AdapterInfo getSpecialRoomAdapterInfo() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 145) != null) {
            return (AdapterInfo) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 145).accessFunc(145, new Object[0], this);
        }
        if (!(BusinessModuleBase.find(moduleMap,
                SpecialRoomModule.class.getName()) instanceof SpecialRoomModule))
            return null;
        SpecialRoomModule specialRoomModule = (SpecialRoomModule) BusinessModuleBase.find(moduleMap,
                SpecialRoomModule.class.getName());
        return specialRoomModule == null ? null : specialRoomModule.getAdapterInfo();
    }

    /**
     * 创建房间列表adapter
     *
     */
    private void createRoomListAdapter() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 146) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 146).accessFunc(146, new Object[0], this);
            return;
        }
        // DEFAULT_SHOW_COUNT is read only here, so changing it later does not affect a presenter
        // that already exists.
        roomListPresenter = new DetailPresenter(
            this,
            getActivity(), mDetailCacheBean, galleryCallback, filterCallback,
            groupListAdapter, DEFAULT_SHOW_COUNT, mDetailCacheBean.isSeparateRoomList(), moduleContext) {
            @Override
            protected void onRoomSelected(HotelBasicRoomViewModel roomInfo) {
                if (ASMUtils.getInterface("5e7ded08e03730ffedc6a5d2767752c8", 1) != null) {
                    ASMUtils.getInterface("5e7ded08e03730ffedc6a5d2767752c8", 1).accessFunc(1, new Object[]{roomInfo}, this);
                    return;
                }
                // Fast repeated taps are dropped before any selection work, so only one room
                // dialog opens.
                if (CheckDoubleClick.isFastDoubleClick()) return;
                super.onRoomSelected(roomInfo);
                if (HotelDetailPeaCockFragment.this.mDetailCacheBean != null) {
                    boolean overSea = HotelDetailPeaCockFragment.this.mDetailCacheBean.isOverseaHotel();
                    boolean isPickMode = HotelDetailPeaCockFragment.this.mDetailCacheBean.isPickMode();
                    boolean isShowMINJUUI = HotelDetailPeaCockFragment.this.mDetailCacheBean.isShowMINJUUI();
                    // Pick mode opens the dialog with room type 6, otherwise 0.
                    int roomType = isPickMode ? 6 : 0;
                    // The last shown room id and name are stored in the session before the dialog
                    // opens.
                    Session.getSessionInstance().putAttribute("last_show_room_detail_id", roomInfo.getBaseRoomId());
                    Session.getSessionInstance().putAttribute("last_show_room_detail_name", roomInfo.getBaseRoomName());
                    RoomDialogHelper.showRoomDialog(roomInfo, HotelDetailPeaCockFragment.this.getActivity(), overSea, isPickMode, isShowMINJUUI, roomType, "", "");
                    DetailRecordHelper.recordRoomView(roomInfo, HotelDetailPeaCockFragment.this.mDetailCacheBean);
                }
            }
        };
    }

    /**
     * 刷新房间列表界面
     *
     */
    private void refreshRoomListAdapters() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 147) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 147).accessFunc(147, new Object[0], this);
            return;
        }
        // The first group room is opened by default only when there are no special rooms or the
        // hotel is a flagship store.
        if (mDetailCacheBean.getSpecialRoomList().size() == 0 || mDetailCacheBean.isFlagShipStoreHotel()) {
            List<HotelBasicRoomViewModel> basicRoomList = mDetailCacheBean.getGroupStyleRoomList();
            if (basicRoomList != null && !basicRoomList.isEmpty()) {
                HotelBasicRoomViewModel roomModel = basicRoomList.get(0);
                roomModel.isOpenSubRoom = true;
                // The price-encouragement step applies only to that first room.
                if (mDetailCacheBean.isHitPriceEncourageB()){
                    DetailPriceModule.getInstance().applyEncourage(roomModel, mDetailCacheBean);
                }
            }
        }
        // The recommend module is created once and reused on later refreshes.
        if (recommendModule == null)
            recommendModule = new DetailFilterModule(mDetailCacheBean, this, getActivity(), groupListAdapter,
                moduleContext);
        AdapterInfo recommendAdapterInfo = recommendModule.getAdapterInfo();
        roomListPresenter.setGroupStyleRooms(mDetailCacheBean.getGroupStyleRoomList()
            , mDetailCacheBean.isExchangeRoomNameAndRoomInfoRow(), mDetailCacheBean.isShowWindowInfoOnRoomViewItem());

        // The recommend entry is inserted right after the first leading entry. If there are no
        // leading entries, it goes after the first trailing entry instead. With neither, it is not
        // added. The flag keeps it from being added twice.
        boolean isHasRecommendAdapterInfo = false;
        int pos = 0;
        for (AdapterInfo leadingInfo : roomListPresenter.leadingInfos) {
            groupListAdapter.addAdapterInfo(leadingInfo);
            if (pos == 0) {
                if (recommendAdapterInfo != null) {
                    groupListAdapter.addAdapterInfo(recommendAdapterInfo);
                    isHasRecommendAdapterInfo = true;
                }
            }
            pos++;
        }
        pos = 0;
        for (AdapterInfo trailingInfo : roomListPresenter.trailingInfos) {
            groupListAdapter.addAdapterInfo(trailingInfo);
            if (pos == 0) {
                if (recommendAdapterInfo != null && !isHasRecommendAdapterInfo) {
                    groupListAdapter.addAdapterInfo(recommendAdapterInfo);
                    isHasRecommendAdapterInfo = true;
                }
            }
            pos++;
        }
        groupListAdapter.notifyDataSetChanged();

        // The footer, when present, is added after all leading and trailing entries.
        if (roomListPresenter.footerInfo != null)
            groupListAdapter.addAdapterInfo(roomListPresenter.footerInfo);

        roomListPresenter.setExpandedState(shouldShowNotConsideredTip());
    }


    /**
     * 展示HotelJPIC返回的提示
     */
    private void showHotelJpicToast() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 148) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 148).accessFunc(148, new Object[0], this);
            return;
        }
        // The toast text is read at call time, not when the posted task runs.
        final String toast = mDetailCacheBean.getHotelJPICToast();
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("1d948c3eea7200806f2081a4ddf78ac3", 1) != null) {
                    ASMUtils.getInterface("1d948c3eea7200806f2081a4ddf78ac3", 1).accessFunc(1, new Object[0], this);
                    return;
                }

                // The toast is shown on the handler's thread and recorded after it is shown.
                showDetailTipToast(toast);
                DetailRecordHelper.recordJpicToast(toast);
            }
        });
    }

}
