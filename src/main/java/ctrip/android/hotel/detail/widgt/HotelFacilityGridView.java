/*
 * Grid of hotel facilities that reports the full height of its content instead of scrolling, so it
 * can sit inside a scrolling parent.
 */
package ctrip.android.hotel.detail.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 酒店设施
 */
public class HotelFacilityGridView extends GridView {

    public HotelFacilityGridView(Context context) {
        super(context);
    }

    public HotelFacilityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelFacilityGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid measure every row; the shift by two keeps the
        // value inside the 30 bits that a MeasureSpec has for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
