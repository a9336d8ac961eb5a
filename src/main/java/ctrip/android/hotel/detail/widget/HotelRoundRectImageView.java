/*
 * Draws an image view's picture clipped to a rounded rectangle when a positive radius is set, and
 * falls back to the normal ImageView drawing otherwise. onSizeChanged records the view-sized rect
 * that onDraw fills. Every rounded draw rebuilds a BitmapShader from the current drawable, scaled
 * so the picture covers the whole view. When only a background is set, it is moved into the image
 * slot before use.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.ui.image.CtripSelfImageView;

public class HotelRoundRectImageView extends CtripSelfImageView {

    private Paint paint;
    private Matrix matrix;
    /**
     * Corner radius in pixels; zero or less selects the default drawing.
     */
    private int borderRadius;
    /**
     * Set in onSizeChanged; onDraw passes it to drawRoundRect.
     */
    private RectF bounds;
    private BitmapShader shader;

    public HotelRoundRectImageView(Context context) {
        super(context);
        init(context, null);
    }

    public HotelRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 1) != null) {
            ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 1).accessFunc(1, new Object[]{context, attrs}, this);
            return;
        }
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Only read in onDraw; the view is not invalidated here, so a new radius shows on the next
     * draw.
     */
    public void setBorderRadius(int r) {
        if (ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 2) != null) {
            ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 2).accessFunc(2, new Object[]{r}, this);
            return;
        }
        borderRadius = r;
    }

    private void updateShader() {
        if (ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 3) != null) {
            ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 3).accessFunc(3, new Object[0], this);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = getBackground();
            if (drawable == null) {
                return;
            } else {
                // Moving the background into the image slot keeps it from also drawing as a
                // background, and later passes find it through getDrawable.
                setBackground(null);
                setImageDrawable(drawable);
            }
        }
        Bitmap bitmap = toBitmap(drawable);
        // On null the paint keeps any shader from an earlier pass.
        if (bitmap == null) return;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger scale makes the picture cover the view from its top-left corner: a 100x100
        // bitmap in a 300x200 view scales by 3, and the lower 100px fall outside the rounded rect.
        float scale = Math.max(
                this.getWidth() * 1.0f / bitmap.getWidth(),
                this.getHeight() * 1.0f / bitmap.getHeight());
        this.matrix.setScale(scale, scale);
        this.shader.setLocalMatrix(this.matrix);
        this.paint.setShader(shader);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 4) != null) {
            return (Bitmap) ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 4).accessFunc(4, new Object[]{drawable}, this);
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as a plain ColorDrawable which reports -1, cannot
        // be rasterized here.
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 5) != null) {
            ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 5).accessFunc(5, new Object[]{canvas}, this);
            return;
        }
        if (this.getDrawable() == null && this.getBackground() == null) {
            return;
        }
        if (borderRadius > 0) {
            updateShader();
            canvas.drawRoundRect(bounds, borderRadius, borderRadius, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 6) != null) {
            ASMUtils.getInterface("034880855b0427bbd70a4bc0c2ff7be9", 6).accessFunc(6, new Object[]{w, h, oldw, oldh}, this);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers the full new size; getWidth and getHeight already equal w and h here.
        this.bounds = new RectF(0, 0, this.getWidth(), this.getHeight());
    }
}
