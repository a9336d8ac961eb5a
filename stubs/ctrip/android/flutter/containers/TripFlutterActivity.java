// Stand-in for the app platform's Flutter container activity (outside code, not served).
package ctrip.android.flutter.containers;

import android.content.Intent;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts a Flutter page; hands activity results to the callback given with each start. It is one of
 * the app's base activities: the pages' native actions take it as a CtripBaseActivity.
 */
public class TripFlutterActivity extends CtripBaseActivity {
    private final Map<Integer, FlutterActivityResultCallback> resultCallbacks = new HashMap<>();
    private TripFlutterURL tripFlutterURL;

    public interface FlutterActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** The page URL and its parameters (flutterName, transitionAnimation …). */
    public static class TripFlutterURL {
        private final Map<String, Object> params = new HashMap<>();

        public Map<String, Object> getParams() {
            return params;
        }
    }

    public TripFlutterURL getTripFlutterURL() {
        return tripFlutterURL;
    }

    public void setTripFlutterURL(TripFlutterURL url) {
        this.tripFlutterURL = url;
    }

    public void startActivityForResultWithCallback(int requestCode, Intent intent, FlutterActivityResultCallback callback) {
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FlutterActivityResultCallback callback = resultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
