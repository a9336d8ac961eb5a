/*
 * Fresco postprocessor that blurs a copy of each decoded bitmap with the native iterative box
 * blur, using the radius and iteration count fixed at construction. The pipeline calls process to
 * get the blurred bitmap and getPostprocessorCacheKey to key the result, so two instances with
 * equal parameters produce equal keys.
 */
package ctrip.android.hotel.detail.header.view;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.miderel.patchdispatcher.ASMUtils;

import java.util.Locale;

import javax.annotation.Nullable;

public class HotelBlurPostprocessor extends BasePostprocessor {

    private final int radius;
    private final int iterations;
    private CacheKey cacheKey;

    public HotelBlurPostprocessor(int radius, int iterations) {
        this.radius = radius;
        this.iterations = iterations;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {

        // When ASMUtils.getInterface yields an object for this key and index, the call goes to its
        // accessFunc and the body below is skipped; every method in these files uses this pattern.
        if (ASMUtils.getInterface("c77f5afc580283ec37c6e2d6c5de66b4", 1) != null) {
            return (CloseableReference<Bitmap>) ASMUtils.getInterface("c77f5afc580283ec37c6e2d6c5de66b4", 1).accessFunc(1, new Object[]{sourceBitmap, bitmapFactory}, this);
        }
        // The blur runs on a full-size copy from the bitmap factory, so sourceBitmap itself is
        // never modified.
        CloseableReference<Bitmap> destBitmapRef = bitmapFactory.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), null, false, null);
        try {
            Bitmap destBitmap = destBitmapRef.get();
            NativeBlurFilter.iterativeBoxBlur(destBitmap, radius, iterations);
            // cloneOrNull gives the caller its own reference while the finally block closes the
            // local one, so exactly one reference stays open on success and none if the blur
            // throws.
            return CloseableReference.cloneOrNull(destBitmapRef);
        } finally {
            CloseableReference.closeSafely(destBitmapRef);
        }
    }
    @Nullable
    @Override
    public CacheKey getPostprocessorCacheKey() {

        if (ASMUtils.getInterface("c77f5afc580283ec37c6e2d6c5de66b4", 2) != null) {
            return (CacheKey) ASMUtils.getInterface("c77f5afc580283ec37c6e2d6c5de66b4", 2).accessFunc(2, new Object[0], this);
        }
        // Built on the first call and reused; for radius 10 and iterations 3 the key string is
        // i10r3HotelBlurPostprocessorHotelBlurPostprocessor.
        if (cacheKey == null) {
            // The cache key is built from both blur parameters and the class name.
            String cacheKeySource = String.format((Locale) null, "i%dr%d", radius, iterations);
            cacheKey = new SimpleCacheKey(cacheKeySource + this.getClass().getSimpleName() + "HotelBlurPostprocessor");
        }
        return cacheKey;
    }
}
