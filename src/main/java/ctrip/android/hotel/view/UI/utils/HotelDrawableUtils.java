package ctrip.android.hotel.view.UI.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import ctrip.foundation.util.DeviceUtil;

/** Rounded backgrounds built in code; radii and widths are in dp. */
public class HotelDrawableUtils {

    /** A shape filled with the color, every corner rounded by the same radius (dp). */
    public static GradientDrawable build_solid_radius(String color, float radius) {
        return build_solid_radius(color, radius, radius, radius, radius);
    }

    /** A filled rectangle with four corner radii; an empty colour (HotelMapHeaderView's button) fills nothing. */
    public static GradientDrawable build_solid_radius(String color, float topLeft, float topRight,
                                                      float bottomLeft, float bottomRight) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color == null || color.isEmpty() ? Color.TRANSPARENT : Color.parseColor(color));
        drawable.setCornerRadii(radii(topLeft, topRight, bottomLeft, bottomRight));
        return drawable;
    }

    /** An outlined (unfilled) rectangle with four corner radii. */
    public static GradientDrawable build_stroke_radius(float strokeWidth, String color, float topLeft,
                                                       float topRight, float bottomLeft, float bottomRight) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(DeviceUtil.getPixelFromDip(strokeWidth), Color.parseColor(color));
        drawable.setCornerRadii(radii(topLeft, topRight, bottomLeft, bottomRight));
        return drawable;
    }

    /** A rectangle filled with a top-to-bottom gradient between the two colours, one radius (dp). */
    public static GradientDrawable build_solid_radius(String startColor, String endColor, float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setCornerRadii(radii(radius, radius, radius, radius));
        return drawable;
    }

    /** An outlined (unfilled) rectangle, every corner rounded by the same radius (dp). */
    public static GradientDrawable build_stroke_radius(float strokeWidth, String color, float radius) {
        return build_stroke_radius(strokeWidth, color, radius, radius, radius, radius);
    }

    private static float[] radii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float tl = DeviceUtil.getPixelFromDip(topLeft);
        float tr = DeviceUtil.getPixelFromDip(topRight);
        float br = DeviceUtil.getPixelFromDip(bottomRight);
        float bl = DeviceUtil.getPixelFromDip(bottomLeft);
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    /** A filled rectangle with an optional border (no border for a null colour or a 0 width) and one radius (dp). */
    public static GradientDrawable build_solid_stroke_radius(String color, float strokeWidth, String strokeColor, float radius) {
        GradientDrawable drawable = build_solid_radius(color, radius);
        if (strokeColor != null && strokeWidth > 0) {
            drawable.setStroke(Math.max(1, DeviceUtil.getPixelFromDip(strokeWidth)), Color.parseColor(strokeColor));
        }
        return drawable;
    }

    /** A rectangle filled with a left-to-right gradient between the two colours, one radius (dp). */
    public static GradientDrawable build_solid_radius_leftToRight(String startColor, String endColor, float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setCornerRadii(radii(radius, radius, radius, radius));
        return drawable;
    }

    /** A 4dp-rounded outline, 1dp wide, in #0086F6 (the name spells the recipe). */
    public static GradientDrawable build_r4_stroke_0086f6() {
        return build_stroke_radius(1f, "#0086F6", 4f);
    }

    /** An 8dp-rounded fill, a left-to-right gradient from #45D3BA to #2EB7B3 (the name spells the recipe). */
    public static GradientDrawable build_solid_45d3ba_to_2eb7b3_r8_left_to_right() {
        return build_solid_radius_leftToRight("#45D3BA", "#2EB7B3", 8f);
    }

    /** One state of a state-list background: the state attribute (0 for the default) and its drawable. */
    public static class StateListDrawableModel {
        public final int state;
        public final Drawable drawable;

        public StateListDrawableModel(int state, Drawable drawable) {
            this.state = state;
            this.drawable = drawable;
        }
    }

    /** A background that shows each model's drawable in its state; a state of 0 matches any state. */
    public static StateListDrawable build_statelistdrawable(StateListDrawableModel[] models) {
        StateListDrawable drawable = new StateListDrawable();
        if (models != null) {
            for (StateListDrawableModel model : models) {
                if (model == null) {
                    continue;
                }
                drawable.addState(model.state == 0 ? new int[0] : new int[]{model.state}, model.drawable);
            }
        }
        return drawable;
    }

    /** A pill (24dp corners) in translucent black (#B2000000), edged in the same colour. */
    public static GradientDrawable build_r24_stroke_b2000000() {
        return build_solid_stroke_radius("#B2000000", 0.5f, "#B2000000", 24f);
    }
    /** A pill (50dp corners) outlined 1dp wide in #97BDFB (the name spells the recipe). */
    public static GradientDrawable build_r50_stroke_97bdfb_1px() {
        return build_stroke_radius(1f, "#97BDFB", 50f);
    }
}
