/*
 * Builds, in code, a horizontal row holding an arrow image and a hidden square dot.
 * setArrowDirection turns the arrow 180° only for 1 and leaves it unrotated for any other value,
 * but it stores and returns the value exactly as given.
 */
package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The "filter" entry of a filter bar: an arrow that points down (0) or up (1), and a dot that
 * shows that some filter is active.
 */
public class FilterItemView extends LinearLayout {
    private final ImageView arrowView;
    private final View indicatorView;
    private int arrowDirection;

    public FilterItemView(Context context) {
        this(context, null);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrowView);
        indicatorView = new View(context);
        indicatorView.setBackgroundColor(0xFFFF7700);
        indicatorView.setVisibility(GONE);
        // The dot side is 6dp rounded to whole pixels. At density 2.75 that is 16.5, which rounds
        // to 17 px.
        int dot = Math.round(6 * getResources().getDisplayMetrics().density);
        addView(indicatorView, new LayoutParams(dot, dot));
    }

    public void setArrowDirection(int direction) {
        arrowDirection = direction;
        arrowView.setRotation(direction == 1 ? 180f : 0f);
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it straight to the
     * dot.
     */
    public void showIndicator(int visibility) {
        indicatorView.setVisibility(visibility);
    }
}
