package ctrip.android.hotel.framework;

import android.app.Activity;

/**
 * Told of the life of the BaseActivity it is bound to; each step may be left out.
 */
public interface BaseActvityLifeCycleListener {
    default void onBaseActvityCreated() {
    }

    default void onBaseActvityResumed(Activity activity) {
    }

    default void onBaseActvityPaused(Activity activity) {
    }

    default void onBaseActvityDestroyed() {
    }
}
