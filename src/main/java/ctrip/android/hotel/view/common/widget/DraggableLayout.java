/*
 * Takes over a touch gesture only after the finger has moved down by more than the system touch
 * slop while the first child cannot scroll further up. From then on, onTouchEvent moves that child
 * down by the finger's distance from the down point. On up or cancel, release animates the child
 * back over 200 ms. downY and dragging are shared by the two touch handlers, and every ACTION_DOWN
 * resets them.
 */
package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame whose content can be pulled down by a vertical drag and springs back on release;
 * dragging can be turned off.
 */
public class DraggableLayout extends FrameLayout {
    private boolean draggable = true;
    /**
     * The touch slop is read once, already scaled for the screen.
     */
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public DraggableLayout(Context context) {
        this(context, null);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        if (!draggable) {
            // Turning dragging off during a pull sends the child back, so it is not left shifted.
            release();
        }
    }

    public boolean isDraggable() {
        return draggable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable || getChildCount() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getChildAt(0);
                // Only a downward pull on content that is at its top starts a drag.
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once dragging is true, returning true takes the gesture from the child for this layout.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!draggable || !dragging || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Math.max keeps the child from rising above its rest position. With downY 100, a
                // finger at 160 gives 60 px, and a finger at 80 gives 0. Because the distance
                // counts from the down point, the slop is included as soon as the drag starts.
                getChildAt(0).setTranslationY(Math.max(0, ev.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                // Other actions are also consumed, so the drag keeps the gesture.
                return true;
        }
    }

    private void release() {
        dragging = false;
        if (getChildCount() > 0) {
            // dragging is cleared before the animation starts, so the next gesture begins
            // undragged.
            getChildAt(0).animate().translationY(0).setDuration(200).start();
        }
    }
}
