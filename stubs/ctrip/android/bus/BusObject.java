// Stand-in for the app platform's module bus object (outside code, not served).
package ctrip.android.bus;

import android.content.Context;

/** A module's entry on the bus: answers "host/action" calls. */
public abstract class BusObject {
    private final String host;

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void onBundleCreate() {
    }

    public abstract Object doDataJob(Context context, String bizName, Object... params);

    /** An asynchronous job; an object that has none leaves the listener unanswered. */
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... params) {
    }

    /** An asynchronous job named by a URL; an object that has none leaves the listener unanswered. */
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }

    /** A job named by a URL; an object that has none answers null. */
    public Object doURLJob(Context context, String url) {
        return null;
    }

    /** Answer of an asynchronous bus call: a result flag and its values. */
    public interface AsyncCallResultListener {
        void asyncCallResult(String flag, Object... args);
    }
}
