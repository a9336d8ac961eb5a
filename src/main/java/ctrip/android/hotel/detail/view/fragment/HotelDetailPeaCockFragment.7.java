package ctrip.android.hotel.detail.view.fragment;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.detail.common.DetailCommonHelper;
import ctrip.android.hotel.detail.common.DetailPriceChangeManager;
import ctrip.android.hotel.detail.view.presenter.DetailBarHelper;
import ctrip.android.hotel.detail.view.presenter.DetailListPresenter;
import ctrip.android.hotel.detail.view.presenter.DetailPresenter;
import ctrip.android.hotel.detail.view.base.HotelDetailPickModeTitleHolder;
import ctrip.android.hotel.detail.view.base.PickModeBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.DetailBasicInfoHolder;
import ctrip.android.hotel.detail.view.base.holder.BasicInfoHolder;
import ctrip.android.hotel.detail.view.base.holder.DetailTitleBarHolder;
import ctrip.android.hotel.detail.view.base.holder.DetailTransitionHolder;
import ctrip.android.hotel.detail.view.base.holder.LowStarInfoHolder;
import ctrip.android.hotel.detail.view.base.holder.info.InfoTransitionHolder;
import ctrip.android.hotel.detail.view.businessModule.BasicRoomSelector;
import ctrip.android.hotel.detail.view.businessModule.DetailMapModule;
import ctrip.android.hotel.detail.view.businessModule.DetailNoticeModule;
import ctrip.android.hotel.detail.view.businessModule.DetailPolicyModule;
import ctrip.android.hotel.detail.view.businessModule.DetailPromotionModule;
import ctrip.android.hotel.detail.view.businessModule.DetailRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.DetailTagModule;
import ctrip.android.hotel.detail.view.businessModule.MapModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.PriceModuleCommand;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.CommentListModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.DetailCommentModule;
import ctrip.android.hotel.detail.view.businessModule.moduleCommands.DetailFacilityModule;
import ctrip.android.hotel.model.model.FireflyInfo;
import ctrip.android.hotel.model.model.HotelFireflyRedPacketDescription;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.view.common.widget.transition.animation.HotelTransitionAnimationPresenter;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import java.util.HashMap;
import java.util.List;

/**
 * 详情页面
 */
public class HotelDetailPeaCockFragment extends HotelDetailBaseFragment implements AdapterView.OnItemClickListener, BasicRoomSelector.ModuleCallback,
    HotelFilterBaseFragment.FilterTargetFragmentCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    private View headerView;
    private DetailPresenter detailPresenter;
    private HotelDetailPageRequest pageRequest;
    private View backToTopView;
    private PopupWindow popupWindow;
    private int selectedRoomIndex;
    private View containerView;
    private HotelBottomBarPresenter bottomBarPresenter;
    private HotelTransitionAnimationPresenter transitionPresenter;
    boolean isShowRoomId;
    private PinnedHeaderCtripBottomRefreshListView listView;
    private AdapterInfo fireflyAdapterInfo;
    private AdapterInfo adapterInfo;
    private DetailBarHelper barHelper;
    public DetailBasicInfoHolder mHotelDetailBasicInfoHolder;
    public DetailTitleBarHolder mHotelDetailTitleBarHolder;
    private DraggableLayout draggableLayout;
    private GroupListAdapter groupListAdapter = new GroupListAdapter(3);
    HotelDetailPickModeTitleHolder pickModeTitleHolder = new HotelDetailPickModeTitleHolder();
    private final int cacheLimit;
    private final int maxHeight;
    private final HashMap<String, String> cacheParams;
    private RefreshHandler refreshHandler;
    private int checkInIndex;
    private int checkOutIndex;
    private boolean isFirstLoad;
    private boolean isEmptyRoom;
    private boolean isFireflyShown;
    private int lastRoomIndex;
    private DetailCommonHelper detailCommonHelper;
    private List<String> hotelTagList;
    private DetailTransitionHolder hotelCallback;
    private boolean hasLoadedStatic;
    private UiMessageHandler uiHandler;
    private PriceChangeHandler priceChangeHandler;
    private BroadcastReceiver broadcastReceiver;
    Handler mainHandler;
    Runnable refreshRunnable;
    private final AdvancedFilterTargetFragmentCallback advancedFilterCallback;
    private DetailListPresenter.DetailListCallback calendarListener;
    private CtripEventCenter.OnInvokeResponseCallback invokeResponseCallback;

    /**
     * 刷新点评模块
     */
    private void refreshCommentModule() {
        // Like every method here, this first asks ASMUtils for a replacement registered under this
        // class key and method index. When one exists it runs with the same arguments and the body
        // below is skipped, so edits to the body have no effect while a replacement is registered.
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 98) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 98).accessFunc(98, new Object[0], this);
            return;
        }
        // Modules are looked up by class name. When none is registered under that name the refresh
        // does nothing, so each refresh method below can be called before its module exists and
        // just returns.
        CommentListModule commentListModuleCommand = (CommentListModule) getModule(CommentListModule.class.getName());
        if (commentListModuleCommand != null) {
            // The refresh reuses the business-response entry point with an empty ResponseModel and
            // false as the last argument. The other module refreshes follow the same pattern, and
            // only the price module is passed 12 instead of 4.
            commentListModuleCommand.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新map
     */
    private void refreshMapModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 99) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 99).accessFunc(99, new Object[0], this);
            return;
        }
        MapModuleCommand mapModuleCommand = (MapModuleCommand) getModule(MapModuleCommand.class.getName());
        if (mapModuleCommand != null) {
            mapModuleCommand.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    private void refreshPolicyModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 100) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 100).accessFunc(100, new Object[0], this);
            return;
        }
        DetailCommentModule policyModule = (DetailCommentModule) getModule(DetailCommentModule.class.getName());
        if (policyModule != null) {
            policyModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新设施模块
     */
    private void refreshFacilityModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 101) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 101).accessFunc(101, new Object[0], this);
            return;
        }
        DetailFacilityModule policyModule = (DetailFacilityModule) getModule(DetailFacilityModule.class.getName());
        if (policyModule != null) {
            policyModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新提示模块
     */
    private void refreshNoticeModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 102) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 102).accessFunc(102, new Object[0], this);
            return;
        }
        DetailNoticeModule noticeModule = (DetailNoticeModule) getModule(DetailNoticeModule.class.getName());
        if (noticeModule != null) {
            noticeModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    private void refreshTagModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 103) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 103).accessFunc(103, new Object[0], this);
            return;
        }
        DetailPolicyModule policyModule = (DetailPolicyModule) getModule(DetailPolicyModule.class.getName());
        if (policyModule != null) {
            policyModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新Promotion模块
     */
    private void refreshPromotionModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 104) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 104).accessFunc(104, new Object[0], this);
            return;
        }
        DetailPromotionModule promotionModule = (DetailPromotionModule) getModule(DetailPromotionModule.class.getName());
        if (promotionModule != null) {
            promotionModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新推荐模块
     */
    private void refreshRecommendModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 105) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 105).accessFunc(105, new Object[0], this);
            return;
        }
        DetailRecommendModule promotionModule = (DetailRecommendModule) getModule(DetailRecommendModule.class.getName());
        if (promotionModule != null) {
            promotionModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * 刷新地图位置
     */
    private void refreshMapTagModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 106) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 106).accessFunc(106, new Object[0], this);
            return;
        }
        DetailMapModule mapModule = (DetailMapModule) getModule(DetailMapModule.class.getName());
        if (mapModule != null) {
            mapModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * messages are handled on that thread.
     */
    private class UiMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1) != null) {
                ASMUtils.getInterface("9f61a60bae496083cba72b4d15f20883", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Messages that arrive after the fragment has left its activity are dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // Only this message code is handled; any other what value is logged as an error
                // and ignored.
                case 4098:
                    handleRefreshMessage();
                    break;
                default:
                    Log.e("UIHandler", "can not handle :" + msg.what);
                    break;
            }
        }
    }


    /**
     * Firefly state is cleared only when the countdown is exactly zero and mainHandler exists. A
     * missing description, a null mainHandler or any other remainTime leaves everything in place.
     */
    private void clearExpiredFirefly() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 87) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 87).accessFunc(87, new Object[0], this);
            return;
        }
        HotelFireflyRedPacketDescription prompt = mDetailCacheBean.getFireflyRedPacketDescriptionModel();
        if (prompt != null) {
            if (mainHandler != null) {
                if (prompt.remainTime == 0L) {
                    //倒计时完成
                    fireflyAdapterInfo = null;
                    // The adapter entry, the cached red packet and the stored firefly hotel are
                    // cleared together, so none of them outlives the others.
                    mDetailCacheBean.setfireflyRedPacketInfo(null);
                    HotelUtils.clearFireflyHotel();
                }
            }
        }
    }

    private void traceFireflyGet() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 88) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 88).accessFunc(88, new Object[0], this);
            return;
        }
        // No trace is sent once the fragment's view is gone.
        if (getView() == null) {
            return;
        }
        List<FireflyInfo> list = mDetailCacheBean.getFireflyInfos();
        // A null list sends nothing, an empty list reports false and any entry reports true.
        if(list!=null) {
            if (list.size() == 0) {
                SharedUtils.traceHotelFireflyGet(false);
            } else {
                SharedUtils.traceHotelFireflyGet(true);
            }
        }
    }

    private void initTitleBar(View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 90) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 90).accessFunc(90, new Object[]{view}, this);
            return;
        }
        // containerView is looked up from the given view and shared by the title bar holder and,
        // in pick mode, by the pick-mode title holder.
        containerView = view.findViewById(1007092050);
        mHotelDetailTitleBarHolder = new DetailTitleBarHolder();
        mHotelDetailTitleBarHolder.setFragment(HotelDetailPeaCockFragment.this);
        mHotelDetailTitleBarHolder.setAdapter(groupListAdapter);
        mHotelDetailTitleBarHolder.setView(containerView);
        mHotelDetailTitleBarHolder.setListView(listView);
        mHotelDetailTitleBarHolder.setBottomBarPresenter(bottomBarPresenter);
        mHotelDetailTitleBarHolder.setData(mDetailCacheBean);
        mHotelDetailTitleBarHolder.init();
        mHotelDetailTitleBarHolder.setPageCode(PageCode);
        mHotelDetailTitleBarHolder.setExpanded(false);
        mHotelDetailTitleBarHolder.fromFirefly = mDetailCacheBean.isFromFirefly();

        // Pick mode hides two extra views and binds the pick-mode title holder to the same
        // container. The view hidden in the else branch is hidden in both modes.
        if (mDetailCacheBean.isPickMode()) {
            containerView.findViewById(1007092157).setVisibility(View.GONE);
            containerView.findViewById(1007092146).setVisibility(View.GONE);
            pickModeTitleHolder.setFragment(HotelDetailPeaCockFragment.this);
            pickModeTitleHolder.setView(containerView);
            pickModeTitleHolder.setData(mDetailCacheBean);
            containerView.findViewById(1007092161).setVisibility(View.GONE);
        } else {
            containerView.findViewById(1007092161).setVisibility(View.GONE);
            mHotelDetailTitleBarHolder.setData(mDetailCacheBean);
        }
    }

    /**
     * Oversea hotels are not normal; without cached detail data this answers false.
     */
    public boolean isNormalHotel() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 91) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 91).accessFunc(91, new Object[]{}, this);
        }

        if (mDetailCacheBean != null) {
            return !mDetailCacheBean.isOverseaHotel();
        } else {
            return false;
        }
    }

    /***
     * 基本信息Holder初始化
     */

    private View initBasicInfoHolder() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 92) != null) {
            return (View) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 92).accessFunc(92, new Object[]{}, this);
        }

        // The first matching holder wins: pick mode, then the low-star layout, then the basic
        // layout. The low-star layout is used when isShowLowStar holds and the hotel is neither
        // MINJU-styled nor a high-star shop hotel, or whenever it is a low-star shop hotel.
        boolean showLowStar = isShowLowStar();
        View headerView = null;
        if (mDetailCacheBean.isPickMode()) {
            mHotelDetailBasicInfoHolder = new PickModeBasicInfoHolder();
            // Inflating with attachToRoot false uses listView only for layout parameters; the view
            // is returned rather than added to the list here.
            headerView = LayoutInflater.from(getActivity()).inflate(1006829725, listView, false);
        } else if ((showLowStar && !mDetailCacheBean.isShowMINJUUI() && !mDetailCacheBean.isHighStarShopHotel())
            || mDetailCacheBean.isLowStarShopHotel()) {
            mHotelDetailBasicInfoHolder = new LowStarInfoHolder();
            ((LowStarInfoHolder) mHotelDetailBasicInfoHolder).setTransitionCallback(new InfoTransitionHolder.InfoTransitionCallback() {
                @Override
                public void onTransitionEnd() {
                    if (ASMUtils.getInterface("54b30a1eff56fa14c0b25603780aad1c", 1) != null) {
                        ASMUtils.getInterface("54b30a1eff56fa14c0b25603780aad1c", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    // The overlay is removed when the header's transition ends. If
                    // transitionPresenter is null, nothing happens.
                    if (transitionPresenter != null) {
                        transitionPresenter.removeTransitionAnimationView();
                    }
                }
            });
            headerView = LayoutInflater.from(getActivity()).inflate(1006829727, listView, false);
        } else if (mDetailCacheBean != null) {
            mHotelDetailBasicInfoHolder = new BasicInfoHolder(mDetailCacheBean);
            ((BasicInfoHolder) mHotelDetailBasicInfoHolder).attachListView((AbsListView) listView);
            ((BasicInfoHolder) mHotelDetailBasicInfoHolder).setTransitionCallback(new InfoTransitionHolder.InfoTransitionCallback() {
                @Override
                public void onTransitionEnd() {
                    if (ASMUtils.getInterface("0996a56bf1f087765dbe8b698ebb967c", 1) != null) {
                        ASMUtils.getInterface("0996a56bf1f087765dbe8b698ebb967c", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    if (transitionPresenter != null) {
                        transitionPresenter.removeTransitionAnimationView();
                    }
                }
            });
            headerView = LayoutInflater.from(getActivity()).inflate(1006829726, listView, false);
            // Only the basic layout turns off dragging; the other layouts leave draggableLayout as
            // it was.
            draggableLayout.setDraggable(false);
        }
        // The calls below run for whichever holder was chosen above.
        mHotelDetailBasicInfoHolder.setPickMode(mDetailCacheBean.isPickMode());
        mHotelDetailBasicInfoHolder.setFragment(HotelDetailPeaCockFragment.this);
        mHotelDetailBasicInfoHolder.setView(headerView);
        mHotelDetailBasicInfoHolder.setListView(listView);

        // Only the pick-mode holder gets initView here.
        if (mDetailCacheBean.isPickMode()) {
            mHotelDetailBasicInfoHolder.initView();
        }
        // hotelCallback is dereferenced without a check, so it must already be set when this runs.
        hotelCallback.bindRootView(getView());
        // The local headerView shadows the field; this line is what stores it on the fragment.
        this.headerView = headerView;
        return headerView;
    }

    public boolean isShowLowStar() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 93) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 93).accessFunc(93, new Object[]{}, this);
        }

        boolean showLowStar;
        // pictureRateIndex overrides the star rule: 2 forces the low-star look, 1 rules it out,
        // and any other value falls back to the star rating. For example, index 0 with a 3-star
        // domestic hotel gives true, while a 4-star or an oversea hotel gives false.
        int pictureRateIndex = mDetailCacheBean.getPictureRateIndex();
        if (pictureRateIndex == 2) {
            showLowStar = true;
        } else if (pictureRateIndex == 1) {
            showLowStar = false;
        } else {
            showLowStar = mDetailCacheBean.getHotelStar() <= 3 && isNormalHotel();
        }
        return showLowStar;
    }

    private boolean canShowShareImage() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 94) != null) {
            return (boolean) ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 94).accessFunc(94, new Object[]{}, this);
        }

        // A share image needs a rect and is withheld in pick, luxury, shop-decoration and MINJU
        // modes.
        return mDetailCacheBean.getShareImageRect() != null && !mDetailCacheBean.isPickMode() && !isLuxHotelMode() && !isShopDecorationMode() && !mDetailCacheBean.isShowMINJUUI();
    }


    private void bindRoomIdToggle(View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 95) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 95).accessFunc(95, new Object[]{view}, this);
            return;
        }

        View roomId = view.findViewById(1007092054);
        if (roomId != null) {
            //检测是不是商用环境
            if (HotelUtils.isProductAPK()) {
                roomId.setVisibility(View.GONE);
            } else {
                roomId.setVisibility(View.VISIBLE);
            }
            roomId.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ASMUtils.getInterface("cbbf3cea5f036aa968597d2efa5a65e2", 1) != null) {
                        return (boolean) ASMUtils.getInterface("cbbf3cea5f036aa968597d2efa5a65e2", 1).accessFunc(1, new Object[]{v,event}, this);
                    }

                    // Each finger release flips the flag and mirrors it into mDetailCacheBean
                    // before the room list is redrawn.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        isShowRoomId = !isShowRoomId;
                        mDetailCacheBean.setIsShowRoomId(isShowRoomId);
                        refreshRoomList();
                    }
                    // Returning false leaves the event unconsumed, so the view's normal touch
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    private void bindGroupStyleToggle(View view) {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 96) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 96).accessFunc(96, new Object[]{view}, this);
            return;
        }

        View groupStyle = view.findViewById(1007092055);
        if (groupStyle != null) {
            //仅测试环境显示
            if (!Env.isTestEnv()) {
                groupStyle.setVisibility(View.GONE);
            } else {
                groupStyle.setVisibility(View.VISIBLE);
            }
            groupStyle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ASMUtils.getInterface("4417c86fc78fed4ad2bc7c709a1795bb", 1) != null) {
                        return (boolean) ASMUtils.getInterface("4417c86fc78fed4ad2bc7c709a1795bb", 1).accessFunc(1, new Object[]{v,event}, this);
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // One release flips both the ineligible-room switch and the group style,
                        // so the two keep their relative state across toggles.
                        mDetailCacheBean.getIneligibleRoomListHelper().setShowIneligible(
                            !mDetailCacheBean.getIneligibleRoomListHelper().isShowIneligible());
                        mDetailCacheBean.setIsShowGroupStyle(!mDetailCacheBean.isShowGroupStyle());
                        refreshRoomList();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 闪珊特权请求
     */
    private void requestFireflyIfNeeded() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 97) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 97).accessFunc(97, new Object[]{}, this);
            return;
        }

        // A request is sent only when no red packet info is cached and the user is logged in;
        // otherwise nothing happens.
        if (mDetailCacheBean.getFireflyRedPacketInfo() == null) {//已有红包信息则不再请求
            if (HotelUtils.isLogin()) {
                sendFireflyService();
            }
        }
    }

    /**
     * 刷新价格模块
     */
    private void refreshPriceModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 107) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 107).accessFunc(107, new Object[]{}, this);
            return;
        }

        PriceModuleCommand priceModuleCommand = (PriceModuleCommand) getModule(PriceModuleCommand.class.getName());
        if (priceModuleCommand != null) {
            priceModuleCommand.onBusinessResponse(12, "", new ResponseModel(), false);
        }
    }

    private void refreshFilterModule() {
        if (ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 108) != null) {
            ASMUtils.getInterface("46781afd8869e2b5732889a44432584e", 108).accessFunc(108, new Object[]{}, this);
            return;
        }

        DetailTagModule tagModule = (DetailTagModule) getModule(DetailTagModule.class.getName());
        if (tagModule != null) {
            tagModule.onBusinessResponse(4, "", new ResponseModel(), false);
        }
    }

    private class PriceChangeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1) != null) {
                ASMUtils.getInterface("c2c8e03632abddc189c856a820374f8c", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }

            // Returning here also skips schedulePriceRefresh, which ends the repeating price check
            // once the fragment has left its activity.
            if (getActivity() == null) {
                return;
            }
            if (DetailPriceChangeManager.getInstance().isPriceChanged()) {
                //如果价格发生变化
                DetailPriceChangeManager.getInstance().setPriceChanged(false);
                showPriceChangedToast("价格发生变化,刷新获取最新价格");
            }
            // The next check is scheduled on every pass, whether or not the price changed.
            schedulePriceRefresh();
        }
    }
}
