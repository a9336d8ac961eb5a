/*
 * A LinearLayout that paints a white filled triangle under its children: the four setters store
 * the arrow geometry, and onDraw reads it on each draw to place the triangle relative to the
 * bottom centre of the measured size.
 */
package ctrip.android.hotel.detail.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HotelFavorContainerView extends LinearLayout {
    /**
     * Geometry in pixels, all defaulting to 0, so the triangle is degenerate until width and
     * height are set.
     */
    private int arrowOffsetX = 0;
    private int arrowOffsetY = 0;
    private int arrowWidth = 0;
    private int arrowHeight = 0;

    public HotelFavorContainerView(Context context) {
        this(context, null);
    }

    public HotelFavorContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelFavorContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArrowOffsetX(int arrowOffsetX) {
        this.arrowOffsetX = arrowOffsetX;
    }

    public void setArrowOffsetY(int arrowOffsetY) {
        this.arrowOffsetY = arrowOffsetY;
    }

    public void setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);

        // White arrow pointing down, anchored at the bottom centre plus the configured offsets
        Path path = new Path();
        // Base corners sit at y = height + arrowOffsetY and the tip at arrowHeight below them;
        // arrowWidth / 2 is integer division, so width 200 and arrowWidth 21 give base x 90 to
        // 110, tip at 100.
        path.moveTo(width / 2 + arrowOffsetX - arrowWidth / 2, height + arrowOffsetY);
        path.lineTo(width / 2 + arrowOffsetX, height + arrowOffsetY + arrowHeight);
        path.lineTo(width / 2 + arrowOffsetX + arrowWidth / 2, height + arrowOffsetY);
        // Returns to the first corner to close the triangle.
        path.lineTo(width / 2 + arrowOffsetX - arrowWidth / 2, height + arrowOffsetY);

        canvas.drawPath(path, paint);
    }
}
