package ctrip.android.hotel.view.common.drawable;

import android.graphics.drawable.GradientDrawable;

/** Builds the shape backgrounds of the hotel pages. */
public class DrawableFactory {

    /** A rectangle (or other shape) with a fill, a stroke and four corner radii. */
    public static class ShapeDrawableBuilder {
        private int shape = GradientDrawable.RECTANGLE;
        private int solidColor;
        private int strokeWidth;
        private int strokeColor;
        private float topLeftRadius;
        private float topRightRadius;
        private float bottomRightRadius;
        private float bottomLeftRadius;

        public ShapeDrawableBuilder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShapeDrawableBuilder setSolidColor(int color) {
            this.solidColor = color;
            return this;
        }

        public ShapeDrawableBuilder setStrokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        public ShapeDrawableBuilder setStrokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        public ShapeDrawableBuilder setCornerRadius(float radius) {
            topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = radius;
            return this;
        }

        public ShapeDrawableBuilder setTopLeftRadius(int radius) {
            topLeftRadius = radius;
            return this;
        }

        public ShapeDrawableBuilder setTopRightRadius(int radius) {
            topRightRadius = radius;
            return this;
        }

        public ShapeDrawableBuilder setBottomRightRadius(int radius) {
            bottomRightRadius = radius;
            return this;
        }

        public ShapeDrawableBuilder setBottomLeftRadius(int radius) {
            bottomLeftRadius = radius;
            return this;
        }

        public GradientDrawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setColor(solidColor);
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            drawable.setCornerRadii(new float[]{
                    topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            return drawable;
        }
    }
}
