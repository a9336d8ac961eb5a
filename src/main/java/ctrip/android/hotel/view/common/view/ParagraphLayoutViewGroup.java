/*
 * Measures and places children in wrapped rows, filling each row left to right and starting a new
 * row when the next child would pass the content width. onMeasure and onLayout each apply the same
 * break rule, and onLayout relies on the sizes from the measure pass. tallestInLine scans a row
 * ahead so its children can be centred on it. When line changes are off or the line limit is
 * reached, the first child that does not fit and all later visible children get empty bounds.
 */
package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right like words of a paragraph: a child that does not fit the
 * rest of the line goes to the next line (or, when line changes are off, is left out).
 */
public class ParagraphLayoutViewGroup extends ViewGroup {
    private int horizontalMargin;
    private int verticalMargin;
    private boolean needChangeLine = true;
    private boolean forceLayoutWhenMeasurePerItem;
    /**
     * There is no limit by default, and setMaxLine treats zero or below as no limit too.
     */
    private int maxLine = Integer.MAX_VALUE;

    public ParagraphLayoutViewGroup(Context context) {
        super(context);
    }

    public ParagraphLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParagraphLayoutViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Space between two children on one line. */
    public void setHorizionMargin(int margin) {
        horizontalMargin = margin;
        requestLayout();
    }

    /** Space between two lines. */
    public void setVerticalMargin(int margin) {
        verticalMargin = margin;
        requestLayout();
    }

    /** Whether children that do not fit go to a new line (true) or are hidden (false). */
    public void setIsNeedChangeLine(boolean needChangeLine) {
        this.needChangeLine = needChangeLine;
        requestLayout();
    }

    /** At most this many lines show; children on later lines are left out. */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine <= 0 ? Integer.MAX_VALUE : maxLine;
        requestLayout();
    }

    /** Whether each child is asked to lay itself out again before it is measured. */
    public void setIsForceLayoutWhenMesurePerItem(boolean force) {
        // This flag is read only in onMeasure, so it takes effect at the next measure pass.
        forceLayoutWhenMeasurePerItem = force;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, totalHeight = 0;
        boolean firstLine = true;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (forceLayoutWhenMeasurePerItem) {
                child.forceLayout();
            }
            // A child is at most one row wide. Math.max keeps the size from going negative when
            // the padding exceeds the spec.
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST),
                    heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first child of a row takes no leading margin. For example, a row 100 wide with
            // margin 8 and a 40-wide child needs 148.
            int needed = lineWidth == 0 ? w : lineWidth + horizontalMargin + w;
            // A child that starts a row is never moved, so every row holds at least one child.
            if (needed > maxWidth && lineWidth > 0) {
                if (!needChangeLine || lines >= maxLine) {
                    break;
                }
                lines++;
                // Closes the previous row: its height, plus a margin above it unless it was the
                // first row. For example, rows 30 and 20 high with margin 8 give 30 here, then 58
                // at the end.
                totalHeight += lineHeight + (firstLine ? 0 : verticalMargin);
                firstLine = false;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, h);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last, still open row, with no margin when it is the only row or holds no
        // measured child.
        totalHeight += lineHeight + (firstLine || lineHeight == 0 ? 0 : verticalMargin);
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        int lines = 1;
        boolean hideRest = false;
        int lineTallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as onMeasure: a child wraps only when the row already has a child and it
            // would pass maxRight.
            if (x > getPaddingLeft() && x + w > maxRight) {
                if (!needChangeLine || lines >= maxLine) {
                    // hideRest is never cleared, so every later visible child is hidden too, even
                    // one that would fit.
                    hideRest = true;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight + verticalMargin;
                lineHeight = 0;
            }
            if (hideRest) {
                // Zero-size bounds show nothing but leave the child's visibility unchanged.
                child.layout(0, 0, 0, 0);
                continue;
            }
            if (x == getPaddingLeft()) {
                // Computed once per row, at its first child, when x is back at the left padding.
                lineTallest = tallestInLine(i, maxRight);
            }
            // Any alignType other than 1 keeps tops on the row's top. For example, a row whose
            // tallest child is 40 places a 20-high child at y + 10.
            int top = alignType == 1 ? y + (lineTallest - h) / 2 : y;
            child.layout(x, top, x + w, top + h);
            x += w + horizontalMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /** 0: children at the top of their line; 1: children centred on the tallest child of their line. */
    private int alignType;

    public void setAlignType(int alignType) {
        this.alignType = alignType;
        requestLayout();
    }

    /**
     * Walks from the row's first child with onLayout's wrap test and returns the largest height
     * before the row breaks. It ignores hideRest and maxLine.
     */
    private int tallestInLine(int from, int maxRight) {
        int x = getPaddingLeft(), tallest = 0;
        for (int i = from; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                break;
            }
            tallest = Math.max(tallest, child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalMargin;
        }
        return tallest;
    }
}
