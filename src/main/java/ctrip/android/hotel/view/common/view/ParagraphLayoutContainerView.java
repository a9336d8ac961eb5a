package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The paragraph layout (children laid out like words in lines) used as a container in layouts.
 */
public class ParagraphLayoutContainerView extends ParagraphLayoutViewGroup {

    public ParagraphLayoutContainerView(Context context) {
        super(context);
    }

    public ParagraphLayoutContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParagraphLayoutContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
