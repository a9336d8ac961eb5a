// Stand-in for the app platform's collection helpers (outside code, not served).
package ctrip.business.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
