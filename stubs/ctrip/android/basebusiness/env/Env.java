// Stand-in for the app platform's build environment (outside code, not served): this is the
// production environment.
package ctrip.android.basebusiness.env;

public class Env {
    public static boolean isProductEnv() {
        return true;
    }

    public static boolean isFAT() {
        return false;
    }

    public static boolean isTestEnv() {
        return false;
    }
}
