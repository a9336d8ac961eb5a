// Stand-in for the map SDK's sliding-panel height settings (outside code, not served).
package ctrip.android.map.util;

public class CTMapSlidingPanelConfig {
    private static HeightConfig firstConfig;
    private static HeightConfig secondConfig;

    public interface HeightConfig {
        int getExpandedHeight();

        boolean ignoreAnchored();

        float getAnchoredPoint();
    }

    /** Keeps the height settings the sliding panels read when they are built. */
    public static void init(HeightConfig first, HeightConfig second) {
        firstConfig = first;
        secondConfig = second;
    }

    public static HeightConfig getFirstConfig() {
        return firstConfig;
    }

    public static HeightConfig getSecondConfig() {
        return secondConfig;
    }
}
