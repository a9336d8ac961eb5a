/*
 * Shows a dismissible tip bar inside the root view's tips container when the detail wrapper has
 * both a credit purchase tip and a URL. bindPage locates the container. A type-1 response or
 * markDismissed then calls refreshVisibility, which removes the old bar and calls attachContainer
 * again. When onContainerAttached gets the anchor container, it creates the bar, adds it and fills
 * in the tip text. Tapping the bar opens the URL in an H5 page. Tapping close saves a boolean
 * under one fixed shared-preference key, and from then on canAttach and onContainerAttached refuse
 * to show the bar. Methods forward to an ASMUtils handler when one is returned for their key and
 * index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.StringUtil;

/**
 * 信用购提示条
 *    点击跳转，关闭后不再展示
 */
public class CreditPurchaseModule extends HotelDetailModule implements View.OnClickListener {
    /**
     * tip条
     */
    private View tipView;
    /**
     * tip文本
     */
    private TextView tipText;
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 容器
     */
    private ViewGroup container;
    /**
     * 关闭后不展示
     */
    private boolean dismissed;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",1)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",1).accessFunc(1,new Object[]{headerState},this);return;}
        // The base binding runs first, then initContainer, which reads pageContext.rootView.
        super.bindPage(headerState);
        initContainer();
    }

    private void initContainer() {if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",2)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",2).accessFunc(2,new Object[0],this);return;}
        // When detached or without a root view, container stays null, and canAttach and
        // refreshVisibility then return early.
        if (isDetached() || pageContext.rootView == null) {
            return;
        }
        container = pageContext.rootView.findViewById(R.id.ll_73tips_parent);
        findViews();
    }

    @Override
    public void onDataResponse(int responseType, String requestJson, ResponseModel response, boolean isTimeout) {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",3)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",3).accessFunc(3,new Object[]{new Integer(responseType),requestJson,response,new Byte(isTimeout?(byte)1:(byte)0)},this);return;}
        // Only response type 1 refreshes the tip; every other type is ignored.
        if (responseType == 1) {
            refreshVisibility();
        }
    }

    public void markDismissed() {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",4)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",4).accessFunc(4,new Object[0],this);return;}
        // Unlike the close button, this flag lives only in memory, for the life of this module
        // instance.
        dismissed = true;
        refreshVisibility();
    }

    private void refreshVisibility() {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",5)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",5).accessFunc(5,new Object[0],this);return;}
        if (!isAvailable() || container == null) {
            return;
        }
        // The old bar is removed first so tipView has no parent when onContainerAttached checks it
        // and adds it back.
        hideTip();
        attachContainer(container);
        updateBottomVisibility();
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",6)!=null) { return (Boolean) ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",6).accessFunc(6,new Object[0],this);}
        // The bar shows only if all of these hold: available, container found, not dismissed this
        // session, not closed earlier. It also needs a non-empty tip and URL, since the bar shows
        // one and opens the other.
        if (!isAvailable() || container == null || dismissed) {
            return false;
        }
        if (wasClicked()) {
            return false;
        }
        return !StringUtil.emptyOrNull(pageContext.detailWrapper.getCreditPurchaseTip())
                && !StringUtil.emptyOrNull(pageContext.detailWrapper.getCreditPurchaseUrl());
    }

    private void hideTip() {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",7)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",7).accessFunc(7,new Object[0],this);return;}
        // The container is hidden before the bar is removed, and it stays hidden until
        // onContainerAttached adds a bar and shows it again.
        HotelUtils.setViewVisiblity(container, false);
        if (container != null && tipView != null) {
            container.removeView(tipView);
        }
    }

    private void createTipView() {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",8)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",8).accessFunc(8,new Object[0],this);return;}
        // Created once; the bar and the close button share this listener, and onClick tells them
        // apart.
        if (tipView != null) {
            return;
        }
        tipView = View.inflate(getActivity2(), R.layout.detail_room_coupon_tip, null);
        tipText = (TextView) tipView.findViewById(R.id.tv_tips);
        closeButton = (ImageView) tipView.findViewById(R.id.iv_close);
        tipView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onContainerAttached(ViewGroup anchorContainer) {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",9)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",9).accessFunc(9,new Object[]{anchorContainer},this);return;}
        // The view is created even when the anchor is null. The guards below then stop a double
        // add, a missing text view, or showing after the close button was tapped.
        createTipView();
        if (anchorContainer == null) {
            return;
        }
        if (tipView == null || tipView.getParent() != null) {
            return;
        }
        if (tipText == null) {
            return;
        }
        if (wasClicked()) {
            return;
        }
        // The container becomes visible only after the bar is added with its tip text.
        anchorContainer.addView(tipView);
        tipText.setText(pageContext.detailWrapper.getCreditPurchaseTip());
        HotelUtils.setViewVisiblity(anchorContainer, true);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",10)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",10).accessFunc(10,new Object[]{v},this);return;}
        if (v == null) {
            return;
        }
        // The close icon has its own click listener, so its taps go to the branch below and do not
        // open the URL.
        if (v == tipView) {
            HotelUtils.goToH5Page(getActivity2(), pageContext.detailWrapper.getCreditPurchaseUrl(), "", "", false);
        } else if (v.getId() == R.id.iv_close) {
            // The flag is saved before hiding, so every later canAttach and onContainerAttached
            // sees it.
            saveClickState(true);
            tipView.setVisibility(View.GONE);
            hideTip();
        }
    }

    private void saveClickState(boolean clicked) {
        if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",11)!=null) { ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",11).accessFunc(11,new Object[]{new Byte(clicked?(byte)1:(byte)0)},this);return;}
        // wasClicked reads back the same key.
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("qunar_is_click", clicked);
    }

    private boolean wasClicked() {if (ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",12)!=null) { return (Boolean) ASMUtils.getInterface("6aa7dfa9bc9a6ef8cdaae4f959e70f0b",12).accessFunc(12,new Object[0],this);}
        return HotelSharedPreferenceUtils.getInstance().getBooleanValue("qunar_is_click");
    }
}
