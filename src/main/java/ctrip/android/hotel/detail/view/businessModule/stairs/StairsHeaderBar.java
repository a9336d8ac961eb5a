/*
 * Adds a header bar to a stairs-style hotel detail screen and wires up its fold and share buttons.
 * attachTo inflates the bar into a RelativeLayout host, places it just below the status bar, and
 * then binds both buttons, which depend on the inflated rootView. Fold asks the host fragment's
 * StairsView root to fold up; share hands off to the page's detail view model.
 */
package ctrip.android.hotel.detail.view.businessModule.stairs;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.StairsView;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;

/**
 * <pre>
 * @desc 楼梯页面头部的交互，包括收起和分享
 * </pre>
 */
public class StairsHeaderBar extends HotelDetailModule {
    /**
     * Set only by attachTo; both bind methods return early while it is null, so they must run
     * after inflation.
     */
    private View rootView;

    @Override
    public void attachTo(ViewGroup viewGroup) {
        if (ASMUtils.getInterface("81707dcc9b0ef5b607954e105fd04f4b", 1) != null) {
            ASMUtils.getInterface("81707dcc9b0ef5b607954e105fd04f4b", 1).accessFunc(1, new Object[]{viewGroup}, this);
            return;
        }
        // Any other parent is ignored and nothing is inflated, because RelativeLayout.LayoutParams
        // are used below.
        if (!(viewGroup instanceof RelativeLayout)) {
            return;
        }
        this.rootView = View.inflate(getActivity(), 1006829713, null);
        // Full width and 52dp tall, pushed down by the status bar height so it sits under the
        // system bar rather than behind it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DeviceUtil.getPixelFromDip(52));
        params.topMargin = DeviceUtil.getStatusBarHeight(viewGroup.getContext());
        viewGroup.addView(this.rootView, params);
        bindFoldButton();
        bindShareButton();
    }

    private void bindFoldButton() {
        if (ASMUtils.getInterface("81707dcc9b0ef5b607954e105fd04f4b", 2) != null) {
            ASMUtils.getInterface("81707dcc9b0ef5b607954e105fd04f4b", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (this.rootView == null) {
            return;
        }
        View foldButton = this.rootView.findViewById(2131296448);
        if (foldButton == null) {
            return;
        }
        // white tinted button background
        Drawable drawable = HotelUtils.getDrawable(906101410);
        HotelUtils.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#ffffff")));
        foldButton.setBackground(drawable);
        foldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("72f3a7d3a47aed9aabb1b6ed769a67c0", 1) != null) {
                    ASMUtils.getInterface("72f3a7d3a47aed9aabb1b6ed769a67c0", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // Fast repeated taps are ignored, and the module must still be available.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                if (!isAvailable()) {
                    return;
                }
                // Folding happens only when the host is a HotelDetailPeaCockFragment whose root
                // view is a StairsView; with any other host the tap does nothing.
                if (getFragment() instanceof HotelDetailPeaCockFragment) {
                    final HotelDetailPeaCockFragment fragment = (HotelDetailPeaCockFragment) getFragment();
                    if (!(fragment.getView() instanceof StairsView)) {
                        return;
                    }
                    StairsView stairsView = (StairsView) fragment.getView();
                    stairsView.requestFoldUpstairs();
                }
            }
        });
    }

    private void bindShareButton() {
        if (ASMUtils.getInterface("81707dcc9b0ef5b607954e105fd04f4b", 3) != null) {
            ASMUtils.getInterface("81707dcc9b0ef5b607954e105fd04f4b", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (this.rootView == null) {
            return;
        }
        View shareButton = this.rootView.findViewById(1007026664);
        if (shareButton == null) {
            return;
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("956a95d4e8edbf05988eaf5a188cd10f", 1) != null) {
                    ASMUtils.getInterface("956a95d4e8edbf05988eaf5a188cd10f", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // The trace is logged on every tap, before the availability and view-model checks,
                // so it also counts taps that end up doing nothing.
                HotelActionLogUtil.logDevTrace("stair_page_share", null);
                if (!isAvailable()) {
                    return;
                }
                // No share runs without a detail view model.
                if (pageContext.detailViewModel == null) {
                    return;
                }
                pageContext.detailViewModel.doShareProcess();
            }
        });
    }
}
