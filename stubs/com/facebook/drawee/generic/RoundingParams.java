// Stand-in for Fresco's rounding parameters (image loader, not served).
package com.facebook.drawee.generic;

public class RoundingParams {
    private final float[] cornersRadii = new float[8];

    /** Radii in the order top-left, top-right, bottom-right, bottom-left. */
    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams params = new RoundingParams();
        float[] r = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            params.cornersRadii[2 * i] = r[i];
            params.cornersRadii[2 * i + 1] = r[i];
        }
        return params;
    }

    public float[] getCornersRadii() {
        return cornersRadii;
    }
}
