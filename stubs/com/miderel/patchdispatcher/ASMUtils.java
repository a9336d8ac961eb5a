// Stand-in for the patch dispatcher (outside code, not served by any registry).
// getInterface(key, index) returns the replacement registered for that guarded method, or null,
// so that the original method bodies run.
package com.miderel.patchdispatcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ASMUtils {
    private static final Map<String, IChangeDispatcher> REPLACEMENTS = new ConcurrentHashMap<>();

    private ASMUtils() {
    }

    public static IChangeDispatcher getInterface(String key, int index) {
        return REPLACEMENTS.get(key + "#" + index);
    }

    public static void register(String key, int index, IChangeDispatcher replacement) {
        if (replacement == null) {
            REPLACEMENTS.remove(key + "#" + index);
        } else {
            REPLACEMENTS.put(key + "#" + index, replacement);
        }
    }
}
