// Stand-in for the app platform's shared worker threads (outside code, not served).
package ctrip.android.basebusiness.sotp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background work on a small pool of daemon threads. */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "thread-pool");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
