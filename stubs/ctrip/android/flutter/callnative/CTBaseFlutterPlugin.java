// Stand-in for the app platform's base Flutter plugin (outside code, not served).
package ctrip.android.flutter.callnative;

import io.flutter.plugin.common.MethodChannel;

/** A group of native methods that Flutter pages call under one plugin name. */
public abstract class CTBaseFlutterPlugin {
    public abstract String getPluginName();

    protected void callbackSuccess(MethodChannel.Result result, Object data) {
        if (result != null) {
            result.success(data);
        }
    }

    protected void callbackFail(MethodChannel.Result result, String errorMessage, Object errorDetails) {
        if (result != null) {
            result.error("", errorMessage, errorDetails);
        }
    }
}
