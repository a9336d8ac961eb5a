/*
 * Starts an activity for a result from a TripFlutterActivity and hands the outcome to a
 * caller-supplied ResultCallback. startForResult registers an anonymous
 * FlutterActivityResultCallback with the activity, which later relays requestCode, resultCode and
 * data unchanged. Both the static method and the relay first defer to an ASMUtils handler when one
 * is registered for their key and index.
 */
package ctrip.android.hotel.detail.flutter.launch;

import android.app.Activity;
import android.content.Intent;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.flutter.containers.TripFlutterActivity;

public class ResultLauncher {
    /**
     * startForResult
     */
    public static void startForResult(Activity activity, int requestCode, Intent intent, ResultCallback callback) {
        if (ASMUtils.getInterface("dd76981455f965defbfcc832d899c067", 1) != null) {
            ASMUtils.getInterface("dd76981455f965defbfcc832d899c067", 1).accessFunc(1, new Object[]{activity, new Integer(requestCode), intent, callback}, null);
            return;
        }
        // Any other activity type, including null, is ignored silently: nothing is started and the
        // callback never fires.
        if (!(activity instanceof TripFlutterActivity)) {
            return;
        }

        ((TripFlutterActivity) activity).startActivityForResultWithCallback(requestCode, intent,
                new TripFlutterActivity.FlutterActivityResultCallback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (ASMUtils.getInterface("3bcaf0d73e93a909b2c67be691af9404", 1) != null) {
                            ASMUtils.getInterface("3bcaf0d73e93a909b2c67be691af9404", 1).accessFunc(1, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
                            return;
                        }
                        // A null callback does not stop the activity from starting; the result is
                        // simply dropped when it arrives.
                        if (callback == null) {
                            return;
                        }
                        callback.onResult(requestCode, resultCode, data);
                    }
                });
    }


    /**
     * 设置 startForResult 回调接口
     */
    public interface ResultCallback {
        /**
         * Receives the request code given to startForResult together with the result code and the
         * returned intent, which may be null.
         */
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
