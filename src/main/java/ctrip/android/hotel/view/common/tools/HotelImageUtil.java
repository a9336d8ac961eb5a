package ctrip.android.hotel.view.common.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Image helpers of the hotel pages.
 */
public class HotelImageUtil {

    /**
     * The reflection under a header image: the source scaled to {@code width}, its bottom
     * {@code reflectionHeight} pixels mirrored upside down, fading from {@code startAlpha}
     * (0-255) to transparent. Null when the source is missing or a size is not positive.
     */
    public static Bitmap getReflectionV2(Bitmap source, int width, int reflectionHeight, int topOffsetDp, int startAlpha) {
        if (source == null || source.isRecycled() || width <= 0 || reflectionHeight <= 0
                || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return null;
        }
        float scale = (float) width / source.getWidth();
        int scaledHeight = Math.max(1, Math.round(source.getHeight() * scale));
        int height = Math.min(reflectionHeight, scaledHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, -scale);
        matrix.postTranslate(0, scaledHeight);
        Bitmap flipped = Bitmap.createBitmap(width, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas flipCanvas = new Canvas(flipped);
        flipCanvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        Bitmap reflection = Bitmap.createBitmap(flipped, 0, 0, width, height);
        if (reflection == flipped) {
            reflection = flipped.copy(Bitmap.Config.ARGB_8888, true);
        } else if (!reflection.isMutable()) {
            reflection = reflection.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(reflection);
        Paint fade = new Paint();
        int alpha = Math.max(0, Math.min(255, startAlpha));
        fade.setShader(new LinearGradient(0, 0, 0, height, alpha << 24 | 0xFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, width, height, fade);
        return reflection;
    }
}
