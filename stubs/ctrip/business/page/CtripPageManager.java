// Stand-in for the app platform's page stack manager (outside code, not served).
package ctrip.business.page;

import java.util.HashMap;

public class CtripPageManager {
    private static final CtripPageManager INSTANCE = new CtripPageManager();
    private final HashMap<String, OnPopPageCallback> callbacks = new HashMap<>();

    public static CtripPageManager instance() {
        return INSTANCE;
    }

    public synchronized void addNativePage(String pageId, OnPopPageCallback callback) {
        callbacks.put(pageId, callback);
    }

    public synchronized void removePageCallback(String pageId) {
        callbacks.remove(pageId);
    }
}
