// Stand-in for the app platform's shared worker threads (outside code, not served).
package ctrip.android.basebusiness.sotp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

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

    /** Tasks handed in so far; each is counted here after it is counted in flight. */
    private final AtomicLong handedIn = new AtomicLong();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    /** How many tasks are handed in and not yet done, for a host that waits for them. */
    public int inFlight() {
        return inFlight.get();
    }

    /** How many tasks have been handed in so far, for a host that waits for them: it sees whether one was handed in while it looked. */
    public long handedIn() {
        return handedIn.get();
    }

    public void execute(Runnable runnable) {
        inFlight.incrementAndGet();
        handedIn.incrementAndGet();
        executor.execute(() -> {
            try {
                runnable.run();
            } finally {
                inFlight.decrementAndGet();
            }
        });
    }
}
