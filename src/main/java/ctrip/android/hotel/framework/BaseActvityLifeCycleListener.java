package ctrip.android.hotel.framework;

import android.app.Activity;

/** Told when the hosting base activity is created, resumed, paused and destroyed. */
public interface BaseActvityLifeCycleListener {

    void onBaseActvityCreated();

    void onBaseActvityResumed(Activity activity);

    void onBaseActvityPaused(Activity activity);

    void onBaseActvityDestroyed();
}
