// Stand-in for the app platform's app-info config (outside code, not served).
package ctrip.foundation.config;

public class AppInfoConfig {
    /** The app's inner version code, as the build gives it. */
    public static String getAppInnerVersionCode() {
        return "1";
    }
}
