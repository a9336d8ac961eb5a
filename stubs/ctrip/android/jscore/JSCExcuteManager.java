// Stand-in for the app platform's script engine manager (outside code, not served).
package ctrip.android.jscore;

import java.util.HashMap;

public class JSCExcuteManager {
    private static final JSCExcuteManager INSTANCE = new JSCExcuteManager();
    private final HashMap<Long, String> scripts = new HashMap<>();
    private long nextKey = 1;

    public static JSCExcuteManager getInstance() {
        return INSTANCE;
    }

    /** Opens a script context and returns its key. */
    public synchronized long createTrainJSC() {
        return nextKey++;
    }

    /** Keeps the script under its context; there is no engine here to run it, so no callback comes. */
    public synchronized void excuteScriptForTrain(long key, String script, InjectFunctionCallBack<String> callBack) {
        scripts.put(key, script);
    }
}
