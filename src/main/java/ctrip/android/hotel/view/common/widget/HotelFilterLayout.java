package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right and wraps them onto a new row when one is full. */
public class HotelFilterLayout extends ViewGroup {

    /** When on, the layout is as wide as its widest row instead of the width it was offered. */
    private boolean accurateWidth;

    public HotelFilterLayout(Context context) {
        super(context);
    }

    public HotelFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAccurateWidth(boolean accurate) {
        accurateWidth = accurate;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        int row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (!unbounded && rowWidth > 0 && rowWidth + w > maxWidth) {
                widest = Math.max(widest, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
                if (++row >= maxLine) {
                    break;
                }
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        widest = Math.max(widest, rowWidth);
        height += rowHeight;
        int width = accurateWidth || unbounded ? widest : maxWidth;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
                row++;
            }
            if (row >= maxLine) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /** Rows shown at most; children that would start a later row are not shown. */
    private int maxLine = Integer.MAX_VALUE;
    /** A view kept after the other children (null: none). */
    private View preferenceView;

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine <= 0 ? Integer.MAX_VALUE : maxLine;
        requestLayout();
    }

    /** Puts the view after the children (replacing an earlier one); null removes it. */
    public void setPreferenceView(View view) {
        if (preferenceView != null) {
            removeView(preferenceView);
        }
        preferenceView = view;
        if (view != null) {
            addView(view);
        }
    }
}
