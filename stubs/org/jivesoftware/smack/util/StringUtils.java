// Stand-in for the Smack XMPP library's string helpers (outside code, not served here).
package org.jivesoftware.smack.util;

public class StringUtils {
    public static boolean isNotEmpty(CharSequence cs) {
        return cs != null && cs.length() > 0;
    }
}
