// Stand-in for the app platform's event bus (outside code, not served): events go to EventBus's
// default bus.
package ctrip.android.basebusiness.eventbus;

import org.greenrobot.eventbus.EventBus;

public class CtripEventBus {

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Posts the event from the main thread. */
    public static void postOnUiThread(Object event) {
        if (event == null) {
            return;
        }
        android.os.Looper main = android.os.Looper.getMainLooper();
        if (main.isCurrentThread()) {
            post(event);
        } else {
            new android.os.Handler(main).post(() -> post(event));
        }
    }
}
