// Stand-in for the app platform's H5 container manager (outside code, not served): keeps the
// messages sent to the open H5 pages.
package ctrip.android.view.h5;

import android.app.Activity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CtripH5Manager {
    private static final List<String> NOTIFIED = new ArrayList<>();

    public static synchronized void notifyHTML5(Activity activity, JSONObject message) {
        NOTIFIED.add(String.valueOf(message));
    }
}
