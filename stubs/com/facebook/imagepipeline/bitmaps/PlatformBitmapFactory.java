// Stand-in for Fresco's bitmap factory (image loader, not served).
package com.facebook.imagepipeline.bitmaps;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.facebook.common.references.CloseableReference;

public class PlatformBitmapFactory {
    public CloseableReference<Bitmap> createBitmap(Bitmap source, int x, int y, int width, int height,
                                                   Matrix matrix, boolean filter, Object callerContext) {
        Bitmap copy = Bitmap.createBitmap(source, x, y, width, height, matrix, filter);
        if (copy == source) {
            copy = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        return CloseableReference.of(copy);
    }
}
