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

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }
}
