/*
 * Forwards each onScrollChanged of the ScrollView to one replaceable main listener and then to any
 * number of added ones, with the same positions.
 */
package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** A scroll view that tells its listeners every scroll change. */
public class HotelScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(HotelScrollView scrollView, int newX, int newY, int oldX, int oldY);
    }

    private OnScrollListener onScrollListener;
    private final List<OnScrollListener> extraListeners = new ArrayList<>();

    public HotelScrollView(Context context) {
        super(context);
    }

    public HotelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The main listener; a later call replaces it. */
    public void setOnScrollListener(OnScrollListener listener) {
        // Passing null removes the main listener.
        onScrollListener = listener;
    }

    /** A further listener, told besides the main one. */
    public void addOnScrollListener(OnScrollListener listener) {
        // Null listeners are ignored, so the loop below never meets one; the same listener added
        // twice is told twice.
        if (listener != null) {
            extraListeners.add(listener);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // Iterates over a copy, so a listener that adds another during the callback causes no
        // ConcurrentModificationException; the new one is first told on the next change.
        for (OnScrollListener listener : new ArrayList<>(extraListeners)) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
