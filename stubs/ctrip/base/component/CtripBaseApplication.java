// Stand-in for the app platform's application class (outside code, not served).
package ctrip.base.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class CtripBaseApplication extends Application {
    private static CtripBaseApplication instance;
    private Activity currentActivity;
    private boolean wrapper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application; when the host runs another Application class, one wrapping it. */
    public static synchronized CtripBaseApplication getInstance() {
        if (instance != null && !instance.wrapper) {
            return instance;
        }
        Context host = hostContext();
        // A wrapper follows the host: a new host application (a new test run) gets a new wrapper.
        if (instance == null || instance.getBaseContext() != host) {
            CtripBaseApplication app = new CtripBaseApplication();
            app.wrapper = true;
            app.attachBaseContext(host);
            instance = app;
        }
        return instance;
    }

    private static Context hostContext() {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) current;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
