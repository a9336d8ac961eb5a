/*
 * After TextView draws its text, onDraw walks the layout's lines and strokes a line under each
 * one, using a paint set up in the constructor. Both setters change state that onDraw reads and
 * call invalidate so that the view redraws.
 */
package ctrip.android.hotel.view.common.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView with a solid line under each line of its text, in its own colour; shown unless switched off. */
public class SolidUnderLineTextView extends TextView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showUnderline = true;

    public SolidUnderLineTextView(Context context) {
        this(context, null);
    }

    public SolidUnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.FILL);
        // The width is half the density in pixels, but never below 1: density 3 gives 1.5, and
        // density 1.5 gives 0.75, which is raised to 1.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2f));
        linePaint.setColor(getCurrentTextColor());
    }

    public void setIsShowUnderline(boolean isShowUnderline) {
        showUnderline = isShowUnderline;
        invalidate();
    }

    public void setUnderLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (!showUnderline || layout == null) {
            return;
        }
        for (int line = 0; line < layout.getLineCount(); line++) {
            // The line is raised by the stroke width so it stays inside the line's box. For
            // example, top padding 10, line bottom 50 and stroke 1.5 give y 58.5.
            float y = getTotalPaddingTop() + layout.getLineBottom(line) - linePaint.getStrokeWidth();
            float left = getTotalPaddingLeft() + layout.getLineLeft(line);
            float right = getTotalPaddingLeft() + layout.getLineRight(line);
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }
}
