package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A horizontal row of tag views (HotelSaleTagHolder.createTagViews fills it). Callers clear it and
 * reset its tag options with grepTags before adding new tags.
 */
public class HotelTagsView extends LinearLayout {
    private boolean firstOption;
    private int tagCount = -1;
    private boolean lastOption;

    public HotelTagsView(Context context) {
        this(context, null);
    }

    public HotelTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Stores the row's tag options as the callers pass them (they pass false, -1, false to reset). */
    public void grepTags(boolean firstOption, int tagCount, boolean lastOption) {
        this.firstOption = firstOption;
        this.tagCount = tagCount;
        this.lastOption = lastOption;
    }
}
