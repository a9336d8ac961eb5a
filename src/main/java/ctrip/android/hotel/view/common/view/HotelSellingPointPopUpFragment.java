/*
 * Builds a full-screen FrameLayout in code with one centred ImageView and loads the picture whose
 * address HotelDBUtils returns for the remark chosen by the oversea flag. newInstance stores only
 * that flag, in the arguments. The background choice lives in a field that onCreateView reads, so
 * it must be set before the view is built.
 */
package ctrip.android.hotel.view.common.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.business.imageloader.CtripImageLoader;

/**
 * The selling-point popup over the page content: the selling-point picture (remark 157000 for
 * oversea hotels, 157003 for domestic ones), on a dimmed floating background when asked for.
 * A tap anywhere closes it.
 */
public class HotelSellingPointPopUpFragment extends HotelBaseFragment {
    private static final String KEY_OVERSEA = "isOversea";
    private static final int FLOATING_BACKGROUND = 0x99000000;

    private boolean showFloatingBackGroundView;

    public static HotelSellingPointPopUpFragment newInstance(FragmentActivity activity, View anchorView, boolean isOversea) {
        HotelSellingPointPopUpFragment fragment = new HotelSellingPointPopUpFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_OVERSEA, isOversea);
        fragment.setArguments(args);
        return fragment;
    }

    public void setIsShowFloatingBackGroundView(boolean show) {
        showFloatingBackGroundView = show;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(showFloatingBackGroundView ? FLOATING_BACKGROUND : Color.TRANSPARENT);
        // Clickable with a dismiss listener, so a tap anywhere closes the popup; the ImageView is
        // not clickable, so taps on the picture also reach the root.
        root.setClickable(true);
        root.setOnClickListener(v -> dismissSelf());
        ImageView picture = new ImageView(inflater.getContext());
        // Keeps the picture's aspect ratio while its width fills the screen and its height wraps.
        picture.setAdjustViewBounds(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(picture, params);
        boolean isOversea = getArguments() != null && getArguments().getBoolean(KEY_OVERSEA);
        String url = HotelDBUtils.getCompatRemarkSpecialOfferByID(isOversea ? "157000" : "157003");
        // With no address stored, the popup shows only the background.
        if (url != null && !url.isEmpty()) {
            CtripImageLoader.getInstance().displayImage(url, picture);
        }
        return root;
    }

    @Override
    public void onViewCreateCompleted() {
    }
}
