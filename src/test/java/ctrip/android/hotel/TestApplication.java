package ctrip.android.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.business.comm.SOTPClient;
import ctrip.foundation.FoundationContextHolder;

/**
 * The tests' application. The hotel service stand-in answers on its own thread and the worker pool runs
 * on its own; an answer that comes after a test ended would be posted to that test's page while
 * Robolectric sets up the next test. So each test ends only once every request and task sent so far is
 * done and its answer has run on the main looper.
 */
public class TestApplication extends Application implements TestLifecycleApplication {

    /** Hands the platform's context holder this application, as the app's start does (each test starts one). */
    @Override
    public void onCreate() {
        super.onCreate();
        FoundationContextHolder.setContext(this);
    }

    /**
     * Runs the main looper (its clock stays) until no request or task is in flight and nothing is due on it. A pool task
     * may send a request (an answer may hand the pool a task) between the reads of the two counts and be done before the
     * second, so a round also checks that nothing was sent or handed in while it read them.
     */
    public static void awaitAnswersInFlight() throws InterruptedException {
        while (true) {
            long sentAndHandedIn = SOTPClient.getInstance().sent() + ThreadPool.getInstance().handedIn();
            boolean inFlight = SOTPClient.getInstance().inFlight() > 0 || ThreadPool.getInstance().inFlight() > 0
                    || SOTPClient.getInstance().sent() + ThreadPool.getInstance().handedIn() != sentAndHandedIn;
            if (!inFlight && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Robolectric calls this at each test's end: its pages' answers run now, not in the next test's set-up. */
    @Override
    public void afterTest(Method method) {
        try {
            awaitAnswersInFlight();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
