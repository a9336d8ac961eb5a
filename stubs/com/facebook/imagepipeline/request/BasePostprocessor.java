// Stand-in for Fresco's postprocessor base (image loader, not served).
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

public abstract class BasePostprocessor {
    /**
     * Returns the class's simple name here; Fresco's base gives a fixed "Unknown postprocessor".
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        CloseableReference<Bitmap> ref = bitmapFactory.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), null, false, null);
        try {
            process(ref.get());
            return CloseableReference.cloneOrNull(ref);
        } finally {
            CloseableReference.closeSafely(ref);
        }
    }

    public void process(Bitmap bitmap) {
    }

    public CacheKey getPostprocessorCacheKey() {
        return null;
    }
}
