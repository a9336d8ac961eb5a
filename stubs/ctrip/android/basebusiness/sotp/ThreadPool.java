// Stand-in for the app platform's shared worker threads (outside code, not served).
package ctrip.android.basebusiness.sotp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs background work on a small pool of daemon threads. */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "thread-pool");
        thread.setDaemon(true);
        return thread;
    });

    /** Tasks handed in that have not yet returned. */
    private final AtomicInteger inFlight = new AtomicInteger();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    /** How many tasks are handed in and not yet done, for a host that waits for them. */
    public int inFlight() {
        return inFlight.get();
    }

    public void execute(Runnable runnable) {
        inFlight.incrementAndGet();
        executor.execute(() -> {
            try {
                runnable.run();
            } finally {
                inFlight.decrementAndGet();
            }
        });
    }
}
