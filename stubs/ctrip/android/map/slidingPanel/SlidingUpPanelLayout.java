// Stand-in for the map SDK's sliding panel under the map (outside code, not served). Its content
// shows in every state; a finger's vertical drag slides it along and, lifted, sets the state: up
// expands the panel, down anchors an expanded one and collapses an anchored one. An expanded
// panel leaves a drag up, and a drag down while its list can scroll back, to the list.
package ctrip.android.map.slidingPanel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private final int touchSlop;
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel to the state and tells the listeners of the change. */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelStateChanged(this, previous, newState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        float dy = event.getY() - downY;
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop && state != PanelState.HIDDEN
                && (state != PanelState.EXPANDED || dy > 0 && !canScrollUp(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(event.getActionMasked() == MotionEvent.ACTION_MOVE ? dy : 0);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > touchSlop) {
            setPanelState(dy < 0 ? PanelState.EXPANDED : state == PanelState.EXPANDED ? PanelState.ANCHORED : PanelState.COLLAPSED);
        }
        return true;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (canScrollUp(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
