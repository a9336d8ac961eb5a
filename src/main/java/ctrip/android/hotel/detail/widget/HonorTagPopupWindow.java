/*
 * Shows a full-screen, dimmed popup that lists hotel honor tags, each followed by its description,
 * in a panel anchored to the bottom of the screen. The constructor builds the whole view tree at
 * once through createContentView and fillTags, so the tag list is fixed when the popup is made.
 * Callers must pass an attached anchor to setAnchorView before show, or show does nothing. Both
 * show and dismiss run a slide animation on the same inner panel, and the real window is closed
 * only after the hide animation ends. Every method first checks ASMUtils for a registered handler
 * under its own index and, if one exists, forwards the call there and skips its own body.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelDetailTagModel;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;

/**
 * Also acts as the click listener for the close button; onClick compares the view id, so only that
 * button triggers dismiss.
 */
public class HonorTagPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Set only through setAnchorView; show needs it non-null and attached to a window.
     */
    private View anchorView;
    /**
     * Only entries that are non-null, visible and have a non-empty honorDesc are turned into views
     * by fillTags.
     */
    private ArrayList<HotelDetailTagModel> tagModels;
    private Context context;
    private HotelDetailWrapper detailWrapper;
    /**
     * The inflated panel inside the full-screen frame, and the view both animations run on.
     */
    private View contentView;
    private LinearLayout tagContainer;
    private TextView closeView;

    /**
     * Setting the content view here calls fillTags, so context and tagModels must be assigned
     * before it.
     */
    public HonorTagPopupWindow(Context context, HotelDetailWrapper detailWrapper, ArrayList<HotelDetailTagModel> tags) {
        this.context = context;
        this.detailWrapper = detailWrapper;
        this.tagModels = tags;
        setContentView(createContentView());
        setWidth(-1);
        // Translucent black background that dims the screen around the panel.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(true);
        setFocusable(true);
        // Turning off clipping lets the window extend past the screen edges, for example under
        // system bars.
        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setAnchorView(View view) {
        // Same forwarding pattern as the other methods: with a handler registered, the anchor is
        // not stored here.
        if (ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 1) != null) {
            ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 1).accessFunc(1, new Object[]{view}, this);
            return;
        }
        this.anchorView = view;
    }

    /**
     * Wraps the inflated layout in a transparent, focusable FrameLayout that fills the window, so
     * taps on the frame outside the panel can close the popup.
     */
    private View createContentView() {
        if (ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 3) != null) {
            return (View) ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 3).accessFunc(3, new Object[0], this);
        }
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.setBackgroundColor(Color.parseColor("#00000000"));
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_honor_tag, null);
        tagContainer = contentView.findViewById(R.id.tagContainer);
        closeView = contentView.findViewById(R.id.close);
        closeView.setOnClickListener(this);
        // Routes through the overridden dismiss, so an outside tap also plays the hide animation.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("6079f6b1ab58fcbeb9ae18c3fb79cd49", 1) != null) {
                    ASMUtils.getInterface("6079f6b1ab58fcbeb9ae18c3fb79cd49", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                dismiss();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // With the panel matching the parent, bottom gravity only matters if the layout's own
        // height is smaller.
        params.gravity = Gravity.BOTTOM;
        frameLayout.addView(contentView, params);
        // Runs during construction, before any show call, so tagContainer already holds its
        // children when the window first appears.
        fillTags();
        return frameLayout;
    }

    private void fillTags() {
        if (ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 4) != null) {
            ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Clearing first means a repeated call rebuilds the list instead of appending duplicates.
        tagContainer.removeAllViews();
        tagContainer.setVisibility(View.VISIBLE);
        // 15dp side padding and 30dp top padding, with no bottom padding because each description
        // supplies its own 30dp bottom margin.
        tagContainer.setPadding(DeviceInfoUtil.getPixelFromDip(15.0F), DeviceInfoUtil.getPixelFromDip(30.0F), DeviceInfoUtil.getPixelFromDip(15.0F), 0);
        for (HotelDetailTagModel model : tagModels) {
            // Each accepted model adds two children in order: the tag view, then its description;
            // a list of three such models yields six children.
            if (model != null && model.isVisible && !TextUtils.isEmpty(model.honorDesc)) {
                HotelDetailTagView honorTagView = new HotelDetailTagView(context);
                honorTagView.bindData(model, model.honorStyle);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tagContainer.addView(honorTagView, layoutParams);
                TextView tagDescView = new TextView(context);
                TextViewCompat.setTextAppearance(tagDescView, R.style.hotel_detail_honor_tag_Desc);
                tagDescView.setText(model.honorDesc);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 15dp gap between the tag and its description, and 30dp below it before the next
                // tag.
                layoutParams1.setMargins(0, DeviceUtil.getPixelFromDip(15.0F), 0, DeviceUtil.getPixelFromDip(30.0F));
                tagContainer.addView(tagDescView, layoutParams1);
            }
        }
    }

    /**
     * Returns silently when the anchor is missing or not attached to a window, because
     * showAtLocation needs the anchor's window token.
     */
    public void show() {
        if (ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 5) != null) {
            ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 5).accessFunc(5, new Object[0], this);
            return;
        }
        if (anchorView == null || anchorView.getWindowToken() == null) return;
        // Width and height are forced to fill the screen on each show, overriding the width set in
        // the constructor.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // false: the show animation needs no listener, since nothing follows its end.
        animateView(contentView, R.anim.htl_detail_poi_detail_anim_board_show, false);
    }

    @Override
    public void dismiss() {
        if (ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 6) != null) {
            ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 6).accessFunc(6, new Object[0], this);
            return;
        }
        // The window itself is dismissed once the hide animation has finished
        animateView(contentView, R.anim.htl_detail_poi_detail_anim_board_hide, true);
    }

    private void animateView(View contentView, int resId, boolean needDismissOnEnd) {
        if (ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 7) != null) {
            Object[] objArr = new Object[3];
            objArr[0] = contentView;
            objArr[1] = Integer.valueOf(resId);
            objArr[2] = Byte.valueOf(needDismissOnEnd ? (byte) 1 : (byte) 0);
            ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 7).accessFunc(7, objArr, this);
            return;
        }
        Animation bannerAnimation = AnimationUtils.loadAnimation(context, resId);
        // Keeps the panel at the animation's last frame, so it stays in place after showing and
        // stays hidden until the window closes.
        bannerAnimation.setFillAfter(true);
        // Only the hide animation gets the listener, so only it leads to closing the window.
        if (needDismissOnEnd) {
            bannerAnimation.setAnimationListener(new DismissAnimationListener());
        }
        contentView.startAnimation(bannerAnimation);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 8) != null) {
            ASMUtils.getInterface("7cf4f672e07e6e74a55a6bac1117f5dc", 8).accessFunc(8, new Object[]{v}, this);
            return;
        }
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    /**
     * Inner class so it can reach isShowing and the superclass dismiss of the enclosing popup.
     */
    private class DismissAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            if (ASMUtils.getInterface("4ba889293468abb9d92c71ce1f334345", 1) != null) {
                ASMUtils.getInterface("4ba889293468abb9d92c71ce1f334345", 1).accessFunc(1, new Object[]{animation}, this);
                return;
            }
            // Posting defers the close until after the animation callback returns instead of
            // tearing down the window inside it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("0adddaa483fb82ec647a8e0672338b4c", 1) != null) {
                        ASMUtils.getInterface("0adddaa483fb82ec647a8e0672338b4c", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    // The check prevents a second superclass dismiss when the hide animation runs
                    // more than once, such as after repeated dismiss calls.
                    if (isShowing()) {
                        HonorTagPopupWindow.super.dismiss();
                    }
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (ASMUtils.getInterface("4ba889293468abb9d92c71ce1f334345", 2) != null) {
                ASMUtils.getInterface("4ba889293468abb9d92c71ce1f334345", 2).accessFunc(2, new Object[]{animation}, this);
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (ASMUtils.getInterface("4ba889293468abb9d92c71ce1f334345", 3) != null) {
                ASMUtils.getInterface("4ba889293468abb9d92c71ce1f334345", 3).accessFunc(3, new Object[]{animation}, this);
            }
        }
    }
}
