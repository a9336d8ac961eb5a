package ctrip.android.hotel.view.common.view.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** Pools plain TextViews taken off view groups, so rebinding rows reuses them instead of inflating new ones. */
public class TextViewRecycler {
    private static final int MAX_POOL_SIZE = 50;
    private final ArrayList<TextView> pool = new ArrayList<>();

    /** A pooled, detached TextView, or a new one when the pool is empty. */
    public synchronized TextView getTextView(Context context) {
        while (!pool.isEmpty()) {
            TextView textView = pool.remove(pool.size() - 1);
            if (textView.getParent() == null) {
                return textView;
            }
        }
        return new TextView(context);
    }

    /** Takes the plain TextView children off {@code parent} and keeps them for reuse. */
    public synchronized void recycleViewGroupChildTextView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        ArrayList<TextView> removed = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != null && child.getClass() == TextView.class) {
                removed.add((TextView) child);
            }
        }
        for (TextView textView : removed) {
            parent.removeView(textView);
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(textView);
            }
        }
    }
}
