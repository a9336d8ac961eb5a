/*
 * Reads the window's current callback once, at construction, and forwards each Window.Callback
 * method to it, returning that callback's own result. The agent takes effect only once a caller
 * installs it on the window. A callback set on the window after construction is never seen. The
 * activity's window must already have a callback: if it is null, every forwarded call throws
 * NullPointerException.
 */
package ctrip.android.hotel.view.UI.detail;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * A window callback that stands in front of the activity's own one and hands every call on to it;
 * subclasses override the calls they want to see first (e.g. touches).
 */
public class CallbackAgent implements Window.Callback {
    /**
     * By default this is the activity itself, which Android sets as its window's callback; it is
     * never reassigned.
     */
    private final Window.Callback target;

    public CallbackAgent(Activity activity) {
        this.target = activity.getWindow().getCallback();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passing the target's result back keeps its consumed or not-consumed answer, so the
        // window still handles a key the activity leaves unconsumed.
        return target.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return target.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A subclass that watches touches should call super here, so the activity still gets the
        // event; returning without it swallows the touch.
        return target.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return target.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return target.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return target.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // A null view from the target makes the window build its default panel.
        return target.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // A false result from the target keeps the panel from being shown.
        return target.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return target.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return target.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return target.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        target.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        target.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Forwarding keeps the activity's own focus handling running.
        target.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        target.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        target.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        target.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return target.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Forwarded on its own rather than through the no-argument form, so the search event
        // reaches the target unchanged.
        return target.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return target.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The typed overload is forwarded separately, so the type argument reaches the target
        // unchanged.
        return target.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        target.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        target.onActionModeFinished(mode);
    }
}
