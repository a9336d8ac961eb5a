// Stand-in for the app platform's loading/error layout (outside code, not served).
package ctrip.base.ui.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CtripLoadingLayout extends FrameLayout {

    private boolean processShown;
    private boolean errorShown;

    public CtripLoadingLayout(Context context) {
        super(context);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProcess() {
        processShown = true;
        errorShown = false;
    }

    public void removeProcess() {
        processShown = false;
    }

    /** Shows the error view (and hides the progress). */
    public void getErrorViewVisible() {
        processShown = false;
        errorShown = true;
    }

    public boolean isProcessShown() {
        return processShown;
    }

    public boolean isErrorShown() {
        return errorShown;
    }
}
