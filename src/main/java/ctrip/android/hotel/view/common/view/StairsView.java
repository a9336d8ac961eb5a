/*
 * Shows or hides the first child as an upper floor and tells the registered listeners, with the
 * unfolded flag turning repeated requests into no-ops. Unfolding sends the start event to all
 * listeners, then shows the view, then gives each listener a full-progress animation call followed
 * by done. Folding hides the view and sends only the fold-done event.
 */
package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A page with a second floor: the upstairs view (the first child) lies above the page and is
 * hidden while folded. Listeners hear when it starts and finishes unfolding and when it folds.
 */
public class StairsView extends FrameLayout {

    public interface StairsViewStateListener {
        void onFoldUpstairsDoneEvent();

        void onUnFoldUpstairsStartEvent();

        void onUnFoldUpstairsDoneEvent();

        void onPullDownOffset(int dragOffSet, int dragDistance);

        void onUnfoldUpstairsAnimation(int percent);
    }

    private final List<StairsViewStateListener> listeners = new ArrayList<>();
    private boolean unfolded;

    public StairsView(Context context) {
        super(context);
    }

    public StairsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getUpStairsView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void addStairsViewStateListenerList(StairsViewStateListener listener) {
        // Null and already registered listeners are ignored, so each listener hears an event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isUnfolded() {
        return unfolded;
    }

    public void requestUnfoldUpstairs() {
        if (unfolded) {
            return;
        }
        // Iterates over a copy so a listener may add listeners from its callback without breaking
        // the loop.
        for (StairsViewStateListener l : new ArrayList<>(listeners)) {
            l.onUnFoldUpstairsStartEvent();
        }
        View upstairs = getUpStairsView();
        if (upstairs != null) {
            upstairs.setVisibility(VISIBLE);
        }
        // Set before the done callbacks, so a listener that checks isUnfolded there sees true.
        unfolded = true;
        for (StairsViewStateListener l : new ArrayList<>(listeners)) {
            l.onUnfoldUpstairsAnimation(100);
            l.onUnFoldUpstairsDoneEvent();
        }
    }

    public void requestFoldUpstairs() {
        if (!unfolded) {
            return;
        }
        View upstairs = getUpStairsView();
        if (upstairs != null) {
            upstairs.setVisibility(GONE);
        }
        unfolded = false;
        for (StairsViewStateListener l : new ArrayList<>(listeners)) {
            l.onFoldUpstairsDoneEvent();
        }
    }
}
