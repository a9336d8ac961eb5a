/*
 * Shows a login prompt on the hotel detail page to logged-out users and reloads the page once
 * login returns. bindPage finds the login_guide container in the root view, hides it and wires
 * clicks. Depending on HotelUtils.isShowNewLoginGuide, it either replaces the container's children
 * with a HotelUserLoginGuideView or styles the existing button. attachContainer and refreshGuide
 * make the container visible only while the user is logged out. A click opens the login flow, and
 * handleIntent, given a login callback tag of 1, 2 or 3, re-evaluates the guide and asks the
 * detail controller to reload the hotel detail.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelUserLoginGuideView;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.util.CheckDoubleClick;

public class LoginGuideModule extends HotelDetailModule implements View.OnClickListener {
    /**
     * Set in setupGuideView; stays null if that method returned early, and attachContainer then
     * leaves visibility untouched.
     */
    private LinearLayout guideContainer;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        // If a replacement is registered for this slot, the call is forwarded to it and the body
        // is skipped; every method below opens with the same guard.
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 1) != null) {
            ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }

        super.bindPage(headerState);
        setupGuideView();
    }

    private void setupGuideView() {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 2) != null) {
            ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 2).accessFunc(2, new Object[0], this);
            return;
        }

        if (isDetached()) return;
        if (getDetailWrapper() == null) return;
        if (pageContext.rootView == null) return;

        guideContainer = (LinearLayout) pageContext.rootView.findViewById(R.id.login_guide);
        // Hidden by default; attachContainer shows it once the login state has been checked.
        guideContainer.setVisibility(View.GONE);
        // The whole container is clickable, and onClick accepts login_guide as well as
        // lbl_login_guide, so a tap anywhere on it starts login.
        guideContainer.setOnClickListener(this);

        if (isNewLoginGuideEnabled()) {
            // Existing children, the old button included, are removed before the new guide view is
            // added, so lbl_login_guide gets no listener in this branch.
            guideContainer.removeAllViews();
            HotelUserLoginGuideView guideView = new HotelUserLoginGuideView(guideContainer.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideContainer.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#ffffff"));
            View divider = guideContainer.findViewById(R.id.login_guide_divider);
            if (divider != null) {
                HotelUtils.setViewVisiblity(divider, false);
            }
            guideContainer.addView(guideView, params);
        } else {
            View btnGuide = guideContainer.findViewById(R.id.lbl_login_guide);
            if (btnGuide != null) {
                // The older style keeps the existing button, giving it a drawable background and
                // its own click handler.
                btnGuide.setBackground(HotelDrawableUtils.build_r50_stroke_97bdfb_1px());
                btnGuide.setOnClickListener(this);
            }
        }
    }

    @Override
    public void attachContainer(ViewGroup container) {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 3) != null) {
            ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 3).accessFunc(3, new Object[]{container}, this);
            return;
        }

        // The container argument is not used; visibility is applied to the field set in
        // setupGuideView.
        if (isDetached()) return;

        boolean show = isNotLoggedIn();
        if (guideContainer != null) {
            guideContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshGuide() {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 4) != null) {
            ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 4).accessFunc(4, new Object[0], this);
            return;
        }

        if (isDetached()) return;
        // Re-applies the current login state to the container, for example after returning from
        // login.
        attachContainer(guideContainer);
    }

    private boolean isNotLoggedIn() {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 5) != null) {
            return (Boolean) ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 5).accessFunc(5, new Object[0], this);
        }

        return !HotelUtils.isLogin();
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 6) != null) {
            return (Boolean) ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 6).accessFunc(6, new Object[0], this);
        }

        // Attaches only for logged-out users; attachContainer checks the state again each time it
        // runs.
        return isNotLoggedIn();
    }

    private boolean isNewLoginGuideEnabled() {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 7) != null) {
            return (Boolean) ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 7).accessFunc(7, new Object[0], this);
        }

        // Returns false while detached or without detail data, so goToLogin then skips the click
        // trace.
        if (isDetached()) return false;
        if (getDetailWrapper() == null) return false;

        return HotelUtils.isShowNewLoginGuide();
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 8) != null) {
            ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 8).accessFunc(8, new Object[]{v}, this);
            return;
        }

        int id = v.getId();
        // A fast repeat tap is dropped before the id check, so one quick double tap does not open
        // login twice.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.lbl_login_guide || id == R.id.login_guide) {
            goToLogin();
        }
    }

    public void goToLogin() {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 9) != null) {
            ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 9).accessFunc(9, new Object[0], this);
            return;
        }

        if (isDetached()) return;

        if (isNewLoginGuideEnabled()) {
            // The click trace is logged only for the new guide style.
            HotelActionLogUtil.logTrace("htl_c_app_banner_login_click", null);
        }

        // The 1 passed here is one of the values handleIntent checks in the login callback tag.
        CtripLoginModel model = new CtripLoginModel.LoginModelBuilder(1,
                "#HOTEL_USER_LOGIN_GUIDE").creat();
        CtripLoginManager.goLogin(model, getActivity());
    }

    @Override
    public void handleIntent(Intent intent) {
        if (ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 10) != null) {
            ASMUtils.getInterface("44ee14af0a61e32c445bb81c6773e649", 10).accessFunc(10, new Object[]{intent}, this);
            return;
        }

        super.handleIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // A missing tag yields -1, which matches none of the handled codes, so unrelated
            // intents only reach the superclass.
            int requestCode = intent.getExtras().getInt("login callback tag", -1);
            if (requestCode == 1
                    || requestCode == 2
                    || requestCode == 3) {
                if (isDetached()) return;
                if (getDetailWrapper() == null) return;
                // The guide is updated to the new login state before the detail data is reloaded.
                refreshGuide();
                pageContext.detailController.reloadHotelDetail();
            }
        }
    }
}
