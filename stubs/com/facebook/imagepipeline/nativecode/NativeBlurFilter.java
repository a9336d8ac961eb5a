// Stand-in for Fresco's native blur (image loader, not served), in plain Java: a box blur of the
// given radius, run along rows and then columns, repeated `iterations` times, in place.
package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;

public class NativeBlurFilter {
    public static void iterativeBoxBlur(Bitmap bitmap, int iterations, int blurRadius) {
        // Null bitmaps and non-positive counts or radii are ignored here; Fresco's native blur
        // rejects them with an exception.
        if (bitmap == null || iterations <= 0 || blurRadius <= 0) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[Math.max(w, h)];
        for (int it = 0; it < iterations; it++) {
            for (int y = 0; y < h; y++) {
                blurLine(px, y * w, 1, w, blurRadius, tmp);
            }
            for (int x = 0; x < w; x++) {
                blurLine(px, x, w, h, blurRadius, tmp);
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static void blurLine(int[] px, int start, int step, int n, int r, int[] out) {
        for (int i = 0; i < n; i++) {
            int a = 0, red = 0, g = 0, b = 0, count = 0;
            for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++) {
                int c = px[start + k * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                count++;
            }
            out[i] = ((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count);
        }
        for (int i = 0; i < n; i++) {
            px[start + i * step] = out[i];
        }
    }
}
