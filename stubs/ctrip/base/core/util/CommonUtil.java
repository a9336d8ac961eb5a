// Stand-in for the app platform's common helpers (outside code, not served).
package ctrip.base.core.util;

import android.webkit.WebView;

public class CommonUtil {

    /** Turns off hardware acceleration of the web view, as the platform does on special models. */
    public static void processSpecialModel(WebView webView) {
        if (webView != null) {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
