/*
 * Measures and draws a row of label drawables with a fixed spacing: the must-display drawable
 * first, then the list given to refreshLeftLabelDrawables. Measuring asks for the sum of all
 * intrinsic widths and the tallest height. Drawing stops at the first drawable that would cross
 * the right padding, so every label after it is dropped even if a later one is narrower. Each
 * setter requests both layout and a redraw.
 */
package ctrip.android.hotel.view.common.widget.label;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a row of label drawables left to right: first the one that must always show, then the
 * others while they fit in the width.
 */
public class HotelLabelView extends View {
    /**
     * Copied from the caller's list with nulls removed, so later changes to that list do not reach
     * the view until it is refreshed again.
     */
    private final ArrayList<HotelLabelBaseDrawable> leftDrawables = new ArrayList<>();
    private HotelLabelBaseDrawable mustDisplayDrawable;
    private int horizontalSpacing;

    public HotelLabelView(Context context) {
        super(context);
    }

    public HotelLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftMustDiaplayDrawable(HotelLabelBaseDrawable drawable) {
        mustDisplayDrawable = drawable;
        requestLayout();
        invalidate();
    }

    public void refreshLeftLabelDrawables(List<? extends HotelLabelBaseDrawable> drawables) {
        leftDrawables.clear();
        if (drawables != null) {
            for (HotelLabelBaseDrawable d : drawables) {
                if (d != null) {
                    leftDrawables.add(d);
                }
            }
        }
        requestLayout();
        invalidate();
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
        invalidate();
    }

    private List<HotelLabelBaseDrawable> allDrawables() {
        List<HotelLabelBaseDrawable> all = new ArrayList<>();
        if (mustDisplayDrawable != null) {
            all.add(mustDisplayDrawable);
        }
        all.addAll(leftDrawables);
        return all;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (HotelLabelBaseDrawable d : allDrawables()) {
            // Spacing goes only between drawables: widths 40 and 50 with spacing 8 measure 98. A
            // zero-width first drawable adds no spacing before the second, since width is still 0.
            width += (width > 0 ? horizontalSpacing : 0) + d.getIntrinsicWidth();
            height = Math.max(height, d.getIntrinsicHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getPaddingLeft();
        int limit = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        for (HotelLabelBaseDrawable d : allDrawables()) {
            int w = d.getIntrinsicWidth();
            // The must-display drawable is drawn even when it overflows, so it can spill past the
            // right padding.
            if (x + w > limit && d != mustDisplayDrawable) {
                break;
            }
            // Each drawable keeps its intrinsic size and is aligned to the top padding, not
            // centred.
            d.setBounds(x, top, x + w, top + d.getIntrinsicHeight());
            d.draw(canvas);
            // Spacing is added after every drawn label; it only affects the fit check for the next
            // one.
            x += w + horizontalSpacing;
        }
    }
}
