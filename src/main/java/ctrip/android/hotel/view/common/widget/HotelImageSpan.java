/*
 * Overrides only draw, placing the drawable so its vertical middle meets the middle of the font's
 * ascent-to-descent range.
 */
package ctrip.android.hotel.view.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image span drawn centred on the text line instead of on the baseline. */
public class HotelImageSpan extends ImageSpan {

    public HotelImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative. With y 100, ascent −30, descent 10 and a 20 px
        // drawable: 100 + (−10) − 10 = 80, so the drawable spans 80–100.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
