/*
 * Shows the hotel's barrage lines one at a time in a single white text line laid at the bottom of
 * the header container. bindWrapper loads the lines and shows the first one. Each shown line posts
 * the next on a main-thread handler after three seconds, so the lines rotate only while there are
 * at least two and the presenter is not paused. pauseBarrage and resumeBarrage stop and restart
 * that loop, and setFlipperVisible hides or shows the line without stopping it.
 */
package ctrip.android.hotel.detail.header.presenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.contract.model.HotelBulletScreenItem;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.foundation.util.DeviceUtil;

/**
 * The bullet screen (barrage) over the detail header: the hotel's barrage lines are shown one at
 * a time in a line at the bottom of the header, the next one every few seconds.
 */
public class HotelDetailHeaderPresenter {
    private static final long BARRAGE_INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<HotelBulletScreenItem> barrageItems = new ArrayList<>();
    private Fragment fragment;
    private ViewGroup container;
    private TextView flipperView;
    /**
     * Starts at -1 so that the first advance lands on index 0.
     */
    private int barrageIndex = -1;
    private boolean paused;
    /**
     * Kept apart from the view so that a line created or shown later still follows the last
     * setFlipperVisible call.
     */
    private boolean flipperVisible = true;

    private final Runnable nextBarrage = new Runnable() {
        @Override
        public void run() {
            scheduleNextBarrage();
        }
    };

    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The header container is the view under containerId in root; the barrage line is added to it. */
    public void attachTo(ViewGroup root, int containerId) {
        View view = root == null ? null : root.findViewById(containerId);
        container = view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    public void bindWrapper(HotelDetailWrapper wrapper) {
        barrageItems.clear();
        if (wrapper != null && wrapper.getDetailResponse() != null) {
            barrageItems.addAll(wrapper.getDetailResponse().detailBarrageInfos);
        }
        // Resetting to -1 makes the newly bound list start from its first line, not from where the
        // old list stopped.
        barrageIndex = -1;
        scheduleNextBarrage();
    }

    /** Shows the next barrage line and plans the one after it. */
    public void scheduleNextBarrage() {
        // Dropping any pending post first keeps at most one advance queued, so repeated calls
        // (bind, resume, the runnable itself) never speed up the rotation.
        handler.removeCallbacks(nextBarrage);
        if (barrageItems.isEmpty() || ensureFlipperView() == null) {
            return;
        }
        // The index wraps around: with 3 lines, index 2 advances to (2 + 1) % 3 = 0.
        barrageIndex = (barrageIndex + 1) % barrageItems.size();
        HotelBulletScreenItem item = barrageItems.get(barrageIndex);
        flipperView.setText(item == null ? "" : item.summary);
        flipperView.setVisibility(flipperVisible ? View.VISIBLE : View.GONE);
        // A single line stays in place. While paused, the current line is still shown, but no next
        // line is queued.
        if (!paused && barrageItems.size() > 1) {
            handler.postDelayed(nextBarrage, BARRAGE_INTERVAL_MS);
        }
    }

    public void pauseBarrage() {
        paused = true;
        handler.removeCallbacks(nextBarrage);
    }

    public void resumeBarrage() {
        if (!paused) {
            return;
        }
        // Resuming moves straight to the next line instead of waiting out the interval.
        paused = false;
        scheduleNextBarrage();
    }

    public void setFlipperVisible(boolean visible) {
        flipperVisible = visible;
        if (flipperView != null) {
            // An empty list hides the line even when visible is true.
            flipperView.setVisibility(visible && !barrageItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private TextView ensureFlipperView() {
        // The line is created once, on first need. Without a container nothing is created, and
        // scheduleNextBarrage stops there.
        if (flipperView == null && container != null) {
            flipperView = new TextView(container.getContext());
            flipperView.setTextColor(Color.WHITE);
            flipperView.setSingleLine(true);
            int margin = DeviceUtil.getPixelFromDip(12f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bottom rule and the margins (12dp at the sides, 48dp from the bottom) take
            // effect when the container lays out its children as a RelativeLayout.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(margin, 0, margin, margin * 4);
            container.addView(flipperView, params);
        }
        return flipperView;
    }
}
