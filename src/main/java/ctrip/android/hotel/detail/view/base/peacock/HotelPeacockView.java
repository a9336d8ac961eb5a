/*
 * Drives a detail-page header module by passing each lifecycle and data call on to a set of
 * section presenters and binders held as fields. The constructor builds the header presenter and
 * links it to the banner presenter through a FlipperController. setFragment then gives every
 * section the fragment, attachView finds the container views and binds each section to them, and
 * requestEmergencyNotice, which bindWrapper calls, pushes a HotelDetailWrapper into every section
 * in a fixed order. rootView2, bottomView, headerLayout and isSimpleMode are set by those calls
 * and read by later ones, so attachView has to run before any data binding. Most methods begin
 * with an ASMUtils check: if a handler exists for the shared class key and the method's own index,
 * they pass it the arguments boxed in an Object array and skip their own body.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.header.presenter.EncourageHeaderPresenter;
import ctrip.android.hotel.detail.header.presenter.FlipperController;
import ctrip.android.hotel.detail.header.presenter.HeaderPresenter;
import ctrip.android.hotel.detail.header.presenter.HotelDetailHeaderPresenter;
import ctrip.android.hotel.detail.header.presenter.HotelHeaderTagPresenter;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.base.CouponHintBinder;
import ctrip.android.hotel.detail.view.base.DetailSectionPresenter;
import ctrip.android.hotel.detail.view.base.HotelDetailBaseModule;
import ctrip.android.hotel.detail.view.base.holder.info.InfoTransitionHolder;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.DeviceUtil;

public class HotelPeacockView extends HotelDetailBaseModule {

    /**
     * Set by setFragment but not read by getFragment, which asks headerPresenter instead.
     */
    private Fragment fragment;
    /**
     * Assigned only in the constructor. The wrappers passed to bindWrapper, requestEmergencyNotice
     * and updateEmergency shadow it and never replace it, so isTouchEnabled, adjustHeaderLayout
     * and refreshExtraInfo always read the constructor's wrapper.
     */
    private HotelDetailWrapper detailWrapper;

    private PeaCockCommentHolder infoSection = new PeaCockCommentHolder();
    private DetailSectionPresenter priceSection = new DetailSectionPresenter();
    private final PeacockHeaderBinder mapSection = new PeacockHeaderBinder();

    private HeaderPresenter headerPresenter = null;
    private HotelDetailHeaderPresenter bannerPresenter = new HotelDetailHeaderPresenter();
    private HotelHeaderTagPresenter tagPresenter = new HotelHeaderTagPresenter();
    private EncourageHeaderPresenter titlePresenter = new EncourageHeaderPresenter();
    private CouponHintBinder moduleView = new CouponHintBinder();
    private PopularRankView footerSection = new PopularRankView();
    /**
     * Looked up in attachView. It is hidden after every local bindWrapper and on updating
     * requestEmergencyNotice calls, and getFooterHeight reports its height.
     */
    private View bottomView;
    /**
     * The root passed to attachView, and null until then; requestEmergencyNotice dereferences it
     * without a check, so attachView must come first.
     */
    private View rootView2;
    private RelativeLayout headerLayout;
    /**
     * Holds HotelDetailViewUtils.isNormalDisplayMode for the last bound wrapper. It is only set in
     * requestEmergencyNotice, so it is still false during a first attachView.
     */
    private boolean isSimpleMode;
    private InfoTransitionHolder.InfoTransitionCallback transitionCallback;

    /**
     * The header presenter is built here because setFragment, getFragment, attachView and
     * onTouchEvent call it without null checks; the FlipperController given as its mediator ties
     * it to bannerPresenter.
     */
    public HotelPeacockView(HotelDetailWrapper detailWrapper, BaseActivity activity){
        this.detailWrapper = detailWrapper;
        headerPresenter = new HeaderPresenter(this.detailWrapper, activity);
        headerPresenter.setMediator(new FlipperController(headerPresenter, bannerPresenter));
    }

    @Override
    public void setFragment(Fragment fragment) {
        // When a handler exists for index 1, it receives the fragment, and neither the field nor
        // any section is updated.
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 1) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        // Every section gets the same fragment; tagPresenter and titlePresenter read it back from
        // the field just set, which holds the same object.
        this.fragment = fragment;
        headerPresenter.setFragment(fragment);
        bannerPresenter.bindFragment(fragment);
        priceSection.setFragment(fragment);
        mapSection.setFragment(fragment);
        infoSection.setFragment(fragment);
        footerSection.setFragment(fragment);
        tagPresenter.bindFragment(this.fragment);
        titlePresenter.attachFragment(this.fragment);
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 2) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (headerPresenter != null) {
            headerPresenter.showTip();
        }
    }

    public void refreshHeader() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 3) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (headerPresenter != null) {
            headerPresenter.pauseHeader();
        }
    }

    @Override
    public Fragment getFragment() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 4) != null) {
            return (Fragment) ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 4)
                    .accessFunc(4, new Object[0], this);
        }
        // The result is whatever the header presenter holds, that is, the fragment setFragment
        // last gave it.
        return headerPresenter.getFragment();
    }

    @Override
    public void attachView(View rootView) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 5) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 5).accessFunc(5, new Object[]{rootView}, this);
            return;
        }
        super.attachView(rootView);
        // Stored before showHeaderViews, which returns early while rootView2 is null.
        this.rootView2 = rootView;
        tagPresenter.bindView(rootView);
        infoSection.initViews(rootView);
        priceSection.attachView(rootView);
        moduleView.setRootView(rootView);
        // Runs before any requestEmergencyNotice has set isSimpleMode, so on a first attach the
        // non-simple branch shows the view with id 1007026754 and hides 1007026755.
        showHeaderViews();
        // The same container id is looked up here for getContentView and passed to the header and
        // banner presenters, so all three work on one layout; the casts assume rootView is a
        // ViewGroup whose view under that id is a RelativeLayout.
        headerLayout = (RelativeLayout) this.rootView2
                .findViewById(1007026435);
        headerPresenter.bindContainer((ViewGroup) rootView, 1007026435);
        bannerPresenter.attachTo((ViewGroup) rootView, 1007026435);
        bottomView = rootView.findViewById(1007026319);
        mapSection.bindViews(rootView);
        titlePresenter.attachContainer(rootView);
    }

    @Override
    public void requestEmergencyNotice(HotelDetailWrapper detailWrapper, boolean isUpdate) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 6) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 6)
                    .accessFunc(6, new Object[]{detailWrapper, new Byte(isUpdate ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        super.requestEmergencyNotice(detailWrapper, isUpdate);
        // Reads the wrapper passed in, not the field; the value stays in isSimpleMode for
        // showHeaderViews on a later attachView.
        isSimpleMode = HotelDetailViewUtils.isNormalDisplayMode(detailWrapper);
        //节点01
        if (isSimpleMode) {
            // In this mode the footer section gets the container with id 1007026680 and the header
            // layout is adjusted; otherwise it gets 1007026757. Either lookup needs rootView2 from
            // attachView.
            tagPresenter.bindData(detailWrapper);
            footerSection.setContainerView(rootView2.findViewById(1007026680));
            adjustHeaderLayout();
        }else {
            footerSection.setContainerView(rootView2.findViewById(1007026757));
        }
        //节点02
        System.currentTimeMillis();
        // Sections are bound in this order: info, price, title, header, banner, coupon hint, map,
        // then footer. footerSection comes last, after its container was chosen above.
        infoSection.bindData(detailWrapper);
        //节点03
        System.currentTimeMillis();
        priceSection.bindWrapper(detailWrapper);
        //节点04
        System.currentTimeMillis();
        titlePresenter.bindCacheBean(detailWrapper);
        headerPresenter.bindWrapper(detailWrapper);
        bannerPresenter.bindWrapper(detailWrapper);
        System.currentTimeMillis();

        moduleView.bind(detailWrapper);
        //节点05
        System.currentTimeMillis();
        // Only an update hides bottomView here. A first bind, which passes isUpdate false, hides
        // it in bindWrapper instead, so both paths leave it gone when it exists.
        if (isUpdate && bottomView != null && bottomView.getVisibility() != View.GONE) {
            bottomView.setVisibility(View.GONE);
        }
        mapSection.updateView(detailWrapper);
        //节点06
        System.currentTimeMillis();
        footerSection.bindWrapper(detailWrapper);
    }

    @Override
    public void updateDates(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 7) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 7).accessFunc(7, new Object[]{wrapper}, this);
        }
    }

    @Override
    public void updateCoupon(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 15) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 15).accessFunc(15, new Object[]{detailWrapper}, this);
        }
    }

    @Override
    public void bindListView(ListView listview) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 9) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 9).accessFunc(9, new Object[]{listview}, this);
        }
    }

    @Override
    public void bindWrapper(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 8) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 8).accessFunc(8, new Object[]{detailWrapper}, this);
            return;
        }
        // Passing false makes requestEmergencyNotice skip its update-only hide, so bottomView is
        // hidden unconditionally just below.
        requestEmergencyNotice(detailWrapper, false);
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
        // The header now shows the page data, so the entry transition is over.
        if (transitionCallback != null) {
            transitionCallback.onTransitionEnd();
        }
    }

    private boolean isTouchEnabled() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 10) != null) {
            return (Boolean) ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 10)
                    .accessFunc(10, new Object[0], this);
        }
        // With no wrapper, touches are ignored; otherwise they pass only while isShowUpstairsPage
        // is false.
        if (detailWrapper == null) {
            return false;
        }
        return !detailWrapper.isShowUpstairsPage();
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent, boolean isCompleted) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 11) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 11)
                    .accessFunc(11, new Object[]{motionEvent, new Byte(isCompleted ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Rejected events never reach headerPresenter, so its scroll handling sees nothing while
        // touch is disabled.
        if (!isTouchEnabled()) {
            return;
        }
        headerPresenter.dispatchScrollEvent(motionEvent, isCompleted);
    }

    @Override
    public View getContentView() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 12) != null) {
            return (View) ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 12)
                    .accessFunc(12, new Object[0], this);
        }
        // Null until attachView looks up the container.
        return headerLayout;
    }

    @Override
    public View getRootView() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 13) != null) {
            return (View) ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 13)
                    .accessFunc(13, new Object[0], this);
        }
        return rootView2;
    }

    @Override
    public void refreshLayout() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 14) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 14).accessFunc(14, new Object[0], this);
            return;
        }
        if (priceSection != null) {
            priceSection.refresh();
        }
    }

    @Override
    public void updateEmergency(
            HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 16) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 16).accessFunc(16, new Object[]{detailWrapper}, this);
            return;
        }
        // Only the price section is rebound here, whereas requestEmergencyNotice rebinds every
        // section.
        priceSection.bindWrapper(detailWrapper);
    }

    private void adjustHeaderLayout() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 17) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 17).accessFunc(17, new Object[0], this);
            return;
        }
        // Uses the constructor's wrapper field, not the wrapper currently being bound.
        if (detailWrapper == null || rootView2 == null) {
            return;
        }
        View headerViewContainer = rootView2
                .findViewById(1007026753);
        // Either of these modes hides the header container; with neither, its visibility is left
        // as it is.
        if (detailWrapper.isNewOrderModificationMode() || detailWrapper.isMultiNightRecommend()
        ) {
            HotelUtils.setViewVisiblity(headerViewContainer, false);
        }
        // This also returns when the view is missing, since instanceof is false for null.
        if (!(rootView2.findViewById(1007026313) instanceof LinearLayout)) {
            return;
        }
        LinearLayout infoLayout = (LinearLayout) rootView2
                .findViewById(1007026313);
        ViewGroup.LayoutParams layoutParams = infoLayout.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
            // The same pixel value serves as a negative top margin and as the minimum height. If
            // DeviceUtil returns 340 for 170 dip, the layout is moved up by 340 px and is never
            // shorter than 340 px.
            int fixTopPadding = DeviceUtil.getPixelFromDip(170.0F);
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, -fixTopPadding, 0, 0);
            infoLayout.setMinimumHeight(fixTopPadding);
            // The mutated params object is set again so the view picks up the new margin on its
            // next layout.
            infoLayout.setLayoutParams(layoutParams);
        }
    }

    private void showHeaderViews() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 18) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 18).accessFunc(18, new Object[0], this);
            return;
        }
        if (rootView2 == null) {
            return;
        }
        // Shown in both modes; the other two views change only when isSimpleMode is false.
        HotelUtils.setViewVisiblity(rootView2.findViewById(1007026318), true);
        if (!isSimpleMode) {
            View vvContainer = rootView2.findViewById(1007026755);
            HotelUtils.setViewVisiblity(rootView2.findViewById(1007026754), true);
            HotelUtils.setViewVisiblity(vvContainer, false);
        }
    }

    public void stopBanner() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 19) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 19).accessFunc(19, new Object[0], this);
            return;
        }
        if (bannerPresenter == null) {
            return;
        }
        // Same pause as onPause and onDestroy, but without the base class lifecycle call.
        bannerPresenter.pauseBarrage();
    }

    @Override
    public void onPause() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 20) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 20).accessFunc(20, new Object[0], this);
            return;
        }
        // The base class is paused before the banner presenter.
        super.onPause();
        if (bannerPresenter != null) {
            bannerPresenter.pauseBarrage();
        }
    }

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 21) != null) {
            ASMUtils.getInterface("e03479c40a7af3d41a5446ff6f5bede2", 21).accessFunc(21, new Object[0], this);
            return;
        }
        super.onDestroy();
        if (bannerPresenter != null) {
            bannerPresenter.pauseBarrage();
        }
    }

    public void attachListView(AbsListView listView) {
        // Any other AbsListView subclass is ignored.
        if (listView instanceof ListView) {
            bindListView((ListView) listView);
        }
    }

    public void setTransitionCallback(InfoTransitionHolder.InfoTransitionCallback callback) {
        // Not routed through ASMUtils; the callback fires at the end of each local bindWrapper
        // while it is non-null.
        transitionCallback = callback;
    }

    /** Height of the view under the header, 0 while it is not laid out. */
    public int getFooterHeight() {
        return bottomView != null ? bottomView.getHeight() : 0;
    }

    public void refreshExtraInfo() {
        // Rebinds only the coupon hint binder, with the constructor's wrapper, and does nothing
        // while that wrapper is null.
        if (detailWrapper != null) {
            moduleView.bind(detailWrapper);
        }
    }

    public void refreshLuxPrice() {
        // Same effect as refreshLayout, including its dispatch check.
        refreshLayout();
    }

    @Override
    public void refreshTravelTime(HotelDetailWrapper wrapper) {
        // Updates only the map section with the given wrapper; no other section and not
        // bottomView.
        mapSection.updateView(wrapper);
    }

    /** Touches on the handle view drive the header as list touches do; the view still gets them. */
    public void setTouchHandleView(View handleView) {
        if (handleView == null) {
            return;
        }
        // The listener replaces any one set on the view before.
        handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // isCompleted is true only for ACTION_UP, so ACTION_CANCEL counts as not
                // completed. Returning false leaves the event for the view's own handling.
                onTouchEvent(event, event.getAction() == MotionEvent.ACTION_UP);
                return false;
            }
        });
    }

}
