// Stand-in for the app platform's user-behaviour log (outside code, not served): keeps the pages viewed.
package ctrip.foundation.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UBTLogUtil {
    private static final List<String> PAGE_VIEWS = new ArrayList<>();

    public static synchronized void logPageView(String pageName, Map<String, Object> extra) {
        PAGE_VIEWS.add(pageName);
    }
}
