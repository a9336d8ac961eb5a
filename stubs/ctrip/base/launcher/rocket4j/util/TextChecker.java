// Stand-in for the app platform's text helper of its launcher library (outside code, not served).
package ctrip.base.launcher.rocket4j.util;

public class TextChecker {
    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
