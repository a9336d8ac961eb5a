/*
 * Draws one filled circle per page, centred across the view, with the current page's circle opaque
 * white and the others translucent. setCurrentIndex stores the clamped state, hides the view when
 * there are fewer than two pages and asks for a redraw.
 */
package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot highlighted.
 */
public class PageIndicateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex;
    private int count;

    public PageIndicateView(Context context) {
        super(context);
    }

    public PageIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentIndex(int index, int size) {
        count = Math.max(size, 0);
        // The index is clamped into 0..count-1. For example, index 5 of 3 pages gives 2, and 0
        // pages gives 0.
        currentIndex = count == 0 ? 0 : Math.min(Math.max(index, 0), count - 1);
        setVisibility(count > 1 ? VISIBLE : GONE);
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        float radius = getHeight() / 2f;
        float gap = radius * 2;
        // Each dot is one view height across, with one diameter of space between dots. For
        // example, height 10 and 3 pages gives 30 + 20 = 50 wide.
        float total = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - total) / 2f + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentIndex ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, radius, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
