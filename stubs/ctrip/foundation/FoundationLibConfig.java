// Stand-in for the app platform's foundation library settings (outside code, not served).
package ctrip.foundation;

public class FoundationLibConfig {
    /** What the app tells the foundation library about itself. */
    public static class BaseInfoProvider {
        private final boolean distanceSortEnabled = true;

        public boolean isDistanceSortEnabled() {
            return distanceSortEnabled;
        }
    }

    private static final BaseInfoProvider provider = new BaseInfoProvider();

    public static BaseInfoProvider getBaseInfoProvider() {
        return provider;
    }
}
