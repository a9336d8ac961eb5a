package ctrip.android.hotel.view.common.widget.toasty;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues toasts that share one place on screen (a slot, named by a key): a toast registered while
 * the slot is busy shows when the toasts before it are done, each for its duration.
 */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();

    private final Map<String, ToastManagerListModel> slots = new HashMap<>();
    /** Per slot, the wall time (ms) until which shown and queued toasts keep it busy. */
    private final Map<ToastManagerListModel, Long> busyUntil = new IdentityHashMap<>();
    /** Per slot, the toasts posted to show later. */
    private final Map<ToastManagerListModel, List<Runnable>> pending = new IdentityHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /** The slot of the key, made on first use. */
    public synchronized ToastManagerListModel getToastManagerListModel(String key) {
        ToastManagerListModel model = slots.get(key);
        if (model == null) {
            model = new ToastManagerListModel();
            slots.put(key, model);
        }
        return model;
    }

    /**
     * Shows the toast (runs show) as soon as the slot is free: at once when it is, else after the
     * toast on screen and those queued before. The slot stays busy for durationMs after that.
     */
    public synchronized void registerShowToast(ToastManagerListModel model, String name, int durationMs, final Runnable show) {
        if (model == null || show == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Long queued = busyUntil.get(model);
        long freeAt = Math.max(now, Math.max(model.completeTime, queued == null ? 0L : queued));
        busyUntil.put(model, freeAt + Math.max(0, durationMs));
        long delay = freeAt - now;
        if (delay <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            final List<Runnable> waiting = pendingOf(model);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    synchronized (ToastManager.this) {
                        waiting.remove(this);
                    }
                    show.run();
                }
            };
            waiting.add(task);
            handler.postAtTime(task, SystemClock.uptimeMillis() + Math.max(0L, delay));
        }
    }

    /** Drops the toasts still waiting in the slot of the key and frees it. */
    public synchronized void unRegisterShowToast(String key) {
        ToastManagerListModel model = slots.get(key);
        if (model == null) {
            return;
        }
        for (Runnable task : pendingOf(model)) {
            handler.removeCallbacks(task);
        }
        pending.remove(model);
        busyUntil.remove(model);
        model.startTime = 0;
        model.completeTime = 0;
    }

    private List<Runnable> pendingOf(ToastManagerListModel model) {
        List<Runnable> list = pending.get(model);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(model, list);
        }
        return list;
    }
}
