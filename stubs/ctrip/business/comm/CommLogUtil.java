// Stand-in for the app platform's communication log settings (outside code, not served).
package ctrip.business.comm;

/** Whether the app talks to the production environment (debug builds can point elsewhere). */
public class CommLogUtil {
    private static volatile boolean productEnv = true;

    public static boolean isProductEnv() {
        return productEnv;
    }

    public static void setProductEnv(boolean isProductEnv) {
        productEnv = isProductEnv;
    }
}
