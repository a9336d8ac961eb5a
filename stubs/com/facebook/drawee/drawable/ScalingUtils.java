// Stand-in for Fresco's scaling utilities (image loader, not served).
package com.facebook.drawee.drawable;

public class ScalingUtils {
    /**
     * Only names here; Fresco's ScaleType also computes the transform.
     */
    public static final class ScaleType {
        public static final ScaleType FIT_XY = new ScaleType("fit_xy");
        public static final ScaleType CENTER_CROP = new ScaleType("center_crop");
        public static final ScaleType FIT_CENTER = new ScaleType("fit_center");

        private final String name;

        private ScaleType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
