package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tag views (HotelSaleTagHolder adds them). grepTags sets how the row takes its tags:
 * whether tags that do not fit are dropped, how many are kept (-1: all), and whether the row keeps
 * at least the first tag.
 */
public class HotelTagsView extends LinearLayout {
    private boolean dropOverflow;
    private int maxTagCount = -1;
    private boolean keepFirst;

    public HotelTagsView(Context context) {
        this(context, null);
    }

    public HotelTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void grepTags(boolean dropOverflow, int maxTagCount, boolean keepFirst) {
        this.dropOverflow = dropOverflow;
        this.maxTagCount = maxTagCount;
        this.keepFirst = keepFirst;
    }

    /** Whether another tag may be added: below the maximum count. */
    public boolean canAddTag() {
        return maxTagCount < 0 || getChildCount() < maxTagCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!dropOverflow) {
            return;
        }
        int width = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean fits = child.getRight() <= width;
            child.setVisibility(fits || (keepFirst && i == 0) ? child.getVisibility() : View.GONE);
        }
    }
    private boolean firstOption;
    private int tagCount = -1;
    private boolean lastOption;
}
