/*
 * Draws a tag model as a rounded label. drawFrame fills the background and strokes the frame over
 * the whole bounds. The text is then drawn after a leading area that subclasses fill through
 * getLeadingWidth, getLeadingHeight and drawLeading. preparedTextPaint sets size, colour, alpha
 * and underline on one shared Paint on every call, so measuring and drawing both use the current
 * model and flags. Sizes from the model are in dp and multiplied by the system density.
 */
package ctrip.android.hotel.view.common.widget.label;

import static ctrip.android.hotel.framework.extension.color.HotelColorCompat.parseColor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import ctrip.android.hotel.framework.model.HotelTagBasicViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;

/**
 * A tag drawn as a label: the main title of its tag model in the tag's font colour and size,
 * on the tag's background and frame; underlined on request, greyed when the room is full.
 */
public class HotelLabelBaseDrawable extends Drawable {
    /**
     * Read from system resources once, when the class loads, not from any view's context.
     */
    protected static final float DENSITY = android.content.res.Resources.getSystem().getDisplayMetrics().density;
    /**
     * At density 3 the horizontal padding is 12 px and the vertical padding 6 px.
     */
    protected static final int PADDING_H = Math.round(4 * DENSITY);
    protected static final int PADDING_V = Math.round(2 * DENSITY);

    public HotelTagViewModel labelModel;
    protected boolean isShowUnderline;
    protected boolean isFullRoom;
    protected String fullRoomColor = "";
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept apart because setting a new colour on a Paint replaces its alpha; applyAlpha reapplies
     * this value after each colour change.
     */
    private int drawAlpha = 255;

    public HotelTagViewModel getLabelModel() {
        return labelModel;
    }

    public void setLabelModel(HotelTagViewModel labelModel) {
        this.labelModel = labelModel;
        invalidateSelf();
    }

    public void setIsShowUnderline(boolean isShowUnderline) {
        this.isShowUnderline = isShowUnderline;
        invalidateSelf();
    }

    /** A full room draws text and frame in {@code color} instead of the tag's own colours. */
    public void setIsFullRoom(boolean isFullRoom, String color) {
        this.isFullRoom = isFullRoom;
        this.fullRoomColor = color == null ? "" : color;
        invalidateSelf();
    }

    protected HotelTagBasicViewModel mainTag() {
        // Null when the model or its style is missing; callers then fall back to empty text and
        // default colours, and no frame is drawn.
        if (labelModel == null || labelModel.styleViewModel == null) {
            return null;
        }
        return labelModel.styleViewModel.mainTagViewModel;
    }

    protected String getText() {
        HotelTagBasicViewModel main = mainTag();
        return main == null || main.tagTitle == null ? "" : main.tagTitle;
    }

    protected Paint preparedTextPaint() {
        HotelTagBasicViewModel main = mainTag();
        // A font size of 0 or below falls back to 10dp; e.g. 11 at density 3 gives 33 px.
        float size = main != null && main.tagFontSize > 0 ? main.tagFontSize : 10f;
        textPaint.setTextSize(size * DENSITY);
        int color = parseColor(main == null ? null : main.tagFontColor, Color.parseColor("#666666"));
        // fullRoomColor is tried only for a full room, with the tag's own colour passed as the
        // parse fallback.
        textPaint.setColor(isFullRoom ? parseColor(fullRoomColor, color) : color);
        applyAlpha(textPaint);
        textPaint.setUnderlineText(isShowUnderline);
        return textPaint;
    }

    /** Width of what is drawn before the text (an icon in subclasses). */
    protected int getLeadingWidth() {
        return 0;
    }

    @Override
    public int getIntrinsicWidth() {
        String text = getText();
        // Empty text is not measured, so a label with only an icon has no text width.
        int textWidth = text.isEmpty() ? 0 : Math.round(preparedTextPaint().measureText(text));
        int leading = getLeadingWidth();
        // At density 3, an icon of 36 and text of 60 give 36 + 6 + 60 = 102, plus 2 × 12 padding =
        // 126. With neither icon nor text the width is 0, which createTagListDrawable uses to skip
        // the label.
        int content = leading + (leading > 0 && textWidth > 0 ? PADDING_H / 2 : 0) + textWidth;
        return content == 0 ? 0 : content + 2 * PADDING_H;
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = preparedTextPaint().getFontMetricsInt();
        // The height is never below the font's ascent-to-descent span, even with empty text, and
        // padding is added above and below.
        return Math.max(fm.descent - fm.ascent, getLeadingHeight()) + 2 * PADDING_V;
    }

    protected int getLeadingHeight() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        drawFrame(canvas, b);
        // Text starts after the left padding; the right padding is reserved only through
        // getIntrinsicWidth.
        int x = b.left + PADDING_H;
        x = drawLeading(canvas, x, b);
        String text = getText();
        if (!text.isEmpty()) {
            Paint paint = preparedTextPaint();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the text vertically. Ascent is negative, so ascent -30, descent 8 and a
            // centre of 50 give a baseline of 50 + 11 = 61.
            float baseline = b.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    /** Draws what stands before the text and returns where the text starts. */
    protected int drawLeading(Canvas canvas, int x, Rect bounds) {
        return x;
    }

    protected void drawFrame(Canvas canvas, Rect b) {
        if (labelModel == null || labelModel.styleViewModel == null) {
            return;
        }
        HotelTagBasicViewModel main = labelModel.styleViewModel.mainTagViewModel;
        // The style's radius and frame width are in dp; the stroke is at least 1 px wide.
        float radius = labelModel.styleViewModel.tagCornerRadius * DENSITY;
        RectF rect = new RectF(b);
        // The background is filled only when the main tag names a background colour, and a full
        // room does not change it.
        if (main != null && !TextUtils.isEmpty(main.tagBackgroundColor)) {
            framePaint.setStyle(Paint.Style.FILL);
            framePaint.setColor(parseColor(main.tagBackgroundColor, Color.TRANSPARENT));
            applyAlpha(framePaint);
            canvas.drawRoundRect(rect, radius, radius, framePaint);
        }
        if (!TextUtils.isEmpty(labelModel.styleViewModel.tagFrameColor)) {
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(Math.max(1f, labelModel.styleViewModel.tagFrameWidth * DENSITY));
            int frame = parseColor(labelModel.styleViewModel.tagFrameColor, Color.TRANSPARENT);
            framePaint.setColor(isFullRoom ? parseColor(fullRoomColor, frame) : frame);
            applyAlpha(framePaint);
            canvas.drawRoundRect(rect, radius, radius, framePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // The paints' alpha is overwritten when the next colour is set; the stored drawAlpha is
        // what takes effect at draw time.
        textPaint.setAlpha(alpha);
        framePaint.setAlpha(alpha);
        this.drawAlpha = alpha;
        invalidateSelf();
    }

    private void applyAlpha(Paint paint) {
        // Scales the colour's own alpha: a colour alpha of 200 at drawAlpha 128 gives 200 × 128 /
        // 255 = 100 by integer division.
        paint.setAlpha(Color.alpha(paint.getColor()) * drawAlpha / 255);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        framePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
