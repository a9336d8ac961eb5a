// Stand-in for the app platform's image rounding options (outside code, not served).
package ctrip.business.imageloader;

public class RoundParams {
    public final float radius;
    public final float borderWidth;
    public final int borderColor;

    public RoundParams(int radius, float borderWidth, int borderColor) {
        this((float) radius, borderWidth, borderColor);
    }

    public RoundParams(float radius, float borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }
    /** Radii of the top-left, top-right, bottom-right and bottom-left corners (px). */
    public float[] cornersRadii;

    public void setCornersRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        cornersRadii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
    }
}
