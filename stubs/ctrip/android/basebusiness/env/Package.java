// Stand-in for the app platform's package (build) info (outside code, not served).
package ctrip.android.basebusiness.env;

public class Package {
    /** This is the release package of the app: the one that runs against the product environment. */
    public static boolean isMCDReleasePackage() {
        return Env.isProductEnv();
    }
}
