// Stand-in for the app platform's message-center icon (outside code, not served): counts its refreshes.
package ctrip.business.messagecenter.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CtripMessageBox extends FrameLayout {
    private int refreshCount;

    public CtripMessageBox(Context context) {
        super(context);
    }

    public CtripMessageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        refreshCount++;
        invalidate();
    }

    public int getRefreshCount() {
        return refreshCount;
    }
}
