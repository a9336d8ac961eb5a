package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text view that, once laid out, shows its handle view (e.g. a "more" button) and answers taps
 * with the handle listener when its text does not fit (is ellipsized or cut).
 */
public class HotelOverFlowedTextView extends TextView {
    private View handleView;
    private View.OnClickListener handleListener;

    public HotelOverFlowedTextView(Context context) {
        super(context);
    }

    public HotelOverFlowedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleView(View handleView) {
        this.handleView = handleView;
    }

    public void setHandleListner(View.OnClickListener listener) {
        this.handleListener = listener;
    }

    /** True when the laid-out text is ellipsized or has more lines than are shown. */
    public boolean isOverFlowed() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        int last = layout.getLineCount() - 1;
        return layout.getEllipsisCount(last) > 0 || layout.getLineCount() > getMaxLines();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isOverFlowed()) {
            return;
        }
        if (handleView != null) {
            handleView.setVisibility(VISIBLE);
            if (handleListener != null) {
                handleView.setOnClickListener(handleListener);
            }
        }
        if (handleListener != null) {
            setOnClickListener(handleListener);
        }
    }
}
