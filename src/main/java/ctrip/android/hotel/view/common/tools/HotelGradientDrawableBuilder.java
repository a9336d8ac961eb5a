/*
 * Collects corner radius, stroke width and colour, and fill colours through chained setters; build
 * then makes a new left-to-right gradient drawable from them, with the radius in pixels.
 */
package ctrip.android.hotel.view.common.tools;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** Builds a rounded, stroked background that runs left to right through the given colours. */
public class HotelGradientDrawableBuilder {
    private String strokeColor = "#00000000";
    private float cornerRadius;
    private int strokeWidth;
    private int[] colors = new int[]{Color.TRANSPARENT, Color.TRANSPARENT};

    public HotelGradientDrawableBuilder buildStrokeColor(String color) {
        strokeColor = color;
        return this;
    }

    public HotelGradientDrawableBuilder buildCornerRadius(int radius) {
        cornerRadius = radius;
        return this;
    }

    public HotelGradientDrawableBuilder buildStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public HotelGradientDrawableBuilder builderColors(int[] colors) {
        // Null or empty input keeps the previous colours; a single colour is doubled, since the
        // gradient needs at least two, which gives a flat fill.
        if (colors != null && colors.length > 0) {
            this.colors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        }
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(cornerRadius);
        int stroke;
        try {
            // A null or unparsable colour falls back to transparent instead of throwing; the
            // default width 0 draws no stroke.
            stroke = Color.parseColor(strokeColor);
        } catch (IllegalArgumentException | NullPointerException e) {
            stroke = Color.TRANSPARENT;
        }
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }
}
