package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out like words of a paragraph: left to right, wrapping to a new line
 * when a child does not fit (or keeping one line when line change is off).
 */
public class ParagraphLayoutViewGroup extends ViewGroup {
    private int horizontalMargin;
    private int verticalMargin;
    private boolean needChangeLine = true;

    public ParagraphLayoutViewGroup(Context context) {
        super(context);
    }

    public ParagraphLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParagraphLayoutViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizionMargin(int margin) {
        horizontalMargin = margin;
        requestLayout();
    }

    public void setVerticalMargin(int margin) {
        verticalMargin = margin;
        requestLayout();
    }

    public void setIsNeedChangeLine(boolean needChangeLine) {
        this.needChangeLine = needChangeLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                if (!needChangeLine) {
                    break;
                }
                y += lineHeight + verticalMargin;
                x = 0;
                lineHeight = 0;
            }
            usedWidth = Math.max(usedWidth, x + w);
            x += w + horizontalMargin;
            lineHeight = Math.max(lineHeight, h);
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                if (!needChangeLine) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                y += lineHeight + verticalMargin;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + horizontalMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
