/*
 * Overrides only drawing; the width still comes from ImageSpan, and the drawable's bounds decide
 * its height.
 */
package ctrip.android.hotel.view.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image span drawn centred on the text line instead of on its baseline. */
public class HotelVerticalImageSpan extends ImageSpan {

    public HotelVerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Ascent is negative, so this is the middle of the text. With baseline y 100, ascent -30
        // and descent 10, the middle is 90, and a drawable 20 high is drawn from 80 to 100.
        int lineCenter = y + (metrics.descent + metrics.ascent) / 2;
        int transY = lineCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
