/*
 * Shows a small popup under a collect icon that reports the new collect state, links to the
 * favorites page and closes itself after a delay. setTargetActivity must be called first, or
 * showCollectStatusDialogTip returns at once; setView supplies the Lottie view, without which the
 * collect animation is skipped. One main-looper handler owns the auto-dismiss timer, and
 * popupWindow is the shared state that the timer, the dismiss listener and the lifecycle callbacks
 * all check. When the item becomes collected, the animation plays first and the five-second timer
 * starts only when it ends.
 */
package ctrip.android.hotel.detail.image.gallery;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.BaseActvityLifeCycleListener;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.DeviceUtil;

public class HotelCollectPopWindowHandler {
    /**
     * Gate for the UI work: null or finishing means no tip is shown and a pending dismiss message
     * is ignored.
     */
    private Activity targetActivity;
    private LottieAnimationView animationView;
    private PopupWindow popupWindow;
    private Drawable collectIcon;
    private HotelCollectPopWindowHandlerListener listener;
    /**
     * The what code of the single delayed auto-dismiss message; it is removed before each new
     * popup so an old timer cannot close a newer tip.
     */
    private final int dismissMessageWhat = 0x2001;
    /**
     * Bound to the main looper, so the delayed dismiss always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (ASMUtils.getInterface("836156e2290fa5cedf435a4ef978d271", 1) != null) {
                ASMUtils.getInterface("836156e2290fa5cedf435a4ef978d271", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // A message arriving after the activity has finished is dropped, so dismiss is not
            // called on a dying window.
            if (msg == null || targetActivity == null || targetActivity.isFinishing()) {
                return;
            }
            if (msg.what == dismissMessageWhat && popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };


    /**
     * The listener is required: without it showCollectStatusDialogTip returns early.
     */
    public HotelCollectPopWindowHandler(HotelCollectPopWindowHandlerListener tempListener) {
        this.listener = tempListener;
    }

    public void setView(View rootView) {

        if (ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 1) != null) {
            ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 1).accessFunc(1, new Object[]{rootView}, this);
            return;
        }
        if (rootView == null) {
            return;
        }
        // A null rootView leaves the field as it was; a null field later makes
        // playCollectAnimation return without animating.
        animationView = (LottieAnimationView) rootView.findViewById(R.id.detail_collect_animation_view);
    }

    public void setTargetActivity(Activity targetActivity) {

        if (ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 2) != null) {
            ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 2).accessFunc(2, new Object[]{targetActivity}, this);
            return;
        }
        this.targetActivity = targetActivity;
        // Only a BaseActivity offers bindLifeCycleListener, so with any other activity the popup
        // is not dismissed on pause nor the timer cleared on destroy.
        if (this.targetActivity instanceof BaseActivity) {
            ((BaseActivity) this.targetActivity).bindLifeCycleListener(lifeCycleListener);
        }
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {

            if (ASMUtils.getInterface("2e7bdbdf7f3d2512b89244056f6cabaa", 1) != null) {
                ASMUtils.getInterface("2e7bdbdf7f3d2512b89244056f6cabaa", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // Clearing the reference after any dismissal, whether by timer, outside touch or
            // pause, makes later isShowing checks and the handler skip the old window.
            popupWindow = null;
        }
    };

    public void showCollectStatusDialogTip(View collectIcon, final boolean shareSource) {
        if (ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 3) != null) {
            ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 3).accessFunc(3, new Object[]{collectIcon, new Byte(shareSource ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Each guard returns silently; the icon is needed as the anchor and the screen size for
        // measuring.
        if (targetActivity == null || targetActivity.isFinishing()) {
            return;
        }
        if (listener == null) {
            return;
        }
        if (collectIcon == null) {
            return;
        }
        HotelUtils.ScreenSizeMode modeOri = HotelUtils.getScreenSize(targetActivity);
        if (modeOri == null) {
            return;
        }
        // Read once here; it picks both the tip text and whether the animation runs.
        final boolean isCollect = listener.isCollected();
        // An open tip is closed and any pending dismiss message dropped before a fresh window
        // replaces it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        handler.removeMessages(dismissMessageWhat);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View popContentView = View.inflate(targetActivity, 906166340, null);
        TextView gotoFavor = (TextView) popContentView.findViewById(R.id.detail_item_post_collect_tip_more);
        if (gotoFavor != null) {
            gotoFavor.setCompoundDrawablePadding(DeviceUtil.getPixelFromDip(4f));
            // The cached, tinted icon is drawn to the right of the link text, 4dp from it.
            gotoFavor.setCompoundDrawables(null, null, getCollectIcon(), null);
            gotoFavor.setOnClickListener(clickListener);
        }
        TextView collectTip = (TextView) popContentView.findViewById(R.id.detail_collect_tip);
        String collectString = isCollect ? "收藏成功" : "已取消收藏";
        if (collectTip != null) {
            collectTip.setText(collectString);
        }
        popupWindow.setContentView(popContentView);
        // Clipping is off so the popup may extend past the screen edge; the transparent background
        // together with outside touchable lets a tap elsewhere dismiss it.
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);

        // Measured with AT_MOST screen bounds before showing so the popup and arrow widths are
        // known for the offset math below.
        popContentView.measure(View.MeasureSpec.makeMeasureSpec(modeOri.screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(modeOri.screenHeight, View.MeasureSpec.AT_MOST));

        int[] collectViewLoc = new int[2];
        collectIcon.getLocationInWindow(collectViewLoc);
        // Example: screen width 1080, icon at x 900 leaves 180; a popup measured at 300 overflows
        // by 120, so popOffXMore is 120 and the popup is shifted that far left.
        int widthRemained = modeOri.screenWidth - collectViewLoc[0];
        int popOffXMore = 0;
        if (widthRemained < popContentView.getMeasuredWidth()) {
            popOffXMore = popContentView.getMeasuredWidth() - widthRemained;
        }

        View arrowView = popContentView.findViewById(R.id.detail_collect_arrow);
        // Keeps the arrow centered under the icon despite the shift: with offset 120, icon width
        // 60 and arrow width 20 the margin is 120 + 20 = 140. It is set before showAsDropDown so
        // the first layout uses it.
        if (null != arrowView && arrowView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) arrowView.getLayoutParams()).leftMargin = popOffXMore + (collectIcon.getMeasuredWidth() - arrowView.getMeasuredWidth()) / 2;
        }
        // The negative 1dp y offset lifts the popup so it overlaps the icon's bottom edge
        // slightly.
        popupWindow.showAsDropDown(collectIcon, -popOffXMore, -DeviceUtil.getPixelFromDip(1));
        // 统一管理显示时间
        if (isCollect) {
            playCollectAnimation(shareSource);
        } else {
            // With no animation to wait for, the 5000 ms dismiss timer starts as soon as the tip
            // shows.
            handler.sendEmptyMessageDelayed(dismissMessageWhat, 5000);
        }
    }

    /**
     * Uses listener without a null check; the caller has already returned when it is null.
     */
    private void playCollectAnimation(boolean shareSource) {

        if (ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 4) != null) {
            ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 4).accessFunc(4, new Object[]{new Byte(shareSource ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // 此条件处理异常情况
        if (animationView == null) {
            return;
        }
        // Made visible for the run and hidden again in onAnimationEnd.
        HotelUtils.setViewVisiblity(animationView, true);
        // 根据不同的入口
        if (shareSource) {
            // shareSource selects the FrameLayout variant, which also resets gravity and left
            // margin; image-only mode gets a zero bottom margin, any other mode 8dp.
            if (listener.isCollectViewImageOnlyMode()) {
                applyFrameBottomMargin(0);
            } else {
                applyFrameBottomMargin(DeviceUtil.getPixelFromDip(8));
            }
        } else {
            if (listener.isCollectViewImageOnlyMode()) {
                applyBottomMargin(0);
            } else {

                applyBottomMargin(DeviceUtil.getPixelFromDip(8));
            }
        }
        // A fresh listener is added per play and removes itself in onAnimationEnd, so listeners do
        // not build up across completed plays.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

                if (ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 1) != null) {
                    ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 1).accessFunc(1, new Object[]{animation}, this);
                    return;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 2) != null) {
                    ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 2).accessFunc(2, new Object[]{animation}, this);
                    return;
                }
                animationView.removeAnimatorListener(this);
                // The view is hidden and the dismiss timer started only if the activity is still
                // alive when the animation ends.
                if (targetActivity != null && !targetActivity.isFinishing()) {
                    HotelUtils.setViewVisiblity(animationView, false);
                    // 统一管理显示时间
                    handler.sendEmptyMessageDelayed(dismissMessageWhat, 5000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                if (ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 3) != null) {
                    ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 3).accessFunc(3, new Object[]{animation}, this);
                    return;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

                if (ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 4) != null) {
                    ASMUtils.getInterface("133ab67cb94285377997c6434c6eba95", 4).accessFunc(4, new Object[]{animation}, this);
                    return;
                }
            }
        });
        animationView.playAnimation();
    }

    private void applyBottomMargin(int bottomMargin) {

        if (ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 5) != null) {
            ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 5).accessFunc(5, new Object[]{new Integer(bottomMargin)}, this);
            return;
        }
        if (animationView == null) {
            return;
        }
        //  LayoutParams 依据父类不同而不同
        ViewGroup.LayoutParams lp = animationView.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        // 设置marginLayoutParams
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        marginLayoutParams.bottomMargin = bottomMargin;
        // setLayoutParams is called so the changed margin takes effect in a new layout pass.
        animationView.setLayoutParams(marginLayoutParams);
    }

    private void applyFrameBottomMargin(int bottomMargin) {

        if (ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 6) != null) {
            ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 6).accessFunc(6, new Object[]{new Integer(bottomMargin)}, this);
            return;
        }
        if (animationView == null) {
            return;
        }
        //  LayoutParams 依据父类不同而不同
        ViewGroup.LayoutParams lp = animationView.getLayoutParams();
        // gravity exists only on FrameLayout.LayoutParams, so under any other parent this method
        // changes nothing, not even the bottom margin.
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        // 设置marginLayoutParams
        FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) lp;
        marginLayoutParams.bottomMargin = bottomMargin;
        // Both branches set gravity and left margin, so each call fully overwrites what the
        // previous call left; zero gives vertical centering 2dp from the left, anything else full
        // centering with no left margin.
        if (bottomMargin == 0) {
            // frameLayout 要控制这几个属性从定义再修改
            marginLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            marginLayoutParams.leftMargin = DeviceUtil.getPixelFromDip(2);
        } else {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.gravity = Gravity.CENTER;
        }
        // The params object was changed in place, so requestLayout is what makes the new values
        // apply.
        animationView.requestLayout();
    }

    private Drawable getCollectIcon() {

        if (ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 7) != null) {
            return (Drawable) ASMUtils.getInterface("f470afbac6ccf1aaa24d79ce33106553", 7).accessFunc(7, new Object[0], this);
        }
        // Created and tinted once, then the same instance is reused for every popup; explicit 12dp
        // bounds are set because setCompoundDrawables draws with the drawable's own bounds.
        if (this.collectIcon == null) {
            collectIcon = HotelUtils.getDrawable(R.drawable.detail_gallery_goto_collect);
            collectIcon.setBounds(0, 0, DeviceUtil.getPixelFromDip(12f), DeviceUtil.getPixelFromDip(12f));
            HotelUtils.tintDrawable(collectIcon, ColorStateList.valueOf(Color.parseColor("#0086f6")));
        }
        return this.collectIcon;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (ASMUtils.getInterface("e2a5fe7049e54a4656646b81dd704397", 1) != null) {
                ASMUtils.getInterface("e2a5fe7049e54a4656646b81dd704397", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // 跳转我的收藏
            if (listener == null) {
                return;
            }
            // The link only forwards to the listener; the popup itself is not dismissed here.
            listener.gotoMyFavorites();
        }
    };

    private BaseActvityLifeCycleListener lifeCycleListener = new BaseActvityLifeCycleListener() {
        @Override
        public void onBaseActvityPaused(Activity activity) {

            if (ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 3) != null) {
                ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 3).accessFunc(3, new Object[]{activity}, this);
                return;
            }
            // Dismissing on pause keeps the window from outliving its activity's foreground state;
            // any exception from dismiss is swallowed.
            if (popupWindow != null && popupWindow.isShowing()) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onBaseActvityDestroyed() {

            if (ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 4) != null) {
                ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 4).accessFunc(4, new Object[0], this);
                return;
            }
            // On destroy the animation is cancelled and every pending message is removed, so the
            // delayed dismiss never fires afterwards.
            if (animationView != null) {
                try {
                    animationView.cancelAnimation();
                } catch (Exception e) {
                }
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onBaseActvityCreated() {

            if (ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 1) != null) {
                ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 1).accessFunc(1, new Object[0], this);
                return;
            }
        }

        @Override
        public void onBaseActvityResumed(Activity activity) {

            if (ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 2) != null) {
                ASMUtils.getInterface("9953311262c196a5e61a33d64eacedf7", 2).accessFunc(2, new Object[]{activity}, this);
                return;
            }
        }
    };

    /**
     * Supplies the current collect state, navigation to the favorites page, and whether the
     * collect view shows only an image, which decides the animation's margins.
     */
    public interface HotelCollectPopWindowHandlerListener {

        public boolean isCollected();

        public void gotoMyFavorites();

        public boolean isCollectViewImageOnlyMode();

    }
}
