// Stand-in for the app platform's stack of open activities (outside code, not served).
package ctrip.android.basebusiness.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ActivityStack {
    private static final WeakHashMap<Activity, String> IDS = new WeakHashMap<>();
    private static final List<Activity> STACK = new ArrayList<>();

    /** Records the activity under a page id, on top of the stack. */
    public static synchronized void setActivityID(Activity activity, String id) {
        if (activity == null) {
            return;
        }
        IDS.put(activity, id);
        STACK.remove(activity);
        STACK.add(activity);
    }

    public static synchronized String getActivityID(Activity activity) {
        return IDS.get(activity);
    }

    /** Drops the activity from the stack and forgets its id. */
    public static synchronized void removeActivity(Activity activity) {
        STACK.remove(activity);
        IDS.remove(activity);
    }
}
