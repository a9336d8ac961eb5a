// Stand-in for the app platform's web view (outside code, not served).
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CtripWebView extends WebView {
    public CtripWebView(Context context) {
        super(context);
    }

    public CtripWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
