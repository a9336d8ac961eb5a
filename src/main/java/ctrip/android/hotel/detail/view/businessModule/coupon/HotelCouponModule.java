/*
 * Shows the coupon bar on a hotel detail page, or an incentive area in its place, and opens the
 * coupon-receive dialog from either. refreshCouponData and refreshTagData copy coupons, reward
 * data and room tags from the detail wrapper into this module's own lists, then call
 * attachContainer again. attachContainer first empties and hides the container, then decides
 * between the coupon flow bar, the incentive area (B version only) or nothing. Clicks on the bar
 * or on an incentive open a dialog whose callbacks reload page data and refresh the flow button
 * state. The module also forwards login results from intents to an open coupon dialog, reacts to a
 * coupon strategy id in the launch link, and starts a competitor-app request on business type 1.
 */
package ctrip.android.hotel.detail.view.businessModule.coupon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.ClientCompetitorAppResponse;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelEncorageInfo;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.RewardReceival;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.HotelIncentiveModule;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.sender.hotel.HotelInquireMainSender;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog.CouponReceiveDialogFragment;
import ctrip.android.hotel.view.UI.list.coupon.CouponReceiveInteractInterface;
import ctrip.android.hotel.view.UI.list.coupon.OnEncourageItemClickListener;
import ctrip.android.hotel.view.UI.list.coupon.helper.HotelNewClientCouponHelper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelDetailMemberShipRightsDialogFragment;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 详情页优惠券Module
 */
public class HotelCouponModule extends HotelDetailModule {
    /**
     * Coupon container looked up in the page root view by findContainerViews; both refresh methods
     * attach into it, and while it is null canAttach returns false.
     */
    private ViewGroup containerView;
    /**
     * Final list that refreshCouponData clears and refills; the flow module, both dialogs,
     * hasCouponStrategyId and allCouponsReceived all read its current contents.
     */
    private final ArrayList<HotelCouponEntity> couponEntities = new ArrayList<>();
    /**
     * Refilled by refreshTagData; a non-empty list on its own is enough for canAttach to allow the
     * coupon bar.
     */
    private final ArrayList<HotelRoomTagInfo> roomTagInfos = new ArrayList<>();
    /**
     * Reward data and its title are captured on each refreshCouponData; showCouponDialog replaces
     * the title with fixed text in the B version.
     */
    private RewardReceival rewardReceival = null;
    private String rewardTitle = "";
    /**
     * Makes the bar-show log fire at most once per module instance, although onContainerAttached
     * runs again on every refresh.
     */
    private boolean barShowLogged = false;
    /**
     * Created together with couponFlowModule in ensureCouponFlowModule and reused across attaches;
     * it is only added when it has no parent.
     */
    private View couponFlowView;
    private CouponFlowModule couponFlowModule;
    /**
     * Its divider drawable is cleared in the B version.
     */
    private View dividerView;
    /**
     * Created on first use in attachIncentiveModule, then reused.
     */
    private HotelIncentiveModule incentiveModule;

    /**
     * Filled from the wrapper the first time canAttach runs and kept after that.
     */
    private HotelEncorageInfo encourageInfo;

    /**
     * Chooses the membership-rights dialog over the regular coupon-receive dialog in
     * showCouponDialog.
     */
    private boolean useMembershipDialog = false;

    // ========= 回调监听 =========

    /**
     * 激励项点击，打开领券弹窗
     */
    private final HotelIncentiveModule.OnIncentiveClickListener incentiveClickListener =
            () -> {
                // Opens no dialog when the module is not available.
                if (!isAvailable()) {
                    return;
                }

                showCouponDialog();
            };

    /**
     * 优惠券条点击，打开领券弹窗
     */
    private final View.OnClickListener filterClickListener = view -> {
        if (!isAvailable()) {
            return;
        }

        showCouponDialog();
    };

    /**
     * Passed to both dialogs; ignores null portal info, otherwise logs the click and then hands
     * handling to HotelDetailViewUtils.
     */
    private final OnEncourageItemClickListener encourageItemClickListener =
            portalInfo -> {
                if (portalInfo == null) {
                    return;
                }

                HotelDetailViewUtils.logIncentiveClick(
                        portalInfo,
                        getDetailWrapper());

                HotelDetailViewUtils.handlePortalClick(
                        getActivity(),
                        portalInfo,
                        getDetailWrapper());
            };

    /**
     * 优惠券领取弹窗交互回调
     */
    private final CouponReceiveInteractInterface couponInteractListener =
            new CouponReceiveInteractInterface() {
                // Reloads the whole detail and the coupon-receive data, then updates the flow
                // button from the current couponEntities and sets the session flag "edit_status"
                // to TRUE. The lists change only when refreshCouponData runs later, so the button
                // reflects the data held before the reload.
                @Override
                public void requestRefreshHostPage() {
                    if (!isAvailable()) {
                        return;
                    }
                    if (pageContext != null && isAvailable()) {
                        pageContext.dataLoader.reloadHotelDetail();
                        pageContext.dataLoader.sendHotelDetailCouponReceiveService();
                    }

                    updateFilterState();

                    Session.getSessionInstance().putAttribute(
                            "edit_status",
                            Boolean.TRUE
                    );
                }

                // A lighter refresh that only resends the coupon-receive service, without a button
                // update or the session flag.
                @Override
                public void requestRefreshCouponInfo() {
                    if (!isAvailable()) {
                        return;
                    }
                    if (pageContext != null && isAvailable()) {
                        pageContext.dataLoader.sendHotelDetailCouponReceiveService();
                    }
                }
            };

    /**
     * findContainerViews reads pageContext.rootView, so it runs after super.bindPage; if the
     * lookup fails, containerView stays null and canAttach rejects every attach.
     */
    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        super.bindPage(headerState);

        findContainerViews();
    }

    /**
     * Forwards a login result only when the fragment tag is "login_general_receive_coupon" and the
     * callback tag is 1, 2 or 3. For example, tag 2 with that fragment tag calls
     * handleLoginSuccess, while a missing tag reads as -1 and does nothing.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        Bundle bundle = intent.getExtras();

        int loginCallbackTag = bundle.getInt(
                "login callback tag",
                -1
        );

        String loginFragmentTag = bundle.getString(
                "login fragment tag"
        );

        boolean fromCouponDialog =
                "login_general_receive_coupon".equals(loginFragmentTag);

        boolean loginSuccess =
                loginCallbackTag == 1
                        || loginCallbackTag == 2
                        || loginCallbackTag == 3;

        if (fromCouponDialog && loginSuccess) {
            handleLoginSuccess();
        }
    }

    /**
     * The container must be a ViewGroup; the divider is looked up only after that check succeeds.
     */
    private void findContainerViews() {
        if (!isAvailable() || pageContext.rootView == null) {
            return;
        }

        View childView = pageContext.rootView.findViewById(R.id.layout_coupon_container);
        if (!(childView instanceof ViewGroup)) {
            return;
        }

        containerView = (ViewGroup) childView;
        dividerView = pageContext.rootView.findViewById(R.id.ll_hoteldetail_table_coupon_container);
    }

    /**
     * Runs its body only once. A filter change makes the presenter reload the room list, and the
     * first inflate uses the full coupon list, which onContainerAttached later replaces with the
     * filtered list.
     */
    private void ensureCouponFlowModule() {
        if (couponFlowModule != null) {
            return;
        }

        couponFlowModule =
                CouponFlowModule.create(
                        getActivity(),
                        getDetailWrapper()
                );

        couponFlowModule.setFilterListener(new CouponFlowModule.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                if (pageContext != null && pageContext.detailPresenter != null) {
                    pageContext.detailPresenter.sendRoomListService();
                }
            }
        });

        couponFlowView = couponFlowModule.inflateCouponView(couponEntities);
    }

    /**
     * The container is hidden and cleared first, so every early return below leaves it empty and
     * hidden. Universal-coupon hotels and live-calendar rooms never get the bar.
     */
    @Override
    public void attachContainer(ViewGroup container) {
        if (container == null) {
            return;
        }

        HotelUtils.setViewVisiblity(container, false);
        container.removeAllViews();

        if (!isAvailable()) {
            return;
        }

        if (getDetailWrapper().isUniversalCouponHotel()) {
            return;
        }

        if (getDetailWrapper().isLiveCalendarRoom()) {
            return;
        }

        // B版需等激励和领券都完成后再展示
        if (getDetailWrapper().isEnterJLGHBTestBVersion()
                && !getDetailWrapper().isEncourageAndReceiveCouponBothDone()) {
            return;
        }

        // 过滤条件
        if (canAttach()) {
            super.attachContainer(container);
        } else {
            // 否则尝试展示激励区
            attachIncentiveModule(container);
        }

        if (getDetailWrapper() != null
                && getDetailWrapper().isEnterJLGHBTestBVersion()
                && dividerView instanceof LinearLayout) {
            ((LinearLayout) dividerView).setDividerDrawable(null);
        }

        // The container is shown only if something was actually added; otherwise it stays hidden
        // from the first step.
        if (container.getChildCount() > 0) {
            HotelUtils.setViewVisiblity(container, true);
        }
    }

    /**
     * Shows nothing outside the B version. The module is bound to the same pageContext, and its
     * click opens the same coupon dialog as the bar.
     */
    private void attachIncentiveModule(ViewGroup container) {
        if (!isAvailable()) {
            return;
        }
        // 仅B版展示激励区
        if (!getDetailWrapper().isEnterJLGHBTestBVersion()) {
            return;
        }

        if (incentiveModule == null) {
            incentiveModule = new HotelIncentiveModule();
            incentiveModule.bindPage(pageContext);
            incentiveModule.setClickListener(incentiveClickListener);
        }

        incentiveModule.attachContainer(container);
    }

    /**
     * As a side effect it hides containerView before deciding. It returns true if any coupon, any
     * room tag or point rewards exist; for example, no coupons and no tags but a reward with
     * points still gives true.
     */
    @Override
    protected boolean canAttach() {
        if (!isAvailable() || containerView == null || getDetailWrapper() == null) return false;
        HotelUtils.setViewVisiblity(containerView, false);
        if (encourageInfo == null) {
            encourageInfo = getDetailWrapper().getNewEncourageInfoData();
        }
        return !couponEntities.isEmpty() || !roomTagInfos.isEmpty()
                || HotelNewClientCouponHelper.INSTANCE.isHasPointRewards(rewardReceival);
    }

    /**
     * The work is posted with runOnUiThread. The container is emptied and the shared flow view is
     * added only when it has no parent, so one view is never added twice.
     */
    @Override
    protected void onContainerAttached(ViewGroup container) {
        if (!isAvailable()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ensureCouponFlowModule();

                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }

                if (couponFlowView.getParent() == null) {
                    container.addView(couponFlowView);
                }

                // The binding steps sit in a try block, so a failure in one of them still lets the
                // click listener, the button state and the visibility below be set.
                try {
                    if (getDetailWrapper() != null) {
                        // Inflates again with the list filtered for outer display instead of the
                        // full couponEntities.
                        couponFlowModule.inflateCouponView(HotelListUtils.getOuterCouponDisplayCouponList_ex(couponEntities));

                        // Null outside the B version; see getIncentiveList.
                        List<HotelPortalInfo> list = getIncentiveList();

                        couponFlowModule.bindPortalIncentives(list);
                    }
                    couponFlowModule.bindBestPromotions();
                    couponFlowModule.bindValidCouponsText();
                    couponFlowModule.loadCouponIcon();
                    couponFlowModule.bindFilterButton();
                } catch (Exception ignore) {
                }

                couponFlowModule.setClickListener(filterClickListener);

                // 所有优惠券都已领取时传1，否则传0
                updateFilterState();

                // Makes the container visible once the bar is in place, without relying on the
                // caller's own visibility check.
                HotelUtils.setViewVisiblity(container, true);

                if (!barShowLogged) {
                    barShowLogged = true;
                    HotelDetailViewUtils.logCouponBarShow(getDetailWrapper());
                }
            }
        });
    }

    /**
     * Does nothing until the flow module exists. For example, three coupons with states 1, 1 and 0
     * pass 0, and states 1, 1 and 1 pass 1.
     */
    private void updateFilterState() {
        if (couponFlowModule == null) {
            return;
        }

        couponFlowModule.bindFlowButton(allCouponsReceived() ? 1 : 0);
    }

    /**
     * Replaces the coupons, reward and title from the wrapper, then runs attachContainer again,
     * which rebuilds the bar. A null list from the wrapper leaves couponEntities empty.
     */
    public void refreshCouponData() {
        if (!isAvailable()) return;
        if (couponEntities != null) {
            couponEntities.clear();
        }
        ArrayList<HotelCouponEntity> wrapperCouponEntities = getDetailWrapper().getCouponList();
        if (wrapperCouponEntities != null) {
            couponEntities.addAll(wrapperCouponEntities);
        }
        rewardReceival = getDetailWrapper().getRewardReceival();
        rewardTitle = getDetailWrapper().getRewardReceivalTitle();
        attachContainer(containerView);
    }

    /**
     * The tags are cleared first, so a null wrapper or a null list leaves them empty but returns
     * without re-attaching, and the bar keeps the views it already shows.
     */
    public void refreshTagData() {
        roomTagInfos.clear();
        if (getDetailWrapper() == null) {
            return;
        }
        ArrayList<HotelRoomTagInfo> wrapperHotelRoomTagInfoList = getDetailWrapper().getHotelRoomTagInfoList();
        if (wrapperHotelRoomTagInfoList == null) {
            return;
        }
        roomTagInfos.addAll(wrapperHotelRoomTagInfoList);
        attachContainer(containerView);
    }

    /**
     * Reads couponStrategyIdFromChat from the data of the activity's launch intent. The dialog
     * opens whenever the id is non-empty, and the toast is added when the id does not match
     * current couponEntities, so an empty list always gives the toast.
     */
    public void handleCouponStrategyIntent() {
        if (getActivity() == null) {
            return;
        }

        Intent intent = getActivity().getIntent();
        Uri uri = intent.getData();

        if (uri != null) {
            String couponStrategyIdFromChat = uri.getQueryParameter("couponStrategyIdFromChat");

            if (StringUtil.isNotEmpty(couponStrategyIdFromChat)) {
                showCouponDialog();
                if (!hasCouponStrategyId(couponStrategyIdFromChat)) {
                    showExpiredToast("您查看的优惠券已过期");
                }
            }
        }
    }

    /**
     * Inflates a custom toast layout and shows it 68dp above the bottom for a duration of 3000.
     */
    private void showExpiredToast(String message) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.toast_coupon, null);
        TextView toastText = (TextView) view.findViewById(R.id.toast_text);
        toastText.setText(message);

        HotelCustomToast toast = new HotelCustomToast(getActivity(), view);
        toast.setBackGroundDrawable(R.drawable.bg_toast);
        toast.setGravity(Gravity.BOTTOM, 0, HotelUtils.dip2px(getActivity(), 68.0F));
        toast.setDuration(3000);
        toast.show();
    }

    /**
     * Compares case-insensitively against couponStrategyId turned into a string by concatenation;
     * for example, "123" matches an id of 123.
     */
    private boolean hasCouponStrategyId(String couponStrategyIdFromChat) {
        if (couponEntities != null && couponEntities.size() > 0) {
            for (HotelCouponEntity couponEntity : couponEntities) {
                if (couponStrategyIdFromChat.equalsIgnoreCase(couponEntity.couponStrategyId + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For business type 1 it starts the competitor-app request. The oversea and associate flags
     * are false when the wrapper is null.
     */
    @Override
    public void onDataResponse(int businessType, String uriStr, ResponseModel responseModel, boolean isSuccess) {
        super.onDataResponse(businessType, uriStr, responseModel, isSuccess);

        switch (businessType) {
            case 1:
                HotelClientCommunicationUtils.requestSOTPRequest(
                        HotelInquireMainSender.getInstance().sendClientCompetitorService(getDetailWrapper() != null
                                        && getDetailWrapper().isOverseaHotel(),
                                getDetailWrapper() != null
                                        && getDetailWrapper().isFromAssociate()),
                        new HotelServiceUICallBack() {
                            @Override
                            public void bussinessStar(HotelSOTPResult sotpResult) {

                            }

                            @Override
                            public void bussinessSuccess(HotelSOTPResult sotpResult) {
                                // Drops a result that arrives when the activity or the wrapper is
                                // no longer there.
                                if (getActivity() == null || getDetailWrapper() == null) {
                                    return;
                                }

                                // Stores the tip flag, text and image URL on the wrapper, and
                                // rebuilds the coupon data when the competitor group has entries.
                                if (sotpResult.responseEntity != null && sotpResult.responseEntity.getResponseBean() != null &&
                                        sotpResult.responseEntity.getResponseBean() instanceof ClientCompetitorAppResponse) {
                                    ClientCompetitorAppResponse competitorAppResponse = (ClientCompetitorAppResponse) sotpResult.responseEntity.getResponseBean();
                                    getDetailWrapper().setShowCompetitorAppTip(!CollectionUtils.isListEmpty(competitorAppResponse.competitorAppGroup));
                                    getDetailWrapper().setCompetitorAppTip(competitorAppResponse.inspireText);
                                    getDetailWrapper().setCompetitorAppUrl(competitorAppResponse.inspireImageUrl);
                                    if (competitorAppResponse.competitorAppGroup.size() > 0) {
                                        refreshCouponData();
                                    }
                                }

                            }

                            @Override
                            public void bussinessFail(HotelSOTPResult sotpResult) {

                            }
                        }
                        , getActivity());
                break;
        }
    }

    /**
     * Intentionally empty; this module reacts only through onDataResponse.
     */
    @Override
    public void onResponse(int businessType, String uri, ResponseModel responseModel, boolean isSuccess) {
    }

    /**
     * Both paths pass the current couponEntities and reward data. The incentive list is passed
     * only in the B version and is null otherwise.
     */
    private void showCouponDialog() {
        if (getDetailWrapper() == null) {
            return;
        }

        if (useMembershipDialog) {
            showMembershipRightsDialog(
                    getActivity(),
                    getDetailWrapper().isOverseaHotel(),
                    "",
                    couponEntities,
                    rewardReceival,
                    getDetailWrapper().getHotelRoomTagInfoList(),
                    couponInteractListener,
                    getIncentiveList(),
                    encourageItemClickListener);
        } else {
            String rewardTitle = this.rewardTitle;
            if (getDetailWrapper().isEnterJLGHBTestBVersion()) {
                rewardTitle = "优惠";
            }

            List<HotelPortalInfo> list = getIncentiveList();

            HotelListUtils.showCouponReceiveDialog(
                    getActivity(),
                    getDetailWrapper().isOverseaHotel(),
                    rewardTitle,
                    couponEntities,
                    rewardReceival,
                    getDetailWrapper().getHotelRoomTagInfoList(),
                    couponInteractListener,
                    list,
                    encourageItemClickListener
            );
        }
    }

    /**
     * Returns early when a fragment with the same tag already exists, so repeated clicks do not
     * stack dialogs. The encourage info is fetched fresh from the wrapper, not taken from the
     * cached field.
     */
    private void showMembershipRightsDialog(
            Activity activity,
            boolean isOverseaHotel,
            String title,
            ArrayList<HotelCouponEntity> couponList,
            RewardReceival rewardReceival,
            @Nullable ArrayList<HotelRoomTagInfo> hotelTagInfoList,
            CouponReceiveInteractInterface interactListener,
            List<HotelPortalInfo> list, OnEncourageItemClickListener onEncourageItemClickListener
    ) {
        if (activity == null) {
            return;
        }

        // The cast assumes the activity is a FragmentActivity.
        FragmentManager fragmentManager =
                ((FragmentActivity) activity).getSupportFragmentManager();

        String fragmentTag =
                HotelDetailMemberShipRightsDialogFragment.Companion.getSFragmentTag();

        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            return;
        }
        HotelEncorageInfo encourageInfo = null;
        if (getDetailWrapper() != null) {
            encourageInfo = getDetailWrapper().getNewEncourageInfoData();
        }
        HotelDetailMemberShipRightsDialogFragment dialogFragment =
                HotelDetailMemberShipRightsDialogFragment
                        .Companion
                        .getNewInstance(encourageInfo, couponList, rewardReceival, list);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added over android.R.id.content and put on the back stack, so Back removes it;
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved.
        transaction.add(android.R.id.content, dialogFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Looks up the coupon dialog by its tag and notifies it only if that fragment is a
     * CouponReceiveDialogFragment.
     */
    private void handleLoginSuccess() {
        if (!isAvailable()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(CouponReceiveDialogFragment.sFragmentTag);

        if ((fragment instanceof CouponReceiveDialogFragment)) {
            ((CouponReceiveDialogFragment) fragment).onLoginSuccess();
        }
    }

    /**
     * An empty list counts as not received, so the button gets 0; any coupon with state 0 also
     * gives false.
     */
    private boolean allCouponsReceived() {
        if (couponEntities.isEmpty()) {
            return false;
        }

        for (HotelCouponEntity couponEntity : couponEntities) {
            if (couponEntity.state == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Used by the bar and by both dialogs; outside the B version, or when the module is
     * unavailable, it returns null and callers pass that along unchanged.
     */
    private List<HotelPortalInfo> getIncentiveList() {
        if (isAvailable() && getDetailWrapper().isEnterJLGHBTestBVersion()) {
            return getDetailWrapper().getIncentiveInfoData();
        } else {
            return null;
        }
    }
}
