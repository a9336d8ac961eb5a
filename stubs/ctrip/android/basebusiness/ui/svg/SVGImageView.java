// Stand-in for the app platform's SVG icon view (outside code, not served).
package ctrip.android.basebusiness.ui.svg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

/** An ImageView that draws an icon given as SVG path data (a string resource), filled in one colour. */
public class SVGImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Reads the path data from string resource {@code resId}; no icon when it is missing or not path data. */
    public void setSvgSrc(int resId, Context context) {
        path = null;
        try {
            String data = (context != null ? context : getContext()).getString(resId);
            path = PathParser.createPathFromPathData(data);
        } catch (RuntimeException e) {
            path = null;
        }
        invalidate();
    }

    public void setSvgPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path == null) {
            return;
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(w / bounds.width(), h / bounds.height());
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bounds.left, -bounds.top);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (w - bounds.width() * scale) / 2, getPaddingTop() + (h - bounds.height() * scale) / 2);
        Path scaled = new Path(path);
        scaled.transform(matrix);
        canvas.drawPath(scaled, paint);
    }
}
