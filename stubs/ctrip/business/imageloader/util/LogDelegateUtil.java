// Stand-in for the app platform's image loader log switch (outside code, not served).
package ctrip.business.imageloader.util;

public class LogDelegateUtil {
    /** Whether the image loader writes its logs. */
    public static boolean logOpen;
}
