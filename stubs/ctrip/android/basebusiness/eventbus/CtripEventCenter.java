// Stand-in for the app platform's event center (outside code, not served): callbacks are
// registered under (id, tag), and a message sent to a tag reaches every callback of that tag.
package ctrip.android.basebusiness.eventbus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CtripEventCenter {

    public interface OnInvokeResponseCallback {
        void invokeResponseCallback(String tag, JSONObject data);
    }

    private static final CtripEventCenter INSTANCE = new CtripEventCenter();

    /** tag -> (id -> callback), in registration order. */
    private final Map<String, Map<String, OnInvokeResponseCallback>> callbacks = new LinkedHashMap<>();

    public static CtripEventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String id, String tag, OnInvokeResponseCallback callback) {
        if (id == null || tag == null || callback == null) {
            return;
        }
        Map<String, OnInvokeResponseCallback> byId = callbacks.get(tag);
        if (byId == null) {
            byId = new LinkedHashMap<>();
            callbacks.put(tag, byId);
        }
        byId.put(id, callback);
    }

    public synchronized void unregister(String id, String tag) {
        Map<String, OnInvokeResponseCallback> byId = callbacks.get(tag);
        if (byId != null) {
            byId.remove(id);
            if (byId.isEmpty()) {
                callbacks.remove(tag);
            }
        }
    }

    /** Removes every callback registered under the id, whatever its tag. */
    public synchronized void unregisterAll(String id) {
        for (String tag : new ArrayList<>(callbacks.keySet())) {
            unregister(id, tag);
        }
    }

    public void sendMessage(String tag, JSONObject data) {
        List<OnInvokeResponseCallback> targets;
        synchronized (this) {
            Map<String, OnInvokeResponseCallback> byId = callbacks.get(tag);
            targets = byId == null ? new ArrayList<>() : new ArrayList<>(byId.values());
        }
        for (OnInvokeResponseCallback callback : targets) {
            callback.invokeResponseCallback(tag, data);
        }
    }
}
