package ctrip.android.hotel.view.common.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import ctrip.foundation.util.DeviceUtil;

/**
 * Shape drawables built in code instead of from XML.
 */
public class DrawableFactory {

    /** Orange-bordered tag background with small round corners. */
    public static Drawable getDrawableStyle26() {
        return rounded("#00000000", "#ff6913", 2f);
    }

    /** Light grey rounded background of a row of product tags. */
    public static Drawable getDrawableStyle23() {
        return rounded("#f5f7fa", null, 2f);
    }

    /** Light orange tip tag background with an orange border and small round corners. */
    public static Drawable getDrawableStyle29() {
        return rounded("#fff5ee", "#ff6913", 2f);
    }

    /** A grey dashed horizontal line. */
    public static Drawable getDashLineStyle1() {
        return dashLine("#dddddd", 3f);
    }

    /** A 1 px dashed horizontal line: dashes of dashDp, gaps of 2 dp. */
    private static Drawable dashLine(String color, float dashDp) {
        GradientDrawable line = new GradientDrawable();
        line.setShape(GradientDrawable.LINE);
        line.setStroke(1, Color.parseColor(color), DeviceUtil.getPixelFromDip(dashDp), DeviceUtil.getPixelFromDip(2f));
        return line;
    }

    /** Builds a rectangle with a fill, a border, four corner radii and an optional gradient. */
    public static class ShapeDrawableBuilder {
        private int solidColor = Color.TRANSPARENT;
        private int strokeColor = Color.TRANSPARENT;
        private int strokeWidth = 0;
        private float topLeft, topRight, bottomLeft, bottomRight;
        private int[] gradientColors;
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

        public ShapeDrawableBuilder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public ShapeDrawableBuilder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public ShapeDrawableBuilder setStrokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public ShapeDrawableBuilder setTopLeftRadius(float radius) {
            topLeft = radius;
            return this;
        }

        public ShapeDrawableBuilder setTopRightRadius(float radius) {
            topRight = radius;
            return this;
        }

        public ShapeDrawableBuilder setBottomLeftRadius(float radius) {
            bottomLeft = radius;
            return this;
        }

        public ShapeDrawableBuilder setBottomRightRadius(float radius) {
            bottomRight = radius;
            return this;
        }

        /** Radii in whole pixels, as Kotlin callers pass them. */
        public ShapeDrawableBuilder setTopLeftRadius(int radius) {
            return setTopLeftRadius((float) radius);
        }

        public ShapeDrawableBuilder setTopRightRadius(int radius) {
            return setTopRightRadius((float) radius);
        }

        public ShapeDrawableBuilder setBottomLeftRadius(int radius) {
            return setBottomLeftRadius((float) radius);
        }

        public ShapeDrawableBuilder setBottomRightRadius(int radius) {
            return setBottomRightRadius((float) radius);
        }

        public ShapeDrawableBuilder setGradientColors(int[] colors) {
            gradientColors = colors;
            return this;
        }

        public ShapeDrawableBuilder setGradientOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public GradientDrawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (gradientColors != null && gradientColors.length > 1) {
                drawable.setOrientation(orientation);
                drawable.setColors(gradientColors);
            } else {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            return drawable;
        }
    }

    private static Drawable rounded(String solid, String stroke, float radiusDp) {
        ShapeDrawableBuilder builder = new ShapeDrawableBuilder();
        builder.setSolidColor(Color.parseColor(solid));
        if (stroke != null) {
            builder.setStrokeColor(Color.parseColor(stroke));
            builder.setStrokeWidth(1);
        }
        int radius = DeviceUtil.getPixelFromDip(radiusDp);
        builder.setTopLeftRadius(radius);
        builder.setTopRightRadius(radius);
        builder.setBottomLeftRadius(radius);
        builder.setBottomRightRadius(radius);
        return builder.build();
    }

    /** Light blue tag background. */
    public static Drawable getDrawableStyle10() {
        return rounded("#f0f8ff", null, 2f);
    }

    /** White card with a light grey border. */
    public static Drawable getDrawableStyle16() {
        return rounded("#ffffff", "#e5e5e5", 4f);
    }

    /** Light orange panel. */
    public static Drawable getDrawableStyle30() {
        return rounded("#fff7f0", null, 4f);
    }

    /** Light grey panel. */
    public static Drawable getDrawableStyle31() {
        return rounded("#f5f7fa", null, 4f);
    }

    /** A dashed horizontal line in a lighter grey with longer dashes (the coupon header's divider). */
    public static Drawable getDashLineStyle3() {
        return dashLine("#e5e5e5", 4f);
    }
    /** Translucent black caption strip under a photo title. */
    public static Drawable getDrawableStyle18() {
        return rounded("#80000000", null, 2f);
    }

    /** White rank card with a light grey border. */
    public static Drawable getDrawableStyle19() {
        return rounded("#ffffff", "#eeeeee", 6f);
    }

    /** Small grey-bordered tag (the oversea address tag). */
    public static Drawable getDrawableStyle27() {
        return rounded("#ffffff", "#cccccc", 2f);
    }

    /** Light gold tag background (the header's treatment tag). */
    public static Drawable getDrawableStyle28() {
        return rounded("#fdf5e6", "#e8c99b", 2f);
    }
}
