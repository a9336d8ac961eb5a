/*
 * Clips every drawing of the image to a rounded rectangle that covers the view, with the
 * per-corner radii set by setCorners. onDraw rebuilds the path from the current width and height
 * each time, so a size change needs no extra call.
 */
package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose picture is clipped to rounded corners, each corner with its own radius.
 */
public class HotelCornerImageView extends ImageView {
    /**
     * Holds x and y radii per corner in the order top-left, top-right, bottom-right, bottom-left,
     * as Path.addRoundRect reads them. setCorners makes each pair equal, so corners are circular.
     * All zeros clip to a plain rectangle.
     */
    private final float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public HotelCornerImageView(Context context) {
        super(context);
    }

    public HotelCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** As the float form, with the radii in whole pixels. */
    public void setCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        setCorners((float) topLeft, (float) topRight, (float) bottomRight, (float) bottomLeft);
    }

    public void setCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        // Saving and restoring to this count limits the clip to the image drawn by super.onDraw.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
