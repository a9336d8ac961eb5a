// Stand-in for the app platform's holder of the application context (outside code, not served).
package ctrip.foundation;

import android.app.Application;
import android.content.Context;

public class FoundationContextHolder {
    public static Context context;
    private static Application application;

    public static void setContext(Context value) {
        context = value;
        if (value != null && value.getApplicationContext() instanceof Application) {
            application = (Application) value.getApplicationContext();
        }
    }

    /** The context the host set; until it sets one, the running application (as the host's start would). */
    public static Context getContext() {
        if (context == null) {
            setContext(currentApplication());
        }
        return context;
    }

    public static Application getApplication() {
        getContext();
        return application;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
