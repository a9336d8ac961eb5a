// Stand-in for the app platform's page title bar (outside code, not served).
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CtripTitleView extends TextView {

    public CtripTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CtripTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitleText(String title) {
        setText(title);
    }
}
