// Stand-in for the app platform's environment switch (outside code, not served): this build is
// the production environment.
package ctrip.android.basebusiness.env;

public class Env {

    public static boolean isFAT() {
        return false;
    }

    public static boolean isTestEnv() {
        return false;
    }

    public static boolean isProductEnv() {
        return true;
    }
}
