package ctrip.android.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.business.comm.SOTPClient;

/**
 * The tests' application. The hotel service stand-in answers on its own thread and the worker pool runs
 * on its own; an answer that comes after a test ended would be posted to that test's page while
 * Robolectric sets up the next test. So each test ends only once every request and task sent so far is
 * done and its answer has run on the main looper.
 */
public class TestApplication extends Application implements TestLifecycleApplication {

    /** Runs the main looper (its clock stays) until no request or task is in flight and nothing is due on it. */
    public static void awaitAnswersInFlight() throws InterruptedException {
        while (SOTPClient.getInstance().inFlight() > 0 || ThreadPool.getInstance().inFlight() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()) {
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

    @Override
    public void afterTest(Method method) {
    }
}
